/*
 * Draws the full weekday name near the top and a day, month line near the bottom. Both are white
 * and centred on the vertical midline of the view, in a script font loaded from the app assets.
 * Outside preview it posts a WeekDateRefresher after 350 ms and attaches a ZoneTouchHandler.
 * refresh formats both strings immediately, and scheduleRefresh posts the refresher again.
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

import app.util.LauncherUtils;
import app.wallpaper.WaveMath;

public final class WeekdayDateView extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean touchDown;
    public boolean touchMoved;
    public int viewHeight;
    public int padding;
    public Path linePath;
    public int viewWidth;
    public String weekdayText = "";
    public String dateText = "";
    public Paint paint;
    public final Context context;
    public final Typeface typeface;
    public final Activity activity;

    public WeekdayDateView(Context context, Activity activity, int width, int height, boolean isPreview) {
        super(context);
        this.context = context;
        // The font is loaded here from the asset path; no typeface is taken from the caller.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BrushScriptStd.otf");
        this.activity = activity;
        // Setup is skipped only when both dimensions are zero.
        if (width == 0 && height == 0) return;
        this.viewWidth = width;
        this.viewHeight = height;
        this.padding = width / 60;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize(width / 5f);
        this.paint.setColor(Color.WHITE);
        this.linePath = WaveMath.newAlignedPath(this.paint, Paint.Align.CENTER);
        if (!isPreview) {
            new Handler().postDelayed(new WeekDateRefresher(this), 350);
            this.setOnTouchListener(new ZoneTouchHandler(this, context, width, height));
        } else {
            this.weekdayText = "Thursday";
            this.dateText = "27, June";
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
    }

    @Override
    public final void refresh() {
        this.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        // EEEE gives the full weekday name, and dd, MMMM gives for example 27, June.
        this.dateText = LauncherUtils.formatDateOffset("dd, MMMM", 0);
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new WeekDateRefresher(this), 350);
    }

    // Draws text centred horizontally and vertically around the given point
    public final void drawCentered(String text, float centerX, float centerY, Paint paint, Canvas canvas) {
        // The paint must be LEFT-aligned, because the horizontal centring is done here from the
        // measured text width.
        float offsetX = centerX - paint.measureText(text) / 2;
        float descent = paint.descent();
        // ascent is negative and descent positive, so subtracting their average centres the glyphs
        // vertically: with ascent -40 and descent 10 the baseline lands 15 below centerY.
        float offsetY = centerY - ((paint.ascent() + descent) / 2);
        canvas.drawText(text, offsetX, offsetY, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        // LEFT alignment is required by drawCentered.
        this.paint.setTextAlign(Paint.Align.LEFT);
        // Text size is a quarter of the height; for a 200-high view that is 50, with the weekday
        // centred at y 30 and the date at y 170.
        this.paint.setTextSize(this.viewHeight * 25 / 100F);
        this.paint.setColor(Color.WHITE);
        this.paint.setTypeface(this.typeface);
        this.linePath.reset();
        this.linePath.moveTo(this.padding * 10, this.viewHeight / 10F);
        this.linePath.lineTo(this.viewWidth, this.viewHeight / 10F);
        drawCentered(this.weekdayText, this.viewWidth / 2F, this.viewHeight * 15 / 100F, this.paint, canvas);
        drawCentered(this.dateText, this.viewWidth / 2F, this.viewHeight * 85 / 100F, this.paint, canvas);
    }
}
