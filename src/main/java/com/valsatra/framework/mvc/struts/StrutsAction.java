/*
 * Empty base class that gives Struts2 actions the ActionSupport behaviour under one common type.
 */
package com.valsatra.framework.mvc.struts;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Struts2 Action 的基类
 */
public class StrutsAction extends ActionSupport {
	private static final long serialVersionUID = 3405468741240528913L;

}
