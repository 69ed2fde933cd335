/*
 * Tests ordering through the size screen against the server. A scan order picks a size, adds and
 * selects a new address, and checks the order detail. A print order from the 3D viewer is refused
 * first without a size and then without an address, and another user's portrait gets no sizes.
 * Opening the size screen while logged out leads to login. A direct ServerController test checks
 * the city list and two cities' store lists.
 */
package com.soltatix.tdwow;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static com.soltatix.tdwow.OrderSteps.find;
import static com.soltatix.tdwow.OrderSteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soltatix.tdwow.base.entity.ServerController;
import com.soltatix.tdwow.base.interfaces.DefaultServerInterface;
import com.soltatix.tdwow.cube.address.activity.AddressAddAct;
import com.soltatix.tdwow.cube.address.activity.AddressListAct;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.order.activity.OrderDetailAct;
import com.soltatix.tdwow.cube.order.fragment.Menu1Fragment;
import com.soltatix.tdwow.cube.scan.activity.ChooseSizeAct;
import com.soltatix.tdwow.cube.goods.entity.model.UnityModel;
import com.soltatix.tdwow.cube.scan.entity.response.CityStoreListResponse;
import com.soltatix.tdwow.cube.scan.entity.response.StoreInfoListResponse;
import com.soltatix.tdwow.cube.scan.manager.ScanManager;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.soltatix.tdwow.cube.unity.ExtendActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Order a scan or a print (size, address, order) from the app's screens against the server. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSizeOrderTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void stop() {
		driver.stopAll();
	}

	/**
	 * The sizes come from the server, so the group fills only after the reply; waitFor fails after
	 * 10 s if it never does.
	 */
	private static RadioGroup sizes(Activity choose) {
		RadioGroup group = choose.findViewById(R.id.size_group);
		waitFor(() -> group.getChildCount() > 0);
		return group;
	}

	@Test
	public void scanOrderFromHomePageWithNewAddress() {
		OrderSteps.login(driver, null);
		driver.start(CubeHomePageActivity.class, null);
		// The title bar's right button on the returned page asks for the size screen.
		Menu1Fragment.newInstance(null).getView().findViewById(R.id.sdk_titlebar_right).performClick();
		Activity choose = driver.followNext();
		assertTrue(choose instanceof ChooseSizeAct);
		RadioGroup group = sizes(choose);
		waitText(choose, "门店3D扫描");
		waitText(choose, "必选：云端存档费  20元");
		// Three size choices and none selected yet, so the total below is the required 20 alone.
		assertEquals(3, group.getChildCount());
		TextView total = choose.findViewById(R.id.total_price);
		assertEquals("合计：20元", total.getText().toString());
		// Child 1 costs 169; with the required 20 the total is 189.
		group.getChildAt(1).performClick(); // 双人扫描 169
		assertEquals("合计：189元", total.getText().toString());

		choose.findViewById(R.id.choose_address).performClick();
		Activity list = driver.followNext();
		assertTrue(list instanceof AddressListAct);
		// The list first shows the account's existing address.
		waitText(list, "收货人：小明妈妈");
		list.findViewById(R.id.address_add_btn).performClick();
		Activity add = driver.followNext();
		assertTrue(add instanceof AddressAddAct);
		((EditText) add.findViewById(R.id.receiver_ET)).setText("小明爸爸");
		((EditText) add.findViewById(R.id.receiver_phone_ET)).setText("13822223333");
		((EditText) add.findViewById(R.id.province_ET)).setText("浙江省");
		((EditText) add.findViewById(R.id.city_ET)).setText("杭州市");
		((EditText) add.findViewById(R.id.district_ET)).setText("西湖区");
		((EditText) add.findViewById(R.id.street_ET)).setText("文三路9号");
		add.findViewById(R.id.address_save_btn).performClick();
		// The add screen closes once the server stores the address.
		waitFor(add::isFinishing);
		assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
		// the list reloads on key_broadcast_address; tapping the new row selects it and closes the list
		waitText(list, "收货人：小明爸爸");
		((android.view.View) find(list.getWindow().getDecorView(), "收货人：小明爸爸").getParent().getParent()).performClick();
		assertTrue(list.isFinishing());
		AppDriver.idle(100);
		// Province, city, district and street run together, followed by receiver and phone, each
		// separated by two spaces.
		assertEquals("浙江省杭州市西湖区文三路9号  小明爸爸  13822223333",
				((TextView) choose.findViewById(R.id.address_text)).getText().toString());

		choose.findViewById(R.id.submit_btn).performClick();
		// Submitting finishes the size screen and asks for the detail screen.
		waitFor(choose::isFinishing);
		Activity detail = driver.followNext();
		assertTrue(detail instanceof OrderDetailAct);
		assertEquals("双人扫描", ((TextView) detail.findViewById(R.id.order_name)).getText().toString());
		assertEquals("169元", ((TextView) detail.findViewById(R.id.order_price_main)).getText().toString());
		assertEquals("云端存档费", ((TextView) detail.findViewById(R.id.order_scan_type)).getText().toString());
		// The total here is a decimal, 169 plus 20 shown as 189.0, unlike the 189元 on the size
		// screen.
		assertEquals("189.0元", ((TextView) detail.findViewById(R.id.order_price_all)).getText().toString());
	}

	@Test
	public void printNeedsSizeAndAddressAndChargesMustItem() {
		OrderSteps.login(driver, null);
		// the 3D viewer's order control asks to print the shown portrait
		UnityModel model = new UnityModel();
		model.portraitId = "p101";
		// The viewer starts with the model in its KEY_UNITY_MODEL extra.
		Activity viewer = driver.start(ExtendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ExtendActivity.class).putExtra("KEY_UNITY_MODEL", model));
		// This button asks for the size screen for the model's portrait.
		viewer.findViewById(R.id.unity_iv_top3).performClick();
		Activity choose = driver.followNext();
		assertTrue(choose instanceof ChooseSizeAct);
		RadioGroup group = sizes(choose);
		waitText(choose, "3D打印人偶");
		waitText(choose, "必选：建模费  99元");
		choose.findViewById(R.id.submit_btn).performClick();
		// With no size chosen, nothing is submitted.
		assertEquals("请选择尺寸", ShadowToast.getTextOfLatestToast());
		AppDriver.idle(50); // ButterKnife takes the next click after a main-looper turn
		// Child 0 costs 199; with the required 99 the total is 298.
		group.getChildAt(0).performClick(); // 10cm 人偶 199
		assertEquals("合计：298元", ((TextView) choose.findViewById(R.id.total_price)).getText().toString());
		choose.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		// The missing address stops the order: no screen is asked for and the size screen stays
		// open.
		assertNull(driver.followNext());
		assertTrue(!choose.isFinishing());

		// another user's portrait is not printable for 小明
		Intent other = new Intent(choose.getIntent()).putExtra("id_portrait", "p301");
		Activity refused = driver.start(ChooseSizeAct.class, other);
		waitFor(() -> "人像不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The refused screen gets no sizes.
		assertEquals(0, ((RadioGroup) refused.findViewById(R.id.size_group)).getChildCount());
	}

	@Test
	public void notLoggedInGoesToLogin() {
		// This test never logs in, so the server answers as logged out.
		Activity choose = driver.start(ChooseSizeAct.class, null);
		waitFor(() -> "未登录或登录已过期".equals(ShadowToast.getTextOfLatestToast()));
		Activity login = driver.followNext();
		assertTrue(login instanceof LoginActivity);
		OrderSteps.login(driver, login);
		// a new ChooseSizeAct now gets the sizes
		sizes(driver.start(ChooseSizeAct.class, null));
		assertEquals(0, ((RadioGroup) choose.findViewById(R.id.size_group)).getChildCount());
	}

	@Test
	public void cityAndStoreListsFromServer() {
		// Answers may arrive in any order, so they are collected and each one is checked by its
		// type.
		final List<Object> answers = new ArrayList<>();
		DefaultServerInterface collect = new DefaultServerInterface() {
			@Override
			public void businessSuccess(Object object) {
				answers.add(object);
			}
		};
		// Every answer reaches the collector through businessSuccess.
		ServerController controller = new ServerController(RuntimeEnvironment.getApplication()).setCallBackInterface(collect);
		ScanManager.getInstance().requestCityList(controller);
		ScanManager.getInstance().requestCityStoreList(controller, "310100", null);
		ScanManager.getInstance().requestCityStoreList(controller, "440300", null);
		// One city list plus two store lists.
		waitFor(() -> answers.size() == 3);
		for (Object answer : answers) {
			if (answer instanceof CityStoreListResponse) {
				assertEquals("上海", ((CityStoreListResponse) answer).data.get(0).city_name);
				assertEquals(3, ((CityStoreListResponse) answer).data.size());
			} else {
				StoreInfoListResponse stores = (StoreInfoListResponse) answer;
				// 深圳 has no store yet (206), 上海 has two
				assertEquals(stores.data.isEmpty() ? "206" : "200", stores.retCode);
				assertTrue(stores.data.isEmpty() || stores.data.size() == 2 && "3D ME 徐家汇店".equals(stores.data.get(0).name));
			}
		}
	}
}
