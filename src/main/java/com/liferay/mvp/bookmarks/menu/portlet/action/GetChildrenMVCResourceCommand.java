/*
 * Serves the child nodes of one bookmarks folder as a JSON array for the bookmarks menu portlet.
 * The request names a node id such as "folder_42", and the numeric tail becomes the parent folder
 * id. BookmarksMenuUtil lists the children in the current scope group, and each child becomes an
 * object with type, HTML-escaped name, nodeId and, for entries only, url and target.
 */
package com.liferay.mvp.bookmarks.menu.portlet.action;

import com.liferay.bookmarks.model.BookmarksEntry;
import com.liferay.mvp.bookmarks.menu.bean.BookmarksNode;
import com.liferay.mvp.bookmarks.menu.constants.BookmarksMenuPortletKeys;
import com.liferay.mvp.bookmarks.menu.util.BookmarksMenuUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.json.JSONArray;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.portlet.bridges.mvc.BaseMVCResourceCommand;
import com.liferay.portal.kernel.portlet.bridges.mvc.MVCResourceCommand;
import com.liferay.portal.kernel.servlet.ServletResponseUtil;
import com.liferay.portal.kernel.theme.ThemeDisplay;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.kernel.util.HtmlUtil;
import com.liferay.portal.kernel.util.ListUtil;
import com.liferay.portal.kernel.util.ParamUtil;
import com.liferay.portal.kernel.util.PortalUtil;
import com.liferay.portal.kernel.util.WebKeys;

import java.util.List;

import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.servlet.http.HttpServletResponse;

import org.osgi.service.component.annotations.Component;

/**
 * Clients must call the resource command by this exact mvc.command.name string.
 */
@Component(
	immediate = true,
	property = {
		"javax.portlet.name=" + BookmarksMenuPortletKeys.BookmarksMenu,
		"mvc.command.name=/bokmarks_menu/get_children"
	},
	service = MVCResourceCommand.class
)
public class GetChildrenMVCResourceCommand extends BaseMVCResourceCommand {

	@Override
	protected void doServeResource(ResourceRequest resourceRequest, ResourceResponse resourceResponse) throws Exception{
		String nodeDivId = ParamUtil.getString(resourceRequest, "nodeDivId");
		// The greedy ".+\\_" removes everything up to the last underscore, so "folder_42" becomes
		// 42. A value without an underscore is passed through unchanged, and a non-numeric result
		// makes GetterUtil return 0.
		long nodeId = GetterUtil.getLong(nodeDivId.replaceAll(".+\\_", ""));

		ThemeDisplay themeDisplay = (ThemeDisplay) resourceRequest.getAttribute(WebKeys.THEME_DISPLAY);
		User user = themeDisplay.getUser();
		long companyId = themeDisplay.getCompanyId();

		List<BookmarksNode> children = BookmarksMenuUtil.getChildren(
				themeDisplay.getScopeGroupId(), nodeId);
		JSONArray jsonArray = getChildrenJSON(resourceRequest, children, companyId, user);

		HttpServletResponse httpServletResponse = PortalUtil.getHttpServletResponse(resourceResponse);
		// The array is written straight to the servlet response, so an empty result is sent as
		// "[]".
		httpServletResponse.setContentType("application/json");
		ServletResponseUtil.write(httpServletResponse, jsonArray.toString());
	}

	protected JSONArray getChildrenJSON(ResourceRequest resourceRequest, List<BookmarksNode> children,
			long companyId, User user) throws PortalException {
		JSONArray jsonArray = JSONFactoryUtil.createJSONArray();

		// Covers both a null and an empty list.
		if (ListUtil.isEmpty(children)) {
			return jsonArray;
		}

		for (BookmarksNode child : children) {
			jsonArray.put(getMenuNodeJSON(resourceRequest, user, child));
		}

		return jsonArray;
	}

	protected JSONObject getMenuNodeJSON(ResourceRequest resourceRequest, User  user,
			BookmarksNode menuNode) throws PortalException {
		JSONObject jsonObject = JSONFactoryUtil.createJSONObject();

		// Any node without the folder flag is labelled "page".
		jsonObject.put("type", menuNode.isFolder() ? "folder" : "page");
		jsonObject.put("name", HtmlUtil.escape(menuNode.getName()));
		// Only entry nodes get url and target, so folder objects leave out both keys.
		if (menuNode.isEntry()) {
			BookmarksEntry entry = menuNode.getBookmarksEntry();
			jsonObject.put("url", HtmlUtil.escape(entry.getUrl()));
			jsonObject.put("target", "_self");
		}
		// The id keeps the "folder_" or "entry_" prefix, matching the prefix-and-number form that
		// doServeResource parses.
		jsonObject.put("nodeId", menuNode.getNodeId());
		return jsonObject;
	}
}
