package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;


// View to display date and day name for today
public class MonthDayView3 extends RelativeLayout implements Refreshable {
    // Context
    public final Context context;
    public final Activity activity;

    // Width and height of strip
    public int width;
    public int height;
    // Unit for display
    public int unit;

    // Paints
    public Paint paint;

    // Fonttype
    public Typeface typeface;

    // Texts to be displayed
    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";
    public String yearText = "";

    // Status
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    // Constructor
    public MonthDayView3(Context context, Activity activity, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;

        // A 0×0 request returns before paint is created, leaving paint null and unit at 0.
        if (width == 0 && height == 0) {
            return;
        }
        // read paramerers
        this.width = width;
        this.height = height;
        // unit for painting
        unit = width / 30;
        // init paint objects for painting
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        // Preview uses fixed sample text and installs no delayed refresh or touch listener.
        if (isPreview) {
            // preview mode
            monthText = "June";
            weekdayText = "Thursday";
            dayText = "27";
            yearText = "2020";
        } else {
            // read actual date and refresh current date
            // The first real date is filled in 350 ms later on the constructing thread's Looper.
            new Handler().postDelayed(new DateFieldsUpdater(this), 350L);
            // Set listener
            setOnTouchListener(new GridTapListener(this, context, width, height));
        }
    }

    // Set fonttype for painting texts
    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    // refresh the view
    @Override
    public void refresh() {
        // read current date info and redraw
        dayText = LauncherUtils.formatDateOffset("dd", 0);
        weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        yearText = LauncherUtils.formatDateOffset("yyyy", 0);
        invalidate();
    }

    // Schedule refresh
    @Override
    public void scheduleRefresh() {
        // call render refresher
        new Handler().postDelayed(new DateFieldsUpdater(this), 350L);
    }

    // Draw date view
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Date text style
        paint.setTypeface(typeface);

        // Paint the year and month text
        paint.setTextSize(unit * 3);
        // With centre alignment, x is each text's midpoint. Width 300, height 200 and unit 10 put
        // the year at (50, 40) and the month at (100, 110).
        canvas.drawText(yearText, width / 6f, height / 4f - unit, paint);
        canvas.drawText(monthText, width / 3f, height * 55 / 100f, paint);

        // Paint week day
        paint.setTextSize(unit * 4);
        // Weekday and day share the baseline height - width/10, which is 170 in the example above.
        // The day text is sized a quarter of the height, 50 px there.
        canvas.drawText(weekdayText, width * 2 / 3f, height - width / 10f, paint);

        // Paint day text
        paint.setTextSize(height / 4f);
        canvas.drawText(dayText, width / 6f, height - width / 10f, paint);
    }
}
