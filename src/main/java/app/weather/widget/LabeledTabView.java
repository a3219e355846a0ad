/*
 * Draws a tab-shaped panel in a given color. The panel is a filled outline along the right and
 * bottom edges, closed by a curve on the left, with a narrower curved band over it. In modes 3 and
 * 4 only, two labels are stacked at mid-height. All geometry is computed once in the constructor
 * from width and height, and onDraw reuses one Paint and one Path for every figure. Construction
 * and each refresh post a WeatherPanelUpdater to a Handler after 350 ms.
 */
package app.weather.widget;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.weather.Refreshable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;


public final class LabeledTabView extends RelativeLayout implements Refreshable {
    public final int mode;
    public String labelTopLeft = "", labelTopRight = "";
    public String labelBottomLeft = "", labelBottomRight = "";
    public String color;
    public Typeface typeface;
    public final AppPrefs settings;
    public final int width;
    public final int height;
    public final Paint paint;
    public final Path path;
    public final TextPaint textPaint;
    public String unit = "";
    public final int halfWidth;
    public int currentTemp;
    public final int textOffset;
    public final int halfHeight;
    public final int curveControlY;
    public final int curveControlX;
    public final int strokeWidth;
    public final int curveInset;

    public LabeledTabView(Context context, String color, int width, int height, Typeface typeface, int mode, AppPrefs settings) {
        super(context);
        this.mode = mode;
        this.width = width;
        this.height = height;
        // Integer division: width 480 gives 8, and any width below 60 gives 0.
        this.textOffset = width / 60;
        this.color = color;
        this.typeface = typeface;
        this.settings = settings;
        this.halfWidth = width / 2;
        // A quarter of textOffset, so widths under 240 give 0 (for example 200 gives textOffset 3,
        // then 0); Android strokes a width of 0 as a hairline.
        this.strokeWidth = textOffset / 4;
        this.curveInset = width / 16;
        this.curveControlX = width * 7 / 8;
        this.halfHeight = height / 2;
        this.curveControlY = height * 3 / 8;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.textPaint =new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // This center alignment is replaced in onDraw by RIGHT for mode 4 or LEFT for mode 3
        // before any text is drawn.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // reads the shared entry list so LauncherState is initialized before the refresh runs
        // new Handler() binds to the calling thread's Looper, so the view must be built on a
        // thread that has one (normally the UI thread).
        new Handler().postDelayed(new WeatherPanelUpdater(this),350);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface=typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }



    @Override
    public final void refresh() {
        // Each call posts a new updater, so several calls within 350 ms queue several runs.
        new Handler().postDelayed(new WeatherPanelUpdater(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is stroked with a builder seeded with "#" plus the color, then the same path
        // is filled with a "#4d" builder, so stroke and fill differ only in the prefix handed to
        // ViewHelper.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        path.reset();
        // Take width 480 and height 240, which give strokeWidth 2, curveInset 30, curveControlX
        // 420 and curveControlY 90. The path runs from (478,2) down to (478,238), left to (2,238),
        // curves through control (60,90) to (210,2), then back to the start. It is inset by
        // strokeWidth so the stroke stays inside the view.
        path.moveTo(width - strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, height- strokeWidth);
        path.quadTo(width-curveControlX, curveControlY,width- (halfWidth+curveInset), strokeWidth);
        path.lineTo(width- strokeWidth, strokeWidth);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), color, paint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // The second figure repeats the first curve, then returns along a parallel curve shifted
        // right by 5*textOffset/2. With the sizes above it goes (2,238) to (210,2), right to
        // (230,2), curves via (80,90) to (18,238), and ends at (2,238).
        path.reset();
        path.moveTo(strokeWidth, height- strokeWidth);
        path.quadTo(width-curveControlX, curveControlY,width- (halfWidth+curveInset), strokeWidth);
        path.lineTo(width-(halfWidth+curveInset-5f*textOffset/2), strokeWidth);
        path.quadTo(width-(curveControlX-5f*textOffset/2), curveControlY,width-(width-strokeWidth-2*textOffset), height- strokeWidth);
        path.lineTo(width-(width-strokeWidth), height- strokeWidth);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#CC"), color, paint);
        canvas.drawPath(path, paint);
        // Set on every draw so a setTypeface call shows at the next invalidate.
        textPaint.setTypeface(typeface);

        // Only modes 4 and 3 draw text; any other mode draws just the two shapes.
        if (this.mode == 4) {
            // Text size is width/9 and the baseline path spans the middle two thirds at
            // halfHeight: with width 480, 53.3 px text from x 80 to 400 at y 120. The top label
            // sits textOffset above the line (y 112) and the bottom one a text height plus
            // textOffset below it (about y 181).
            textPaint.setTextSize(this.width / 9.0f);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            path.reset();
            path.moveTo(width / 6.0f, halfHeight);
            path.lineTo(width-width / 6.0f, halfHeight);
            canvas.drawTextOnPath(labelTopRight, path, 0, -textOffset, textPaint);
            canvas.drawTextOnPath(labelBottomRight, path, 0, width / 9.0f+textOffset, textPaint);
        } else if (this.mode == 3) {
            textPaint.setTextSize(this.width / 9.0f);
            textPaint.setTextAlign(Paint.Align.LEFT);
            path.reset();
            // This path runs right to left, so LEFT alignment anchors the text at the path's
            // start, x = 5*width/6.
            path.moveTo(width-width / 6.0f, halfHeight);
            path.lineTo(width / 6.0f, halfHeight);
            canvas.drawTextOnPath(labelTopLeft, path, 0, -textOffset, textPaint);
            canvas.drawTextOnPath(labelBottomLeft, path, 0, width / 9.0f+textOffset, textPaint);
        }
    }
}
