/*
 * Turns the public instance fields of a BaseParam into a sorted parameter map, a query string and
 * a token header. The constructor reads every non-null field by reflection. Fields marked
 * VipAPISecret stay out of the map, and their values are joined into one string. When any exist, a
 * "sign" entry is added: the MD5 of the query built from the other fields, followed by that
 * string. The other methods only read the finished map and the static sessionToken.
 */
package com.synerel.sdk.api;

import com.synerel.sdk.base.utils.Md5Util;
import com.synerel.sdk.base.utils.VipAPISecret;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 把请求对象的 public 字段转成 URL 参数或表单参数，并生成带会话令牌的请求头
 */
public class ParametersUtils {

	/** 登录后的会话令牌，随每个请求放在请求头中 */
	public static String sessionToken = "";

	/**
	 * The TreeMap keeps keys sorted, so the query and the signed text always list parameters
	 * alphabetically.
	 */
	private final Map<String, Object> reqMap = new TreeMap<String, Object>();

	public ParametersUtils(BaseParam param) {
		StringBuilder secret = new StringBuilder();
		for (Field field : param.getClass().getFields()) {
			// Static fields are skipped; getFields also returns inherited public fields, so a
			// subclass's parent fields are sent too.
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				Object value = field.get(param);
				if (value == null) {
					continue;
				}
				// 加密字段不明文发送，只参与签名
				if (field.isAnnotationPresent(VipAPISecret.class)) {
					// Secret values are joined with no separator, in the order getFields returns
					// them.
					secret.append(value);
				} else {
					reqMap.put(field.getName(), value);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		if (secret.length() > 0) {
			// This runs before "sign" is put, so the signed query holds only the plain fields;
			// e.g. a=1, b=2 and a secret "x" sign the text "a=1&b=2x".
			reqMap.put("sign", Md5Util.makeMD5(getReqURL() + secret));
		}
	}

	/** 表单参数 */
	public Map<String, Object> getReqMap() {
		return reqMap;
	}

	/** 参数拼成的查询串，如 a=1&b=2 */
	public String getReqURL() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : reqMap.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			try {
				// Only values are URL-encoded in UTF-8; keys go in as they are.
				sb.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	/** 在地址后附加查询串 */
	public String getReqURL(String url) {
		String query = getReqURL();
		if (query.length() == 0) {
			return url;
		}
		// An address that already has a query gets "&", e.g. "u?x=1" and "b=2" give "u?x=1&b=2".
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	/** 请求头：会话令牌 */
	public Map<String, String> getHeaderMap() {
		Map<String, String> headers = new HashMap<String, String>();
		// A null token is sent as an empty header value.
		headers.put("token", sessionToken == null ? "" : sessionToken);
		return headers;
	}
}
