/*
 * Draws a battery detail panel: two open rectangles with rounded corners, one above and one below
 * the middle, marker dots at their ends, and four lines of centered text for the title, title plus
 * summary, charging status and capacity. The constructor loads the localized labels. A preview
 * fills the text fields with sample values, while a live view posts a ValueUpdateTask after 350 ms
 * and handles touches itself. A long press shows the launcher overlay, and a tap that starts
 * inside the panel opens the power usage screen. refresh reloads only the four resource labels,
 * and scheduleRefresh posts another ValueUpdateTask.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class BatteryDetailView extends RelativeLayout implements Refreshable {

    public final Context context;
    public int width, height, margin, unit, extraOffset;
    public Paint paint;
    public Path path;
    public CornerPathEffect cornerEffect;
    public String titleText = "", summaryText = "", chargingStatus = "", capacityInfo = "",
            capacityLabel = "", chargingLabel = "", dischargingLabel = "";
    public boolean moved;
    public float touchX, touchY;
    public Typeface typeface;
    public final String colorHex;
    public boolean longPressed;

    public BatteryDetailView(Context context, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {

        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // Setup runs when at least one dimension is nonzero. For width 300 and height 400, margin
        // is 10 and unit is 10; the examples below use these figures.
        if(width!=0||height!=0) {

            this.width = width;
            this.height = height;

            margin = width/30;
            unit = height/40;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            // Rounds every corner of the stroked outlines with a 40-pixel radius; the effect is
            // cleared again before the text is drawn.
            cornerEffect = new CornerPathEffect(40);
            titleText = context.getResources().getString(R.string.battery);
            capacityLabel = context.getResources().getString(R.string.capacity);
            chargingLabel = context.getResources().getString(R.string.charging);
            dischargingLabel = context.getResources().getString(R.string.disCharging);
        }
        // The preview branch runs whatever the size, so if setup was skipped, chargingStatus takes
        // the empty default label.
        if(isPreview) {
            titleText = LauncherState.widgetCache.get("BATTERY").label;
            summaryText = " : 60%" ;
            chargingStatus = chargingLabel;
            capacityInfo = "Capacity : 4000 mah";
        }
        else {
            Handler handler = new Handler();
            Runnable runnable = new ValueUpdateTask(this);
            handler.postDelayed(runnable, 350L);

            // A long press sets longPressed and shows the overlay. The refresh callback sets
            // moved. Both reset on ACTION_DOWN, so a tap needs neither.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {

                    int eventAction = event.getAction();
                    switch (eventAction) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            // Besides passing the tap test, the down point must lie strictly
                            // inside the view and short of the right margin. For width 300 and
                            // margin 10, a press at x 295 opens nothing.
                            if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, moved)
                                    && touchX > 0 && touchX < width - margin
                                    && touchY > 0 && touchY < height) {
                                LauncherUtils.openPowerUsage(context);
                            }
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        titleText = context.getResources().getString(R.string.battery);
        capacityLabel = context.getResources().getString(R.string.capacity);
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new ValueUpdateTask(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(margin/3f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setPathEffect(cornerEffect);
        // The upper outline runs from 45% of height up the left side, across at y = unit, and down
        // the right side: (20,180), (20,10), (280,10), (280,180) in the example.
        float imageLeftOffset = height*45/100f;
        path.reset();
        path.moveTo(margin*2, imageLeftOffset);
        path.lineTo(margin*2, unit);
        path.lineTo(width-margin*2, unit);
        path.lineTo(width-margin*2, imageLeftOffset);

        canvas.drawPath(path, paint);

        // The lower outline mirrors the upper one, running from 55% of height down to height-unit,
        // which leaves a gap between y 180 and 220 at the sides.
        imageLeftOffset = height*55/100f;
        path.reset();
        path.moveTo(margin*2, imageLeftOffset);
        path.lineTo(margin*2, height-unit);
        path.lineTo(width-margin*2, height-unit);
        path.lineTo(width-margin*2, imageLeftOffset);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        // Solid dots in colorHex mark the left and right ends of the lower outline, a point just
        // above the gap on the right, and the top middle.
        canvas.drawCircle(margin*2, height*55/100f, margin, paint);
        canvas.drawCircle(width-margin*2, height*55/100f, margin, paint);
        canvas.drawCircle(width-margin*2, height*49/100f, margin, paint);
        canvas.drawCircle(width/2f, unit, margin, paint);

        // White inner dots of half radius turn three of those markers into rings, and the left one
        // stays solid. The paint stays white until the next draw sets colorHex again.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width-margin*2, height*55/100f, margin/2f, paint);
        canvas.drawCircle(width-margin*2, height*49/100f, margin/2f, paint);
        canvas.drawCircle(width/2f, unit, margin/2f, paint);

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(4*unit);

        // The title is centered along a horizontal line at a tenth of height and shifted down by
        // 6*unit, giving a baseline at 100 in the example.
        path.reset();
        path.moveTo(1.5f*margin, height/10f);
        path.lineTo(width-1.5f*margin, height/10f);
        canvas.drawTextOnPath(titleText, path, 0, 6*unit, paint);

        paint.setTextSize(3*unit);
        path.reset();
        path.moveTo(1.5f*margin, height/3f);
        // The helper receives height, 3f, the path and the right end x. The text drawn is its
        // returned builder with titleText and summaryText appended, placed 6*unit below the path.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height, 3f, path, width-1.5f*margin)
            .append(titleText)
            .append(summaryText)
            .toString(), path, 0, 6*unit, paint);

        // Charging status and capacity share a line at a third of height, offset by 12*unit and
        // 18*unit. In the example this puts their baselines near 253 and 313, with the capacity in
        // slightly smaller text.
        path.reset();
        path.moveTo(1.5f*margin, height/3f);
        path.lineTo(width-1.5f*margin, height/3f);
        canvas.drawTextOnPath(chargingStatus, path, 0, 12*unit, paint);

        path.reset();
        path.moveTo(1.5f*margin, height/3f);
        path.lineTo(width-1.5f*margin, height/3f);
        paint.setTextSize(5*unit/2f);
        canvas.drawTextOnPath(capacityInfo, path, 0, (6+12)*unit, paint);
    }
}
