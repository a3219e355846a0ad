/*
 * Draws a storage summary card: a rounded background, a coloured disc holding a tinted storage
 * icon, and total, free and used lines to its right. In live mode StatsRefreshTask is posted after
 * 350 ms and again on each refresh, and ActionTouchListener handles touches. Demo mode fills the
 * three value strings with fixed byte counts. The value and label fields are read only in onDraw,
 * so any change to them shows after the next invalidate.
 */
package app.widget;

import app.util.LauncherUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import androidx.core.graphics.drawable.DrawableCompat;

public final class StorageMeter extends RelativeLayout implements Refreshable {
	public final Context context;
	public final int width2;
	public final int height3;
	public final int stroke;
	public final int halfHeight;
	public final int iconSize;
	public final int textY;
	public final Drawable icon;
	public Typeface typeface;

	public final TextPaint textPaint;
	public final Paint arcPaint;
	public String totalValue = "";
	public String freeValue = "";
	public String usedValue = "";
	public String totalLabel;
	public String freeLabel;
	public String usedLabel;

	public long totalBytes;
	public long freeBytes;

	public float touchX, touchY;
	public boolean longPressed, dragged;
	public final Path textPath;

	public StorageMeter(Context context, int width, int height, Typeface typeface, boolean isDemo) {
		super(context);
		this.context = context;
		width2 = width;
		height3 = height;
		this.typeface = typeface;
		// Sizes are integer percentages of the view. For 600 by 200 this gives stroke 20,
		// halfHeight 100, iconSize 50 and textY 64.
		stroke = width / 30;
		halfHeight = height / 2;
		iconSize = height * 25 / 100;
		textY = height * 32 / 100;

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(height * 13 / 100f);
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// CornerPathEffect rounds every corner of a drawn path with this radius, which turns the
		// background rectangle into a rounded card.
		arcPaint.setPathEffect(new CornerPathEffect(height * 60 / 100f));
		icon = context.getResources().getDrawable(R.drawable.sd_storage);
		totalLabel = context.getResources().getString(R.string.total);
		freeLabel = context.getResources().getString(R.string.free);
		usedLabel = context.getResources().getString(R.string.used);
		textPath = new Path();

		if (isDemo) {
			// The demo figures are consistent: 150000 free plus 200000 used equals the 350000
			// total.
			freeValue = LauncherUtils.formatByteSize(150000L);
			usedValue = LauncherUtils.formatByteSize(200000L);
			totalValue = LauncherUtils.formatByteSize(350000L);
		} else {
			new Handler().postDelayed(new StatsRefreshTask(this), 350L);
			setOnTouchListener(new ActionTouchListener(this, context, width, height, context));
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public void reloadText() {
		totalLabel = context.getResources().getString(R.string.total);
		freeLabel = context.getResources().getString(R.string.free);
		usedLabel = context.getResources().getString(R.string.used);
		invalidate();
	}

	@Override
	public void refresh() {
		new Handler().postDelayed(new StatsRefreshTask(this), 350L);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		arcPaint.setStyle(Paint.Style.FILL);
		arcPaint.setStrokeWidth(stroke);
		arcPaint.setColor(Color.parseColor("#1b3157"));

		textPath.reset();
		// stroke is reused as the left and right inset of the background shape, which spans the
		// full height of the view.
		textPath.moveTo(stroke, 0);
		textPath.lineTo(width2 - stroke, 0);
		textPath.lineTo(width2 - stroke, height3);
		textPath.lineTo(stroke, height3);
		textPath.close();

		canvas.drawPath(textPath, arcPaint);
		arcPaint.setColor(Color.parseColor("#db2814"));
		// The disc is centred at a quarter of the width, with a radius of 40% of the height:
		// centre (150, 100) and radius 80 in the example.
		canvas.drawCircle(width2 * 25 / 100f, height3 / 2f, height3 * 40 / 100f, arcPaint);

		if (icon != null) {
			// The icon is a square with side 2 * iconSize, centred on the disc: x from 100 to 200
			// and y from 50 to 150 in the example.
			icon.setBounds(width2 * 25 / 100 - iconSize, halfHeight - iconSize, width2 * 25 / 100 + iconSize, halfHeight + iconSize);
			DrawableCompat.setTint(DrawableCompat.wrap(icon), Color.parseColor("#ffffff"));
			icon.draw(canvas);
		}

		textPath.reset();
		textPath.moveTo(width2 * 45 / 100f, textY);
		textPath.lineTo(width2 * 90 / 100f, textY);

		textPaint.setTypeface(typeface);
		// All three lines share one horizontal path. Vertical offsets of 0, 25% and 50% of the
		// height step them down to baselines 64, 114 and 164 in the example.
		canvas.drawTextOnPath(totalLabel + " : " + totalValue, textPath, 0, 0, textPaint);
		canvas.drawTextOnPath(freeLabel + " : " + (freeValue), textPath, 0, height3 * 25 / 100f, textPaint);
		canvas.drawTextOnPath(usedLabel + " : " + (usedValue), textPath, 0, height3 * 50 / 100f, textPaint);
	}
}
