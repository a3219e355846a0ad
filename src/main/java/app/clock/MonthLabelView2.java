/*
 * Draws one black line of text, with month, day and weekday joined by WaveMath.appendTwo, centred
 * along a fixed horizontal path near the bottom of the view. Paint and path are built once in the
 * constructor, so onDraw only applies the current typeface and assembles the string. Live mode
 * posts a DayMonthRefresher after 350 ms and installs a WidgetTouchListener. refresh does nothing,
 * and scheduleRefresh posts another refresher. Preview mode uses fixed sample strings.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class MonthLabelView2 extends RelativeLayout implements Refreshable {

    public Typeface typeface;
    public final Context context;
    public final Activity activity;
    public Paint paint;
    public Path path;
    public String dayNumber = "";
    public String monthName = "";
    public String weekdayName = "";
    public boolean longPressed;
    public boolean moved;
    public float touchY;
    public float touchX;

    public MonthLabelView2(Context context, int width, int height, Typeface typeface, Activity activity, boolean preview) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // If either size is zero, the constructor returns before paint and path exist, and no
        // refresher or listener is installed.
        if (width == 0 || height == 0) return;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth((float)width / 60F);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // ViewHelper derives the text size from the height with the factors 60 and 100.
        ViewHelper.setScaledTextSize((float)height, 60F, 100F, paint);
        paint.setColor(Color.BLACK);
        path = new Path();
        // The baseline sits at 86 % of the height (172 for height 200). It is never reset, because
        // onDraw draws on this path unchanged.
        path.moveTo(0F, 86F * height / 100F);
        path.lineTo(width, 86F * height / 100F);

        if (preview) {
            monthName = "September";
            dayNumber = "27";
            weekdayName = "Sat";
        } else {
            Handler handler = new Handler();
            DayMonthRefresher refresher = new DayMonthRefresher(this);
            handler.postDelayed(refresher, 350L);
            setOnTouchListener(new WidgetTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DayMonthRefresher refresher = new DayMonthRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);

        // This builds "September 27, " before appendTwo adds the weekday with ".".
        StringBuilder text = new StringBuilder();
        text.append(monthName);
        text.append(" ");
        text.append(dayNumber);
        text.append(", ");
        canvas.drawTextOnPath(WaveMath.appendTwo(text, weekdayName, "."), path, 0.0F, 0.0F, paint);
    }
}
