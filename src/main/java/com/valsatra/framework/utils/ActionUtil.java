/*
 * Static helpers for actions that read parameters from the request of the running Struts2 action
 * and write JSON back to its response. Each helper asks ServletActionContext for the request or
 * response, so it works only while an action is being executed.
 */
package com.valsatra.framework.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * 读取当前请求的参数，向当前响应写出数据
 */
public class ActionUtil {

	/**
	 * 返回当前请求中名为name的参数，没有时返回null
	 */
	public static String getParameter(String name) {
		return ServletActionContext.getRequest().getParameter(name);
	}

	/**
	 * 返回当前请求的所有参数，值为参数的字符串
	 */
	public static Map<String, Object> getParamMap() {
		HttpServletRequest request = ServletActionContext.getRequest();
		Map<String, Object> map = new HashMap<String, Object>();
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			// For a parameter sent more than once, getParameter keeps only the first value.
			map.put(name, request.getParameter(name));
		}
		return map;
	}

	/**
	 * 以UTF-8编码向当前响应写出JSON文本
	 */
	public static void sendJson(String json) {
		HttpServletResponse response = ServletActionContext.getResponse();
		// The content type, with its charset, is set before getWriter is called, so the writer
		// encodes in UTF-8.
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(json);
		} catch (IOException e) {
			// Wrapping the IOException in an unchecked exception lets callers use this helper
			// without a throws clause.
			throw new UncheckedIOException(e);
		}
	}

}
