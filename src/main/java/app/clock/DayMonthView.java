/*
 * Draws a stacked date card: the word Its and the full month name in a red script font, the full
 * weekday in grey sans text, and the day number in small white centred text. The constructor loads
 * both fonts from app assets and sets up drawing state only when width and height are both
 * non-zero. Outside sample mode it also posts a MonthRefreshTask after 350 ms and attaches a
 * DateTouchListener3. refresh rereads the date through LauncherUtils and the two SimpleDateFormat
 * helpers, then invalidates.
 */
package app.clock;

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
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

 public final class DayMonthView extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean pressed;
    public float width;
    public float height;
    /**
     * width / 60, for example 10 for width 600; it insets the text paths by 3 units and sets the
     * stroke width.
     */
    public float unit;
    public String dayNumber;
    public String monthName;
    public String weekday;
    public Activity activity;
    public Context context;
    public boolean sampleMode;
    public Typeface scriptTypeface;
    public Typeface sansTypeface;
    public Paint paint;
    public Path path;

    @Override
    public void setTypeface2(Typeface font) {
    }

    @Override
    public void refresh() {
        // The day number comes from LauncherUtils, while the weekday and month come from a fresh
        // SimpleDateFormat in the default locale, so those names follow the device language.
        this.dayNumber = LauncherUtils.formatCurrentDate("dd");
        this.weekday = this.getDay();
        this.monthName = getMonth();
        this.invalidate();
    }

    /**
     * Formats the current time with a new MMMM pattern on each call, giving the full month name.
     */
    public static String getMonth() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("MMMM", Locale.getDefault()));
    }

    /**
     * Static route to the private getDay for code that holds only a view reference.
     */
    public static  String weekdayOf(DayMonthView view){
        return view.getDay();
    }

    private  String getDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    /**
     * Posts a MonthRefreshTask for this view 350 ms later on the calling thread's Looper.
     */
    @Override
    public void scheduleRefresh() {
        (new Handler()).postDelayed(new MonthRefreshTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.scriptTypeface);
        this.paint.setColor(Color.parseColor("#BC0013"));
        this.paint.setStrokeWidth(this.unit);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setStyle(Paint.Style.FILL);
        // Text size is width / 5, for example 120 for width 600. Its runs from x 3 units to half
        // the width, at a third of the height.
        this.paint.setTextSize(this.width / 5.0F);
        this.path.reset();
        this.path.moveTo(3.0F * this.unit, this.height / 3.0F);
        this.path.lineTo(this.width / 2.0F, this.height / 3.0F);
        canvas.drawTextOnPath("Its", this.path, 0.0F, 0.0F, this.paint);

        this.path.reset();
        // The month path starts a quarter of the width in and runs to the full width; its y comes
        // from ViewHelper and GeometryHelper with the scale 70 / 100.
        ViewHelper.moveToScaledY(this.height, 70.0F, 100.0F, this.path, this.width / 4.0F);
        GeometryHelper.lineToScaled(this.height, 70.0F, 100.0F, this.path, this.width);
        canvas.drawTextOnPath(this.monthName, this.path, 0.0F, 0.0F, this.paint);

        this.paint.setTypeface(this.sansTypeface);
        this.paint.setColor(Color.parseColor("#424242"));
        this.paint.setStrokeWidth(this.unit);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.width / 6.0F);
        this.path.reset();
        // The weekday path uses the 60 and height / 2 arguments and is inset by 3 units at both
        // ends.
        GeometryHelper.moveToOffset(this.height, 60.0F, this.height / 2.0F, this.path, 3.0F * this.unit);
        GeometryHelper.lineToScaled(this.height, 60.0F, this.height / 2.0F, this.path, this.width - 3.0F * this.unit);
        canvas.drawTextOnPath(this.weekday, this.path, 0.0F, 0.0F, this.paint);
        this.paint.setTypeface(this.sansTypeface);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(this.unit);
        // CENTER alignment centres the day number between the 3-unit insets.
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.width / 18.0F);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 68.0F, 100.0F, this.path, 3.0F * this.unit);
        GeometryHelper.lineToScaled(this.height, 68.0F, 100.0F, this.path, this.width - 3.0F * this.unit);
        canvas.drawTextOnPath(this.dayNumber, this.path, 0.0F, 0.0F, this.paint);
    }

    public DayMonthView(Context context, int width, int height, Activity activity, boolean sampleMode) {
        super(context);
        this.dayNumber = "";
        this.monthName = "";
        this.weekday = "";
        this.context = context;
        this.activity = activity;
        this.sampleMode = sampleMode;
        // A zero width or height skips all setup: paint, path and fonts stay unset, and no refresh
        // or listener is installed.
        if(width != 0 && height != 0) {
            this.width = (float) width;
            this.height = (float) height;
            this.unit = (float) width / 60.0F;
            this.scriptTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DancingScript-VariableFont_wght.ttf");
            this.sansTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/FjallaOne-Regular.ttf");
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            if(this.sampleMode) {
                this.monthName = "June";
                // The sample weekday carries a leading dash and spaces, whereas refresh stores
                // getDay's result as is.
                this.weekday = "-  Thu";
                this.dayNumber = "27";
            } else {
                (new Handler()).postDelayed(new MonthRefreshTask(this), 350L);
                this.setOnTouchListener(new DateTouchListener3(this, this.context, (float) width, (float) height));
            }

        }
    }

}
