/*
 * Shared steps for the account tests. They start the home page as a later, logged-out run, open
 * the drawer, and type, click and answer dialogs with a main-looper turn after each action. Other
 * steps make fresh phone numbers, call the server directly over HTTP, and read the SMS codes it
 * writes to a log file in the STUB_LOG_DIR directory.
 */
package com.soltatix.tdwow;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.soltatix.tdwow.base.utils.SharePreferencesUtil;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.splash.BootActivity;
import com.synerel.sdk.base.utils.Md5Util;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps shared by the account tests. */
class AccountSteps {

	/** A later run of the app, logged out: BootActivity leads straight to the home page. */
	static CubeHomePageActivity home(AppDriver driver) {
		PhoneContacts.install();
		// Set before the Application's onCreate runs again and before BootActivity starts, so that
		// boot leads to the home page; the key name is used as it stands.
		SharePreferencesUtil.saveBoolean("key_frist_run_app", false);
		RuntimeEnvironment.getApplication().onCreate();
		driver.start(BootActivity.class, null);
		return (CubeHomePageActivity) driver.followNext();
	}

	static DrawerLayout openDrawer(Activity home) {
		DrawerLayout drawer = home.findViewById(R.id.id_menu);
		// Opens without animation, then idles so the drawer's views are laid out.
		drawer.openDrawer(Gravity.LEFT, false);
		AppDriver.idle(200);
		return drawer;
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppDriver.idle(100);
	}

	/** Presses a button of the dialog shown last. */
	static void answerDialog(boolean right) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(right ? R.id.dialog_right_btn : R.id.dialog_left_btn).performClick();
		AppDriver.idle(100);
	}

	static String newPhone() {
		// "15" plus nine zero-padded digits, e.g. nextInt 42 gives 15000000042.
		return "15" + String.format("%09d", new Random().nextInt(1000000000));
	}

	/** The SMS code the server stand-in logged for the phone (last one sent). */
	static String smsCode(String mobile) throws Exception {
		Pattern p = Pattern.compile("SMS to " + mobile + ": (\\d+)");
		// Polls for up to 5 s and rereads the whole log each round. The last matching line wins,
		// so a resent code replaces an earlier one; null comes back if none appears.
		long end = System.currentTimeMillis() + 5000;
		String code = null;
		while (code == null && System.currentTimeMillis() < end) {
			List<String> lines = Files.readAllLines(Paths.get(System.getenv("STUB_LOG_DIR"), "stub-server.log"), StandardCharsets.UTF_8);
			for (String line : lines) {
				Matcher m = p.matcher(line);
				if (m.find()) {
					code = m.group(1);
				}
			}
			Thread.sleep(50);
		}
		return code;
	}

	/** Registers a user straight at the server, as another phone running the app would. */
	static void registerAtServer(String mobile, String password) throws Exception {
		post(USER_API + "sendCode", null, "mobile=" + mobile);
		// The password is sent as its MD5 hex from Md5Util.
		post(USER_API + "register", null, "mobile=" + mobile + "&smscode=" + smsCode(mobile) + "&password=" + Md5Util.makeMD5(password));
	}

	static final String USER_API = "http://cube-api.example:8080/PLStatus/api/user/";

	/** A request of another phone's app to the server (with its session token, if any); returns the answer. */
	static String post(String url, String token, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		if (token != null) {
			// Without a token the request goes out without the header.
			c.setRequestProperty("token", token);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws here for 4xx and 5xx statuses, so only a successful body
		// reaches the check.
		String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Success is a literal match on "retCode": "200" with one space after the colon; other
		// spacing fails.
		if (!body.contains("\"retCode\": \"200\"")) {
			throw new AssertionError(url + ": " + body);
		}
		return body;
	}
}
