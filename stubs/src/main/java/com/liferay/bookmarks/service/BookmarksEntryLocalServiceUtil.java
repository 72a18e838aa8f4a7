// Stand-in for the portal's entry service: an in-memory store, in the order added; every entry is approved.
package com.liferay.bookmarks.service;

import com.liferay.bookmarks.model.BookmarksEntry;
import com.liferay.portal.kernel.dao.orm.QueryUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class BookmarksEntryLocalServiceUtil {

	public static BookmarksEntry addEntry(long groupId, long folderId, String name, String url) {
		BookmarksEntry entry = new BookmarksEntry(_entries.size() + 1, groupId, folderId, name, url);
		_entries.add(entry);
		return entry;
	}

	public static List<BookmarksEntry> getEntries(long groupId, long folderId, int status, int start, int end) {
		// Returns nothing for any status but 0, where the portal's service returns the entries
		// stored with that status.
		return status == 0 ? getEntries(groupId, folderId, start, end) : Collections.emptyList();
	}

	public static List<BookmarksEntry> getEntries(long groupId, long folderId, int start, int end) {
		List<BookmarksEntry> entries = _entries.stream().filter(
			entry -> entry.getGroupId() == groupId && entry.getFolderId() == folderId
		).collect(Collectors.toList());
		if (start == QueryUtil.ALL_POS) {
			return entries;
		}
		return entries.subList(Math.min(start, entries.size()), Math.min(end, entries.size()));
	}

	private static final List<BookmarksEntry> _entries = new CopyOnWriteArrayList<>();

}
