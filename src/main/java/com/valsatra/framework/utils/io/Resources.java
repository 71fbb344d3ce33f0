/*
 * Turns a location string, with or without a prefix such as classpath:, into a Spring Resource
 * through one shared DefaultResourceLoader.
 */
package com.valsatra.framework.utils.io;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * 按位置（如 classpath:/ui/ftl/index.ftl）取得资源
 */
public class Resources {
	private static final DefaultResourceLoader LOADER = new DefaultResourceLoader();

	public static Resource getResource(String location) {
		return LOADER.getResource(location);
	}

}
