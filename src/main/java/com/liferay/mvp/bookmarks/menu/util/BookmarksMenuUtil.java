/*
 * Reads a site's bookmarks folders and entries through the Liferay local services and returns them
 * in two shapes. getRootNodes and getChildren return one level at a time as BookmarksNode lists,
 * so a caller walks the tree by passing a folder's id back into getChildren. getBookmarkJSONArray
 * builds the whole tree at once, as the folder overload of getJSONObject and getFolderJSONArray
 * call each other one level per folder. In both shapes folders come before entries, and folder id
 * 0 stands for the top level.
 */
package com.liferay.mvp.bookmarks.menu.util;

import com.liferay.bookmarks.model.BookmarksEntry;
import com.liferay.bookmarks.model.BookmarksFolder;
import com.liferay.bookmarks.service.BookmarksEntryLocalServiceUtil;
import com.liferay.bookmarks.service.BookmarksFolderLocalServiceUtil;
import com.liferay.mvp.bookmarks.menu.bean.BookmarksNode;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.json.JSONArray;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class BookmarksMenuUtil {

	public static List<BookmarksNode> getRootNodes(long groupId) {

		// Parent folder id 0 selects the folders at the top of the group.
		List<BookmarksFolder> rootFolders = BookmarksFolderLocalServiceUtil.getFolders(groupId, 0);

		// status 0 selects approved entries
		List<BookmarksEntry> rootEntries = BookmarksEntryLocalServiceUtil.getEntries(groupId, 0, 0, QueryUtil.ALL_POS,
				QueryUtil.ALL_POS);

		return convertToNodes(rootFolders, rootEntries);

	}

	public static List<BookmarksNode> getChildren(long groupId, long folderId) {

		List<BookmarksFolder> folders = BookmarksFolderLocalServiceUtil.getFolders(groupId, folderId);

		// Same queries as getRootNodes with the given folder as parent, so passing 0 gives the
		// root list.
		List<BookmarksEntry> entries = BookmarksEntryLocalServiceUtil.getEntries(groupId, folderId, 0, QueryUtil.ALL_POS, QueryUtil.ALL_POS);

		return convertToNodes(folders, entries);

	}
	
	/**
	 * Null or empty lists add nothing, so an empty folder yields an empty list, not null. Example:
	 * 2 folders and 3 entries give 5 nodes, with folders at indices 0-1 and entries at 2-4.
	 */
	protected static List<BookmarksNode> convertToNodes(List<BookmarksFolder> folders, List<BookmarksEntry> entries) {
		
		List<BookmarksNode> nodes = new ArrayList<BookmarksNode>();
		
		if (ListUtil.isNotEmpty(folders)) {
			for (BookmarksFolder folder : folders) {
				nodes.add(new BookmarksNode(folder));
			}
		}
		if (ListUtil.isNotEmpty(entries)) {
			for (BookmarksEntry entry : entries) {
				nodes.add(new BookmarksNode(entry));
			}
		}
		return nodes;
		
		
	}

	
	public static JSONArray getBookmarkJSONArray(long companyId, long groupId) {
		
		List<BookmarksFolder> rootFolders = BookmarksFolderLocalServiceUtil.getFolders(groupId, 0);
		
		// This getEntries overload takes no status argument, unlike the calls in getRootNodes and
		// getChildren.
		List<BookmarksEntry> rootBookmarks = BookmarksEntryLocalServiceUtil.getEntries(groupId, 0, QueryUtil.ALL_POS, QueryUtil.ALL_POS);
		
		JSONArray jsonArray = JSONFactoryUtil.createJSONArray();
		
		for(BookmarksFolder rootFolder : rootFolders){
			jsonArray.put(getJSONObject(rootFolder));
		}
		for(BookmarksEntry rootBookmark : rootBookmarks){
			jsonArray.put(getJSONObject(rootBookmark));
		}
		return jsonArray;
	}
	
	/**
	 * Each call queries one folder's children and recurses into every subfolder, so service calls
	 * grow with the folder count.
	 */
	protected static JSONArray getFolderJSONArray(BookmarksFolder folder)
	{
		List<BookmarksFolder> subFolders = BookmarksFolderLocalServiceUtil.getFolders(folder.getGroupId(), folder.getFolderId());		
		List<BookmarksEntry> subBookmarks = BookmarksEntryLocalServiceUtil.getEntries(folder.getGroupId(), folder.getFolderId(), QueryUtil.ALL_POS, QueryUtil.ALL_POS);
		
		JSONArray jsonArray = JSONFactoryUtil.createJSONArray();
		
		for(BookmarksFolder subFolder : subFolders){
			jsonArray.put(getJSONObject(subFolder));
		}
		for(BookmarksEntry subBookmark : subBookmarks){
			jsonArray.put(getJSONObject(subBookmark));
		}
		return jsonArray;
	}
	
	protected static JSONObject getJSONObject(BookmarksFolder folder)
	{
		JSONObject jsonObject = JSONFactoryUtil.createJSONObject();
		jsonObject.put("id", folder.getFolderId());
		jsonObject.put("label", folder.getName());
		// Folders are always expanded and non-leaf, even with an empty children array.
		jsonObject.put("expanded", true);
		jsonObject.put("leaf", false);			
		jsonObject.put("type", "folder");
		jsonObject.put("children", getFolderJSONArray(folder));
		return jsonObject;
	}
	
	protected static JSONObject getJSONObject(BookmarksEntry bookmark){
		JSONObject jsonObject = JSONFactoryUtil.createJSONObject();
		jsonObject.put("id", bookmark.getEntryId());
		jsonObject.put("label", bookmark.getName());
		jsonObject.put("url", bookmark.getUrl());
		// Entries carry a url and no children key.
		jsonObject.put("leaf",true);
		jsonObject.put("type", "entry");
		return jsonObject;
	}

}
