/*
 * Draws a two-line clock with the day and date beneath it. Hours and minutes use the chosen
 * typeface along horizontal paths, the day name uses a script font loaded from the app assets, and
 * the date sits under it in the chosen typeface. The constructor sets up sizes, paint, path and
 * fonts only when width or height is nonzero. In preview mode it fills fixed sample strings;
 * otherwise it posts a ClockUpdater after 350 ms and attaches a ButtonTouchListener. The static
 * dayOf and dateOf give callers the current weekday and dd.MM.yyyy date in the default locale, and
 * one Path is reset and reused for every label in onDraw.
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

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clock variant that shows hours, minutes, the day name in a script font
 * and the date.
 */
public final class DateWidget extends RelativeLayout implements TimeWidget {

    public String hours = "", minutes = "";
    public String dayName = "", dateText = "";
    public Calendar calendar;
    public float width, height;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public Typeface scriptTypeface;
    public Context context;
    public Activity activity;
    public float touchX, touchY;
    public boolean clicked, longPressed;
    public float unit;

    public DateWidget(Context context, int width, int height,
                      Typeface typeface, Activity activity, boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;

        // Setup is skipped only when both sizes are zero; width 0 with height 300 still sets
        // everything up.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // unit equals width / 15, e.g. 30 for a 450-px widget.
            this.unit = (this.width / 30F) * 2F;
            // Reading the asset needs a non-null activity, and the font is loaded again for each
            // new widget.
            this.scriptTypeface = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/DancingScript-VariableFont_wght.ttf");
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();

            if (isPreview) {
                hours = "09";
                minutes = "26";
                dateText = "22.11.2018";
                dayName = "Monday";
            } else {
                Handler handler = new Handler();
                Runnable runnable = new ClockUpdater(this);
                handler.postDelayed(runnable, 350L);
                setOnTouchListener(new ButtonTouchListener(this, this.context, width, height));
            }
        }
    }

    /**
     * Public static access to the private formatters, so code holding a widget can read the
     * current day and date.
     */
    public static String dayOf(DateWidget widget) {
        return widget.getDay();
    }

    public static String dateOf(DateWidget widget) {
        return widget.getDate();
    }

    private String getDate() {
        Date date = Calendar.getInstance().getTime();
        // Formats the current moment in the default locale, giving strings shaped like the preview
        // value "22.11.2018".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return GeometryHelper.formatDate(date, dateFormat);
    }

    private String getDay() {
        Date date = Calendar.getInstance().getTime();
        // "EEEE" yields the full weekday name in the default locale, e.g. "Monday" as in the
        // preview.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        return GeometryHelper.formatDate(date, dateFormat);
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        // Nothing to refresh here.
    }

    @Override
    public void startUpdates() {
        // Each call schedules another ClockUpdater; any one already posted stays queued.
        Handler handler = new Handler();
        Runnable runnable = new ClockUpdater(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Hours on the top line
        paint.setDither(true);
        paint.setStrokeWidth(4F);
        // Text is centred on a path spanning the full width. The vertical offset of height / 6
        // puts the hours baseline at height / 4 + height / 6, e.g. 150 + 100 = 250 for height 600.
        paint.setTextSize(height / 3F);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#36B5E4"));
        path.reset();
        path.moveTo(0F, height / 4F);
        path.lineTo(width, height / 4F);
        canvas.drawTextOnPath(hours, path, 0F, height / 6F, paint);

        // Minutes on the mid line
        paint.setColor(Color.parseColor("#8ACEC4"));
        path.reset();
        // ViewHelper and GeometryHelper build the minutes path from height with the factors 2 and
        // 4, and the same height / 6 offset is added below it.
        ViewHelper.moveToScaledY(height, 2, 4, path, 0F);
        GeometryHelper.lineToScaled(height, 2, 4, path, width);
        canvas.drawTextOnPath(minutes, path, 0F, height / 6F, paint);

        // Day name in script font
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1F);
        paint.setTypeface(scriptTypeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        // Only the last of the two alignment calls takes effect, so the day name is centred.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 8F);
        path.reset();
        ViewHelper.moveToScaledY(height, 4, 5, path, 0F);
        GeometryHelper.lineToScaled(height, 4, 5, path, width);
        // A zero offset puts the day name's baseline on the path built from factors 4 and 5.
        canvas.drawTextOnPath(dayName, path, 0F, 0F, paint);

        // Date text
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1F);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 12F);
        // The date reuses the day path from the previous step and is drawn height / 7 lower, about
        // 86 px for height 600.
        canvas.drawTextOnPath(dateText, path, 0F, height / 7F, paint);
    }
}
