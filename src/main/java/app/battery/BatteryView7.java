/*
 * Draws a battery gauge made of ten slanted segment outlines, a filled part with one segment per
 * started tenth of the charge, a status line, a label, and the percentage laid along a sloped
 * path. Preview views fix the percentage at 70 and build the filled part at once. Live views
 * attach a touch listener and call refresh after 350 ms. refresh rereads the strings, picks the
 * status from LauncherUtils.isCharging, runs RefreshTask and invalidates, and onDraw then paints
 * from the public fields.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class BatteryView7 extends RelativeLayout implements Refreshable {
    /**
     * unit is the drawing scale and barWidth the segments' inner y; t1 to t4 are a segment's four
     * x positions in units, which the constructor and setPortion both reset and advance.
     */
    public int width, height, unit, barWidth, t1, t2, t3, t4;
    public Path batteryImagePath, portionPath, path;
    public Paint batteryImagePaint, portionPaint;
    public Typeface typeface;
    public String color, status = "";
    public Context context;
    public TextPaint numberPaint;
    public boolean longPressed, isPreview;
    public boolean moved;
    public String charging = "", dischargeing = "";
    public int v;
    public int bars;
    public String level = "";
    public float touchX, touchY;

    public BatteryView7(Context context, int w, int h, String c, Typeface typeface, boolean isPreview) {
        super(context);
        this.v = 0;
        this.typeface = typeface;
        this.isPreview = isPreview;
        // When both sizes are 0, the constructor stops here, leaving context, color, the paints
        // and the paths null; only typeface, isPreview and v are set.
        if (w == 0 && h == 0)
            return;
        this.width = w;
        this.height = h;

        // This is integer division: width 600 gives 300 / 60 = 5, but any width below 120 gives 0,
        // which puts every x coordinate at 0.
        unit = (width / 2) / 60;
        barWidth = (height / 2) / 2;
        this.context = context;
        this.color = c;
        batteryImagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        batteryImagePaint.setStyle(Paint.Style.STROKE);
        batteryImagePaint.setStrokeWidth(2);
        batteryImagePath = new Path();

        portionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        portionPaint.setStyle(Paint.Style.FILL);
        t1 = 5;
        t2 = 1;
        t3 = 7;
        t4 = 11;
        // Each of the ten contours starts at (t1, 5) units, drops to barWidth and then to one unit
        // above half the height, and returns along the top to its start. Each step then moves the
        // x values 6 units right, so with unit 5 the last right corner is at 65 units, 325 px.
        for (int i = 0; i <= 9; i++) {
            batteryImagePath.moveTo(t1 * unit, 5 * unit);
            batteryImagePath.lineTo(t2 * unit, barWidth);
            batteryImagePath.lineTo(t2 * unit, (height / 2) - unit);
            batteryImagePath.lineTo(t3 * unit, (height / 2) - unit);
            batteryImagePath.lineTo(t3 * unit, barWidth);
            batteryImagePath.lineTo(t2 * unit, barWidth);
            batteryImagePath.lineTo(t3 * unit, barWidth);
            batteryImagePath.lineTo(t4 * unit, 5 * unit);
            batteryImagePath.lineTo(t1 * unit, 5 * unit);
            t1 = t1 + 6;
            t2 = t2 + 6;
            t3 = t3 + 6;
            t4 = t4 + 6;
        }

        numberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(Color.WHITE);

        path = new Path();
        portionPath = new Path();

        if (isPreview) {
            level = context.getResources().getString(R.string.battery);
            level = (String) TextUtils.ellipsize(level, numberPaint, (width / 2) / 2f, TextUtils.TruncateAt.END);
            v = 70;
            status = context.getResources().getString(R.string.disCharging);
            // Passes half the width and height, so the portion is drawn at the outline's scale.
            // For example, width 600 and height 400 give unit 5 and barWidth 100, as for the
            // outline.
            setPortion(width / 2, height / 2, v);
        } else {
            level = context.getResources().getString(R.string.battery);
            level = (String) TextUtils.ellipsize(level, numberPaint, (width / 2) / 2f, TextUtils.TruncateAt.END);
            charging = context.getResources().getString(R.string.charging);
            dischargeing = context.getResources().getString(R.string.disCharging);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 350L);
            setOnTouchListener(new MenuTouchListener(this, context, width / 2, height / 2, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        level = context.getResources().getString(R.string.battery);
        // Unlike the constructor, refresh ellipsizes the label to half the width rather than a
        // quarter, so a longer label can show after the first refresh.
        level = (String) TextUtils.ellipsize(level, numberPaint, (width / 2f), TextUtils.TruncateAt.END);
        charging = context.getResources().getString(R.string.charging);
        dischargeing = context.getResources().getString(R.string.disCharging);
        if (LauncherUtils.isCharging(context)) {
            this.status = charging;
        } else {
            this.status = dischargeing;
        }
        new RefreshTask(this).run();
        this.invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Each call creates a new Handler and posts its own refresh, so several calls within 350
        // ms give several refreshes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 350L);
    }

    // Builds one filled segment per started 10% of the given percentage.
    public final void setPortion(int width, int height, float percent) {

        portionPath.reset();
        // onDraw also uses unit for its text offsets, so the arguments passed here move the status
        // and level text as well.
        unit = width / 60;
        barWidth = height / 2;
        bars = 0;
        // The ranges are closed integer spans, so a value below 1, above 100, or between spans
        // such as 10.5 leaves bars at 0; a value of 70 falls in 61 to 70 and gives 7 bars.
        if (percent >= 1 && percent <= 10)
            bars = 1;
        if (percent >= 11 && percent <= 20)
            bars = 2;
        if (percent >= 21 && percent <= 30)
            bars = 3;
        if (percent >= 31 && percent <= 40)
            bars = 4;
        if (percent >= 41 && percent <= 50)
            bars = 5;
        if (percent >= 51 && percent <= 60)
            bars = 6;
        if (percent >= 61 && percent <= 70)
            bars = 7;
        if (percent >= 71 && percent <= 80)
            bars = 8;
        if (percent >= 81 && percent <= 90)
            bars = 9;
        if (percent >= 91 && percent <= 100)
            bars = 10;
        t1 = 5;
        t2 = 1;
        t3 = 7;
        t4 = 11;

        // Uses the outline's shape without the last line back to the start; with a FILL paint,
        // each open contour is filled as if it were closed.
        for (int t = 1; t <= bars; t++) {
            portionPath.moveTo(t1 * unit, 5 * unit);
            portionPath.lineTo(t2 * unit, barWidth);
            portionPath.lineTo(t2 * unit, (height) - unit);
            portionPath.lineTo(t3 * unit, (height) - unit);
            portionPath.lineTo(t3 * unit, barWidth);
            portionPath.lineTo(t2 * unit, barWidth);
            portionPath.lineTo(t3 * unit, barWidth);
            portionPath.lineTo(t4 * unit, 5 * unit);
            t1 = t1 + 6;
            t2 = t2 + 6;
            t3 = t3 + 6;
            t4 = t4 + 6;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both paint colours are rebuilt from color on every draw, so a new color takes effect at
        // the next invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, batteryImagePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), color, portionPaint);
        canvas.drawPath(batteryImagePath, batteryImagePaint);

        numberPaint.setTypeface(this.typeface);
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setTextSize(width / 10f);

        numberPaint.setTextAlign(Paint.Align.LEFT);
        // With width 600, height 400 and unit 5, the text size is 60, status sits at baseline y
        // 300 - 7.5 = 292.5 from x 0, and level at x 200 - 15 = 185, baseline y 385.
        canvas.drawText(status, 0, ((height * 3) / 4f - (3 * unit) / 2f), numberPaint);
        numberPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(level, (width / 3f - (3 * unit)), (height - (3 * unit)), numberPaint);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(width / 10f);
        canvas.drawPath(portionPath, portionPaint);
        // The percentage path is cleared each draw so that its lines do not pile up across frames;
        // it ends at the right edge, at y 160 - 400 / 13, about 129.2, for height 400.
        path.reset();
        GeometryHelper.moveToOffset(height, 13f, (height * 2 / 5f), this.path, (width * 7 / 10f));

        path.lineTo(width, (height * 2 / 5f - height / 13f));
        // v is the fixed 70 in the preview branch, else the level RefreshTask reads.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), v, "%"), this.path, 0f, 0f, numberPaint);
    }

}
