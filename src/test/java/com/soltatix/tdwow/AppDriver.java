/*
 * Runs activities under Robolectric. start builds and resumes an activity and remembers its
 * controller; followNext starts the activity the app requested last; stopAll destroys every
 * remembered activity. idle and waitFor step the main looper in 10 ms slices and also sleep in
 * real time, so that replies from network threads, which are posted to the main looper, can
 * arrive. login, visibleTexts and describe drive or read the shown screens.
 */
package com.soltatix.tdwow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as Android would: starts an activity, runs the main looper
 * (and waits for network answers), and starts each activity the app asks for.
 */
public class AppDriver {

	/**
	 * Every activity this driver started, in start order, for stopAll.
	 */
	private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();

	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		mControllers.add(controller);
		// Lets posted work, such as the first requests, run before the activity is returned.
		idle(300);
		return controller.get();
	}

	/** Runs the main looper for about {@code millis} ms of wall time, with delayed tasks. */
	public static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// A do-while, so even idle(0) runs one step; e.g. idle(100) runs about ten steps and moves
		// the looper clock about 100 ms.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper until the condition holds (network answers arrive there), at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// The condition is tested before each idle, so one that already holds returns at once;
			// one that never holds fails a little after 10 s.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle(50);
		}
	}

	/** Logs in through the shown login screen against the server; returns when the screen is finishing. */
	public static void login(Activity login, String mobile, String password) {
		((EditText) login.findViewById(R.id.userName_ET)).setText(mobile);
		((EditText) login.findViewById(R.id.passWord_ET)).setText(password);
		login.findViewById(R.id.login_BTN).performClick();
		waitFor(login::isFinishing);
	}

	/** Takes the intent of the activity the app asked for last, or null when it asked for none. */
	public static Intent nextStarted() {
		// Robolectric removes the intent it returns, so each request is followed only once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity the app asked for last, or returns null when it asked for none. */
	public Activity followNext() {
		Intent next = nextStarted();
		if (next == null) {
			return null;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			return start(cls, next);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The button of the first-run guide's last page, once the pager shows that page. */
	public static View lastPageButton(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View btn = pager.getChildAt(i).findViewById(R.id.btn);
			// Returns the first visible btn among the pager's current children.
			if (btn.getVisibility() == View.VISIBLE) {
				return btn;
			}
		}
		throw new AssertionError("no button on the last guide page");
	}

	/** Destroys every activity started so far, as when the process ends. */
	public void stopAll() {
		for (ActivityController<? extends Activity> controller : mControllers) {
			// Already destroyed activities are skipped, so their lifecycle isn't driven a second
			// time.
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		mControllers.clear();
		// Runs tasks posted during teardown.
		idle(50);
	}

	/** The texts of the shown TextViews (buttons included) under the view. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view ends the walk, so nothing under a GONE or INVISIBLE parent is listed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out; the list follows a depth-first walk in child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	public static String describe(Activity activity) {
		// The activity's simple class name followed by the list of its visible texts.
		return activity.getClass().getSimpleName() + " " + visibleTexts(activity.getWindow().getDecorView());
	}
}
