// Stand-in for the portal's bookmarks entry model: an entry, the group and folder it lies in.
package com.liferay.bookmarks.model;

@lombok.Value
public class BookmarksEntry {

	long entryId, groupId, folderId;
	String name, url;

}
