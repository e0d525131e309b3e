/*
 * Draws a two-state slide switch from three bitmaps and changes state on touch. A press inside the
 * background starts a drag, moves update the finger position, and release sets the state by which
 * half of the track the finger lifts in. The listener hears only real changes. onDraw picks the
 * background by state and places the thumb under the finger while dragging, or at a fixed end
 * otherwise, clamped to the track. setChecked changes the state without notifying the listener.
 */
package com.js.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.js.ac_orient.R;

public class SlipButton extends View implements View.OnTouchListener {

	// 控件是否有了监听器
	private boolean listenerSet = false;
	// 触发监听器
	private OnSlipChangeListener listener;
	// 按下时的X坐标
	private float downX;
	// 现在滑动到的位置
	private float thumbX;
	// 滑动到目前的状态，开为true，关为false
	private boolean checked = false;
	// 是否正在滑动
	private boolean pressed = false;

	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;

	private Rect leftBound;// 滑块左边的位置
	private Rect rightBound;// 滑块右边的位置

	public SlipButton(Context context) {
		super(context);
		init();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 加载资源
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slip_bg_on);
		offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slip_bg_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slip_btn);
		// With an off bitmap 100 wide and a thumb 40 wide, the left bound starts at 0 and the
		// right bound starts at 60.
		leftBound = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		rightBound = new Rect(
			offBitmap.getWidth() - thumbBitmap.getWidth(),
			0,
			offBitmap.getWidth(),
			thumbBitmap.getHeight());
		// thumbX is ignored until a drag starts, because onDraw reads it only while pressed.
		thumbX = rightBound.left;
		setOnTouchListener(this);
	}

	public final void setOnChangeListener(OnSlipChangeListener listener) {
		listenerSet = true;
		this.listener = listener;
	}

	/**
	 * 计算绘制的位置
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		if (!checked) {// 滑块在左
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		float newLeft;
		if (pressed) {
			// 滑块正在滑动
			if (thumbX >= onBitmap.getWidth()) {
				// The thumb is centred on the finger. With the widths above, a finger at 50 puts
				// the left edge at 30, and a finger past 100 puts it at 80 before clamping.
				newLeft = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				newLeft = thumbX - thumbBitmap.getWidth() / 2;
			}
		} else if (checked) {
			// 滑动到ON
			newLeft = rightBound.left;
		} else {
			newLeft = leftBound.left;
		}
		// Clamps to [0, 60] in the example, so a finger at 10 gives -10, which becomes 0.
		if (newLeft < 0) {
			newLeft = 0;
		} else if (newLeft > (onBitmap.getWidth() - thumbBitmap.getWidth())) {
			newLeft = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		canvas.drawBitmap(//
			thumbBitmap,
			newLeft,
			0, // 滑块上面顶着
			paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size always equals the off bitmap; the measure specs are ignored.
		int width = offBitmap.getWidth();
		int height = offBitmap.getHeight();
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				thumbX = event.getX();
				break;
			case MotionEvent.ACTION_DOWN:
				// A press outside the bitmap is not consumed, so pressed stays false and no drag
				// begins.
				if ((event.getX() > onBitmap.getWidth()) || (event.getY() > onBitmap.getHeight())) {
					return false;
				}
				pressed = true;
				downX = event.getX();
				thumbX = downX;
				break;
			case MotionEvent.ACTION_UP:
				pressed = false;
				boolean lastChecked = checked;
				// Integer division: a track 100 wide flips to on when the finger lifts at x >= 50.
				if (event.getX() >= (onBitmap.getWidth() / 2)) {
					checked = true;
				} else {
					checked = false;
				}

				// Fires only when the state really changed, so a release on the same side is
				// silent.
				if (listenerSet && lastChecked != checked) {
					// 执行自定义的监听方法
					listener.onChanged(checked, this);
				}
				break;
		}
		// Every consumed event redraws, which keeps the thumb following the finger during moves.
		invalidate();
		return true;
	}

	public final void setChecked(boolean checked) {
		// Redraws only on a change and never calls the listener.
		if (this.checked != checked) {
			this.checked = checked;
			invalidate();
		}
	}
}
