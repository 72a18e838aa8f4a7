// Stand-in for the portal's PortalUtil: the host's portlet responses are servlet responses too.
package com.liferay.portal.kernel.util;

import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletResponse;

public class PortalUtil {

	public static HttpServletResponse getHttpServletResponse(PortletResponse portletResponse) {
		// Just a cast here; the portal unwraps portlet responses.
		return (HttpServletResponse)portletResponse;
	}

}
