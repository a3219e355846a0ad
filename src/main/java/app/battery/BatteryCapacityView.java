/*
 * Draws a battery-capacity card with a white title and an integer percent on the top row, the
 * capacity label and its detail text below, and a slanted four-sided level bar whose filled part
 * scales with percent. The constructor derives every size from w and h once, and onDraw reuses one
 * Paint and one Path, resetting the path before each shape. In widget mode the view shows fixed
 * preview values (70 and a 4000 mah detail). Otherwise it posts a TextRefresher after 350 ms and
 * attaches a BatteryTapListener. refresh reloads the two strings, and scheduleRefresh posts
 * another TextRefresher.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

/**
 * Class to draw a view containing the battery charge percentage, its capacity and a level bar
 */
public final class BatteryCapacityView extends RelativeLayout
    implements Refreshable {
    public final Context context;
    public String colorHex;
    public Typeface typeface;
    /**
     * The gesture fields longPressed, touchX, touchY and moved are not written by this class's own
     * methods; the BatteryTapListener built in the constructor receives this view.
     */
    public boolean longPressed;
    public float viewWidth;
    public float viewHeight;
    public float touchY;
    public float touchX;
    /**
     * Length of the bar's top edge at full charge; secondMaxWidth is the bottom edge's length, and
     * the two differ, which makes the bar a slanted quadrilateral.
     */
    public float fillMaxWidth;
    public float secondMaxWidth;
    public float tipX;
    public float strokeWidth;
    public float textSize;
    public Paint paint;
    public Path path;
    public float fillWidth;
    public float secondFillWidth;
    public boolean moved;
    public String titleText;
    public String capacityText;
    public String capacityDetail;
    /**
     * Read as a percentage: the fill widths scale linearly with it, so 70 gives 0.7 of each
     * maximum width.
     */
    public float percent = 0.0f;
    public float gap;
    public float barInset;
    public float titleBaseline;
    public float valueBaseline;

    public BatteryCapacityView(Context context, int w, int h, String colorHex, Typeface typeface, boolean isWidget) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;

        // With a zero dimension the constructor stops here, leaving paint, path and every text
        // field null and every size at 0.
        if (w == 0 || h == 0) {
            return;
        }

        viewWidth = w;
        viewHeight = h;


        // The title row sits at a fifth of the height and the value row at three quarters, so h =
        // 200 gives baselines 40 and 150.
        titleBaseline = h / 5f;
        valueBaseline = 3f * h / 4;
        // unit is a thirty-fifth of the width and sizes the rest: w = 350 gives unit 10, stroke
        // 10, text 25, tipX 50 and gap 20, while barInset h/3 keeps the bar between one and two
        // thirds of the height.
        float unit = w / 35f;
        strokeWidth = unit;
        textSize = unit * 5 / 2f;
        tipX = 5 * unit;
        gap = 2 * unit;
        barInset = h / 3f;


        // The top edge runs from tipX inside the right side to half a unit from the left (350 - 50
        // - 5 = 295). The bottom edge is w - unit - w/7 (350 - 10 - 50 = 290).
        fillMaxWidth = (w - tipX - unit / 2f);
        secondMaxWidth = (w - unit - w / 7f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        titleText = context.getResources().getString(R.string.battery);
        capacityText = context.getResources().getString(R.string.capacity);
        // The preview takes its label from the cached BATTERY entry and uses fixed numbers; it
        // posts nothing and attaches no touch listener.
        if (isWidget) {
            titleText = LauncherState.widgetCache.get("BATTERY").label;
            percent = 70f;
            capacityDetail = WaveMath.appendTwo(new StringBuilder(), capacityText, " : 4000 mah");
        } else {
            new Handler().postDelayed(new TextRefresher(this), 350);
            setOnTouchListener(new BatteryTapListener(this, context, w, h));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Re-reads both strings from resources, so a title that came from the widget cache is
        // replaced by the resource string.
        titleText = context.getResources().getString(R.string.battery);
        capacityText = context.getResources().getString(R.string.capacity);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new TextRefresher(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);

        // draw header
        paint.setColor(Color.WHITE);
        // The header is three strokes tall (30 px for unit 10) and sits one stroke below the title
        // baseline.
        paint.setTextSize(strokeWidth * 3);
        canvas.drawText(titleText, 0, titleBaseline + strokeWidth, paint);

        // draw percent text
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        float adjustedPercent = percent;
        // The cast truncates, so 69.9 shows as 69%.
        String capacityStatusText = ViewUtils.appendIntAndString(new StringBuilder(), (int) adjustedPercent, "%");
        canvas.drawText(capacityStatusText, (viewWidth * 3 / 4) - 4 * strokeWidth, titleBaseline + strokeWidth, paint);

        // draw capacity status text
        paint.setTextSize(textSize);
        // Label and detail are joined directly, so any separator has to be part of capacityDetail.
        canvas.drawText(capacityText + capacityDetail, tipX, valueBaseline + gap, paint);

        // draw bar background area
        paint.setStrokeWidth(strokeWidth / 3);
        paint.setStyle(Paint.Style.FILL);
        // The background uses the prefix "#26" joined to colorHex, the fill uses "#80" and the
        // outline uses "#" alone.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#26"), colorHex, paint);
        path.reset();
        // The vertices run top-right at viewWidth - tipX, bottom-right at viewWidth - strokeWidth,
        // then bottom-left and top-left at the max widths further left, and finally back to the
        // start to close the shape.
        path.moveTo(viewWidth - tipX, barInset);
        path.lineTo(viewWidth - strokeWidth, viewHeight - barInset);
        path.lineTo(viewWidth - strokeWidth - secondMaxWidth, viewHeight - barInset);
        path.lineTo(viewWidth - tipX - fillMaxWidth, barInset);
        path.lineTo(viewWidth - tipX, barInset);
        canvas.drawPath(path, paint);

        // draw filled area
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        // The fill reuses the same outline with both edges scaled by percent, so 70 percent of a
        // 295 top edge is 206.5; both edges grow leftward from the right side.
        fillWidth = (fillMaxWidth / 100) * adjustedPercent;
        secondFillWidth = (secondMaxWidth / 100) * adjustedPercent;
        path.reset();
        path.moveTo(viewWidth - tipX, barInset);
        path.lineTo(viewWidth - strokeWidth, viewHeight - barInset);
        path.lineTo(viewWidth - strokeWidth - secondFillWidth, viewHeight - barInset);
        path.lineTo(viewWidth - tipX - fillWidth, barInset);
        path.lineTo(viewWidth - tipX, barInset);
        canvas.drawPath(path, paint);

        // Black ticks at 10 through 90 percent join the bottom-edge point to the top-edge point at
        // each fraction; all nine ticks go into one path and one drawPath call.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#000000"));

        path.reset();
        for (int i = 10; i < 99; i += 10) {
            // fillWidth and secondFillWidth are reused as scratch here, so after onDraw they hold
            // the 90 percent values, not the level.
            fillWidth = (fillMaxWidth / 100) * i;
            secondFillWidth = (secondMaxWidth / 100) * i;
            path.moveTo(viewWidth - strokeWidth - secondFillWidth, viewHeight - barInset);
            path.lineTo(viewWidth - tipX - fillWidth, barInset);
        }
        canvas.drawPath(path, paint);
        // The outline still draws in STROKE style, at the width set earlier to a third of a unit.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // draw bar outline
        path.reset();
        path.moveTo(viewWidth - tipX, barInset);
        path.lineTo(viewWidth - strokeWidth, viewHeight - barInset);
        path.lineTo(viewWidth - strokeWidth - secondMaxWidth, viewHeight - barInset);
        path.lineTo(viewWidth - tipX - fillMaxWidth, barInset);
        path.lineTo(viewWidth - tipX, barInset);
        canvas.drawPath(path, paint);
    }
}
