/*
 * Draws one hour of the sleep curve as a filled bar rising from the bottom of a fixed-size view;
 * the caller supplies the size and the bar's height in pixels.
 */
package com.js.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 舒睡曲线的一个时段：从底部向上画出一根柱
 */
public class CurveView extends View {

	// 视图的宽和高
	private final int width;
	private final int height;

	// 柱的高度（像素）
	private final double barHeight;

	// 绘制用的画笔
	private final Paint paint = new Paint();

	public CurveView(Context context, int width, double barHeight, int height, String mode) {
		super(context);
		this.width = width;
		this.barHeight = barHeight;
		this.height = height;
		// 制冷（mode "2"）为蓝色，其他为橙色
		if (mode.equals(String.valueOf(2))) {
			paint.setColor(Color.rgb(0x33, 0x99, 0xee));
		} else {
			paint.setColor(Color.rgb(0xee, 0x77, 0x22));
		}
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the parent cannot shrink or stretch the view.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// For example, height 200 and barHeight 50 fill rows 150 to 200 across the full width.
		canvas.drawRect(0, (float) (height - barHeight), width, height, paint);
	}
}
