package com.soltatix.tdwow.cube.splash;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.manager.ActivityExchangeController;
import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.model.entity.ContractsModel;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launch screen. It goes to the guide on first run and to the home page otherwise, and loads phone
 * contacts in the background.
 */
public class BootActivity extends BaseActivity {
	
	@InjectView(R.id.boot_btn1)
	RelativeLayout btn1;
	
	@InjectView(R.id.boot_btn2)
	RelativeLayout btn2;
	
	@InjectView(R.id.boot_btn3)
	RelativeLayout btn3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot_activity_layout);
		ButterKnife.inject(this);
		
		// Contacts are read off the main thread because this queries the contacts provider. The
		// result is stored in ContractsModel, and the return value is not used here.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPeopleInPhone();
			}
		}).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (UserTokenCacheBean.getInstance().isAppFirstRun) {
			// The 1 ms post lets onResume return before the next activity starts. finish() then
			// takes this screen off the back stack, so Back does not return here.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Intent goSlideIntent = new Intent(BootActivity.this, SlideHelpActivity.class);
					startActivity(goSlideIntent);
					finish();
				}
			}, 1);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Intent homeIntent = new Intent(BootActivity.this, CubeHomePageActivity.class);
					startActivity(homeIntent);
					finish();
				}
			}, 1);
			if (UserTokenCacheBean.getInstance().userTokenModel != null) {
			}
		}
	}
	
	@OnClick(R.id.boot_btn1)
	void gotoProductList() {
		Intent homeIntent = new Intent(BootActivity.this, CubeHomePageActivity.class);
		startActivity(homeIntent);
		finish();
	}
	
	@OnClick(R.id.boot_btn2)
	void gotoScan() {
		ActivityExchangeController.goActivity(this, new Intent(BootActivity.this, ChooseSizeAct.class));
	}
	
	@OnClick(R.id.boot_btn3)
	void gotoLogin(){
		Intent loginIntent = new Intent(BootActivity.this, LoginActivity.class);
		startActivity(loginIntent);
	}

	/**
	 * Fills ContractsModel with a map from name to cleaned number. Names are map keys, so a
	 * contact with several numbers, or two contacts with the same name, keeps only the last number
	 * read. listMobile keeps every number, duplicates included. Without contacts access or a
	 * contacts provider both stay empty.
	 */
	private Map<String, String> getPeopleInPhone() {
		Map<String, String> peopleMap = new HashMap<String, String>();
		List<String> listMobile = new ArrayList<String>();

		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		while (cursor != null && cursor.moveToNext()) {
			int indexPeopleName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			int indexPhoneNum = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			String strPeopleName = cursor.getString(indexPeopleName);
			// Strips spaces, '+', '-' and '_'. For example, "+86 138-0000" becomes "861380000".
			String newNumber = cursor.getString(indexPhoneNum).replace(" ", "").replace("+", "").replace("-", "").replace("_", "");
			peopleMap.put(strPeopleName, newNumber);
			listMobile.add(newNumber);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		ContractsModel.getInstance().isFirstLoadContracts = true;
		ContractsModel.getInstance().contractMap = peopleMap;
		ContractsModel.getInstance().listMobile = listMobile;
		return peopleMap;
	}
}
