/*
 * Draws three lines of left-aligned black text: a welcome string, a greeting string and the
 * current weekday with a space after each letter, uppercased. The lines sit at 30%, 60% and 90% of
 * the height, indented by five times padding. scheduleRefresh posts a WeekdayRefreshTask2 after
 * 350 ms. refresh reloads both resource strings and the full weekday name and invalidates. Preview
 * mode shows a fixed weekday without refreshing or listening for touches. setTypeface2 changes
 * nothing, so the paint keeps its default typeface.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.R;


public final class WelcomeWidget extends RelativeLayout implements Refreshable {
    public final Context context;
    public int width, height, textWidth;
    public Path path;
    public final Activity activity;

    public boolean pressed, dragging;
    public float touchStartX, touchStartY;

    public String weekdayName = "";
    public TextPaint textPaint;
    public String welcomeText = "";
    public String greetingText = "";
    public int padding;
    public String spacedText = "";

    public WelcomeWidget(Context context, Activity activity, int width, int height, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;

        // The constructor returns early only when both dimensions are zero; a single zero
        // dimension still builds the paint and path.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // Padding is width/100 and the text indent is five paddings; for example, width 500 gives
        // a padding of 5 and an indent of 25 px.
        this.padding = this.width / 100;
        welcomeText = context.getResources().getString(R.string.welcome);
        greetingText = context.getResources().getString(R.string.greet_msg);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The text size is 20% of the height, shared by all three lines; for example, a height of
        // 200 gives 40 px.
        textPaint.setTextSize(height * 20 / 100f);
        textPaint.setColor(Color.BLACK);

        path = new Path();
        // This initial half-height line is replaced, because onDraw resets the path before each
        // line.
        path.moveTo(0, height >> 1);
        path.lineTo(width, height >> 1);

        if (preview) {
            weekdayName = "Thursday";
        } else {
            scheduleRefresh();
            setOnTouchListener(new WidthTapListener(this, context, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        // this widget keeps the paint's default typeface
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(padding * 5, height * 30 / 100f);
        path.lineTo(width, height * 30 / 100f);
        canvas.drawTextOnPath(welcomeText, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(padding * 5, height * 60 / 100f);
        path.lineTo(width, height * 60 / 100f);
        canvas.drawTextOnPath(greetingText, path, 0, 0, textPaint);

        // The spaced text is rebuilt every frame by appending each character and a space; for
        // example, "Thursday" becomes "T h u r s d a y " and is drawn as "T H U R S D A Y ".
        spacedText = "";
        for (int i = 0; i < weekdayName.length(); i++) {
            spacedText = spacedText + weekdayName.charAt(i) + " ";
        }
        // Measured on the spaced text before upper-casing and kept in textWidth.
        textWidth = (int) textPaint.measureText(spacedText);

        path.reset();
        path.moveTo(padding * 5, height * 90 / 100f);
        path.lineTo(width, height * 90 / 100f);
        canvas.drawTextOnPath(spacedText.toUpperCase(), path, 0, 0, textPaint);
    }

    @Override
    public final void scheduleRefresh() {
        // A new Handler is created for each call on the calling thread's looper, and the task runs
        // once after 350 ms.
        final Handler handler = new Handler();
        final Runnable runnable = new WeekdayRefreshTask2(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public final void refresh() {
        // The resource strings are read again on each refresh along with the weekday, then a
        // single invalidate redraws all three lines.
        welcomeText = context.getResources().getString(R.string.welcome);
        greetingText = context.getResources().getString(R.string.greet_msg);
        weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
        invalidate();
    }
}
