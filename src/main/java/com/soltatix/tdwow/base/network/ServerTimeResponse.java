/*
 * A base response that adds one long payload in data.
 */
package com.soltatix.tdwow.base.network;

public class ServerTimeResponse extends BaseResponse {

    public long data;
}
