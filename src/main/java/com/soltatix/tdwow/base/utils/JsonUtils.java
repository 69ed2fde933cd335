/*
 * Parses JSON arrays into typed lists with Gson.
 */
package com.soltatix.tdwow.base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 解析
 */
public class JsonUtils {

	/** 把 JSON 数组解析成 clazz 的列表 */
	public static <T> List<T> parseJson2List(String json, Class<T> clazz) {
		// getParameterized builds the type List<clazz> at runtime, which List.class alone cannot
		// express; without it Gson would produce maps instead of clazz objects.
		return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
	}
}
