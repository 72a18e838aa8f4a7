// Stand-in for the portal's HtmlUtil: escapes & < > " and '.
package com.liferay.portal.kernel.util;

public class HtmlUtil {

	public static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace(
			"\"", "&#34;").replace("'", "&#39;");
	}

}
