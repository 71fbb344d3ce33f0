/*
 * Loads a template from the classpath under /ui/ftl/, chosen by the "path" parameter with
 * index.ftl as the default, and exposes its text as ftlFile for the view. The text is cut at the
 * first "<p />" and tabs become two spaces; page() only records the path.
 */
package com.valsatra.ui.action;

import com.valsatra.framework.mvc.struts.StrutsAction;
import com.valsatra.framework.utils.ActionUtil;
import com.valsatra.framework.utils.io.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.core.io.Resource;

public class UIDefaultPage extends StrutsAction {

	private static final long serialVersionUID = -986290269378021534L;
	private static final String FTL_BASE = "/ui/ftl/";
	public String path;
	public String ftlFile;

	public String execute() throws IOException {
		path = ActionUtil.getParameter("path");
		if (path == null || path.equals("")) {
			path = "/ui/ftl/index.ftl";
		}
		// Normalizing with Unix separators collapses ".." segments, so "/ui/ftl/../x" becomes
		// "/ui/x" and fails the prefix check, and a path that climbs above the root gives null.
		String resourcePath = FilenameUtils.normalize(path.startsWith("/") ? path : "/" + path, true);
		if (resourcePath == null || !resourcePath.startsWith(FTL_BASE)) {
			throw new FileNotFoundException(path);
		}
		Resource ftl = Resources.getResource("classpath:" + resourcePath);
		// The whole resource is read as text using the platform default charset.
		ftlFile = IOUtils.toString(ftl.getInputStream());
		// 只保留"<p />"标记之前的内容
		int end = ftlFile.indexOf("<p />");
		if (end >= 0) {
			ftlFile = ftlFile.substring(0, end);
		}
		// replaceAll takes a regex, and "\\t" matches a tab character.
		ftlFile = ftlFile.replaceAll("\\t", "  ");
		return SUCCESS;
	}

	/**
	 * Nothing is checked or loaded here, and path may stay null.
	 */
	public String page() {
		path = ActionUtil.getParameter("path");
		return SUCCESS;
	}

	/**
	 * These accessors expose the path field under the property name url.
	 */
	public String getUrl() {
		return path;
	}

	public void setUrl(String url) {
		path = url;
	}

	public String getFtlFile() {
		return ftlFile;
	}

	public void setFtlFile(String ftlFile) {
		this.ftlFile = ftlFile;
	}

}
