/*
 * Draws a three-band date card: the top band shows a date label over the day and month, the middle
 * band a today label over the weekday name, and the bottom band a year label over the year. The
 * constructor derives a margin from the width and builds the paints and a single reusable Path
 * once. onDraw rebuilds that Path for each band and each text baseline, resetting it between uses.
 * The date strings are filled by updateDate after a 350 ms delay, which then invalidates the view,
 * and refresh also reloads the three labels from resources. In preview mode fixed text is used and
 * no touch listener is attached.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;


public final class DateCardWidget extends RelativeLayout implements DateWidgetView {

    public final Context context;
    public final Activity activity;
    public int width, height;
    public Typeface typeface;
    public TextPaint textPaint;
    public Paint paint;

    /**
     * The label strings come from resources, and these empty defaults remain only when the
     * constructor returns early for a zero size.
     */
    public String dateLabel = "";
    public String yearLabel = "";
    public String todayLabel = "";

    /**
     * One Path is shared by every band outline and every text baseline, so onDraw resets it before
     * each new shape.
     */
    public Path path;
    public CornerPathEffect cornerEffect;
    /**
     * The inset from the view edges is width / 50, so a 500 px wide card gets 10 px, and the
     * corner radius below scales with it.
     */
    public float margin;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public String dayOfWeekText = "";
    public String dayText = "";
    public String monthText = "";
    public String yearText = "";

    public DateCardWidget(Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;

        // When both sizes are zero, construction stops here: width, height, the paints, the path
        // and the labels stay unset, and no refresh or listener is registered. A zero in only one
        // dimension continues normally.
        if(width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.margin = (float)this.width / 50;

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        // The corner radius is five margins, which is 50 px on a 500 px wide card. It is set on
        // the paint in onDraw and rounds every joint of the band outlines.
        this.cornerEffect = new CornerPathEffect(this.margin * 5f);

        this.dateLabel = context.getResources().getString(R.string.date);
        this.yearLabel = context.getResources().getString(R.string.year);
        this.todayLabel = context.getResources().getString(R.string.today);

        this.path = new Path();

        if (preview) {
            this.monthText = "Jun";
            this.dayOfWeekText = "Thursday";
            this.dayText = "27";
            this.yearText = "2020";
        } else {
            // Live mode schedules the first date fill and registers the tap handler with the full
            // view size.
            this.updateDate();
            this.setOnTouchListener(new SecondaryTapListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface){
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh(){
        // The labels are read again so that changed resource strings, for example after a locale
        // change, appear on the next draw.
        this.dateLabel = context.getResources().getString(R.string.date);
        this.yearLabel = context.getResources().getString(R.string.year);
        this.todayLabel = context.getResources().getString(R.string.today);
        this.updateDate();
    }

    @Override
    public final void scheduleRefresh() {
        this.updateDate();
    }

    /**
     * Posts a one-shot job 350 ms later on a Handler bound to the calling thread's Looper, so this
     * must run on a thread that has one, such as the UI thread. The job formats today (offset 0)
     * and invalidates the view so it redraws. Each call posts its own job.
     */
    public final void updateDate() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The day is two digits, the weekday its full name, the month its short form, and
                // the year four digits.
                dayText = LauncherUtils.formatDateOffset("dd", 0);
                DateCardWidget.this.dayOfWeekText = LauncherUtils.formatDateOffset("EEEE", 0);
                DateCardWidget.this.monthText = LauncherUtils.formatDateOffset("MMM", 0);
                DateCardWidget.this.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
                DateCardWidget.this.invalidate();
            }
        };
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each band path starts and ends at the middle of its top edge, so all four corners are
        // interior joins that the corner effect rounds. The first and last points of an open path
        // are not rounded.
        this.paint.setColor(Color.parseColor("#f8cb6d"));
        this.paint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // The top band runs from margin down to height / 3 - margin. On a 500 x 300 card that is y
        // 10 to 90 and x 10 to 490.
        this.path.moveTo(this.width / 2f, this.margin);
        this.path.lineTo(this.width - this.margin, this.margin);
        this.path.lineTo(this.width - this.margin, this.height / 3f - this.margin);
        this.path.lineTo(this.width / 2f, this.height / 3f - this.margin);
        this.path.lineTo(this.margin, this.height / 3f - this.margin);
        this.path.lineTo(this.margin, this.margin);
        this.path.lineTo(this.width / 2f, this.margin);
        canvas.drawPath(this.path, this.paint);
        // The middle band starts flush at height / 3. The band above stopped a margin short of
        // that line, which leaves a margin-wide gap between the bands.
        this.paint.setColor(Color.parseColor("#d3545a"));
        this.path.reset();
        this.path.moveTo(this.width / 2f, this.height / 3f);
        this.path.lineTo(this.width - this.margin, this.height / 3f);
        this.path.lineTo(this.width - this.margin, this.height * 2 / 3f - this.margin);
        this.path.lineTo(this.width / 2f, this.height * 2 / 3f - this.margin);
        this.path.lineTo(this.margin, this.height * 2 / 3f - this.margin);
        this.path.lineTo(this.margin, this.height / 3f);
        this.path.lineTo(this.width / 2f, this.height / 3f);
        canvas.drawPath(this.path, this.paint);
        // The bottom band repeats the pattern from 2 * height / 3 down to a margin above the
        // bottom edge.
        this.paint.setColor(Color.parseColor("#7fced8"));
        this.path.reset();
        this.path.moveTo(this.width / 2f, this.height * 2 / 3f);
        this.path.lineTo(this.width - this.margin, this.height * 2 / 3f);
        this.path.lineTo(this.width - this.margin, this.height - this.margin);
        this.path.lineTo(this.width / 2f, this.height - this.margin);
        this.path.lineTo(this.margin, this.height - this.margin);
        this.path.lineTo(this.margin, this.height * 2 / 3f);
        this.path.lineTo(this.width / 2f, this.height * 2 / 3f);
        canvas.drawPath(this.path, this.paint);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.height * 8 / 100f);
        this.textPaint.setColor(Color.BLACK);
        // Centre alignment places each string at the midpoint of its baseline path, which runs
        // from three margins in to three margins short of the right edge.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // The baselines sit at 12% and 26% of the height in the top band, 45% and 59% in the
        // middle band, and 78% and 92% in the bottom band.
        this.path.moveTo(this.margin * 3f, this.height * 12 / 100f);
        this.path.lineTo(this.width - this.margin * 3f, this.height * 12 / 100f);
        canvas.drawTextOnPath(this.dateLabel, this.path, 0f, 0f, this.textPaint);
        this.textPaint.setTextSize(this.height * 11 / 100f);
        this.path.reset();
        this.path.moveTo(this.margin * 3f, this.height * 26 / 100f);
        // The helper receives height * 26 and 100 for the baseline, the path, and the right end x,
        // and returns a builder. The day, a comma and the month are appended to it, for example
        // "27, Jun".
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height * 26, 100f, this.path, (float) this.width - this.margin * 3f).append(this.dayText).append(", ").append(this.monthText).toString(), this.path, 0f, 0f, this.textPaint);
        this.textPaint.setTextSize(this.height * 8 / 100f);
        this.textPaint.setColor(Color.BLACK);
        this.path.reset();
        this.path.moveTo(this.margin * 3f, this.height * 45 / 100f);
        this.path.lineTo(this.width - this.margin * 3f, this.height * 45 / 100f);
        // The middle band's label is drawn in black at label size, like the other labels.
        canvas.drawTextOnPath(this.todayLabel, this.path, 0f, 0f, this.textPaint);
        this.textPaint.setTextSize(this.height * 11 / 100f);
        this.textPaint.setColor(Color.BLACK);
        this.path.reset();
        this.path.moveTo(this.margin * 3f, this.height * 59 / 100f);
        this.path.lineTo(this.width - this.margin * 3f, this.height * 59 / 100f);
        canvas.drawTextOnPath(this.dayOfWeekText, this.path, 0f, 0f, this.textPaint);
        this.textPaint.setTextSize(this.height * 8 / 100f);
        this.textPaint.setColor(Color.BLACK);
        this.path.reset();
        this.path.moveTo(this.margin * 3f, this.height * 78 / 100f);
        this.path.lineTo(this.width - this.margin * 3f, this.height * 78 / 100f);
        canvas.drawTextOnPath(this.yearLabel, this.path, 0f, 0f, this.textPaint);
        this.textPaint.setTextSize(this.height * 11 / 100f);
        this.path.reset();
        this.path.moveTo(this.margin * 3f, this.height * 92 / 100f);
        this.path.lineTo(this.width - this.margin * 3f, this.height * 92 / 100f);
        // The year value closes the bottom band at the 92% baseline in the larger value size.
        canvas.drawTextOnPath(this.yearText, this.path, 0f, 0f, this.textPaint);
    }
}
