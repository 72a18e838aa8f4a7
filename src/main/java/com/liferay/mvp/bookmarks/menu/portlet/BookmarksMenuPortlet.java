/*
 * Registers the bookmarks menu as an MVC portlet rendered from /view.jsp, bound to the
 * BookmarksMenuConfiguration pid. OSGi activation and every configuration change rebuild the
 * configuration object from the component properties. Each view render exposes that object as a
 * request attribute, and the two getters use its values as keys into a caller-supplied map.
 */
package com.liferay.mvp.bookmarks.menu.portlet;

import com.liferay.mvp.bookmarks.menu.configuration.BookmarksMenuConfiguration;
import com.liferay.mvp.bookmarks.menu.constants.BookmarksMenuPortletKeys;
import com.liferay.portal.configuration.metatype.bnd.util.ConfigurableUtil;
import com.liferay.portal.kernel.portlet.bridges.mvc.MVCPortlet;

import java.io.IOException;
import java.util.Map;

import javax.portlet.Portlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Modified;

@Component(
	configurationPid = "com.liferay.mvp.bookmarks.menu.configuration.BookmarksMenuConfiguration",
	immediate = true,
	property = {
		"com.liferay.portlet.display-category=category.mvp",
		"com.liferay.portlet.instanceable=false",
		"javax.portlet.display-name=Bookmarks Menu",
		"javax.portlet.init-param.template-path=/",
		"javax.portlet.init-param.view-template=/view.jsp",
		"javax.portlet.name=" + BookmarksMenuPortletKeys.BookmarksMenu,
		"javax.portlet.resource-bundle=content.Language",
		"javax.portlet.security-role-ref=power-user,user"
	},
	service = Portlet.class
)
public class BookmarksMenuPortlet extends MVCPortlet {

	@Override
	public void doView(RenderRequest renderRequest, RenderResponse renderResponse)
			throws IOException, PortletException {

		// The attribute key is the interface's fully qualified name, so the JSP must read it under
		// that exact key.
		renderRequest.setAttribute(BookmarksMenuConfiguration.class.getName(), _bookmarksMenuConfiguration);
		super.doView(renderRequest, renderResponse);
	}

	// Looks up the configured style, for example "cards", as a key in the given map, and returns
	// null when the map has no such key.
	public String getDisplayStyle(Map resourceBundle) {
		return (String) resourceBundle.get( _bookmarksMenuConfiguration.displayStyle());
	}

	// Uses the same lookup as getDisplayStyle, but keyed by the configured target, "_self" by
	// default.
	public String getTarget(Map resourceBundle) {
		return (String) resourceBundle.get( _bookmarksMenuConfiguration.target());
	}

	// Runs on activation and again on each configuration update, replacing the whole configuration
	// object rather than changing it in place.
	@Activate
 	@Modified
 	protected void activate(Map<Object, Object> properties) {
 		_bookmarksMenuConfiguration =
 			ConfigurableUtil.createConfigurable(BookmarksMenuConfiguration.class, properties);
 	}

 	// Volatile so that render threads see the object that activate most recently replaced.
 	private volatile BookmarksMenuConfiguration _bookmarksMenuConfiguration;
}
