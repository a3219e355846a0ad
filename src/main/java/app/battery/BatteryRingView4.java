/*
 * Draws a battery arc across the top of a large ellipse whose centre lies below the view. It shows
 * two outline arcs from 215° to 325°, a marker with a dot at each end, a wide fill from 215° of
 * length sweep, the label curved along the top, a disc at three quarters of the height and the
 * whole percentage near the bottom. All sizes come from unit, a fortieth of the width. Outside
 * preview a RangeUpdater is posted after 350 ms and a DragTouchListener is attached; refresh
 * reloads the label and scheduleRefresh posts another updater.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryRingView4 extends RelativeLayout implements Refreshable {
	public boolean touched;
	public boolean dragged;
    public float touchX;
	public float touchY;
	public final Context context;
	public final String colorHex;
	public String label = "";
	public int dotX;
	public int dotY;
	public int tickX;
	public int tickY;
	public Typeface typeface;
	public float sweep;
	public int size;
	public int centerX;
	public int centerY;
	public int radius;
	public int innerRadius;
	public int outerRadius;
	public float percent;
	public int inset;
	public RectF arcBounds;
	public Paint paint;
	public Path arcPath;
	public int unit;
	public boolean preview;
	public int arcHeight;
	public int height;
	public float angle;
    public BatteryRingView4(final Context context, final int width, final int height,  final String colorHex, Typeface typeface, final boolean previewMode) {
        super(context);
		this.context = context;
		this.colorHex = colorHex;
		preview = previewMode;
		this.typeface = typeface;
		// If both sizes are zero the constructor stops before geometry, path and paint are made;
		// context, colour, preview and typeface are already set by then.
		if (width == 0 && height == 0) return;
		
		size = width;
		this.height =height;
		this.typeface = typeface;
		// Width 400 gives unit 10, centerX 200, radius 200, inset 30, outerRadius 300 - 70 = 230,
		// arcHeight 230 - 15 = 215 and innerRadius 185.
		unit = size / 40;
		centerX = width / 2;
		// 5/4 of the height minus 1.5 units puts the centre below the bottom edge, so only the top
		// of each ellipse shows.
		centerY = (height * 5 / 4) - unit * 3 / 2;
		radius = width / 2;
		inset = unit * 3;
		arcBounds = new RectF();
		arcPath = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outerRadius = width *3 / 4 - (unit * 7) ;
		arcHeight = outerRadius - unit * 3 / 2;
		innerRadius = radius - unit * 3 / 2;
		label = context.getResources().getString(R.string.battery);
		
		if (preview == true) {
			percent = 70;
			// The full outline spans 110°, so 70% of it is 77°.
			sweep = 77f;
			// Preview replaces the resource label with the label of the cached "BATTERY" entry.
			label = LauncherState.widgetCache.get("BATTERY").label;
		} else {
			Handler handler  = new Handler();
			final Runnable runnable = new RangeUpdater(this);
			handler.postDelayed(runnable, 350);
			
			setOnTouchListener(new DragTouchListener(this, context, size, height));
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
        final Handler handler = new Handler();
        final Runnable runnable = new RangeUpdater(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
		
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(typeface);
		paint.setTextSize(size / 15f);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth((float) unit /5);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Half-width outerRadius and half-height radius make this an ellipse; 215° to 325° is the
        // part around the top (270°).
        arcBounds.set(centerX - outerRadius, centerY - radius, centerX + outerRadius, centerY + radius);
        canvas.drawArc(arcBounds, 215f, 110f, false, paint);
        // A second outline, shrunk by inset on every side.
        arcBounds.set(centerX - outerRadius + inset, centerY - radius + inset, centerX + outerRadius - inset, centerY + radius - inset);
        canvas.drawArc(arcBounds, 215f, 110f, false, paint);
		angle = 215f;
		// One marker line at each end of the arc
		float step = 0f;
        while (step < 2f) {
            // With step 0 and then 1 the angle is 215° and then 325°. Each end point on the outer
            // ellipse is joined to a point further in, where a dot of radius unit/2 is drawn.
            dotX = (int) (outerRadius * Math.cos(Math.toRadians(angle)) + (double) centerX);
            dotY = (int) (radius * Math.sin(Math.toRadians(angle)) + (double) centerY);
			
			tickX = (int) ((outerRadius * 3/4 - unit * 3) * Math.cos(Math.toRadians(angle)) + (double) centerX);
            tickY = (int) ((radius * 3/4 - unit * 4) * Math.sin(Math.toRadians(angle)) + (double) centerY);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setStyle(Paint.Style.FILL);
			paint.setTypeface(typeface);
			paint.setTextSize(size / 15f);
			canvas.drawCircle(tickX, tickY, (float) unit /2, paint);
			canvas.drawLine((float) dotX, (float) dotY, (float) tickX, (float) tickY, paint);
            angle += 110f;
            step++;
        }
		
		// Switches back to stroke because the loop left the paint on FILL, and a filled arc would
		// draw a wedge to the centre.
		paint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		paint.setStrokeWidth(unit*3);
        arcBounds.set(centerX - arcHeight, centerY - innerRadius, centerX + arcHeight, centerY + innerRadius);
        // Stroke of 3*unit on an ellipse arcHeight wide by innerRadius high, lying between the two
        // outlines.
        canvas.drawArc(arcBounds, 215f, sweep, false, paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(typeface);
		paint.setTextSize(size / 15f);
		paint.setColor(Color.WHITE);
		AngleMath.setScaledRect(innerRadius * 3, 4f, centerY, arcBounds, centerX - outerRadius *3/4f, centerY - innerRadius *3/4f, centerX + outerRadius *3/4f);
		arcPath.reset();
		// A 40° arc starting at 250° is centred on 270°, so the centred label sits at the top.
		arcPath.addArc(arcBounds, 250f, 40);
		canvas.drawTextOnPath(label, arcPath, 0, 0, paint);
		paint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
		float R = (float) radius /5;
        // Filled with the "#4D"-prefixed colour, then outlined with the plain colour at the same
        // radius.
        canvas.drawCircle(centerX, height * 3 / 4f, R, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth((float) unit /4);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		canvas.drawCircle(centerX, height * 3 / 4f, (float) radius /5, paint);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(typeface);
		paint.setTextSize(size / 15f);
        // The cast truncates: 69.9 shows as 69%.
        canvas.drawText((int) percent + "%", centerX, (height - (unit *4)) + (float) unit /4 , paint);
    }
}
