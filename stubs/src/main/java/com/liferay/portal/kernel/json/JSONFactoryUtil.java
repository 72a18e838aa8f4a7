// Stand-in for the portal's JSONFactoryUtil.
package com.liferay.portal.kernel.json;

public class JSONFactoryUtil {

	public static JSONArray createJSONArray() {
		return new JSONArray();
	}

	public static JSONObject createJSONObject() {
		return new JSONObject();
	}

}
