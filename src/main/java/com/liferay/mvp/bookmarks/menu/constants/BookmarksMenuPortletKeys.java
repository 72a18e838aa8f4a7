/*
 * Holds the portlet name shared by the portlet and its resource command.
 */
package com.liferay.mvp.bookmarks.menu.constants;

public class BookmarksMenuPortletKeys {

	public static final String BookmarksMenu = "BookmarksMenu";

}
