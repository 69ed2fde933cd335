/*
 * Feeds a contact list whose rows are grouped by the first char of sortLetter, and implements
 * SectionIndexer so the letter side bar can jump to a group. Each row shows a letter header when
 * it starts its group, then the name, the mobile and an action button whose label and effect
 * depend on type: 0 delete, 1 add, anything else invite. Delete and add call the server through
 * ContractsManager and, on success, send a local broadcast; the adapter does not change its own
 * list. Clicking a type 0 row opens GoodsDoubleListAct for that user, with the constructor's two
 * flags.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.WeixinManager;
import com.soltatix.tdwow.cube.contracts.manager.ContractsManager;
import com.soltatix.tdwow.cube.contracts.model.entity.ContractsItemObj;
import com.soltatix.tdwow.cube.contracts.model.request.ConstractsListRequest;
import com.soltatix.tdwow.cube.contracts.model.request.ConstractsListRequestDel;
import com.soltatix.tdwow.cube.contracts.present.ConstractsCacheBean;
import com.soltatix.tdwow.cube.goods.activity.GoodsDoubleListAct;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录列表：好友（删除/查看人像）、已注册联系人（添加）、未注册联系人（邀请），按字母分组
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private Activity mContext;
    /**
     * Passed through unchanged as the "choise_form_item" extra when a friend's row is clicked.
     */
    private int choiseFromItem;
    /**
     * Passed through unchanged as the "porit_add" extra when a friend's row is clicked.
     */
    private int poritAddFlag;
    /**
     * Holds whatever setData assigns, possibly null, in which case getCount is 0.
     */
    private List<ContractsItemObj> mDataList = new ArrayList<ContractsItemObj>();

    /**
     * Shared by the button and the row area of every row. Both carry the model in their plain tag,
     * and the view id tells which one was clicked.
     */
    private View.OnClickListener itemLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ContractsItemObj model = (ContractsItemObj) v.getTag();
            if (v.getId() == R.id.contact_btn) {
                if (model.type == 0) {
                    delFriend(model);
                } else if (model.type == 1) {
                    addFriend(model);
                } else {
                    inviteFriend();
                }
            } else if (v.getId() == R.id.contact_item && model.type == 0) {
                // 查看好友的人像
                Intent it = new Intent(mContext, GoodsDoubleListAct.class);
                it.putExtra("choise_form_item", choiseFromItem);
                it.putExtra("friend_porit_id", model.id_user);
                it.putExtra("porit_add", poritAddFlag);
                ActivityExchangeController.goActivity(mContext, it);
            }
        }
    };

    public ContactAdapter(Activity context, int choiseFromItem, int poritAddFlag) {
        mContext = context;
        this.choiseFromItem = choiseFromItem;
        this.poritAddFlag = poritAddFlag;
    }

    /**
     * Shows only resultList1_Friend and keeps that list by reference. The grouping assumes rows
     * with the same first letter are adjacent, because section lookups take the first matching
     * row.
     */
    public void setData(ConstractsCacheBean cacheBean) {
        mDataList = cacheBean.resultList1_Friend;
        notifyDataSetChanged();
    }

    private void addFriend(ContractsItemObj model) {
        ServerController serverController = new ServerController(mContext);
        // The callbacks run after the server replies. Success only toasts and broadcasts, so
        // mDataList stays as it was.
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess(Object object) {
                super.businessSuccess(object);
                ToastUtils.showToast("添加成功");
                LocalBroadcasts.sendLocalBroadcast(Constants.Key.KEY_BROADCAST_CONTRACTS_ADD_SUCCESS);
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("添加失败");
            }
        });
        ConstractsListRequest request = new ConstractsListRequest();
        // The add request takes a list of mobiles; a one-element list adds just this contact.
        request.mobiles = Collections.singletonList(model.mobile);
        ContractsManager.getInstance().requestAddContractsList(serverController, mContext, request);
    }

    private void delFriend(ContractsItemObj model) {
        ServerController serverController = new ServerController(mContext);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess(Object object) {
                super.businessSuccess(object);
                ToastUtils.showToast("删除成功");
                LocalBroadcasts.sendLocalBroadcast(Constants.Key.KEY_BROADCAST_CONTRACTS_DEL_SUCCESS);
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("删除失败");
            }
        });
        ConstractsListRequestDel request = new ConstractsListRequestDel();
        // Delete identifies the friend by user id rather than by mobile.
        request.id_friend = model.id_user;
        ContractsManager.getInstance().requestDelContractsList(serverController, mContext, request);
    }

    /** 微信邀请好友 */
    private void inviteFriend() {
        // Every non-registered row sends the same invitation; no contact data is passed to it.
        new WeixinManager(mContext).shareToWx("3D ME：一份来自虚拟世界的邀请函",
                "3D ME可以将你幻化为3D虚拟人，带你畅游神秘的3D虚拟世界，这里有你想不到的时尚玩法，玩不够的潮流体验，快来加入我们吧！",
                "http://invite.example:8080/status/s.htm?p=wx", null, false);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ContractsItemObj model = mDataList.get(position);
        // 分组的第一行显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.catalogTv.setVisibility(View.VISIBLE);
            viewHolder.catalogTv.setText(model.sortLetter);
        } else {
            viewHolder.catalogTv.setVisibility(View.GONE);
        }
        viewHolder.nameTv.setText(model.name);
        viewHolder.phoneTv.setText(model.mobile);
        // Reset to visible first because a recycled row may have had the button hidden for an
        // earlier friend.
        viewHolder.actionBtn.setVisibility(View.VISIBLE);
        if (model.type == 0) {
            viewHolder.actionBtn.setText("删除");
            // For friends, the delete button appears only when status is true.
            viewHolder.actionBtn.setVisibility(model.status ? View.VISIBLE : View.GONE);
        } else if (model.type == 1) {
            viewHolder.actionBtn.setText("添加");
        } else {
            viewHolder.actionBtn.setText("邀请");
        }
        // Tags are rebound on every call so a recycled row's clicks act on the current model.
        viewHolder.actionBtn.setTag(model);
        viewHolder.actionBtn.setOnClickListener(itemLis);
        viewHolder.clickItem.setTag(model);
        viewHolder.clickItem.setOnClickListener(itemLis);
        return view;
    }

    @Override
    public long getItemId(int i) {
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

    @Override
    public Object[] getSections() {
        return null;
    }

    /** 某字母分组的第一行，没有该分组返回-1 */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the first match wins. section is compared with the char
        // code; for example, 'B' is 66.
        for (int i = 0; i < getCount(); i++) {
            if (mDataList.get(i).sortLetter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of sortLetter's first char, so every sortLetter must be
        // non-empty.
        return mDataList.get(position).sortLetter.charAt(0);
    }

    /**
     * Filled by the generated ContactAdapter$ViewHolder$$ViewInjector when the constructor calls
     * ButterKnife.inject; the fields are package-private so that injector can assign them.
     */
    static class ViewHolder {
        @InjectView(R.id.contact_catalog)
        TextView catalogTv;
        @InjectView(R.id.contact_item)
        RelativeLayout clickItem;
        @InjectView(R.id.contact_name)
        TextView nameTv;
        @InjectView(R.id.contact_phone)
        TextView phoneTv;
        @InjectView(R.id.contact_btn)
        TextView actionBtn;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
