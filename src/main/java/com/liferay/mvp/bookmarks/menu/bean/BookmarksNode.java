/*
 * Wraps either a bookmarks entry or a bookmarks folder as one menu tree node, recording its model
 * id, name and which kind it is. Lombok generates the accessors, and getNodeId combines the kind
 * flag with the model id into a string id.
 */
package com.liferay.mvp.bookmarks.menu.bean;

import com.liferay.bookmarks.model.BookmarksEntry;
import com.liferay.bookmarks.model.BookmarksFolder;

import lombok.Data;

@Data
public class BookmarksNode {

	public static final String PREFIX_FOLDER = "folder_";
	public static final String PREFIX_ENTRY = "entry_";

	public BookmarksNode(BookmarksEntry bookmarksEntry) {
		setModelId(bookmarksEntry.getEntryId());
		setName(bookmarksEntry.getName());
		setEntry(true);
		setBookmarksEntry(bookmarksEntry);
	}

	public BookmarksNode(BookmarksFolder bookmarksFolder) {
		setModelId(bookmarksFolder.getFolderId());
		setName(bookmarksFolder.getName());
		setFolder(true);
		setBookmarksFolder(bookmarksFolder);
	}

	/**
	 * A folder with model id 42 gives "folder_42"; an entry with id 7 gives "entry_7", since only
	 * the folder constructor sets the folder flag.
	 */
	public String getNodeId() {
		StringBuilder sb = new StringBuilder();
		sb.append(isFolder() ? PREFIX_FOLDER : PREFIX_ENTRY);
		sb.append(getModelId());
		return sb.toString();
	}

	private long modelId;
	private boolean entry;
	private boolean folder;
	private String name;
	private BookmarksEntry bookmarksEntry;
	private BookmarksFolder bookmarksFolder;
}
