/*
 * The values posted when adding an address. The manager hands the whole object to ParametersUtils,
 * which builds the parameters and headers from it.
 */
package com.soltatix.tdwow.cube.address.entity.request;

import com.soltatix.tdwow.base.network.CubeBaseRequest;

public class AddressAddRequest extends CubeBaseRequest {
    public String receiver;
    public String receiver_phone;
    public String province;
    public String city;
    public String district;
    public String street;
    public String isdefault;
    public String wanqiangKey;
}
