/*
 * Shared steps for the order tests. find searches a view tree depth-first for the first visible
 * TextView containing a substring, and waitText polls that search against an activity's window
 * until it succeeds. login signs in the first seed user with the given login screen, or with a
 * newly started one when none is given.
 */
package com.soltatix.tdwow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltatix.tdwow.cube.session.activity.LoginActivity;

/** Small steps shared by the order tests: finding a shown text, logging in. */
final class OrderSteps {

	/**
	 * Private so the class holds only static helpers.
	 */
	private OrderSteps() {
	}

	/** The first shown TextView under root whose text contains part, or null. */
	static TextView find(View root, String part) {
		// A hidden or gone view prunes its whole subtree, so text inside a hidden parent is never
		// found.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The match is a substring test, and pre-order traversal returns the first match in layout
		// order.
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
		// The view found inside the condition is not kept, so the search runs once more to return
		// it.
		AppDriver.waitFor(() -> find(root, part) != null);
		return find(root, part);
	}

	/** Logs 小明 in through the login screen (a new one when login is null) against the server. */
	static void login(AppDriver driver, Activity login) {
		// A null screen means a new LoginActivity is started through the driver.
		AppDriver.login(login != null ? login : driver.start(LoginActivity.class, null), "13800000000", "123456");
	}
}
