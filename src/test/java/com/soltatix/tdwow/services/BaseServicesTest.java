/*
 * Exercises the app's shared services through real screens and two small test classes. The first
 * test runs the home page through login, the back-key toast, the call dialog, settings and the
 * search-record database. The second shows each DialogManager kind in Host, a bare
 * FragmentActivity, and checks that button presses reach Host or the Target fragment as entries in
 * their calls lists. The third writes records at schema version 1, then opens version 2 to see
 * them survive.
 */
package com.soltatix.tdwow.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.database.DataBaseUtil;
import com.soltatix.tdwow.base.interfaces.CustomerFragmentCallBack;
import com.soltatix.tdwow.base.interfaces.ExcuteDialogFragmentCallBack;
import com.soltatix.tdwow.base.interfaces.SingleDialogFragmentCallBack;
import com.soltatix.tdwow.base.manager.DataBaseOpenHelper;
import com.soltatix.tdwow.base.manager.DialogManager;
import com.soltatix.tdwow.base.manager.VTripCallManager;
import com.soltatix.tdwow.base.widget.CircleImageView;
import com.soltatix.tdwow.base.widget.ProcessDialogFragment;
import com.soltatix.tdwow.base.widget.dialog.DialogViewer;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.session.activity.LoginActivity;
import com.soltatix.tdwow.cube.session.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The base services the screens rest on, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class BaseServicesTest {

	@Test
	public void homePageRestsOnBaseServices() {
		AppDriver driver = new AppDriver();
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		// setup has finished by now, so the fragment tagged CubeHomePageFragment must already be
		// added.
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("CubeHomePageFragment").isAdded());
		TextView head = home.findViewById(R.id.mine_main_login_btn);
		assertEquals("点击登录", head.getText().toString());

		// login: the progress dialog stays up while the request runs, the login broadcast redraws the head
		LoginActivity login = driver.start(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.userName_ET)).setText("13800000000");
		((EditText) login.findViewById(R.id.passWord_ET)).setText("123456");
		login.findViewById(R.id.login_BTN).performClick();
		FragmentManager fm = login.getSupportFragmentManager();
		// The progress dialog arrives through a fragment transaction, so pending transactions run
		// before the lookup.
		fm.executePendingTransactions();
		assertTrue(fm.findFragmentByTag("ServerController_progress") instanceof ProcessDialogFragment);
		// Login finishing marks the end of the request; the extra idle lets the dialog's removal
		// and the login broadcast's redraw of the head run.
		AppDriver.waitFor(login::isFinishing);
		AppDriver.idle(100);
		assertNull(fm.findFragmentByTag("ServerController_progress"));
		assertEquals("小明", head.getText().toString());

		// back once: the hint toast (ToastManager); the activity stays
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
		assertEquals("再按一次退出3D哇", hint.getText().toString());
		assertFalse(home.isFinishing());

		// dialling the service line
		VTripCallManager.getInstance().callVIPService(home, "联系客服", "4008000000");
		// The latest dialog must be a DialogViewer: its right button starts the dial intent, and
		// its left button only closes it.
		DialogViewer dial = (DialogViewer) ShadowDialog.getLatestDialog();
		dial.findViewById(R.id.dialog_right_btn).performClick();
		Intent call = AppDriver.nextStarted();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:4008000000", call.getDataString());
		dial.findViewById(R.id.dialog_left_btn).performClick();
		assertFalse(dial.isShowing());

		// the settings page shows the app icon in its round image view
		SettingsActivity settings = driver.start(SettingsActivity.class, null);
		assertTrue(settings.findViewById(R.id.appicon) instanceof CircleImageView);

		// the search-record database is closed when the home page ends
		SQLiteDatabase db = DataBaseUtil.getInstance().getDatabase();
		ContentValues record = new ContentValues();
		record.put(DataBaseOpenHelper.RECORD_DATA, "毕业季");
		db.insert(DataBaseOpenHelper.TABLE_NAME, null, record);
		driver.stopAll();
		assertFalse(db.isOpen());
		SQLiteDatabase reopened = DataBaseUtil.getInstance().getDatabase();
		assertTrue(reopened.isOpen());
		assertEquals(1, count(reopened, "recorddata = '毕业季'"));
		// Closed here so the following tests do not inherit an open database.
		DataBaseUtil.getInstance().closeDatabase();
	}

	@Test
	public void dialogManagerRoutesEachKindToItsTarget() {
		// commitNow adds Target at once, so DialogManager can use it as the target fragment right
		// away.
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		Target target = new Target();
		host.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
		FragmentManager fm = host.getSupportFragmentManager();

		// single: in the fragment's own manager, answers the target fragment
		DialogManager.showSimpleInfoDialog(host, target, "已提交", "single");
		fm.executePendingTransactions();
		DialogFragment single = (DialogFragment) fm.findFragmentByTag("single");
		assertFalse(single.isCancelable());
		assertEquals(View.GONE, single.getDialog().findViewById(R.id.dialog_left_btn).getVisibility());
		single.getDialog().findViewById(R.id.dialog_right_btn).performClick();
		// execute: without a fragment it goes to the activity, which gets both buttons
		DialogManager.showSimpleExcuteDialog(host, null, "删除好友？", "excute");
		fm.executePendingTransactions();
		((DialogFragment) fm.findFragmentByTag("excute")).getDialog().findViewById(R.id.dialog_left_btn).performClick();
		// The two extra texts label the right and left buttons in that order: 删除 lands on the
		// right, 保留 on the left.
		DialogManager.showSimpleExcuteDialog(host, null, "删除好友？", "excute2", "删除", "保留");
		fm.executePendingTransactions();
		Dialog excute2 = ((DialogFragment) fm.findFragmentByTag("excute2")).getDialog();
		assertEquals("保留", ((TextView) excute2.findViewById(R.id.dialog_left_btn)).getText().toString());
		assertEquals("删除", ((TextView) excute2.findViewById(R.id.dialog_right_btn)).getText().toString());
		excute2.findViewById(R.id.dialog_right_btn).performClick();
		// The idle lets the dismissals run, after which excute is no longer found.
		AppDriver.idle(50);
		assertEquals("[single:single]", target.calls.toString());
		assertEquals("[left:excute, right:excute2]", host.calls.toString());
		assertNull(fm.findFragmentByTag("excute"));

		// custom: the target gives the view, and back or a touch outside closes it
		DialogManager.showCustomViewDialog(null, target, "custom");
		fm.executePendingTransactions();
		DialogFragment custom = (DialogFragment) fm.findFragmentByTag("custom");
		assertTrue(custom.isCancelable());
		assertEquals("custom", ((TextView) custom.getView()).getText().toString());

		// progress: only a progress dialog is dismissed by its tag
		DialogManager.showSimpleProgress(host, null, "progress");
		DialogManager.showSimpleInfoDialog(host, null, "已提交", "info");
		fm.executePendingTransactions();
		// Passing the info tag or an unknown tag leaves things as they are; only the progress
		// dialog is removed.
		DialogManager.checkAndDismissProgressDialog(fm, "info");
		DialogManager.checkAndDismissProgressDialog(fm, "progress");
		DialogManager.checkAndDismissProgressDialog(fm, "none");
		fm.executePendingTransactions();
		assertNull(fm.findFragmentByTag("progress"));
		assertTrue(fm.findFragmentByTag("info").isAdded());

		// no model, or no host: nothing is shown
		int shown = fm.getFragments().size();
		assertNull(DialogManager.showDialogFragment(fm, null, null));
		DialogManager.showSimpleProgress(null, null, "nobody");
		fm.executePendingTransactions();
		assertEquals(shown, fm.getFragments().size());
	}

	@Test
	public void upgradeKeepsSearchRecords() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase v1 = new DataBaseOpenHelper(context).getWritableDatabase();
		for (String word : new String[] {"街头潮人", "AR 魔法秀"}) {
			ContentValues record = new ContentValues();
			record.put(DataBaseOpenHelper.RECORD_DATA, word);
			v1.insert(DataBaseOpenHelper.TABLE_NAME, null, record);
		}
		v1.close();

		// The second argument sets the schema version. Opening at 2 runs the upgrade on the file
		// written at 1, which must keep both records and leave no SearchRecordTable_temp table.
		SQLiteDatabase v2 = new DataBaseOpenHelper(context, 2).getWritableDatabase();
		assertEquals(2, v2.getVersion());
		assertEquals(2, count(v2, "recorddata IN ('街头潮人', 'AR 魔法秀')"));
		Cursor temp = v2.rawQuery("SELECT name FROM sqlite_master WHERE name = 'SearchRecordTable_temp'", null);
		assertEquals(0, temp.getCount());
		temp.close();
		v2.close();
	}

	/**
	 * where is pasted into the SQL as it stands, so callers quote values themselves, as in
	 * recorddata = '毕业季'. The cursor is closed before the single count is returned.
	 */
	private static int count(SQLiteDatabase db, String where) {
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + DataBaseOpenHelper.TABLE_NAME + " WHERE " + where, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/**
	 * Records each two-button callback as side:tag, in the order the presses arrive.
	 */
	public static class Host extends FragmentActivity implements ExcuteDialogFragmentCallBack {
		final List<String> calls = new ArrayList<>();

		@Override
		public void onRightBtnClick(String tag) {
			calls.add("right:" + tag);
		}

		@Override
		public void onLeftBtnClick(String tag) {
			calls.add("left:" + tag);
		}
	}

	/**
	 * Records single-button callbacks and supplies the custom dialog's view: a TextView showing
	 * the tag it was asked for.
	 */
	public static class Target extends Fragment implements SingleDialogFragmentCallBack, CustomerFragmentCallBack {
		final List<String> calls = new ArrayList<>();

		@Override
		public void onSingleBtnClick(String tag) {
			calls.add("single:" + tag);
		}

		@Override
		public View getCustomerView(String tag) {
			TextView view = new TextView(getActivity());
			view.setText(tag);
			return view;
		}
	}
}
