// Stand-in for the portal's ParamUtil: "" when the parameter is absent.
package com.liferay.portal.kernel.util;

import javax.portlet.PortletRequest;

public class ParamUtil {

	public static String getString(PortletRequest portletRequest, String param) {
		String value = portletRequest.getParameter(param);
		return value == null ? "" : value;
	}

}
