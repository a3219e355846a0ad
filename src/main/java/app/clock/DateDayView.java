/*
 * Renders the weekday and a numeric date as two centred lines of text, one above and one below a
 * horizontal path across the middle of the view. The weekday uses a script font loaded from
 * assets; the date uses the typeface that was passed in. refresh and refreshText rebuild both
 * strings from the current time in the default locale, and only refresh invalidates. Preview
 * construction sets sample strings; otherwise a ViewRefreshTask is posted after 350 ms and a
 * TapLaunchListener2 handles touches.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateDayView extends RelativeLayout implements DateWidgetView {
    /**
     * typeface draws the date and can be replaced through setTypeface2; fontTypeface is the fixed
     * asset font used for the weekday.
     */
    public Typeface typeface;
    public float width, yPos;
    public TextPaint textPaint;
    public Typeface fontTypeface;
    public String date = "", day = "";
    public Path path;
    public String color;
    public float textSize;
    public boolean animating;
    public boolean touchEnabled;
    public float touchX;
    public float touchY;
    public float vspace;


    public DateDayView(Context context, int parentWidth, int parentHeight, Typeface typeface, Activity activity, boolean isLoadingWallpaper) {
        super(context);
        this.width = parentWidth;
        this.typeface = typeface;
        // Hex digits without the leading "#"; onDraw passes the value to ViewHelper together with
        // a "#" builder.
        color = "FFFFFF";
        // Sizes scale with width. At 1080 px, vspace is 36 and textSize, which is used as the text
        // size, is 108.
        vspace = width/30;
        textSize = 3*vspace;
        // The text baseline path runs across the vertical centre of the view.
        yPos = parentHeight/2.0F;
        // Typeface.createFromAsset throws if the asset is missing, and activity must be non-null
        // even when building a preview.
        fontTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DancingScript-VariableFont_wght.ttf");
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (isLoadingWallpaper) {
            day = "Friday";
            date = "22.11.2020";
        } else {
            new Handler().postDelayed(new ViewRefreshTask(this), 350);

            this.setOnTouchListener(new TapLaunchListener2(this,context,parentWidth,parentHeight,context,activity));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both strings share one paint with different typefaces, so every setting is reapplied
        // before each draw.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setTypeface(fontTypeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, textPaint);
        textPaint.setTextSize(textSize);
        path.reset();

        // The path spans the full width, so text aligned to CENTER is centred at width / 2.
        path.moveTo(0,yPos);
        path.lineTo(width, yPos);

        // The negative offset lifts the day vspace above the line. The date sits textSize below it.
        canvas.drawTextOnPath(day,path,0, -vspace, textPaint);

        // Switching typeface after the weekday is drawn affects only the date.
        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(date,path, 0, textSize, textPaint);

    }


    /**
     * A new SimpleDateFormat is built on each call with the default locale, so day names follow
     * the device language.
     */
    private String getDay(){
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
        return GeometryHelper.formatDate(currentTime, sdf);
    }

    private String getDate(){

        Date currentTime = Calendar.getInstance().getTime();
        // Produces text such as "22.11.2020", the same form as the preview sample.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return GeometryHelper.formatDate(currentTime, sdf);

    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        day = getDay();
        date = getDate();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new ViewRefreshTask(this), 350);

    }

    /**
     * Same update as refresh but without invalidate, so the caller must trigger a redraw.
     */
    public final void refreshText() {
        day = getDay();
        date = getDate();
    }
}
