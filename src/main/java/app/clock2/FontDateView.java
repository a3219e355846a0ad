/*
 * Draws large hour and minute figures in a header font, the day name in a script font, and a short
 * date line in the caller's typeface. Each element is laid along a horizontal path that is reset
 * before use. Live instances post a DateTimeUpdater2 350 ms after construction and get a
 * DialTouchListener, while preview instances keep sample strings. Both extra fonts load from the
 * activity's assets, so activity must be non-null whenever the sizes are non-zero.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

public final class FontDateView extends RelativeLayout implements TimeWidget {

    public float downY;
    public float downX;
    public boolean isVisible;
    public boolean isActive;

    public float width;
    public float height;

    public Paint paint;
    public Path path;

    public float lineSpacing;

    public Typeface typeface;
    public Typeface headerTypeface;
    public Typeface scriptTypeface;

    public String hourText = "";
    public String minuteText = "";
    public String dateText = "";
    public String dayName = "";

    public Context context;
    public Activity activity;

    public Calendar calendar;

    public FontDateView(Context context, int w, int h, Typeface typeface, Activity activity, boolean isPreview) {
        super(context);

        this.context = context;
        this.activity = activity;

        if (w == 0 && h == 0)
            return;

        width = w;
        height = h;
        this.typeface = typeface;

        // Twice a thirtieth of the width: w = 300 gives 20. It is used only to pull the minute
        // figures up toward the hour.
        lineSpacing = w / 30.0F * 2.0F;
        headerTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/PathwayGothicOne-Regular.ttf");
        scriptTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DancingScript-VariableFont_wght.ttf");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (isPreview) {
            hourText = "09";
            minuteText = "26";
            dayName = "Sunday";
            dateText = "24.09.18";
            return;
        }

        Handler handler = new Handler();
        DateTimeUpdater2 updater = new DateTimeUpdater2(this);

        handler.postDelayed(updater, 350L);

        setOnTouchListener(new DialTouchListener(this, context, w, h));
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        // No invalidate here, so the new face appears at the next redraw from another cause.
        this.typeface = typeface;
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        DateTimeUpdater2 updater = new DateTimeUpdater2(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Header text is a third of the height: height 120 gives size 40, with the path at y = 30.
        paint.setTextSize(height / 3.0F);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(headerTypeface);
        paint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        path.moveTo(0.0F, height / 4.0F);
        path.lineTo(width, height / 4.0F);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(-12303292);
        // Minutes draw first, shifted down by height/4 minus lineSpacing (30 - 20 = 10 px for
        // height 120 and width 300). The hour then draws in white on the unshifted path, so it
        // paints over any overlap.
        canvas.drawTextOnPath(minuteText, path, 0.0F, height / 4.0F - lineSpacing, paint);
        paint.setColor(Color.WHITE);
        canvas.drawTextOnPath(hourText, path, 0.0F, 0.0F, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(scriptTypeface);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 8.0F);

        path.reset();
        // The second path is built by ViewHelper and GeometryHelper from the height with factors 2
        // and 3, with x running from 0 to the width. The day name sits on it at size height/8.
        ViewHelper.moveToScaledY(height, 2.0F, 3.0F, path, 0.0F);
        GeometryHelper.lineToScaled(height, 2.0F, 3.0F, path, width);
        canvas.drawTextOnPath(dayName, path, 0.0F, 0.0F, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 12.0F);

        // The date reuses the day-name path, drawn height/7 below it at size height/12: height 120
        // places it about 17 px lower at size 10.
        canvas.drawTextOnPath(dateText, path, 0.0F, height / 7.0F, paint);
    }
}
