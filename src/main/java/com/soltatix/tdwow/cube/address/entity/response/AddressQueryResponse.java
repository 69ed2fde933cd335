/*
 * The reply to the address query. It carries the inherited retCode and retDesc plus the
 * AddressInfo list, which starts out as an empty list.
 */
package com.soltatix.tdwow.cube.address.entity.response;

import com.soltatix.tdwow.base.network.CubeBaseResponse;
import com.soltatix.tdwow.cube.address.entity.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressQueryResponse extends CubeBaseResponse {
    public List<AddressInfo> data = new ArrayList<AddressInfo>();
}
