/*
 * Feeds a ListView with order rows, one per OrderItem, reusing row views through a ViewHolder kept
 * in each row's tag. getView fills in the id, creation time, a goods summary, the total and the
 * paid state. Each row's clickable area carries its OrderItem in a keyed tag. A click stores that
 * item in the static OrderTranstCacheBean.orderItem before opening OrderDetailAct, so the item
 * travels through that field rather than through the Intent.
 */
package com.soltatix.tdwow.cube.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.cube.order.activity.OrderDetailAct;
import com.soltatix.tdwow.cube.order.entity.cachebean.OrderTranstCacheBean;
import com.soltatix.tdwow.cube.order.entity.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表，点击一行进入订单详情(支付)页
 */
public class OrderAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Replaced wholesale by setData; getCount treats null as an empty list.
     */
    private List<OrderItem> mDataList = new ArrayList<OrderItem>();
    /**
     * One listener serves all rows; the row's item comes from the tag set in getView, so the
     * listener holds no per-row state.
     */
    private View.OnClickListener orderLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyed tag uses the view id as its key, which leaves the plain tag free.
            OrderTranstCacheBean.orderItem = (OrderItem) v.getTag(R.id.order_item_click);
            ActivityExchangeController.goActivity(mContext, new Intent(mContext, OrderDetailAct.class));
        }
    };

    public OrderAdapter(Activity context) {
        mContext = context;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it appear on the next
     * redraw.
     */
    public void setData(List<OrderItem> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_order, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        OrderItem model = mDataList.get(position);
        // Rebound on every call because a recycled row may have shown another order.
        viewHolder.clickItem.setTag(R.id.order_item_click, model);
        viewHolder.clickItem.setOnClickListener(orderLis);
        viewHolder.orderIdTv.setText("订单号：" + model.id_order);
        // Concatenating with "" turns create_time into its string form.
        viewHolder.orderTimeTv.setText("" + model.create_time);
        // 每个订单明细取第一件商品的描述
        StringBuilder sb = new StringBuilder();
        // An order with two details whose first goods are "A" and "B" shows "A + B". Details with
        // no goods are skipped and add no separator.
        for (OrderItem.OrderDetail detail : model.orderdetail) {
            if (detail.goodsdetails != null && detail.goodsdetails.size() > 0) {
                if (sb.length() > 0) {
                    sb.append(" + ");
                }
                sb.append(detail.goodsdetails.get(0).description);
            }
        }
        viewHolder.orderGoodsTv.setText(sb.toString());
        viewHolder.orderPriceTv.setText("合计：" + model.payment_amount + "元");
        // Any is_pay value other than 1 shows as unpaid.
        viewHolder.orderStateTv.setText(model.is_pay == 1 ? "已支付" : "待支付");
        return view;
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not follow an item across setData.
        return i;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Filled by the generated OrderAdapter$ViewHolder$$ViewInjector when the constructor calls
     * ButterKnife.inject; the fields are package-private so that injector can assign them.
     */
    static class ViewHolder {
        @InjectView(R.id.order_item_click)
        LinearLayout clickItem;
        @InjectView(R.id.order_item_id)
        TextView orderIdTv;
        @InjectView(R.id.order_item_time)
        TextView orderTimeTv;
        @InjectView(R.id.order_item_goods)
        TextView orderGoodsTv;
        @InjectView(R.id.order_item_price)
        TextView orderPriceTv;
        @InjectView(R.id.order_item_state)
        TextView orderStateTv;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
