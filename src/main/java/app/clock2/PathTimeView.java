/*
 * Shows the time as "hour : minute" plus a meridiem suffix, drawn along a horizontal line two
 * thirds of the way down the view in a font loaded from the app assets. The hour, minute and
 * meridiem strings are public and drawn as they stand. Outside preview, ClockTicker3 is posted
 * after 350 ms and SwipeTouchListener4 handles touches, and startUpdates posts another
 * ClockTicker3. The colour is re-applied from colorHex on every draw.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

public final class PathTimeView extends RelativeLayout implements TimeWidget {
    public float downX;
    public float downY;
    public final Context context;
    public final String colorHex;
    public Calendar calendar;
    public Paint paint;
    public Typeface typeface;
    public Path path;
    public String hour = "";
    public String minute = "";
    public String meridiem = "";

    public boolean pressed;
    public boolean selected;
    public String hourPattern;

    public PathTimeView(Context context, int width, int height, String hex, Activity activity, boolean previewMode) {
        super(context);
        this.context = context;
        this.colorHex = hex;
        this.calendar = Calendar.getInstance();
        if (width != 0 || height != 0) {
            // unit is width/40; e.g. width 400 and height 300 give unit 10, stroke 5, text size
            // 100 and a path at y 200 running from x 10 to 390.
            int unit = width / 40;

            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStrokeWidth((float) (unit / 2));
            this.paint.setStyle(Paint.Style.FILL);

            // The activity supplies the assets, so it must be non-null whenever either size is
            // non-zero.
            this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/PathwayGothicOne-Regular.ttf");
            this.paint.setTextAlign(Paint.Align.CENTER);
            this.paint.setTextSize(((float) width) / 4.0f);


            this.path = new Path();
            this.path.moveTo((float) unit, ((float) (height * 2)) / 3.0f);
            this.path.lineTo((float) (width - unit), ((float) (height * 2)) / 3.0f);

            if (previewMode) {
                hour = "09";
                minute = "26";
                // The leading space in meridiem separates it from the minutes, giving "09 : 26
                // am".
                meridiem = " am";
            } else {
                Handler handler = new Handler();
                ClockTicker3 ticker = new ClockTicker3(this);
                handler.postDelayed(ticker, 350);
                setOnTouchListener(new SwipeTouchListener4(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface2) {
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        ClockTicker3 ticker = new ClockTicker3(this);
        handler.postDelayed(ticker, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setTypeface(this.typeface);
        // Align.CENTER centres the text on the path; with the strings still empty only " : " is
        // drawn.
        canvas.drawTextOnPath(this.hour + " : " + this.minute + this.meridiem, this.path, 0.0f, 0.0f, this.paint);
    }
}
