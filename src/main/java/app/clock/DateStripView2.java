/*
 * Draws a bordered date card: a black rounded rectangle outlined in the chosen color, with three
 * lines of white centered text (day and month, weekday, year) laid along one path at increasing
 * vertical offsets. The constructor sizes the paints from the given width and height; in live mode
 * it posts a FullRefreshTask after 350 ms and attaches a SlotTouchListener2, while preview mode
 * fills fixed sample strings instead. scheduleRefresh posts the same delayed task again, and
 * setTypeface2 swaps the font and redraws.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;


public final class DateStripView2 extends RelativeLayout implements DateWidgetView {
    public Path gridPath;
    public Paint textPaint;
    public Paint strokePaint;
    public CornerPathEffect cornerEffect;
    public Activity activity;
    public Context context;
    public Typeface typeface;
    public boolean preview;
    public String colorHex;
    public String weekday = "";
    public String day = "";
    public String month = "";
    public String year = "";
    public int width;
    public int height;
    public int strokeWidth;
    public int rowHeight;
    public boolean moved;
    public boolean longPressed;
    public float touchX;
    public float touchY;

    public DateStripView2(Context context, Activity activity, int width, int height, String color, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.colorHex = color;
        this.preview = preview;
        this.activity = activity;
        // Set-up runs unless both width and height are zero; in that case the paints and path stay
        // null. Example: width 350 and height 200 give strokeWidth 10, rowHeight 50 and a text
        // size of 43.75.
        if (width != 0 || height != 0) {
            this.typeface = typeface;
            this.width = width;
            this.height = height;
            this.strokeWidth = width / 35;
            this.rowHeight = height / 4;
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.gridPath = new Path();
            this.cornerEffect = new CornerPathEffect(30.0f);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextAlign(Align.CENTER);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTextSize(width / 8.0f);
            this.textPaint.setFakeBoldText(true);
            // Live mode returns here, so the sample strings below are set only in preview.
            if (!this.preview) {
                new Handler().postDelayed(new FullRefreshTask(this), 350);
                setOnTouchListener(new SlotTouchListener2(this, this.context, width, height));
                return;
            }
            this.month = "Jun";
            this.weekday = "Thu";
            this.day = "27";
            this.year = "2020";
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new FullRefreshTask(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.gridPath.reset();
        this.gridPath.moveTo(0.0f, 0.0f);
        this.gridPath.lineTo((float) this.width, 0.0f);
        this.gridPath.lineTo((float) this.width, (float) this.height);
        this.gridPath.lineTo(0.0f, (float) this.height);
        this.gridPath.lineTo(0.0f, 0.0f);
        this.gridPath.close();
        // The black fill comes first so the colored outline drawn next sits on top of it; the
        // corner effect rounds both with a 30 px radius.
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStyle(Style.FILL);
        this.strokePaint.setPathEffect(this.cornerEffect);
        canvas.drawPath(this.gridPath, this.strokePaint);
        // Outline width is half of strokeWidth, e.g. 5 for strokeWidth 10; colorHex must be hex
        // digits that Color.parseColor accepts after the leading #.
        this.strokePaint.setStrokeWidth((float) (this.strokeWidth >> 1));
        this.strokePaint.setStyle(Style.STROKE);
        this.strokePaint.setColor(Color.parseColor("#" + this.colorHex));
        canvas.drawPath(this.gridPath, this.strokePaint);
        this.textPaint.setTypeface(this.typeface);
        this.gridPath.reset();
        // The text line ends at (width - strokeWidth, rowHeight - 3/4 of strokeWidth), e.g. (340,
        // 42.5) in the 350x200 example.
        GeometryHelper.moveToOffset(this.strokeWidth * 3, 4.0f, this.rowHeight, this.gridPath, this.strokeWidth);
        this.gridPath.lineTo((float) (this.width - this.strokeWidth), this.rowHeight - (this.strokeWidth * 3) / 4.0f);
        // Each line reuses the same path, shifted down by a third of the height: offsets 0, about
        // 66.7 and about 133.3 for height 200.
        canvas.drawTextOnPath(new StringBuilder().append(this.day).append(" ").append(this.month).toString(), this.gridPath, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.weekday, this.gridPath, 0.0f, ((float) this.height) / 3.0f, this.textPaint);
        canvas.drawTextOnPath(this.year, this.gridPath, 0.0f, (((float) this.height) / 3.0f) * 2.0f, this.textPaint);
    }
}
