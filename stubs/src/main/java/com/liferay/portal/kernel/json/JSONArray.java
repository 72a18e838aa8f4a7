// Stand-in for the portal's JSONArray, handing on to org.json.
package com.liferay.portal.kernel.json;

/**
 * A class here; the portal's JSONArray is an interface.
 */
public class JSONArray extends org.json.JSONArray {
}
