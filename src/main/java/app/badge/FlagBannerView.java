/*
 * Draws a banner: a rectangle in the given colour, a translucent white inset, an inner rectangle
 * in the colour again, then white stroked polylines across the middle. One Paint and one Path are
 * reused throughout. onDraw changes the paint's style, effect, width and colour as it goes, so it
 * restores the fill settings at the start of each frame.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class FlagBannerView extends RelativeLayout {
    public String colorHex;
    public CornerPathEffect largeCornerEffect;
    public Paint paint;
    public CornerPathEffect smallCornerEffect;
    public int strokeUnit;
    public int viewHeight;
    public int viewWidth;
    public Path wavePath;

    public FlagBannerView(Context context, int width, int height, String colorHex) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        this.colorHex = colorHex;
        this.strokeUnit = width / 60;
        // Both corner radii scale with strokeUnit (width / 60). At width 600 they are 250 and 100.
        this.largeCornerEffect = new CornerPathEffect(this.strokeUnit * 25);
        this.smallCornerEffect = new CornerPathEffect(this.strokeUnit * 10);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", colorHex, this.paint);
        this.paint.setPathEffect(this.largeCornerEffect);
        this.wavePath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The previous frame ended with the paint in STROKE, with the small effect and a white
        // colour. These resets must therefore come before the first rectangle.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setPathEffect(this.largeCornerEffect);
        this.paint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawRect(0.0f, 0.0f, this.viewWidth, this.viewHeight, this.paint);
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        // This rectangle is inset three units per side. The eight-digit #AARRGGBB colour is
        // translucent, so the outer fill shows through it.
        canvas.drawRect(this.strokeUnit * 3, this.strokeUnit * 3, this.viewWidth - (this.strokeUnit * 3), this.viewHeight - (this.strokeUnit * 3), this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Spans 5% to 95% of the width and sits five units in from the top and bottom.
        canvas.drawRect((this.viewWidth * 5) / 100.0f, this.strokeUnit * 5, (this.viewWidth * 95) / 100.0f, this.viewHeight - (this.strokeUnit * 5), this.paint);
        this.paint.setStrokeWidth(this.strokeUnit / 3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setPathEffect(this.smallCornerEffect);
        // Baselines start at 35% of the height and step by 16% while not past 67%. At height 600
        // that gives 210, 306 and 402: three lines, stroked at strokeUnit / 3, about 3.33 for
        // width 600.
        float baselineY = (this.viewHeight * 35) / 100.0f;
        while (true) {
            if (baselineY <= (this.viewHeight * 67) / 100.0f) {
                this.wavePath.reset();
                // Each line starts at 5% of the width, then adds WaveMath.lineToDivided points at
                // 35%, 65% and 95%. The reset above keeps earlier lines out of this path.
                this.wavePath.moveTo((this.viewWidth * 5) / 100.0f, baselineY);
                WaveMath.lineToDivided(this.viewHeight * 6, 100.0f, baselineY, this.wavePath, (this.viewWidth * 35) / 100.0f);
                WaveMath.lineToDivided(this.viewHeight * 3, 100.0f, baselineY, this.wavePath, (this.viewWidth * 65) / 100.0f);
                WaveMath.lineToDivided(this.viewHeight * 5, 100.0f, baselineY, this.wavePath, (this.viewWidth * 95) / 100.0f);
                canvas.drawPath(this.wavePath, this.paint);
                baselineY += (this.viewHeight * 16) / 100.0f;
            } else {
                return;
            }
        }
    }
}
