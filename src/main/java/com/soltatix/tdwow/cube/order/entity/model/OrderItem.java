/*
 * Data holder for one order: detail lines that each carry goods entries, a delivery address, the
 * order id, creation time, amount paid and two integer payment fields. The nested classes are
 * inner, not static, so an instance created outside this class needs an enclosing OrderItem.
 */
package com.soltatix.tdwow.cube.order.entity.model;

import java.util.ArrayList;
import java.util.List;

public class OrderItem {

    /**
     * Starts as an empty list, so an order with no detail lines reads as empty rather than null
     * unless the field is overwritten.
     */
    public List<OrderDetail> orderdetail = new ArrayList<>();
    public Address            address;
    public String             id_order;
    public String             create_time;
    public float             payment_amount;
    public int payment_way;
    public int is_pay;

    public class Address {
        public String id_address;
        public String id_user;
        public String receiver;
        public String receiver_phone;
        public int isdefault;
        public String province;
        public String city;
        public String district;
        public String street;
        public String create_time;
        public String date_state;
    }
    public class OrderDetail {

        public List<OrderDetails> goodsdetails = new ArrayList<>();
        public int       count;
        public String id_order_detail;
        public String id_order;
    }

    public class OrderDetails {
        public String  id_goods_detail;
        public String  description;
        public int price;
        public String  properties;
    }

    public class Properties {

        public String  date_state;
        public String  id_goods_property;
        public String  description;
        public int price;
        public String  properties;
        public String  type;
        public String value;
    }
}
