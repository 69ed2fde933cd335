/*
 * Callback that parses JSON replies with one shared Gson into the requested type and copies each
 * entry of the given header map, such as ParametersUtils.getHeaderMap, into its request headers.
 */
package com.synerel.sdk.api;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 带请求头的回调：把返回的 JSON 用 Gson 解析成响应类
 */
public class VipAjaxCallback<T> extends AjaxCallback<T> {

	private static final Gson GSON = new Gson();

	private static final Transformer GSON_TRANSFORMER = new Transformer() {
		@Override
		public <K> K transform(String url, Class<K> type, String encoding, byte[] data, AjaxStatus status) {
			try {
				// With no reported encoding the bytes are read as UTF-8; any decode or parse error
				// yields null instead of an exception.
				return GSON.fromJson(new String(data, encoding == null ? "UTF-8" : encoding), type);
			} catch (Exception e) {
				return null;
			}
		}
	};

	public VipAjaxCallback(Map<String, String> headers) {
		transformer(GSON_TRANSFORMER);
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			header(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public void callback(String url, T object, AjaxStatus status) {
		super.callback(url, object, status);
	}
}
