/*
 * ListView with a header hint shown while refreshing and a clickable footer hint for loading more.
 * onTouchEvent measures the vertical drag from press to release in dp. A long pull down at the top
 * starts a refresh, and a long pull up at the bottom starts a load. Both are gated by the enable
 * flags, a set listener, and busy flags that the caller clears with stopRefresh and stopLoadMore.
 */
package com.soltatix.tdwow.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表：在顶部下拉松手刷新，在底部上拉松手或点击底部提示加载更多
 */
public class XListView extends ListView {

	/** 触发刷新或加载的最小拖动距离，dp */
	private static final int PULL_DISTANCE_DP = 60;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private final TextView mHeaderView;
	private final TextView mFooterView;
	private boolean mEnablePullRefresh;
	private boolean mEnablePullLoad;
	private boolean mRefreshing;
	private boolean mLoading;
	/**
	 * The press position in raw pixels, or -1 when no gesture is being tracked.
	 */
	private float mDownY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = createHintView(context, "正在刷新...");
		mHeaderView.setVisibility(GONE);
		// Added as not selectable. The header still counts in getCount and in positions, but it
		// cannot be clicked as an item.
		addHeaderView(mHeaderView, null, false);
		mFooterView = createHintView(context, "");
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
	}

	private static TextView createHintView(Context context, String text) {
		TextView view = new TextView(context);
		// 12 dp converted to pixels; for example, 36 px at density 3.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	public void setFooterHintText(String text) {
		mFooterView.setText(text);
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderView.setVisibility(GONE);
	}

	public void stopLoadMore() {
		// Only clears the busy flag; the footer keeps its loading text until the caller sets new
		// text with setFooterHintText.
		mLoading = false;
	}

	private void startRefresh() {
		if (mEnablePullRefresh && !mRefreshing && mListener != null) {
			mRefreshing = true;
			mHeaderView.setVisibility(VISIBLE);
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Also blocked while refreshing, so a load never overlaps a refresh, but a refresh is not
		// blocked by a running load.
		if (mEnablePullLoad && !mLoading && !mRefreshing && mListener != null) {
			mLoading = true;
			mFooterView.setText("正在加载...");
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 按下落在可点击的子项上时本列表收不到 ACTION_DOWN，从第一次移动算起
			if (mDownY == -1) {
				mDownY = ev.getRawY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// A positive value means a downward pull. Dividing by density makes the 60 dp
			// threshold device-independent; for example, 200 px at density 3 is about 66.7 dp,
			// which qualifies.
			float distance = (ev.getRawY() - mDownY) / getResources().getDisplayMetrics().density;
			mDownY = -1;
			if (distance > PULL_DISTANCE_DP && getFirstVisiblePosition() == 0) {
				startRefresh();
			} else if (-distance > PULL_DISTANCE_DP && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		// Always passes the event on, so normal scrolling and item clicks keep working alongside
		// the gesture check.
		return super.onTouchEvent(ev);
	}
}
