/*
 * Turns a list of GrowthEntity into list rows. A year group row shows the year, its portrait count
 * and one tile per GrowthModel, while an entry flagged isAddPortrait shows an add button instead.
 * getView reuses rows through a tagged ViewHolder and rebuilds the tiles on each bind with
 * generatePortrait. Tapping a tile opens ExtendActivity with a UnityModel carrying the portrait id
 * read back from the tile's tag, and tapping the add button opens ChooseSizeAct. Data arrives
 * through setData.
 */
package com.soltatix.tdwow.cube.family.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.base.utils.image.FrescoImageUtil;
import com.soltatix.tdwow.cube.family.entity.GrowthEntity;
import com.soltatix.tdwow.cube.family.entity.GrowthModel;
import com.soltatix.tdwow.cube.goods.constant.UnityContants;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.soltatix.tdwow.cube.unity.ExtendActivity;
import com.synerel.sdk.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GrowthAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	private Activity mContext;
	private AddLis addLis;
	/**
	 * Empty until setData, which replaces it with the caller's list rather than a copy.
	 */
	private List<GrowthEntity> mDataList = new ArrayList<GrowthEntity>();

	public GrowthAdapter(Activity context) {
		mContext = context;
		addLis = new AddLis();
		inflater = mContext.getLayoutInflater();
	}


	/**
	 * Later changes the caller makes to the same list show after the next notifyDataSetChanged.
	 */
	public void setData(List<GrowthEntity> list) {
		mDataList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its holder stored as the tag; a recycled row reuses the holder
		// it already carries.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_growth, null);

			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GrowthEntity model = mDataList.get(position);
		if (model.isAddPortrait) {
			viewHolder.addContainer.setVisibility(View.VISIBLE);
			viewHolder.clickItem.setVisibility(View.GONE);
			viewHolder.addWidget.setOnClickListener(addLis);
		} else {
			viewHolder.addContainer.setVisibility(View.GONE);
			viewHolder.clickItem.setVisibility(View.VISIBLE);
			// Cleared so a row recycled from the add entry no longer carries the add handler.
			viewHolder.addWidget.setOnClickListener(null);
			viewHolder.widgetYear.setText(model.year + "年");

			// A recycled row still holds the previous group's tiles and count, so they are reset
			// before showing this group's.
			viewHolder.widgetContainer.removeAllViews();
			viewHolder.widgetNumber.setText("0");
			// A null list leaves the count at 0 and no tiles; the 2016 group from mockData, with
			// three models, shows 3 and three tiles.
			if (model.list != null) {
				int number = model.list.size();
				viewHolder.widgetNumber.setText(String.valueOf(number));

				for (int i = 0; i < model.list.size(); i++) {

					GrowthModel growModel = model.list.get(i);
					View v = generatePortrait(growModel);
					viewHolder.widgetContainer.addView(v);
				}
			}
		}
		return convertView;
	}

	private View generatePortrait(GrowthModel growModel) {
		View contentView = inflater.inflate(R.layout.inflate_item_portrait, null);
		TextView subitemMonth = (TextView) contentView.findViewById(R.id.widget_subitem_month);
		SimpleDraweeView subitemIcon = (SimpleDraweeView) contentView.findViewById(R.id.widget_subitem_icon);

		// An empty time falls back to a zero date, and an empty icon shows the local load-failure
		// drawable instead of a network image.
		subitemMonth.setText(!TextUtils.isEmpty(growModel.time) ? growModel.time : "00月00日");
		if (TextUtils.isEmpty(growModel.icon)) {
			subitemIcon.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.image_load_fail));
		} else {
			subitemIcon.setImageURI(FrescoImageUtil.getUriFromNet(growModel.icon));
		}

		// The portrait id rides on the tile under a key, so the one shared growthLis can tell
		// which tile was tapped.
		subitemIcon.setTag(R.string.tag_growth_icon, growModel.id);
		subitemIcon.setOnClickListener(growthLis);
		return contentView;
	}

	private View.OnClickListener growthLis = new View.OnClickListener() {
		public void onClick(View v) {
			ToastUtils.showToast("click-icon");
			if (v.getId() == R.id.widget_subitem_icon) {
				String id = (String) v.getTag(R.string.tag_growth_icon);
				Intent it = new Intent(mContext, ExtendActivity.class);
				UnityModel unityModel = new UnityModel();
				// The model carries an empty preview URL, the tapped id and the string false for
				// portraitTruing, and travels as an intent extra.
				unityModel.portraitPreUrl = "";
				unityModel.portraitId = id;
				unityModel.portraitTruing = "false";
				it.putExtra(UnityContants.KEY_UNITY_MODEL, unityModel);
				ActivityExchangeController.goActivity(mContext, it);
			}
		}
	};


	/**
	 * One instance serves every add row, and the id check limits it to the add widget.
	 */
	private class AddLis implements View.OnClickListener {
		public void onClick(View v) {
			if (v.getId() == R.id.wow_growth_add_widge) {
				ActivityExchangeController.goActivity(mContext, new Intent(mContext, ChooseSizeAct.class));
			}
		}
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Returns 0 when no list is set.
	 */
	public int getCount() {
		return mDataList != null ? mDataList.size() : 0;
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	/**
	 * Holds one row's views, bound in the constructor through ButterKnife.
	 */
	static class ViewHolder {
		@InjectView(R.id.widget_container)
		LinearLayout widgetContainer;
		@InjectView(R.id.widget_year)
		TextView widgetYear;
		@InjectView(R.id.widget_number)
		TextView widgetNumber;
		@InjectView(R.id.clickitem)
		LinearLayout clickItem;
		@InjectView(R.id.add_container)
		ImageView addContainer;
		@InjectView(R.id.wow_growth_add_widge)
		ImageView addWidget;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
