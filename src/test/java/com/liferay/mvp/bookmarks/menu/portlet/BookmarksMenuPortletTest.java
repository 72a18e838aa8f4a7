/*
 * Starts the host once on a free port with the test bookmarks, list display and a _blank target,
 * then checks the rendered page and the JSON from the children URL. setUpClass takes that URL from
 * the page's first fetch call, and the tests append a node id to it. testConfigure builds its own
 * portlet to check defaults and also reads the generated component XML. The page, the URL and the
 * loaded stub stores are static and shared by all tests.
 */
package com.liferay.mvp.bookmarks.menu.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class BookmarksMenuPortletTest {

	@BeforeClass
	public static void setUpClass() throws Exception {
		// Port 0 lets Tomcat pick a free port, and getLocalPort then reports the bound one.
		int port = BookmarksMenuHost.start(0, "src/test/resources/bookmarks.txt", "displayStyle=list", "target=_blank").getConnector().getLocalPort();
		_page = _get("http://localhost:" + port + "/");
		// The first fetch('...') in the page gives the children URL, which is relative, so host
		// and port are prefixed; a page without one makes group(1) throw and every test fail.
		Matcher matcher = Pattern.compile("fetch\\('(.+?)'").matcher(_page);
		matcher.find();
		_childrenURL = "http://localhost:" + port + matcher.group(1);
	}

	@Test
	public void testShowMenu() {
		assertTrue(_page.matches("(?s).*<ul class=\"bookmarks-menu list\">.*>News<.*>Web_Dev<.*" +
			"href=\"https://example.org/\\?q=a&amp;b\" target=\"_blank\">Search<.*target=\"_blank\">Wiki<.*"));
		// Tech lies inside News, so it must not show before that folder is opened.
		assertFalse(_page.contains("Tech"));
	}

	@Test
	public void testOpenFolder() throws Exception {
		// Captures the id attribute just before the News link, with only whitespace between; that
		// id is what gets appended to the children URL.
		Matcher news = Pattern.compile("id=\"(\\w+)\">\\s*<a[^>]*>News<").matcher(_page);
		news.find();
		JSONArray children = new JSONArray(_get(_childrenURL + news.group(1)));
		// News holds the folders World and Empty and then the page Tech, in that order.
		assertEquals(3, children.length());
		_assertNode(children.getJSONObject(0), "folder", "World");
		_assertNode(children.getJSONObject(1), "folder", "Empty");
		_assertNode(children.getJSONObject(2), "page", "Tech");
		// Tech's JSON target stays _self, while the rendered top-level links carry the configured
		// _blank.
		assertEquals("_self", children.getJSONObject(2).get("target"));

		// a subfolder opens the same way; the id is what follows the last underscore
		JSONObject politics = new JSONArray(_get(_childrenURL + "menu_" + children.getJSONObject(0).get("nodeId"))).getJSONObject(0);
		// Names and URLs arrive HTML-escaped inside the JSON: & becomes &amp;, < becomes &lt; and
		// " becomes &#34;.
		_assertNode(politics, "page", "Politics &amp; &lt;Power&gt;");
		assertEquals("https://example.com/p?x=1&amp;y=&#34;2&#34;", politics.get("url"));

		// An empty folder and an id with no folder, folder_999, both yield an empty array.
		assertEquals("[]", _get(_childrenURL + children.getJSONObject(1).get("nodeId")));
		assertEquals("[]", _get(_childrenURL + "folder_999"));
	}

	@Test
	public void testConfigure() throws Exception {
		Map<String, String> labels = new HashMap<>();
		labels.put("cards", "Cards");
		labels.put("_self", "Same window");
		BookmarksMenuPortlet portlet = new BookmarksMenuPortlet();
		// With empty configuration the expected keys are cards and _self, looked up in labels;
		// _blank has no label there, so getTarget gives null.
		portlet.activate(Collections.emptyMap());
		assertEquals("Cards", portlet.getDisplayStyle(labels));
		assertEquals("Same window", portlet.getTarget(labels));
		portlet.activate(Collections.singletonMap("target", "_blank"));
		assertNull(portlet.getTarget(labels));

		// Reads build output, so these checks need the compiled component descriptions.
		assertTrue(_read("portlet.BookmarksMenuPortlet").contains(
			"configuration-pid=\"com.liferay.mvp.bookmarks.menu.configuration.BookmarksMenuConfiguration\""));
		assertTrue(_read("configuration.definition.BookmarksMenuConfigurationBeanDeclaration").contains(
			"interface=\"com.liferay.portal.kernel.settings.definition.ConfigurationBeanDeclaration\""));
	}

	private static void _assertNode(JSONObject node, String type, String name) {
		assertEquals(type, node.get("type"));
		assertEquals(name, node.get("name"));
		// Folder ids look like folder_12 and page ids like entry_3.
		assertTrue(node.getString("nodeId").matches(type.equals("folder") ? "folder_\\d+" : "entry_\\d+"));
	}

	private static String _get(String url) throws Exception {
		// The \A delimiter makes next() return the whole body; an empty body makes it throw
		// NoSuchElementException.
		return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
	}

	private static String _read(String component) throws Exception {
		return new String(Files.readAllBytes(Paths.get("target/classes/OSGI-INF/com.liferay.mvp.bookmarks.menu." + component + ".xml")));
	}

	/**
	 * Set once in setUpClass and shared by all tests.
	 */
	private static String _childrenURL, _page;

}
