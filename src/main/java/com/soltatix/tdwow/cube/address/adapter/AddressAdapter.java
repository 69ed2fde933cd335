/*
 * Shows AddressInfo records as list rows and turns a tap on a row into an address selection.
 * setData replaces the backing list and refreshes. getView inflates or recycles a row, keeps its
 * ViewHolder in the row's tag, and attaches the row's record to the clickable area together with
 * one shared listener. The listener reads that record back and stores it in
 * GouxuanCacheBean.addressInfo. It then sends a summary string as a local broadcast and closes the
 * host screen when that screen is an AddressListAct.
 */
package com.soltatix.tdwow.cube.address.adapter;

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
import com.soltatix.tdwow.cube.address.activity.AddressListAct;
import com.soltatix.tdwow.cube.address.entity.model.AddressInfo;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.scan.entity.GouxuanCacheBean;
import com.synerel.sdk.base.LocalBroadcasts;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity mContext;
    private List<AddressInfo> mDataList = new ArrayList<AddressInfo>();
    /**
     * One listener serves every row, so it learns which address was tapped only from the tag that
     * getView put on the view. The summary is the four location parts run together, two spaces,
     * the receiver, two spaces, and the phone, for example "ProvCityDistStreet  Name  Phone". A
     * null field appends as "null".
     */
    private View.OnClickListener addressLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.clickitem) {
                AddressInfo addressInfo = (AddressInfo) v.getTag(R.string.tag_address);
                // The cache is assigned before the null check, so whatever the tag holds becomes
                // the selected address.
                GouxuanCacheBean.addressInfo = addressInfo;
                StringBuilder sb = null;
                if (addressInfo != null) {
                    sb = new StringBuilder();
                    sb.append(addressInfo.province);
                    sb.append(addressInfo.city);
                    sb.append(addressInfo.district);
                    sb.append(addressInfo.street);
                    sb.append("  ");
                    sb.append(addressInfo.receiver);
                    sb.append("  ");
                    sb.append(addressInfo.receiver_phone);
                }
                Intent it = new Intent();
                // Receivers listen for this action constant and read the summary from the
                // "message_content" extra.
                it.setAction(Constants.Key.KEY_BROADCAST_SLEECT_ADDRESS);
                it.putExtra("message_content", sb.toString());
                LocalBroadcasts.sendLocalBroadcast(it);
                // Other hosts stay open after a selection, and only the address list screen closes
                // itself.
                if (mContext instanceof AddressListAct) {
                    mContext.finish();
                }
            }
        }
    };

    /**
     * The context must be an Activity because the listener calls finish on it.
     */
    public AddressAdapter(Activity context){
        mContext = context;
        inflater = mContext.getLayoutInflater();
    }

    /**
     * The list is kept by reference, not copied. A null list is allowed by getCount, which then
     * reports no rows.
     */
    public void setData(List<AddressInfo> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflating with no parent means the row's root layout parameters from XML are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_address, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final AddressInfo model = mDataList.get(position);
        // Recycled rows get a new tag and listener on every bind, so a tap always reports the
        // record currently shown. A keyed tag is used so that it does not collide with other tags
        // on the view.
        viewHolder.clickItem.setTag(R.string.tag_address, model);
        viewHolder.clickItem.setOnClickListener(addressLis);
        viewHolder.receiveNameTv.setText("收货人："+model.receiver);
        // Prefixing an empty string turns a null phone into the text "null".
        viewHolder.receivePhoneTv.setText(""+model.receiver_phone);
        viewHolder.receiveAddressTv.setText("收货地址：" + model.province + model.city + model.district + model.street);

        return view;
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The fields are package-private so the generated injector in the same package can assign
     * them.
     */
    static class ViewHolder {
        @InjectView(R.id.receiver_name)
        TextView receiveNameTv;
        @InjectView(R.id.receiver_phone)
        TextView receivePhoneTv;
        @InjectView(R.id.receiver_address)
        TextView receiveAddressTv;
        @InjectView(R.id.clickitem)
        LinearLayout clickItem;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
