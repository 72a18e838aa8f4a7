// Stand-in for the portal's bookmarks folder model: a folder, its group and parent folder.
package com.liferay.bookmarks.model;

@lombok.Value
public class BookmarksFolder {

	long folderId, groupId, parentFolderId;
	String name;

}
