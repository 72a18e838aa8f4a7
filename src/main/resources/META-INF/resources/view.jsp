<%@ page import="com.liferay.mvp.bookmarks.menu.bean.BookmarksNode, com.liferay.mvp.bookmarks.menu.configuration.BookmarksMenuConfiguration, com.liferay.mvp.bookmarks.menu.util.BookmarksMenuUtil, com.liferay.portal.kernel.theme.ThemeDisplay, com.liferay.portal.kernel.util.HtmlUtil, com.liferay.portal.kernel.util.WebKeys, javax.portlet.RenderResponse, javax.portlet.ResourceURL" %>

<%
BookmarksMenuConfiguration bookmarksMenuConfiguration = (BookmarksMenuConfiguration)request.getAttribute(BookmarksMenuConfiguration.class.getName());
ThemeDisplay themeDisplay = (ThemeDisplay)request.getAttribute(WebKeys.THEME_DISPLAY);
RenderResponse renderResponse = (RenderResponse)request.getAttribute("javax.portlet.response");

String namespace = renderResponse.getNamespace();
ResourceURL getChildrenURL = renderResponse.createResourceURL();
getChildrenURL.setResourceID("/bokmarks_menu/get_children");
%>

<ul class="bookmarks-menu <%= HtmlUtil.escape(bookmarksMenuConfiguration.displayStyle()) %>">
<% for (BookmarksNode node : BookmarksMenuUtil.getRootNodes(themeDisplay.getScopeGroupId())) { %>
	<li id="<%= node.getNodeId() %>">
	<% if (node.isFolder()) { %>
		<a href="javascript:;" onclick="<%= namespace %>toggle(this.parentNode)"><%= HtmlUtil.escape(node.getName()) %></a>
	<% } else { %>
		<a href="<%= HtmlUtil.escape(node.getBookmarksEntry().getUrl()) %>" target="<%= HtmlUtil.escape(bookmarksMenuConfiguration.target()) %>"><%= HtmlUtil.escape(node.getName()) %></a>
	<% } %>
	</li>
<% } %>
</ul>

<script>
	function <%= namespace %>toggle(li) {
		var open = li.querySelector('ul');

		if (open) {
			return li.removeChild(open);
		}

		fetch('<%= getChildrenURL %>&<%= namespace %>nodeDivId=' + encodeURIComponent(li.id)).then(function(response) {
			return response.json();
		}).then(function(nodes) {
			var ul = document.createElement('ul');

			nodes.forEach(function(node) {
				var link = (node.type == 'folder') ? '<a href="javascript:;" onclick="<%= namespace %>toggle(this.parentNode)">' : '<a href="' + node.url + '" target="' + node.target + '">';

				ul.insertAdjacentHTML('beforeend', '<li id="' + node.nodeId + '">' + link + node.name + '</a></li>');
			});

			li.appendChild(ul);
		});
	}
</script>
