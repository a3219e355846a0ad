package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;


// Calendar widget with day, month, year and weekday display
public class CalendarCardView2 extends RelativeLayout implements Refreshable {
    // Context
    public final Context context;
    public final Activity activity;

    // Width and Height
    public int width;
    public int height;

    // Layout attributes
    // Display unit
    public int unit;
    // Half the height, used as vertical center and arc radius
    public int padding;

    // Rect
    public RectF rect;

    // Paths
    public Path path;

    // Color
    public String color;

    // Font Type
    public Typeface typeface;

    // Paint
    public Paint paint;
    public TextPaint textPaint;

    // Touch status
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    // Texts to be displayed
    public String weekdayText = "";
    public String monthText = "";
    public String dayText = "";
    public String yearText = "";

    // Constructor
    public CalendarCardView2(Context context, Activity activity, int width, int height, String color, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // A 0×0 request returns here, before paint, textPaint, rect and path are created; those
        // fields stay null for such an instance.
        if (width == 0 && height == 0) {
            return;
        }
        // read input values
        this.width = width;
        this.height = height;
        // set unit for painting
        unit = width / 40;
        this.color = color;
        this.typeface = typeface;
        // set padding for layout
        padding = height / 2;
        rect = new RectF();
        path = new Path();
        // Objects for painting color and text
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The color string is expected without a leading '#'. Color.parseColor throws
        // IllegalArgumentException if the result is not a valid color.
        paint.setColor(Color.parseColor("#" + color));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Preview shows fixed sample text and installs neither the delayed refresh nor the touch
        // listener.
        if (isPreview) {
            dayText = "27";
            weekdayText = "Monday";
            monthText = "October";
            yearText = "2020";
        } else {
            // render calendar
            // new Handler() binds to the constructing thread's Looper, so the first refresh runs
            // 350 ms later on that thread.
            new Handler().postDelayed(new FullDateRefresher(this), 350L);
            // set listener for calendar click
            setOnTouchListener(new CalendarTouchListener2(this, context, width, height));
        }
    }

    // Set text style
    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
    }

    // Call refresher runnable
    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new FullDateRefresher(this), 350L);
    }


    // Render calendar
    @Override
    public void onDraw(Canvas canvas) {
        // call super method
        super.onDraw(canvas);

        // Calendar Style
        textPaint.setTypeface(typeface);

        // Ends of curved calendar
        paint.setColor(Color.parseColor("#80FFFFFF"));
        paint.setStyle(Paint.Style.FILL);

        // Draw left arc
        rect.set(0, 0, height, height);
        canvas.drawArc(rect, 90, 180, false, paint);

        // Draw right arc
        rect.set(width - height, 0, width, height);
        canvas.drawArc(rect, 270, 180, false, paint);

        // Draw mid part
        canvas.drawRect(padding, 0, width - padding, height, paint);

        // Draw overlapping coloured part
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // The circle is centred 8 units in with radius 6. With unit 10 it spans x 20..140, around
        // the day text.
        canvas.drawCircle(unit * 8, padding, unit * 6, paint);

        // Draw day text
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The day path runs from 1 to 15 units, so centred text sits at 8 units, under the circle
        // centre. A vOffset of one unit moves the baseline below the middle line.
        path.reset();
        path.moveTo(unit, padding);
        path.lineTo(unit * 15, padding);
        textPaint.setTextSize(unit * 4);
        canvas.drawTextOnPath(dayText, path, 0, unit, textPaint);

        // Day of week
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(unit * 3);
        path.reset();
        // The weekday and the month/year share this path from 18 units to the right edge. The
        // weekday sits one unit above the middle line and the month/year two units below it.
        path.moveTo(unit * 18, padding);
        path.lineTo(width, padding);
        canvas.drawTextOnPath(weekdayText, path, 0, -unit, textPaint);

        // Month and year
        textPaint.setTextSize(unit * 5 / 2f);
        canvas.drawTextOnPath(monthText + ", " + yearText, path, 0, unit * 2, textPaint);
    }
}
