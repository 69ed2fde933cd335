/*
 * Static helpers the portrait tests share for finding views in a product list and for waiting on
 * the app's next activity start. They assume the list is R.id.mListview and that its
 * HeaderViewListAdapter wraps a DoublelistAdapter with the footer as the last item. They also
 * assume each row holds a left half and a right half. Waits go through AppDriver.waitFor, so
 * callers receive a list that already holds products or a start that is already queued.
 */
package com.soltatix.tdwow.cube;

import static com.soltatix.tdwow.AppDriver.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatix.tdwow.AppDriver;
import com.soltatix.tdwow.R;
import com.soltatix.tdwow.cube.main.activity.CubeHomePageActivity;
import com.soltatix.tdwow.cube.main.adapter.DoublelistAdapter;

import org.robolectric.RuntimeEnvironment;

/** Small steps shared by the portrait tests: the app's next screen, the product slots of a list, the viewer. */
final class Portraits {

	static Intent waitForStart() {
		// peekNextStartedActivity leaves the intent queued, so a later followNext or nextStarted
		// still finds it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	static DoublelistAdapter adapter(ListView list) {
		// The casts throw ClassCastException if the list has no header/footer wrapper or wraps
		// another adapter.
		return (DoublelistAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static ListView listOf(View root) {
		return root.findViewById(R.id.mListview);
	}

	/** Waits until the list under root holds products, returns it. */
	static ListView loaded(View root) {
		ListView list = listOf(root);
		waitFor(() -> adapter(list).getDataListSize() > 0);
		return list;
	}

	static TextView footer(ListView list) {
		// For footer positions HeaderViewListAdapter hands back the added footer view itself, so
		// this works even when the footer is off screen.
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** The shown product slot (left or right half of a row) with this title. */
	static View slot(ListView list, String title) {
		// Only rows currently laid out as children are searched, so a product scrolled out of view
		// ends in the AssertionError.
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : new int[] {R.id.product_double_left, R.id.product_double_right}) {
				View half = list.getChildAt(i).findViewById(id);
				if (half != null && half.getVisibility() == View.VISIBLE
						&& title.equals(((TextView) half.findViewById(R.id.cubename)).getText().toString())) {
					return half;
				}
			}
		}
		throw new AssertionError("no product " + title);
	}

	/** Home page, tap the product, wait for its zip, open the viewer the app asked for. */
	static Activity openViewer(AppDriver driver, String title) {
		CubeHomePageActivity home = driver.start(CubeHomePageActivity.class, null);
		slot(loaded(home.getWindow().getDecorView()), title).findViewById(R.id.circle_product_circle_img).performClick();
		assertNotNull(waitForStart());
		return driver.followNext();
	}

	/** The centre of the view in its window, {x, y}: where a finger taps it. */
	static float[] centre(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// A 100×40 view at (20, 300) gives {70, 320}.
		return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
	}

	static ViewGroup root(Activity activity) {
		return (ViewGroup) activity.getWindow().getDecorView();
	}
}
