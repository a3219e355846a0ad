/*
 * Draws a horizontal battery bar: a dark track across the middle of the view, a white fill whose
 * length follows level, the percentage text in the left fifth and the label centred over the
 * track. Preview mode shows fixed values. Otherwise a PercentUpdater3 is posted 350 ms after
 * construction and a PressTouchListener is attached, and scheduleRefresh posts another updater the
 * same way.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryBarView4 extends RelativeLayout implements Refreshable {
	public float touchY;
    public float touchX;
	public final Context context;
	public final float width;
	public final float height;
	public Typeface typeface;
	public final float unit;
	public int level;
	public boolean longPressed;
	public boolean moved;
	public String levelText = "";
	public String label = "";
	public final Paint paint;
	public final Path path;

    public BatteryBarView4(final Context context, final float width, final float height, Typeface typeface, final boolean previewMode) {
        super(context);
		this.context = context;
        this.width = width;
        this.height = height;
		this.typeface = typeface;
		// unit is a fortieth of the width (400 px gives 10) and sizes the text and its baseline
		// offset.
		unit = width / 40f;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
		label = context.getResources().getString(R.string.battery);
		
		// Preview gets a fixed 65% with no updater and no touch handling.
		if (previewMode == true) {
			level = 65;
			levelText = "65%";
		} else {
			// The no-argument Handler posts to the looper of the thread running the constructor.
			Handler handler  = new Handler();
			final Runnable runnable = new PercentUpdater3(this);
			handler.postDelayed(runnable, 350);

			setOnTouchListener(new PressTouchListener(this, context, width, height, context));
		}
    }

	@Override
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }
	
    @Override
    public final void refresh() {
        label = this.context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call queues its own updater, so repeated calls before one runs leave several
        // pending.
        final Handler handler = new Handler();
        final Runnable runnable = new PercentUpdater3(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
		ViewUtils2.setStrokeWidthProductQuotient(height, 50, 100, paint);
		paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.parseColor("#474641"));
		path.reset();
        path.moveTo(width/5, height/2);
        path.lineTo( width * 9 / 10, height/2);
		canvas.drawPath(path, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		// The track spans width/5 to 9*width/10, which is 0.7 of the width. For width 400 and
		// level 65 the fill is 65/100 of 280 = 182, so it ends at 80 + 182 = 262. Float division
		// keeps levels below 100 from becoming 0.
		final float percentWidth = level /100f * (width - (width/5) - (width/10));
		path.reset();
        path.moveTo(width/5, height/2);
        path.lineTo( (width/5) + percentWidth, height/2);
		canvas.drawPath(path, paint);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		ViewHelper.setScaledTextSize(unit, 3, 2, paint);
		paint.setTypeface(typeface);
		paint.setColor(Color.WHITE);
		// The text is centred on the segment from 0 to width/5, and the vertical offset unit/2
		// moves it below the line.
		path.reset();
        path.moveTo(0, height/2);
        path.lineTo(width/5, height/2);
		canvas.drawTextOnPath(levelText, path, 0, unit /2, paint);
		paint.setColor(Color.parseColor("#FF0000"));
		// The label is drawn after the fill so it sits on top of both bars.
		path.reset();
        path.moveTo(width/5, height/2);
        path.lineTo(width * 9 / 10, height/2);
		canvas.drawTextOnPath(label, path, 0, unit /2, paint);
    }
}
