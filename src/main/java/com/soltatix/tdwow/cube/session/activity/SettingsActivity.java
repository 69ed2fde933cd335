/*
 * Shows the settings layout and sets the icon image after checking whether a user token model is
 * cached, with taps on the icon routed to gotoProductList.
 */
package com.soltatix.tdwow.cube.session.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.widget.CircleImageView;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;

/**
 *设置页
 */
public class SettingsActivity extends BaseActivity{
	
	@InjectView(R.id.appicon)CircleImageView appIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.boot_activity_sett);
		// Injection must follow setContentView so that appIcon is bound before it is used below.
		ButterKnife.inject(this);
		
		// The token check reads the shared UserTokenCacheBean instance.
		if(UserTokenCacheBean.getInstance().userTokenModel == null){
			appIcon.setImageResource(R.drawable.cube_about_icon);
		}else{
			appIcon.setImageResource(R.drawable.cube_about_icon);
		}
	}
	
	@OnClick(R.id.appicon)
	void gotoProductList(){
		
	}
}
