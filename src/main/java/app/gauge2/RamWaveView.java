/*
 * Draws a RAM level as a rounded box, outlined in white and filled light grey, with an amber fill
 * whose notched top rises with percent. The percent figure sits near the top and the label along
 * the bottom. unit is one thirtieth of the width, and the box sits 5 units in from each side.
 * Outside wallpaper-picker mode, a StatsRefresher fills totalMemory, usedMemory and percent 350 ms
 * after construction, and WidgetTapListener handles taps; in picker mode percent is fixed at 85.
 */
package app.gauge2;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.layout.LayoutHelper;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class RamWaveView extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float width;
    public final float height;
    public final Paint paint;
    public final TextPaint textPaint;
    public final float unit;
    public final Path path;
    public long totalMemory;
    public long usedMemory;
    public long percent;
    public float fillHeight;

    public String label = "";
    public Typeface typeface;

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public final CornerPathEffect cornerEffect;

    @Override
    public void applyTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void refreshLabel() {
        label = context.getResources().getString(R.string.ram);
        // Ellipsized to three quarters of the width, measured with textPaint's current size, which
        // is the last size a draw set.
        label = (String) TextUtils.ellipsize(label, textPaint, 3.0f * width / 4.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {
        new Handler().postDelayed(new StatsRefresher(this), 350L);
    }

    public RamWaveView(Context context, float width, float height, Typeface typeface, boolean isWallpaperPicker) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.unit = width / 30.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.label = context.getResources().getString(R.string.ram);
        // Rounds every corner of the paths drawn with paint while the effect is set, using a
        // radius of 3 units; this covers both the box and the fill.
        this.cornerEffect = new CornerPathEffect(this.unit * 3.0f);

        if (isWallpaperPicker) {
            this.percent = 85;
        } else {
            new Handler().postDelayed(new StatsRefresher(this), 350L);
            this.setOnTouchListener(new WidgetTapListener(this, context, width, height, context));
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // background
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unit/2.0f);
        // The same closed outline is stroked in white at half a unit wide and then filled with
        // #e3e5f1. It starts at the left edge's midpoint and passes through corners that the
        // GeometryHelper calls derive from height, using the 2/100 and 85/100 ratios.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(unit*5.0f, height/2.0f);
        GeometryHelper.lineToScaled(height, 2, 100, path, unit*5.0f);
        GeometryHelper.lineToScaled(height, 2, 100, path, width-unit*5.0f);
        GeometryHelper.lineToScaled(height, 85, 100, path, width-unit*5.0f);
        GeometryHelper.lineToScaled(height, 85, 100, path, unit*5.0f);
        path.lineTo(unit*5.0f , height/2.0f);
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e3e5f1"));
        canvas.drawPath(path,paint);

        // ram fill
        fillHeight = WaveMath.subMulDiv(height, 17.0f, 100.0f, height) * percent/ 100.0f;

        // fillHeight is the WaveMath.subMulDiv result times percent / 100, so a helper result of
        // 200 with percent 85 gives 170. The fill's top lies at 85% of the height minus
        // fillHeight. At exactly 100 the path starts as a single line up the left edge, and the
        // shared tail below completes it without notches.
        if(percent == 100)
        {
            paint.setColor(Color.parseColor("#e4b168"));
            path.reset();
            ViewHelper.moveToScaledY(height, 85f, 100, path, unit*5);
            path.lineTo(unit*5 , height * 85f / 100f - fillHeight);
        }
        else
        {
            // non-filling color
            paint.setColor(Color.parseColor("#4De4b168"));
            // The first notch row is drawn in its own path with this color, then the filled row
            // is drawn over it in #e4b168.
            path.reset();
            // Below 100 the notched top is drawn twice: first translucent with notches rising to
            // 82% of the height, then opaque with notches rising only to 84%. This leaves a
            // lighter band above each opaque notch. The notches span 8 to 12 and 15 to 22 units.
            path.moveTo(unit*5 , height * 85 / 100 - fillHeight);

            path.lineTo(unit*8 , (height * 85 / 100 - fillHeight));
            path.lineTo(unit*8 , (height * 82 / 100 - fillHeight));
            path.lineTo(unit*10 , (height * 82 / 100 - fillHeight));
            path.lineTo(unit*12 , (height * 85 / 100 - fillHeight));

            path.lineTo(unit*15 , (height * 85 / 100 - fillHeight));
            path.lineTo(unit*18 , (height * 82 / 100 - fillHeight));
            path.lineTo(unit*20 , (height * 82 / 100 - fillHeight));
            path.lineTo(unit*22 , (height * 85 / 100 - fillHeight));

            path.lineTo(width-unit*5 , (height * 85 / 100 - fillHeight));
            // The translucent shape closes down to the base row and back to the left edge before
            // it is filled.
            GeometryHelper.lineToScaled(height, 85.0f, 100.0f, path, width-unit*5.0f);
            GeometryHelper.lineToScaled(height,85,100, path, unit*5.0f);
            path.close();
            canvas.drawPath(path,paint);
            // The path is reset so the opaque shape does not include the translucent one.
            path.reset();

            // filled color
            paint.setColor(Color.parseColor("#e4b168"));
            path.moveTo(unit*5 , height * 85 / 100 - fillHeight);
            path.lineTo(unit*8 , (height * 85 / 100 - fillHeight));
            path.lineTo(unit*8 , (height * 84 / 100 - fillHeight));
            path.lineTo(unit*10 , (height * 84 / 100 - fillHeight));
            path.lineTo(unit*12 , (height * 85 / 100 - fillHeight));

            path.lineTo(unit*15 , (height * 85 / 100 - fillHeight));
            path.lineTo(unit*18 , (height * 84 / 100 - fillHeight));
            path.lineTo(unit*20 , (height * 84 / 100 - fillHeight));
            path.lineTo(unit*22 , (height * 85 / 100 - fillHeight));

            path.lineTo(width-unit*5 , (height * 85 / 100 - fillHeight));

        }
        // This tail is shared by both branches. It runs along the fill top to the right edge, down
        // and back along the base, then up the left edge to the middle, and closes before filling.
        path.lineTo(width-unit*5 , (height * 85 / 100 - fillHeight));
        GeometryHelper.lineToScaled(height, 85.0f, 100.0f, path, width-unit*5.0f);
        GeometryHelper.lineToScaled(height,85,100, path, unit*5.0f);
        path.lineTo(unit*5.0f , height/2.0f);
        path.close();
        canvas.drawPath(path,paint);
        // The effect is cleared so later draws with paint are not rounded.
        paint.setPathEffect(null);


        // text data

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);

        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The percent text size is set by ViewHelper.setScaledTextSize from height with the 6/100
        // ratio. Its row runs from 5 units in on the left to 5 units in on the right.
        ViewHelper.setScaledTextSize(height, 6.0f, 100.0f, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 30.0f, 100.0f, path, unit*5.0f);

        // GeometryHelper.lineToScaled both finishes the path and returns the builder that receives
        // percent and "%". Java evaluates the arguments before the call, so drawTextOnPath sees
        // the completed path.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(
                GeometryHelper.lineToScaled(height, 30.0f, 100.0f, path, width - unit*5.0f),
                (int) percent, "%"), path, 0, 0, textPaint);

        ViewHelper.setScaledTextSize(height, 10.0f, 100.0f, textPaint);
        path.reset();

        // The label runs along a row near the bottom, from x = 0 to one unit short of the right
        // edge, centered along it at the 10/100 text scale.
        ViewHelper.moveToScaledY(height, 97.0f, 100.0f, path, 0);

        GeometryHelper.lineToScaled(height, 97.0f, 100.0f, path, width-unit);

        canvas.drawTextOnPath(label, path, 0, 0, textPaint);
    }
}
