/*
 * Draws two centered text lines in a font loaded from an asset: the weekday followed by a comma
 * near the top, and the month then the day near the bottom. The text comes from fixed samples in
 * preview mode, or from refresh, which formats today's date with a zero offset. The constructor
 * and scheduleRefresh post a DayNumberRefresher after 350 ms. Outside preview, touches go to
 * DayTouchListener2.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class CurvedDateView extends RelativeLayout implements Refreshable {
    public final Activity activity;
    public final Context context;
    public int height;
    public boolean longPressed;
    public boolean scrolled;
    public TextPaint textPaint;
    public Path textPath;
    public float textUnit;
    public Typeface typeface;
    public float touchX;
    public float touchY;
    public int width;
    public String day = "";
    public String month = "";
    public String weekday = "";

    /**
     * The font is the asset loaded in the constructor. This override leaves it unchanged.
     */
    @Override
    public final void setTypeface2(Typeface typeface2) {
    }

    public CurvedDateView(Context context, Activity activity, int width, int height, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Sizes, font, paint and path are set up only when at least one dimension is non-zero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Metropolis-Light.otf");
            // One fiftieth of the width, e.g. 10 for width 500. It insets both text paths from the
            // side edges.
            this.textUnit = ((float) width) / 50.0f;
            TextPaint textPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = textPaint2;
            textPaint2.setStyle(Style.FILL);
            this.textPaint.setColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Style.FILL);
            paint.setPathEffect(new CornerPathEffect(this.textUnit * 5.0f));
            this.textPath = new Path();
            // Preview returns before posting any refresh or setting a touch listener.
            if (preview) {
                this.month = "June";
                this.weekday = "Thursday";
                this.day = "27";
                return;
            }
            new Handler().postDelayed(new DayNumberRefresher(this), 350);
            setOnTouchListener(new DayTouchListener2(this, context, width, height));
        }
    }

    @Override
    public final void refresh() {
        this.day = LauncherUtils.formatDateOffset("dd", 0);
        this.weekday = LauncherUtils.formatDateOffset("EEEE", 0);
        this.month = LauncherUtils.formatDateOffset("MMMM", 0);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DayNumberRefresher(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // Text size is 40% of the height, so 80 for height 200. The color set next overrides the
        // white given in the constructor.
        this.textPaint.setTextSize(((float) (this.height * 40)) / 100.0f);
        this.textPaint.setColor(Color.parseColor("#E6FFFFFF"));
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPath.reset();
        // The weekday line sits at 35% of the height (70 for height 200) and runs from textUnit to
        // width minus textUnit. The helpers get the same 35/100 split and return the builder the
        // weekday and a comma are appended to.
        this.textPath.moveTo(this.textUnit, ((float) (this.height * 35)) / 100.0f);
        canvas.drawTextOnPath(WaveMath.appendTwo(AngleMath.lineToAndBuilder((float) (this.height * 35), 100.0f, this.textPath, ((float) this.width) - this.textUnit), this.weekday, ","), this.textPath, 0.0f, 0.0f, this.textPaint);
        this.textPath.reset();
        // The second line sits at 85% of the height (170 for height 200) and reads month, a space,
        // then day, e.g. "June 27".
        this.textPath.moveTo(this.textUnit, ((float) (this.height * 85)) / 100.0f);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder((float) (this.height * 85), 100.0f, this.textPath, ((float) this.width) - this.textUnit).append(this.month).append(" ").append(this.day).toString(), this.textPath, 0.0f, 0.0f, this.textPaint);
    }
}
