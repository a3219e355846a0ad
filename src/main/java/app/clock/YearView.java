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


// View to display the year
public class YearView extends RelativeLayout implements Refreshable {
    // Context
    public Context context;
    public Activity activity;

    // Paths
    public Path path;

    // Paints
    public Paint paint;

    // Fonttypes
    public Typeface typeface;

    // Width and height of overall view
    public int width;
    public int height;

    // Position to display strip
    public int startX;
    public int startY;
    public int offset;

    // Unit for display
    public int unit;

    // Text to be displayed
    public String yearText = "";

    // status
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    // Constructor
    public YearView(Context context, Activity activity, int width, int height, boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // A 0×0 request returns before path, paint and typeface are set; they stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;

        // set position and dimenion for displaying strip
        unit = height / 20;
        offset = unit * 2;
        startX = width / 4;
        startY = height / 4;

        path = new Path();
        // init paint

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The font comes from a fixed asset; setTypeface2 below leaves it unchanged.
        typeface = Typeface.createFromAsset(this.context.getAssets(),
                "fonts/Metropolis-Light.otf");

        if (isPreview) {
            // Preview mode
            yearText = "2021";
        } else {
            // render strip
            new Handler().postDelayed(new DateTextUpdater4(this), 350L);
            // set listener
            setOnTouchListener(new StripTapListener(this, this.context, width, height));
        }
    }

    // Set fontttype
    @Override
    public void setTypeface2(Typeface typeface) {
    }

    // Refresh (nothing to update)
    @Override
    public void refresh() {
    }

    // Call refresh
    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new DateTextUpdater4(this), 350L);
    }

    // Render the view
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Build a horizontal path across the strip
        path.reset();
        path.moveTo(startX, startY + offset);
        path.lineTo(width - offset, startY + offset);

        paint.setStyle(Paint.Style.FILL);
        // The text is 15 units, three quarters of the height; height 200 gives 150 px.
        paint.setTextSize(unit * 15);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // x centres the measured text. y moves the baseline by half of (descent + ascent), with
        // ascent negative, to centre the glyph box vertically. Ascent -120 and descent 30 give y =
        // 100 + 45 = 145.
        float x = (width / 2f) - (paint.measureText(yearText) / 2f);
        float y = (height / 2f) - ((paint.descent() + paint.ascent()) / 2f);
        canvas.drawText(yearText, x, y, paint);
    }
}
