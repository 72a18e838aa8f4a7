/*
 * Reads a bookmarks file into the static bookmarks stores, builds the portlet with key=value
 * configuration, and serves it from embedded Tomcat at the context root. The properties of the
 * portlet and of its resource command come from the component XML under target/classes/OSGI-INF,
 * so the classes must be built first. One servlet handles requests to /. It sets a fresh
 * ThemeDisplay and wraps the servlet request and response in proxies that are also portlet ones.
 * It then either runs the command named by p_p_resource_id or renders the view, whose JSP include
 * goes back through the servlet context.
 */
package com.liferay.mvp.bookmarks.menu.portlet;

import com.liferay.bookmarks.service.BookmarksEntryLocalServiceUtil;
import com.liferay.bookmarks.service.BookmarksFolderLocalServiceUtil;
import com.liferay.mvp.bookmarks.menu.portlet.action.GetChildrenMVCResourceCommand;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.portlet.bridges.mvc.MVCResourceCommand;
import com.liferay.portal.kernel.theme.ThemeDisplay;
import com.liferay.portal.kernel.util.WebKeys;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.portlet.ResourceURL;
import javax.portlet.WindowState;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Stands in for the portal, doing only its part that the portlet needs: fills the stand-in bookmarks
 * services from a file, then deploys, renders and routes the portlet on embedded Tomcat.
 */
public class BookmarksMenuHost {

	/**
	 * Both ids go into every request's ThemeDisplay, and every loaded folder and entry is added to
	 * GROUP_ID, so the portlet's group-scoped lookups see the file's data.
	 */
	public static final long COMPANY_ID = 1, GROUP_ID = 20;

	/**
	 * Sentinel an _Answer returns to pass the call on to the proxy's target; it is compared by
	 * identity, so a real answer, null included, is never taken for it.
	 */
	private static final Object _PASS = new Object();

	// args: the bookmarks file, then the configuration as key=value
	public static void main(String[] args) throws Exception {
		// Blocks until the server stops; the test calls start with port 0 instead, to get a free
		// port.
		start(8080, args).getServer().await();
	}

	/**
	 * Each line of args[0] is a slash path, followed either by a tab and URL for an entry or by
	 * nothing for a folder. A folder must come before anything inside it, or folderIds.get gives
	 * null and unboxing it throws NullPointerException.
	 */
	public static Tomcat start(int port, String... args) throws Exception {
		Map<String, Long> folderIds = new HashMap<>();
		// The empty path is the root, folder id 0, which top-level names resolve to.
		folderIds.put("", 0L);
		for (String line : Files.readAllLines(Paths.get(args[0]))) {
			String[] pathAndURL = line.split("\t");
			int slash = pathAndURL[0].lastIndexOf('/');
			// The parent is the path up to the last slash. For News/World slash is 4, so the
			// parent key is News and the name World. For News slash is -1, Math.max makes the key
			// empty, and substring(slash + 1) gives the whole name.
			long folderId = folderIds.get(pathAndURL[0].substring(0, Math.max(slash, 0)));
			String name = pathAndURL[0].substring(slash + 1);
			if (pathAndURL.length > 1) {
				BookmarksEntryLocalServiceUtil.addEntry(GROUP_ID, folderId, name, pathAndURL[1]);
			}
			else {
				// Recorded under the full path so later lines can find it as a parent; a repeated
				// folder path replaces the earlier id.
				folderIds.put(pathAndURL[0], BookmarksFolderLocalServiceUtil.addFolder(GROUP_ID, folderId, name).getFolderId());
			}
		}

		Map<Object, Object> configuration = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			// Splits at every '=': a=b=c gives a -> b and drops the rest. An argument with nothing
			// after '=', or with no '=' at all, throws ArrayIndexOutOfBoundsException.
			configuration.put(args[i].split("=")[0], args[i].split("=")[1]);
		}
		BookmarksMenuPortlet portlet = new BookmarksMenuPortlet();
		portlet.activate(configuration);

		Map<String, String> properties = _properties(BookmarksMenuPortlet.class);
		String portletName = properties.get("javax.portlet.name");
		// For a portlet named x this is _x_; the request proxy puts it in front of parameter names
		// and the response proxy reports it as the namespace.
		String namespace = "_" + portletName + "_";
		Map<String, MVCResourceCommand> commands = new HashMap<>();
		Map<String, String> commandProperties = _properties(GetChildrenMVCResourceCommand.class);
		// The command is registered under its mvc.command.name only if its component names this
		// portlet; otherwise no resource id can be served.
		if (portletName.equals(commandProperties.get("javax.portlet.name"))) {
			commands.put(commandProperties.get("mvc.command.name"), new GetChildrenMVCResourceCommand());
		}

		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir("target/tomcat");
		tomcat.setPort(port);
		tomcat.getConnector();
		// The webapp root is the source folder of the JSPs, so the view is served straight from
		// source.
		Context context = tomcat.addWebapp("", new File("src/main/resources/META-INF/resources").getAbsolutePath());
		// Lets the JSPs compiled in this context load the portlet, stub and other test-classpath
		// classes.
		context.setParentClassLoader(BookmarksMenuHost.class.getClassLoader());
		ServletContext servletContext = context.getServletContext();
		// Every method of this PortletContext returns a dispatcher for the path in its first
		// argument. Every method of that dispatcher includes that path through the servlet
		// context, passing its own first two arguments. This works only because the request and
		// response proxies are also servlet ones.
		Object portletContext = _proxy(null, (name, path) -> _proxy(null, (include, a) -> {
			servletContext.getRequestDispatcher((String)path[0]).include((ServletRequest)a[0], (ServletResponse)a[1]);
			return null;
		}, PortletRequestDispatcher.class), PortletContext.class);
		// getInitParameter(p) reads the property javax.portlet.init-param.p, so view-template maps
		// to javax.portlet.init-param.view-template; every other method, getPortletContext among
		// them, returns the context proxy.
		portlet.init((PortletConfig)_proxy(null, (name, a) ->
			name.equals("getPortletName") ? portletName :
			name.equals("getInitParameter") ? properties.get("javax.portlet.init-param." + a[0]) :
			name.equals("getResourceBundle") ? ResourceBundle.getBundle(properties.get("javax.portlet.resource-bundle"), (Locale)a[0]) :
			portletContext, PortletConfig.class));

		Tomcat.addServlet(context, "portal", new HttpServlet() {

			@Override
			protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
				// Built fresh for each request, with an empty User and the fixed company and
				// group.
				ThemeDisplay themeDisplay = new ThemeDisplay();
				themeDisplay.setUser(new User());
				themeDisplay.setCompanyId(COMPANY_ID);
				themeDisplay.setScopeGroupId(GROUP_ID);
				request.setAttribute(WebKeys.THEME_DISPLAY, themeDisplay);

				// The portal reads the parameters without the portlet's namespace.
				Object portletRequest = _proxy(request, (name, a) ->
					name.equals("getPortletMode") ? PortletMode.VIEW :
					name.equals("getWindowState") ? WindowState.NORMAL :
					name.equals("getParameter") ? request.getParameter(namespace + a[0]) : _PASS,
					HttpServletRequest.class, RenderRequest.class, ResourceRequest.class);
				// setTitle is dropped, createResourceURL gives a new URL proxy, and all other
				// calls, such as getWriter, go to the servlet response.
				Object portletResponse = _proxy(response, (name, a) ->
					name.equals("getNamespace") ? namespace :
					name.equals("setTitle") ? null :
					name.equals("createResourceURL") ? _resourceURL() : _PASS,
					HttpServletResponse.class, RenderResponse.class, ResourceResponse.class);
				// The view is included as a plain servlet JSP, so it finds the portlet response
				// under the attribute name the portlet specification uses for includes.
				request.setAttribute("javax.portlet.response", portletResponse);

				try {
					// Read from the servlet request without the namespace, as the resource URLs
					// write it; an id with no registered command gets null from the map and a
					// NullPointerException.
					String resourceId = request.getParameter("p_p_resource_id");
					if (resourceId != null) {
						commands.get(resourceId).serveResource((ResourceRequest)portletRequest, (ResourceResponse)portletResponse);
					}
					else {
						// Set before rendering so the writer the view gets encodes UTF-8; only the
						// render path sets it.
						response.setContentType("text/html;charset=UTF-8");
						portlet.render((RenderRequest)portletRequest, (RenderResponse)portletResponse);
					}
				}
				catch (PortletException pe) {
					// Lets Tomcat report a portlet failure as a servlet one.
					throw new ServletException(pe);
				}
			}

		});
		// The empty pattern matches only the context root exactly, so / reaches this servlet while
		// JSP paths still reach Tomcat's JSP servlet.
		context.addServletMappingDecoded("", "portal");
		// Started before returning, so the connector is bound and getLocalPort gives the real port
		// when port 0 was asked for.
		tomcat.start();
		return tomcat;
	}

	// Answers the methods that the portlet and its view call, and hands the rest on to the target.
	private static Object _proxy(Object target, _Answer answer, Class<?>... types) {
		// The answer sees every call, toString and equals too. A call it passes on fails in
		// Method.invoke when the target is null or does not implement the method's interface, for
		// example a RenderRequest-only method on the servlet request.
		return Proxy.newProxyInstance(BookmarksMenuHost.class.getClassLoader(), types, (proxy, method, args) -> {
			Object value = answer.apply(method.getName(), args);
			return (value != _PASS) ? value : method.invoke(target, args);
		});
	}

	private static Object _resourceURL() {
		// A one-element array holds the id set by setResourceID, since the lambda cannot assign a
		// local. Every other call, toString included, returns the URL: setResourceID("x") followed
		// by toString gives /?p_p_resource_id=x.
		String[] resourceId = new String[1];
		return _proxy(null, (name, a) ->
			name.equals("setResourceID") ? resourceId[0] = (String)a[0] : "/?p_p_resource_id=" + resourceId[0],
			ResourceURL.class);
	}

	/**
	 * Unlike BiFunction, an answer may throw checked exceptions, as the servlet include inside the
	 * dispatcher proxy does.
	 */
	private interface _Answer {

		public Object apply(String name, Object[] args) throws Exception;

	}

	// The String properties of the class's component description
	private static Map<String, String> _properties(Class<?> clazz) throws IOException {
		Map<String, String> properties = new HashMap<>();
		// Reads target/classes/OSGI-INF/<class name>.xml, which the build must have produced. Only
		// attributes in the order name, type="String", value match, so name="a" type="String"
		// value="b" gives a -> b. Values stay XML-escaped, and a repeated name keeps the last
		// value.
		Matcher matcher = Pattern.compile("name=\"(.+?)\" type=\"String\" value=\"(.*?)\"").matcher(
			new String(Files.readAllBytes(Paths.get("target/classes/OSGI-INF", clazz.getName() + ".xml"))));
		while (matcher.find()) {
			properties.put(matcher.group(1), matcher.group(2));
		}
		return properties;
	}

}
