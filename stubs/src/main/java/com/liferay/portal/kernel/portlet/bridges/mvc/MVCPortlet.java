// Stand-in for the portal's MVCPortlet: the view includes the JSP named by the init parameter view-template.
package com.liferay.portal.kernel.portlet.bridges.mvc;

import java.io.IOException;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class MVCPortlet extends GenericPortlet {

	@Override
	public void doView(RenderRequest renderRequest, RenderResponse renderResponse)
			throws IOException, PortletException {

		// The portal's MVCPortlet also honors mvcPath; this ignores it.
		getPortletContext().getRequestDispatcher(getInitParameter("view-template")).include(
			renderRequest, renderResponse);
	}

}
