// Stand-in for the portal's folder service: an in-memory store, in the order added.
package com.liferay.bookmarks.service;

import com.liferay.bookmarks.model.BookmarksFolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class BookmarksFolderLocalServiceUtil {

	/**
	 * Takes a group id; the portal's addFolder takes a user, a description and a service context
	 * instead.
	 */
	public static BookmarksFolder addFolder(long groupId, long parentFolderId, String name) {
		BookmarksFolder folder = new BookmarksFolder(_folders.size() + 1, groupId, parentFolderId, name);
		_folders.add(folder);
		return folder;
	}

	public static List<BookmarksFolder> getFolders(long groupId, long parentFolderId) {
		return _folders.stream().filter(
			folder -> folder.getGroupId() == groupId && folder.getParentFolderId() == parentFolderId
		).collect(Collectors.toList());
	}

	private static final List<BookmarksFolder> _folders = new CopyOnWriteArrayList<>();

}
