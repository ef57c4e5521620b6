/*
 * Draws the current city's forecast as two temperature curves: highs in translucent red, lows in
 * translucent blue, with a white dot and °C label at each day. The width is split into one equal
 * column per forecast day. Temperatures map linearly to y, with the highest value at the top.
 * CityManager's current weather is read on every draw, so new data appears only after the view is
 * redrawn.
 */
package com.peltatra.myweather.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;
import com.peltatra.util.AppUtils;

public class TrendView extends View {
	private Paint circlePaint;
	private Paint highPaint;
	private Paint lowPaint;
	/**
	 * These fields are static, so all instances share them; each constructor recomputes them with
	 * AppUtils.dpToPx.
	 */
	private static int lineWidth;
	private static int circleRadius;
	private static int textSize;
	private Paint textPaint;

	public TrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public TrendView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		lineWidth = AppUtils.dpToPx(getContext(), 3.0F);
		circleRadius = AppUtils.dpToPx(getContext(), 6.0F);
		textSize = AppUtils.dpToPx(getContext(), 18.0F);
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.WHITE);

		highPaint = new Paint();
		highPaint.setColor(Color.RED);
		highPaint.setAntiAlias(true);
		highPaint.setAlpha(160);
		highPaint.setStrokeWidth(lineWidth);
		highPaint.setStyle(Style.FILL);

		lowPaint = new Paint();
		lowPaint.setColor(Color.BLUE);
		lowPaint.setAntiAlias(true);
		lowPaint.setAlpha(160);
		lowPaint.setStrokeWidth(lineWidth);
		lowPaint.setStyle(Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CityWeather weather = CityManager.getInstance().getCurrentWeather();
		if (weather == null 
				|| weather.forecasts == null
				|| weather.forecasts.size() <= 0) {
			return;
		}
		// Margin kept above the highest value and below the lowest, leaving room for a dot plus
		// its label.
		int brim = textSize + 10 + circleRadius;
		int count = weather.forecasts.size();
		float offsetX = getWidth() * 1.0f / count;
		int maxTemperature = weather.forecasts.get(0).maxTemp;
		int minTemperature = weather.forecasts.get(0).minTemp;
		for (int i = 1; i < count; i++) {
			maxTemperature = weather.forecasts.get(i).maxTemp > maxTemperature ? weather.forecasts
					.get(i).maxTemp
					: maxTemperature;
			minTemperature = weather.forecasts.get(i).minTemp < minTemperature ? weather.forecasts
					.get(i).minTemp
					: minTemperature;
		}
		// Pixels per degree, computed with integer division; Math.max keeps the divisor at least 1
		// when all temperatures are equal. Example: height 400, textSize 54 and radius 18 give
		// brim 82 and 236 px of range. For temperatures from 30 down to 20, dy = 23, so 30 is
		// drawn at y 82 and 20 at y 312.
		int dy = (getHeight() - brim * 2)
				/ Math.max(1, maxTemperature - minTemperature);

		float lastHeight = 0.0f;
		float lastlowPointHeight = 0.0f;

		for (int i = 0; i < count; i++) {
			// Centre of column i: with width 700 and 7 days, columns are 100 wide and x runs 50,
			// 150, 250 and so on.
			float x = i * offsetX + offsetX / 2;
			float height = brim + (maxTemperature - weather.forecasts.get(i).maxTemp) * dy;
			float lowPointHeight = brim + (maxTemperature - weather.forecasts.get(i).minTemp) * dy;
			if (i > 0) {
				// Each segment joins the previous day's point to this one, so the first day only
				// records its heights.
				canvas.drawLine(x - offsetX, lastlowPointHeight, x, lowPointHeight, lowPaint);
				canvas.drawLine(x - offsetX, lastHeight, x, height, highPaint);
			}
			lastlowPointHeight = lowPointHeight;
			lastHeight = height;
		}
		// Dots and labels are drawn in a second pass so they cover the line ends.
		for (int i = 0; i < count; i++) {
			float x = i * offsetX + offsetX / 2;
			float height = brim + (maxTemperature - weather.forecasts.get(i).maxTemp) * dy;
			float lowPointHeight = brim + (maxTemperature - weather.forecasts.get(i).minTemp) * dy;
			canvas.drawCircle(x, height, circleRadius, circlePaint);
			canvas.drawCircle(x, lowPointHeight, circleRadius, circlePaint);
			canvas.drawText(weather.forecasts.get(i).maxTemp + "°C", x, height - circleRadius - 5, textPaint);
			// Text is drawn from its baseline, so adding textSize places the low label entirely
			// below its dot.
			canvas.drawText(weather.forecasts.get(i).minTemp + "°C", x, lowPointHeight + circleRadius + textSize + 5, textPaint);
		}
	}
}
