/*
 * Builds a small tree in one group through the stub services and checks the JSON that
 * BookmarksMenuUtil.getBookmarkJSONArray returns: the order of nodes, the fields of folders and
 * entries, and the children of an empty folder. Also checks that convertToNodes gives an empty
 * result for null input.
 */
package com.liferay.mvp.bookmarks.menu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liferay.bookmarks.service.BookmarksEntryLocalServiceUtil;
import com.liferay.bookmarks.service.BookmarksFolderLocalServiceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class BookmarksMenuUtilTest {

	@Test
	public void testGetBookmarkJSONArray() {
		BookmarksEntryLocalServiceUtil.addEntry(_GROUP_ID, 0, "Home", "https://example.com/");
		long docsId = BookmarksFolderLocalServiceUtil.addFolder(_GROUP_ID, 0, "Docs").getFolderId();
		BookmarksEntryLocalServiceUtil.addEntry(_GROUP_ID, docsId, "Guide", "https://example.com/guide");
		BookmarksFolderLocalServiceUtil.addFolder(_GROUP_ID, docsId, "Old");

		// Group 7 keeps this tree apart from data that other tests add to the same static stores.
		JSONArray tree = BookmarksMenuUtil.getBookmarkJSONArray(1, _GROUP_ID);
		JSONObject docs = tree.getJSONObject(0);
		JSONObject home = tree.getJSONObject(1);
		// Docs, added after Home, still comes first; folders precede entries at each level, as Old
		// before Guide shows too.
		assertEquals("Docs folder true false", docs.get("label") + " " + docs.get("type") + " " + docs.get("expanded") + " " + docs.get("leaf"));
		assertEquals("Home entry true https://example.com/", home.get("label") + " " + home.get("type") + " " + home.get("leaf") + " " + home.get("url"));
		assertFalse(home.has("children"));

		JSONArray children = docs.getJSONArray("children");
		assertEquals("Old", children.getJSONObject(0).get("label"));
		// An empty folder still gets a children key, holding an empty array, while an entry has
		// none.
		assertEquals("[]", children.getJSONObject(0).get("children").toString());
		assertEquals("Guide", children.getJSONObject(1).get("label"));
	}

	@Test
	public void testConvertToNodes() {
		assertTrue(BookmarksMenuUtil.convertToNodes(null, null).isEmpty());
	}

	private static final long _GROUP_ID = 7;

}
