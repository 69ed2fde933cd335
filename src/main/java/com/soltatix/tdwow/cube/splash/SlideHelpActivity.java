package com.soltatix.tdwow.cube.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.application.TravelBaseApplication;
import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.base.widget.indicator.CirclePageIndicator;
import com.soltatix.tdwow.cube.base.Constants;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;

/**
 * Four-page first-run guide; on later runs it goes straight to the home page. Leaving the guide
 * writes false to key_frist_run_app.
 */
public class SlideHelpActivity extends BaseActivity {
	/**
	 * getCount() returns this length. It must match the four views in mViews, or instantiateItem
	 * indexes out of range.
	 */
	private int imgs[] = new int[] { R.drawable.slide1, R.drawable.slide2, R.drawable.slide3, R.drawable.slide4 };
	private View[] mViews;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UserTokenCacheBean.getInstance().isAppFirstRun) {
			TravelBaseApplication.getApp().setIsInsatllOrUpdate(true);
			setContentView(R.layout.slide_help_layout);
			View view1 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item, null);
			ImageView img = (ImageView) view1.findViewById(R.id.img);
			img.setImageResource(imgs[0]);

			View view2 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item, null);
			img = (ImageView) view2.findViewById(R.id.img);
			img.setImageResource(imgs[1]);

			View view3 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item, null);
			img = (ImageView) view3.findViewById(R.id.img);
			img.setImageResource(imgs[2]);

			View view4 = getLayoutInflater().inflate(R.layout.slide_help_viewpager_item, null);
			// Shared by the last page and its button, so tapping either one ends the guide the
			// same way.
			View.OnClickListener listener = new View.OnClickListener() {
				public void onClick(View v) {
					SharePreferencesUtil.saveBoolean(Constants.KEY_FRIST_RUN_APP, false);
					startHomePageActivity();
				}
			};
			view4.setOnClickListener(listener);
			img = (ImageView) view4.findViewById(R.id.img);
			img.setImageResource(imgs[3]);
			View btn = view4.findViewById(R.id.btn);
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(listener);
			
			mViews = new View[] {
					view1,
					view2,
					view3,
					view4,
			};
			
			final ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
			MyPageAdapter adapter = new MyPageAdapter();
			pager.setAdapter(adapter);

			CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.viewpager_indicator);
			indicator.setVisibility(View.VISIBLE);
			indicator.setViewPager(pager);
			indicator.setSnap(false);
			indicator.setExtraOffset(6.0F);
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				// Starts false, is reset on each drag and is set true by settling or idle. Idle on
				// the last page while it is still false means a drag ended without the pager
				// moving, as when swiping past the end.
				public boolean misScrolled;
				
				@Override
				public void onPageScrollStateChanged(int state) {
					switch (state) {
					case ViewPager.SCROLL_STATE_IDLE:
						// 停在最后一页且不是滑动到达时进入首页
						if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && !misScrolled) {
							SharePreferencesUtil.saveBoolean(Constants.KEY_FRIST_RUN_APP, false);
							startHomePageActivity();
						}
						misScrolled = true;
						break;
					case ViewPager.SCROLL_STATE_DRAGGING:
						misScrolled = false;
						break;
					case ViewPager.SCROLL_STATE_SETTLING:
						misScrolled = true;
						break;
					default:break;
					}
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
				
				@Override
				public void onPageSelected(int position) {}
			});
		} else {
			startHomePageActivity();
		}
	}
	
	private void startHomePageActivity() {
		Intent goHomeIntent = new Intent(SlideHelpActivity.this, CubeHomePageActivity.class);
		startActivity(goHomeIntent);
		finish();
	}

	/**
	 * Pages are the prebuilt mViews; they are added and removed but never recreated.
	 */
	private class MyPageAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mViews[position]);
			return mViews[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews[position]);
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself, so an identity check is enough.
			return view == object;
		}
	}
}
