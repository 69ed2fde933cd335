/*
 * Screen for entering a new delivery address. saveAddress copies the six text fields into an
 * AddressAddRequest and sends it through AddressManager with a ServerController callback. On
 * success it shows a toast, broadcasts the address key and closes. On failure it shows the
 * server's error text. The title bar's left view closes the screen, and its title and right view
 * do nothing.
 */
package com.soltatix.tdwow.cube.address.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.activity.BaseActivity;
import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.entity.ServerErrorResult;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.base.widget.titlebar.ISDKTitleBar;
import com.soltatix.tdwow.base.widget.titlebar.SDKTitleBar;
import com.soltatix.tdwow.cube.address.entity.request.AddressAddRequest;
import com.soltatix.tdwow.cube.address.manager.AddressManager;
import com.soltatix.tdwow.cube.base.Constants;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;

/**
 * 新增收货地址，成功后广播 key_broadcast_address 让地址列表刷新
 */
public class AddressAddAct extends BaseActivity implements ISDKTitleBar {

	@InjectView(R.id.titlebar)
	SDKTitleBar sdkTitleBar;
	@InjectView(R.id.receiver_ET)
	EditText receiverEt;
	@InjectView(R.id.receiver_phone_ET)
	EditText phoneEt;
	@InjectView(R.id.province_ET)
	EditText provinceEt;
	@InjectView(R.id.city_ET)
	EditText cityEt;
	@InjectView(R.id.district_ET)
	EditText districtEt;
	@InjectView(R.id.street_ET)
	EditText streetEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add_activity_layout);
		// Must follow setContentView, because the views are looked up in the content that was just
		// set.
		ButterKnife.inject(this);
		sdkTitleBar.setTitle("新增地址");
		sdkTitleBar.setSDKTitlebarListener(this);
	}

	@OnClick(R.id.address_save_btn)
	void saveAddress() {
		AddressAddRequest request = new AddressAddRequest();
		// Fields are copied as typed, with no checks here, so empty fields go out as empty
		// strings.
		request.receiver = receiverEt.getText().toString();
		request.receiver_phone = phoneEt.getText().toString();
		request.province = provinceEt.getText().toString();
		request.city = cityEt.getText().toString();
		request.district = districtEt.getText().toString();
		request.street = streetEt.getText().toString();
		// 与生成订单相同：wanqiangKey 为本请求序列化后的 JSON
		request.wanqiangKey = new Gson().toJson(request);

		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess(Object object) {
				super.businessSuccess(object);
				ToastUtils.showToast("地址添加成功");
				// Sent before finish so that AddressListAct, which listens for this key, reloads
				// its list when the user returns to it.
				LocalBroadcasts.sendLocalBroadcast(Constants.Key.KEY_BROADCAST_ADDRESS);
				finish();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				// Shows the server's error string as-is.
				ToastUtils.showToast(data.errorStr);
			}
		});
		AddressManager.getInstance().requestAddressAdd(serverController, request, this);
	}

	@Override
	public void onTitleClicked() {
	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {
	}
}
