/*
 * Draws the 27 index letters stacked evenly down the view and turns touches into a letter choice.
 * The touch's y position picks a letter. On down or move, a newly reached letter is highlighted,
 * shown in the floating TextView from setTextView and passed to scrollToLetter, which asks the
 * list adapter's SectionIndexer for that group's first row. Lifting or cancelling the touch clears
 * the highlight and hides the TextView. setListView and setTextView must both be called before the
 * first touch.
 */
package com.soltatix.tdwow.cube.contracts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 右侧字母索引栏：触摸字母时在悬浮TextView中显示该字母，并把列表滚动到该分组
 */
public class SideBar extends View {

	/**
	 * The order fixes each letter's slot: letter i occupies the i-th of 27 equal bands of the
	 * height, with "#" last.
	 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private ListView mListView;
	private TextView mDialogText;
	private Paint mPaint = new Paint();
	/**
	 * Index of the highlighted letter, or -1 while no touch is active.
	 */
	private int mChoose = -1;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	public void setTextView(TextView dialogText) {
		mDialogText = dialogText;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = getHeight() / (float) LETTERS.length;
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
			// The baseline sits half the text size below the band's middle, which roughly centres
			// the glyph. With a 540 px height each band is 20 px, so at text size 12 letter 0 is
			// drawn at y = (20 + 12) / 2 = 16.
			float y = itemHeight * i + (itemHeight + mPaint.getTextSize()) / 2;
			canvas.drawText(LETTERS[i], x, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a band: at height 540, y = 100 gives 100 / 540 * 27 = 5, which is "F". Touches
		// above or below the view give indexes outside 0..26, and the next line clamps them to the
		// first or last letter.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundColor(Color.parseColor("#22000000"));
			// Only a change of band updates the TextView and scrolls, so moving within one letter
			// does no repeated work.
			if (index != mChoose) {
				mChoose = index;
				mDialogText.setText(LETTERS[index]);
				mDialogText.setVisibility(View.VISIBLE);
				scrollToLetter(LETTERS[index]);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			mChoose = -1;
			mDialogText.setVisibility(View.INVISIBLE);
			invalidate();
			break;
		}
		// Returning true for every action keeps this view receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}

	/** 列表带有头部View，适配器被HeaderViewListAdapter包裹 */
	private void scrollToLetter(String letter) {
		ListAdapter adapter = mListView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// The cast requires the unwrapped adapter to implement SectionIndexer. The char is passed
		// as its code, and -1 means no row starts with that letter.
		int position = ((SectionIndexer) adapter).getPositionForSection(letter.charAt(0));
		if (position != -1) {
			// Adapter positions exclude header rows, so the header count is added to get the
			// ListView position.
			mListView.setSelection(position + mListView.getHeaderViewsCount());
		}
	}
}
