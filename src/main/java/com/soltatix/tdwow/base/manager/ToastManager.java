/*
 * Shows short messages with an optional icon to their left. When the device model starts with
 * "mi", it keeps one shared view in a system alert window, adds that view once, then shows and
 * hides it through a Handler. On other devices it builds a new Toast for each call. The overloads
 * turn a success flag into the ok or error icon, or pass 0 for no icon, then call show(Context,
 * int, String). The duration overloads cancel the returned Toast early, which only happens on the
 * Toast path because the window path returns null.
 */
package com.soltatix.tdwow.base.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatix.tdwow.R;

public class ToastManager {
	/**
	 * Decided once when the class loads. The model is lowercased first, so "Mi..." and "MI..."
	 * both match.
	 */
	private static boolean isCustomToast = Build.MODEL.toLowerCase().startsWith("mi");
	private static WindowManager mWindowManager;
	private static View toast_view;
	/**
	 * Created when the class loads, so it binds to the looper of the first thread that uses
	 * ToastManager, and that thread needs a looper.
	 */
	private static ToastHandler handler = new ToastHandler();

	public static void show(Context context, boolean success, String message) {
		int iconID;
		if (success) {
			iconID = R.drawable.toast_ok_icon;
		} else {
			iconID = R.drawable.toast_error_icon;
		}
		show(context, iconID, message);
	}

	public static void show(Context context, String message) {
		// An icon of 0 draws no icon, since setCompoundDrawablesWithIntrinsicBounds treats 0 as no
		// drawable.
		int iconID = 0;
		show(context, iconID, message);
	}

	public static void show(Context context, boolean success, int messageResId) {
		int iconID;
		if (success) {
			iconID = R.drawable.toast_ok_icon;
		} else {
			iconID = R.drawable.toast_error_icon;
		}
		show(context, iconID, context.getResources().getString(messageResId));
	}

	public static synchronized Toast show(Context context, int iconID, String message) {
		Toast toast = null;
		if (isCustomToast) {
			// The view and the window are set up on the first call only. Later calls just post a
			// message.
			if (toast_view == null) {

				toast_view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast, null);
				// The application context keeps the shared view and the window manager from being
				// tied to the calling activity.
				mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(
						Context.WINDOW_SERVICE);

				WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
				mParams.gravity = Gravity.BOTTOM;
				mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				// The window takes neither focus nor touches, so input goes to the app beneath it.
				mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

				mParams.format = PixelFormat.TRANSLUCENT;
				// With bottom gravity, this margin lifts the view by a tenth of the screen height.
				mParams.verticalMargin = 0.10f;
				mParams.windowAnimations = 0;
				mWindowManager.addView(toast_view, mParams);

			}

			// The handler sets the text and schedules the hide, so a newer message can replace a
			// pending one.
			Message msg = Message.obtain(handler);
			msg.what = ToastHandler.TOAST;
			msg.obj = new MessageHolder(iconID, message);
			handler.sendMessage(msg);

		} else {
			toast = new Toast(context);
			toast.setView(getToastView(context, iconID, message));
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}

		// Null on the window path, so callers get a Toast only on the Toast path.
		return toast;
	}

	public static void show(Context context, String message, final int durationInMs) {
		int iconID = 0;
		show(context, iconID, message, durationInMs);
	}

	public static void show(Context context, boolean success, String message,
			final int durationInMs) {
		int iconID;
		if (success) {
			iconID = R.drawable.toast_ok_icon;
		} else {
			iconID = R.drawable.toast_error_icon;
		}
		show(context, iconID, message, durationInMs);
	}

	public synchronized static void show(Context context, int iconID, String message,
			final int durationInMs) {
		final Toast toast = show(context, iconID, message);
		if (toast != null) {
			// The cancel is posted on the toast's own view. For example, durationInMs 2000 cancels
			// after 1500 ms.
			toast.getView().postDelayed(new Runnable() {
				@Override
				public void run() {
					toast.cancel();
				}
			}, durationInMs - 500);
		}
	}

	private static View getToastView(Context context, int icon_id, String message) {
		View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
		TextView textView = (TextView) view.findViewById(R.id.message);
		textView.setText(message);
		textView.setCompoundDrawablesWithIntrinsicBounds(icon_id, 0, 0, 0);
		return view;
	}

	/**
	 * Carries the icon and the text from show to the handler.
	 */
	private static class MessageHolder {
		int icon_id;
		String toast_msg;

		MessageHolder(int icon_id, String msg) {
			this.icon_id = icon_id;
			this.toast_msg = msg;
		}
	}

	private static class ToastHandler extends Handler {

		static final int TOAST = 111;
		static final int DISTOAST = 222;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOAST: {
				// Clearing the pending hide gives each new message a full 1500 ms. For example,
				// messages at 0 and 1000 ms keep the view visible until 2500 ms.
				this.removeMessages(DISTOAST);
				toast_view.setVisibility(View.VISIBLE);
				MessageHolder holder = (MessageHolder) msg.obj;

				TextView textView = (TextView) (toast_view.findViewById(R.id.message));
				textView.setText(holder.toast_msg);
				textView.setCompoundDrawablesWithIntrinsicBounds(holder.icon_id, 0, 0, 0);
				this.sendEmptyMessageDelayed(DISTOAST, 1500);

				break;
			}
			case DISTOAST: {
				// GONE hides the view but leaves it in the window for the next message.
				toast_view.setVisibility(View.GONE);

				break;
			}
			}
			super.handleMessage(msg);
		}

	}
}
