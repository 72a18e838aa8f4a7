// Stand-in for the portal's JSONObject, handing on to org.json.
package com.liferay.portal.kernel.json;

/**
 * A class here; the portal's JSONObject is an interface.
 */
public class JSONObject extends org.json.JSONObject {
}
