package com.soltatix.tdwow.base.network;

import com.synerel.sdk.api.BaseParam;

/**
 * request 基本字段
 */
public class CubeBaseRequest extends BaseParam {
}
