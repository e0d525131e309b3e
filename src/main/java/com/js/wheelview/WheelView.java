/*
 * Draws a picker from a WheelAdapter. onMeasure sizes it to visibleItems rows, onDraw paints a
 * highlight band and the rows around currentItem shifted by scrollOffset, and onTouchEvent turns
 * drags into item steps. currentItem and scrollOffset are the shared state: a drag moves
 * currentItem one step each time the offset passes half an item, and release snaps the offset back
 * to zero. setVisibleItems changes the size only after refreshLayout.
 */
package com.js.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of text items with the current one in the middle row. The user drags it up or down;
 * scrolling listeners hear each item that passes the middle, changing listeners the item it
 * stops on or is set to.
 */
public class WheelView extends View {
	private static final int TEXT_SIZE_DP = 20;
	private static final int ITEM_HEIGHT_DP = 36;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint middlePaint = new Paint();
	private final int itemHeight;
	private final List<OnWheelSelectedListener> changingListeners = new ArrayList<OnWheelSelectedListener>();
	private final List<OnWheelSelectedListener> scrollingListeners = new ArrayList<OnWheelSelectedListener>();
	private WheelAdapter adapter = null;
	private int visibleItems = 5;
	private int currentItem = 0;
	// pixels the items are dragged down from their place; the item at touch down
	private int scrollOffset = 0;
	private int touchItem = 0;
	private float lastY = 0;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Fixed from the start, because callers divide by it before an adapter is set.
		itemHeight = (int) (ITEM_HEIGHT_DP * density);
		textPaint.setTextSize(TEXT_SIZE_DP * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		middlePaint.setColor(0x3390CAF9);
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter adapter pulls the selection back into range: current 7 with 5 items becomes 4,
		// and an empty adapter gives 0.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		scrollOffset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
	}

	/** Draws the items again. */
	public void refresh() {
		invalidate();
	}

	/** Measures the wheel again for its visible items, then draws it. */
	public void refreshLayout() {
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Before an adapter is set any index from 0 is kept; after, one outside the items is ignored.
	 * The wheel moves at once, animated or not.
	 */
	public void setCurrentItem(int index, boolean animated) {
		// For example, index 9 set before an adapter is kept, and a later setAdapter with fewer
		// items clamps it.
		if (index < 0 || (adapter != null && index >= adapter.getItemsCount())) {
			return;
		}
		scrollOffset = 0;
		if (index != currentItem) {
			currentItem = index;
			// Changing listeners hear only a real change; setting the current index again just
			// redraws.
			notify(changingListeners, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelSelectedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelSelectedListener listener) {
		scrollingListeners.add(listener);
	}

	private static void notify(List<OnWheelSelectedListener> listeners, int index) {
		for (OnWheelSelectedListener listener : listeners) {
			listener.onSelected(index);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wanted height is itemHeight times visibleItems, for example 5 rows of 36 dp, but
		// resolveSize lets an exact or smaller limit from the parent win.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int middle = getHeight() / 2;
		canvas.drawRect(0, middle - itemHeight / 2, getWidth(), middle + itemHeight / 2, middlePaint);
		if (adapter == null) {
			return;
		}
		// One extra row is drawn on each side so partly scrolled rows at the edges stay filled:
		// visibleItems 5 gives half 3, rows current-3 to current+3.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			// Adding a third of the text size lowers the baseline so the text sits roughly centred
			// in its row.
			float y = middle + (i - currentItem) * itemHeight + scrollOffset + textPaint.getTextSize() / 3;
			canvas.drawText(adapter.getItem(i), getWidth() / 2f, y, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an adapter, touches are left for the parent.
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			touchItem = currentItem;
			// Stops a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += (int) (event.getY() - lastY);
			lastY = event.getY();
			// Dragging down by one item height brings the item before the current one to the middle.
			while (scrollOffset > itemHeight / 2 && currentItem > 0) {
				currentItem--;
				scrollOffset -= itemHeight;
				notify(scrollingListeners, currentItem);
			}
			// For example, with itemHeight 100, a 120-pixel upward drag moves to the next item and
			// leaves an offset of -20.
			while (scrollOffset < -itemHeight / 2 && currentItem < adapter.getItemsCount() - 1) {
				currentItem++;
				scrollOffset += itemHeight;
				notify(scrollingListeners, currentItem);
			}
			// At the first or last item no step is possible, so the offset is held within half an
			// item and the wheel stops there.
			scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			// Changing listeners fire only when the drag ends on a different item from where it
			// began; scrolling listeners have already heard each step.
			if (currentItem != touchItem) {
				notify(changingListeners, currentItem);
			}
			invalidate();
			break;
		default:
			break;
		}
		// Returning true for every action keeps the move and up events of the gesture coming to
		// this view.
		return true;
	}
}
