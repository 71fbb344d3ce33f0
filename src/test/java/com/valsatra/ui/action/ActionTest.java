/*
 * Runs the UI actions through the Struts configuration with mock servlet objects and checks the
 * JSON or HTML each one renders. The grid tests share the paging request built by executeGrid and
 * the last-page checks in assertLastPage.
 */
package com.valsatra.ui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * 经struts.xml执行各个Action
 */
public class ActionTest extends StrutsJUnit4TestCase<Object> {

	@Test
	public void comboboxPrefixesItemsWithId() throws Exception {
		JSONArray items = new JSONArray(executeAction("/data_combobox.action"));
		assertEquals(10, items.length());
		assertEquals("0", items.getJSONObject(0).getString("id"));
		// Fresh mock objects drop the first run's output and parameters before the second
		// execution.
		initServletMockObjects();
		request.setParameter("id", "a");
		items = new JSONArray(executeAction("/data_combobox.action"));
		// With id "a", each item's id and text become "a" followed by its index, so the tenth item
		// reads "a9".
		assertEquals("a9", items.getJSONObject(9).getString("id"));
		assertEquals("a9", items.getJSONObject(9).getString("text"));
	}

	@Test
	public void gridDataStopsAtLastRecord() throws Exception {
		assertLastPage(executeGrid("/data_gridData.action"));
	}

	@Test
	public void comboGridPagesRecords() throws Exception {
		assertLastPage(executeGrid("/data_comboGrid.action"));
	}

	@Test
	public void treeGridDataLinksRowsAndFooter() throws Exception {
		JSONObject json = new JSONObject(executeAction("/data_treeGridData.action"));
		assertEquals(7, json.getInt("total"));
		JSONArray rows = json.getJSONArray("rows");
		assertEquals(7, rows.length());
		assertEquals(22, rows.getJSONObject(4).getInt("_parentId"));
		assertEquals(78, json.getJSONArray("footer").getJSONObject(0).getInt("progress"));
	}

	@Test
	public void baseTreeDataNestsChild() throws Exception {
		JSONArray nodes = new JSONArray(executeAction("/data_baseTreeData.action"));
		assertEquals(3, nodes.length());
		assertEquals("31", nodes.getJSONObject(2).getJSONArray("children").getJSONObject(0).getString("id"));
	}

	@Test
	public void delayTreeDataLoadsChildrenById() throws Exception {
		JSONArray roots = new JSONArray(executeAction("/data_delayTreeData.action"));
		assertEquals(3, roots.length());
		// The third root reports "closed"; requesting id 3 then returns its single child, 31.
		assertEquals("closed", roots.getJSONObject(2).getString("state"));
		initServletMockObjects();
		request.setParameter("id", "3");
		JSONArray children = new JSONArray(executeAction("/data_delayTreeData.action"));
		assertEquals(1, children.length());
		assertEquals("31", children.getJSONObject(0).getString("id"));
	}

	@Test
	public void uiShowsPageWithItsSource() throws Exception {
		String html = executeAction("/ui.action");
		// Only the part from the first pre tag onward is checked. If the tag is missing, indexOf
		// returns -1 and substring throws, which fails the test.
		String source = html.substring(html.indexOf("<pre>"));
		assertTrue(source.contains("&lt;h1&gt;"));
		// The listing is HTML-escaped and indented with two spaces, never with tabs.
		assertTrue(source.contains("\n  &lt;title&gt;"));
		assertFalse(source.contains("\t"));
		assertFalse(source.contains("&lt;p /&gt;"));
	}

	@Test(expected = FileNotFoundException.class)
	public void uiRefusesPathOutsideFtl() throws Exception {
		// A path that climbs out of /ui/ftl with ".." must end in FileNotFoundException rather
		// than serve struts.xml.
		request.setParameter("path", "/ui/ftl/../../struts.xml");
		getActionProxy("/ui.action").execute();
	}

	@Test
	public void pageShowsPageAlone() throws Exception {
		request.setParameter("path", "/ui/ftl/index.ftl");
		String html = executeAction("/page.action");
		assertTrue(html.contains("<h1>"));
		// The page action renders the template alone, so its pre block stays empty.
		assertTrue(html.contains("<pre></pre>"));
	}

	private JSONObject executeGrid(String uri) throws Exception {
		// Page 4 with 10 rows per page asks for records 31 to 40.
		request.setParameter("page", "4");
		request.setParameter("rows", "10");
		return new JSONObject(executeAction(uri));
	}

	private void assertLastPage(JSONObject json) {
		// Of 35 records, only 31 to 35 remain on page 4, so the page holds 5 rows while total
		// stays 35.
		assertEquals(35, json.getInt("total"));
		JSONArray rows = json.getJSONArray("rows");
		assertEquals(5, rows.length());
		assertEquals(31, rows.getJSONObject(0).getInt("code"));
		assertEquals(35, rows.getJSONObject(4).getInt("code"));
	}

}
