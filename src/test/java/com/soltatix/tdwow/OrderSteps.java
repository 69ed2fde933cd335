package com.soltatix.tdwow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soltatix.tdwow.cube.base.model.UserTokenCacheBean;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.synerel.sdk.api.ParametersUtils;

import java.util.function.BooleanSupplier;

/** Small steps shared by the order tests: waiting for an answer, finding a shown text, logging in. */
final class OrderSteps {

	private OrderSteps() {
	}

	/** Runs the main looper until cond holds (network answers arrive there), at most 10 s. */
	static void waitFor(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			AppDriver.idle(50);
		}
	}

	/** The first shown TextView under root whose text contains part, or null. */
	static TextView find(View root, String part) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), part);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static TextView waitText(Activity activity, String part) {
		View root = activity.getWindow().getDecorView();
		waitFor("\"" + part + "\" in " + AppDriver.describe(activity), () -> find(root, part) != null);
		return find(root, part);
	}

	/** Forgets a login left in the app's static state by an earlier test of the same run. */
	static void logout() {
		ParametersUtils.sessionToken = "";
		UserTokenCacheBean.getInstance().userTokenModel = null;
	}

	/** Logs 小明 in through the login screen against the server. */
	static void login(AppDriver driver, Activity login) {
		if (login == null) {
			login = driver.start(LoginActivity.class, null);
		}
		assertNotNull(login);
		((EditText) login.findViewById(R.id.userName_ET)).setText("13800000000");
		((EditText) login.findViewById(R.id.passWord_ET)).setText("123456");
		login.findViewById(R.id.login_BTN).performClick();
		Activity screen = login;
		waitFor("login", screen::isFinishing);
	}
}
