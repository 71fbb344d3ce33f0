/*
 * Serves fixed demo data as JSON for UI widgets. It produces a ten-item id/text list built from
 * the "id" parameter, paged grid rows worked out from the page and rows parameters against a fixed
 * total of 35, and a seven-row tree grid linked by _parentId with a footer row. It also produces a
 * tree with nested children and a tree that loads its children on a second request. Each public
 * method builds lists of maps, wraps them in org.json objects and hands the text to
 * ActionUtil.sendJson, and no state is kept between calls.
 */
package com.valsatra.ui.action;

import com.valsatra.framework.mvc.struts.StrutsAction;
import com.valsatra.framework.utils.ActionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataAction extends StrutsAction {
	private static final long serialVersionUID = 55702015779606363L;

	/**
	 * 返回combobox的数据
	 */
	public void combobox() {
		// 声明返回map的List
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		// 获取参数
		String id = ActionUtil.getParameter("id");
		// A missing id becomes empty, so the ids come out as "0" to "9" rather than "null0"; with
		// id "a" they are "a0" to "a9".
		if (null == id) {
			id = "";
		}
		// The list always has exactly ten entries, and id and text hold the same string.
		for (int i = 0; i < 10; i++) {
			// 声明一个map，并给此map赋值
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id + String.valueOf(i));
			map.put("text", id + String.valueOf(i));
			data.add(map);
		}
		// JSONArray turns each Map into a JSON object, giving [{"id":"a0","text":"a0"},...].
		JSONArray json = new JSONArray(data);
		ActionUtil.sendJson(json.toString());
	}

	/**
	 * 分页表格数据
	 */
	public void gridData() {
		// page and rows must arrive as numeric strings, because a missing key is cast to null and
		// Integer.valueOf then throws NumberFormatException.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// 设置总记录数
		int total = 35;
		// 获取所有参数
		Map<String, Object> param = ActionUtil.getParamMap();
		// 获取当前页码
		int page = Integer.valueOf((String) param.get("page"));
		// 获取当前页显示面板大小
		int rows = Integer.valueOf((String) param.get("rows"));
		// For page 4 and rows 10, codes 31 to 35 are produced and the loop stops at 36, so the
		// last page has five rows; page 5 gives an empty list, and rows of zero or less also give
		// an empty list.
		int i = 0;
		while (i < rows) {
			// 防止当前页大小*（当前页码-1）的乘积，超出总记录数
			if (((page - 1) * rows + i + 1) > total) {
				break;
			}
			// 声明一个map，并给此map赋值
			Map<String, Object> map = new HashMap<String, Object>();
			// code is the 1-based record number across all pages, while name and price are only
			// the index within the page, so those values repeat on every page.
			map.put("code", (page - 1) * rows + i + 1);
			map.put("name", String.valueOf(i));
			map.put("price", String.valueOf(i));
			data.add(map);
			i++;
		}
		// 构造JSONObject并放入数据
		JSONObject json = new JSONObject();
		// total stays 35 whatever page is asked for, so the client can work out the page count.
		json.put("total", total);
		json.put("rows", data);
		ActionUtil.sendJson(json.toString());
	}

	/**
	 * 表格树数据
	 */
	public void treeGridData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// 设置总记录数
		int total = 7;
		// The rows are flat: a child points to its parent through _parentId (21 and 22 under 2,
		// 221 under 22), and rows without that key are top level; the seven rows match total.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", 1);
		map.put("name", "All Tasks");
		map.put("begin", "2014-3-16");
		map.put("end", "2014-3-16");
		map.put("progress", 60);
		map.put("persons", 1);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("id", 2);
		map.put("name", "Designing");
		map.put("begin", "2014-3-16");
		map.put("end", "2014-3-16");
		map.put("progress", 60);
		map.put("persons", 1);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("id", 21);
		map.put("name", "Database");
		map.put("begin", "2014-3-16");
		map.put("end", "2014-3-16");
		map.put("progress", 60);
		map.put("_parentId", 2);
		map.put("persons", 1);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("id", 22);
		map.put("name", "UML");
		map.put("begin", "2014-3-16");
		map.put("end", "2014-3-16");
		map.put("progress", 20);
		map.put("_parentId", 2);
		map.put("persons", 1);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("id", 221);
		map.put("name", "Export Document");
		map.put("begin", "2014-3-16");
		map.put("end", "2014-3-16");
		map.put("progress", 22);
		map.put("_parentId", 22);
		map.put("persons", 1);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("id", 3);
		map.put("name", "Coding");
		map.put("begin", "2014-3-16");
		map.put("end", "2014-3-16");
		map.put("progress", 60);
		map.put("persons", 1);
		data.add(map);

		map = new HashMap<String, Object>();
		map.put("id", 4);
		map.put("name", "Testing");
		map.put("begin", "2014-3-16");
		map.put("end", "2014-3-16");
		map.put("progress", 60);
		map.put("persons", 1);
		data.add(map);

		// 添加页脚
		List<Map<String, Object>> foot = new ArrayList<Map<String, Object>>();
		// The footer goes in its own list under "footer", and its progress of 78 is fixed rather
		// than worked out from the rows.
		Map<String, Object> footMap = new HashMap<String, Object>();
		footMap.put("name", "Total Progress:");
		footMap.put("progress", 78);
		foot.add(footMap);
		// 构造JSONObject并放入数据
		JSONObject json = new JSONObject();
		json.put("total", total);
		json.put("rows", data);
		json.put("footer", foot);
		ActionUtil.sendJson(json.toString());
	}

	/**
	 * send the base tree data
	 */
	public void baseTreeData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String,Object> node1 = new HashMap<String, Object>();
		node1.put("id", "1");
		node1.put("text", "Test Node1");
		Map<String,Object> attributes=new HashMap<String, Object>();
		attributes.put("url", "url");
		// The attributes map is nested as a JSON object inside node1.
		node1.put("attributes", attributes);
		data.add(node1);
		Map<String,Object> node2 = new HashMap<String, Object>();
		node2.put("id", "2");
		node2.put("text", "Test Node2");
		node2.put("checked", true);
		data.add(node2);
		Map<String,Object> node3 = new HashMap<String, Object>();
		node3.put("id", "3");
		node3.put("text", "Test Node3");
		data.add(node3);
		List<Map<String,Object>> childNode=new ArrayList<Map<String, Object>>();
		Map<String,Object> node31=new HashMap<String, Object>();
		node31.put("id", "31");
		node31.put("text", "Test Node31");
		childNode.add(node31);
		// Children are nested under node3, so the whole tree is sent in one response.
		node3.put("children", childNode);
		JSONArray json=new JSONArray(data);
		ActionUtil.sendJson(json.toString());
	}
	
	/**
	 * delay load tree data
	 */
	public void delayTreeData(){
		Map<String,Object> param=ActionUtil.getParamMap();
		// The cast assumes the parameter map holds String values.
		String treeId=(String)param.get("id");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// With no id this is the first request for root nodes; node3 is marked closed, so the tree
		// asks again with id=3 to get its children.
		if(null==treeId){
			Map<String,Object> node1 = new HashMap<String, Object>();
			node1.put("id", "1");
			node1.put("text", "Test Node1");
			data.add(node1);
			Map<String,Object> node2 = new HashMap<String, Object>();
			node2.put("id", "2");
			node2.put("text", "Test Node2");
			data.add(node2);
			Map<String,Object> node3 = new HashMap<String, Object>();
			node3.put("id", "3");
			node3.put("text", "Test Node3");
			node3.put("state", "closed");
			data.add(node3);
		}else{
			// Any non-null id, not only "3", returns this same single node 31.
			Map<String,Object> childNode=new HashMap<String, Object>();
			childNode.put("id", "31");
			childNode.put("text", "Test Node31");
			data.add(childNode);
		}
		JSONArray json=new JSONArray(data);
		ActionUtil.sendJson(json.toString());
	}
	
	/**
	 * 组合表格数据
	 */
	public void comboGrid() {
		// The paging logic is the same as in gridData, so any change to paging has to be made in
		// both methods.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// 设置总记录数
		int total = 35;
		// 获取所有参数
		Map<String, Object> param = ActionUtil.getParamMap();
		// 获取当前页码
		int page = Integer.valueOf((String) param.get("page"));
		// 获取当前页显示面板大小
		int rows = Integer.valueOf((String) param.get("rows"));
		int i = 0;
		while (i < rows) {
			// 防止当前页大小*（当前页码-1）的乘积，超出总记录数
			if (((page - 1) * rows + i + 1) > total) {
				break;
			}
			// 声明一个map，并给此map赋值
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("code", (page - 1) * rows + i + 1);
			map.put("name", String.valueOf(i));
			map.put("price", String.valueOf(i));
			data.add(map);
			i++;
		}
		// 构造JSONObject并放入数据
		JSONObject json = new JSONObject();
		json.put("total", total);
		json.put("rows", data);
		ActionUtil.sendJson(json.toString());
	}

}
