/*
 * One delivery address record from the query response. The adapter shows receiver and phone, and
 * joins province, city, district and street into one line.
 */
package com.soltatix.tdwow.cube.address.entity.model;

public class AddressInfo {
    public String id_address;
    public String receiver;
    public String receiver_phone;
    public String province;
    public String city;
    public String district;
    public String street;
    public String id_user;
    public String date_state;
    public String create_time;
    public int isdefault;
}
