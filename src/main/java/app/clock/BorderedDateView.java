/*
 * Draws a framed date label: a rectangular outline stroked twice in two color passes, then day
 * number, short weekday and short month spaced along one horizontal line through the middle. Every
 * size comes from the width through strokeWidth, which the constructor computes once. updateTexts
 * fills the three strings 350 ms after it is called, and both refresh and scheduleRefresh go
 * through it. In preview mode the strings are fixed samples, no update is posted and no touch
 * listener is set.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class BorderedDateView extends RelativeLayout implements Refreshable {
    public Activity activity;
    /**
     * 1.5 times strokeWidth. Used as the vertical offset that places the text below its path.
     */
    public float borderWidth;
    public Paint borderPaint;
    public Path borderPath;
    public String colorHex;
    public Context context;
    public String dayNumber = "";
    public float height;
    public float innerHeight;
    public float innerWidth;
    public boolean longPressed;
    public boolean preview;
    public String shortMonth = "";
    public String shortWeekday = "";
    public boolean scrolled;
    /**
     * One thirtieth of the width, truncated to an int. It is the unit for border thickness, insets
     * and text size.
     */
    public int strokeWidth;
    public TextPaint textPaint;
    public float textY;
    public float touchX;
    public float touchY;
    public Typeface typeface;
    public float width;

    public BorderedDateView(Context context, Activity activity, int viewWidth, int viewHeight, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.preview = preview;
        this.activity = activity;
        // The size-derived fields, paints and path are set up only when at least one dimension is
        // non-zero.
        if (((float) viewWidth) != 0.0f || ((float) viewHeight) != 0.0f) {
            this.typeface = typeface;
            float width = (float) viewWidth;
            this.width = width;
            float height = (float) viewHeight;
            this.height = height;
            // Example: for a 300 x 100 view, stroke is 10 and halfStroke 5. borderWidth is 15,
            // text size 30, innerWidth 290, innerHeight 90 and textY 50.
            int stroke = (int) (width / 30.0f);
            this.strokeWidth = stroke;
            int halfStroke = stroke / 2;
            this.borderWidth = 3.0f * ((float) stroke) / 2.0f;
            this.textY = height / 2.0f;
            this.innerWidth = width - ((float) stroke);
            this.innerHeight = height - ((float) stroke);
            this.borderPath = new Path();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.borderPaint = paint;
            paint.setStrokeWidth(((float) this.strokeWidth) / 2.0f);
            TextPaint textPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = textPaint2;
            textPaint2.setStrokeWidth((float) halfStroke);
            this.textPaint.setTextSize((float) (this.strokeWidth * 3));
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTextAlign(Align.CENTER);
            // Preview returns before updateTexts and setOnTouchListener, so the sample text never
            // changes and taps do nothing.
            if (this.preview) {
                this.shortMonth = "Jun";
                this.shortWeekday = "Thu";
                this.dayNumber = "27";
                return;
            }
            updateTexts();
            setOnTouchListener(new BoundedTapListener(this, this.context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface2) {
        this.typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        updateTexts();
    }

    @Override
    public final void scheduleRefresh() {
        updateTexts();
    }

    public final void updateTexts() {
        // The update runs on a new Handler, so it lands on the looper of the thread that called
        // this. The fields change 350 ms later, followed by invalidate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                BorderedDateView borderedDateView = BorderedDateView.this;
                borderedDateView.dayNumber = LauncherUtils.getCurrentDayOfMonth();
                BorderedDateView borderedDateView2 = BorderedDateView.this;
                // The day number is cut with an ellipsis to 20% of the width, and the weekday and
                // month to 35%. For width 300 that is 60 px and 105 px of text measured with
                // textPaint.
                borderedDateView2.dayNumber = (String) TextUtils.ellipsize(borderedDateView2.dayNumber, BorderedDateView.this.textPaint, (BorderedDateView.this.width * 20.0f) / 100.0f, TruncateAt.END);
                BorderedDateView.this.shortWeekday = LauncherUtils.getShortDayName();
                BorderedDateView borderedDateView3 = BorderedDateView.this;
                borderedDateView3.shortWeekday = (String) TextUtils.ellipsize(borderedDateView3.shortWeekday, BorderedDateView.this.textPaint, (BorderedDateView.this.width * 35.0f) / 100.0f, TruncateAt.END);
                BorderedDateView borderedDateView4 = BorderedDateView.this;
                borderedDateView4.shortMonth = LauncherUtils.getCurrentMonthShort();
                BorderedDateView borderedDateView5 = BorderedDateView.this;
                borderedDateView5.shortMonth = (String) TextUtils.ellipsize(borderedDateView5.shortMonth, BorderedDateView.this.textPaint, (BorderedDateView.this.width * 35.0f) / 100.0f, TruncateAt.END);
                BorderedDateView.this.invalidate();
            }
        }, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The width set here is replaced two lines later before anything is drawn.
        this.borderPaint.setStrokeWidth((float) this.strokeWidth);
        this.borderPaint.setStyle(Style.STROKE);
        Paint paint = this.borderPaint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, paint);
        // A right shift by two gives a quarter of strokeWidth, so 10 becomes 2. The first outline
        // is drawn with this thin width.
        this.borderPaint.setStrokeWidth((float) (this.strokeWidth >> 2));
        this.borderPath.reset();
        // The path traces the inner rectangle inset by strokeWidth, climbs to the top edge and
        // traces the outer rectangle along the view bounds, ending back at (strokeWidth, 0).
        this.borderPath.moveTo((float) this.strokeWidth, (float) this.strokeWidth);
        this.borderPath.lineTo((float) this.strokeWidth, (float) this.strokeWidth);
        this.borderPath.lineTo(this.innerWidth, (float) this.strokeWidth);
        this.borderPath.lineTo(this.innerWidth, this.innerHeight);
        this.borderPath.lineTo((float) this.strokeWidth, this.innerHeight);
        this.borderPath.lineTo((float) this.strokeWidth, 0.0f);
        this.borderPath.lineTo(this.width, 0.0f);
        this.borderPath.lineTo(this.width, this.height);
        this.borderPath.lineTo(0.0f, this.height);
        this.borderPath.lineTo(0.0f, 0.0f);
        this.borderPath.lineTo((float) this.strokeWidth, 0.0f);
        canvas.drawPath(this.borderPath, this.borderPaint);
        this.borderPaint.setStyle(Style.STROKE);
        Paint paint2 = this.borderPaint;
        // The second pass reuses the same outline with the "#80" prefix in place of "#", closes it
        // and strokes it at full strokeWidth.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, paint2);
        this.borderPaint.setStrokeWidth((float) this.strokeWidth);
        this.borderPath.reset();
        this.borderPath.moveTo((float) this.strokeWidth, (float) this.strokeWidth);
        this.borderPath.lineTo((float) this.strokeWidth, (float) this.strokeWidth);
        this.borderPath.lineTo(this.innerWidth, (float) this.strokeWidth);
        this.borderPath.lineTo(this.innerWidth, this.innerHeight);
        this.borderPath.lineTo((float) this.strokeWidth, this.innerHeight);
        this.borderPath.lineTo((float) this.strokeWidth, 0.0f);
        this.borderPath.lineTo(this.width, 0.0f);
        this.borderPath.lineTo(this.width, this.height);
        this.borderPath.lineTo(0.0f, this.height);
        this.borderPath.lineTo(0.0f, 0.0f);
        this.borderPath.lineTo((float) this.strokeWidth, 0.0f);
        this.borderPath.lineTo((float) this.strokeWidth, (float) this.strokeWidth);
        this.borderPath.close();
        canvas.drawPath(this.borderPath, this.borderPaint);
        this.borderPath.reset();
        // The text path starts at the left edge at textY. The WaveMath helper is given the path,
        // width and textY and returns the builder the label goes into.
        this.borderPath.moveTo(0.0f, this.textY);
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder lineBuilder = WaveMath.lineToNewBuilder(this.borderPath, this.width, this.textY);
        lineBuilder.append(this.dayNumber);
        lineBuilder.append("  ");
        lineBuilder.append(this.shortWeekday);
        lineBuilder.append("   ");
        stringBuilder.append(lineBuilder.append(this.shortMonth).toString());
        // Text is centered on the path and pushed down by borderWidth. With width 300 the label
        // reads like "27  Thu   Jun", two spaces then three, with its baseline 15 px below the
        // middle line.
        canvas.drawTextOnPath(stringBuilder.toString(), this.borderPath, 0.0f, this.borderWidth, this.textPaint);
    }
}
