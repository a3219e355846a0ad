/*
 * Draws a search bar: a filled rectangle with rounded corners, a tinted search icon near the right
 * edge and a fixed hint drawn along a baseline path. The constructor sizes the paints, corner
 * radius and icon bounds from width and height, and attaches a SearchTouchHandler unless touch is
 * disabled. The public touch fields are written by that handler, which keeps its gesture state on
 * this view.
 */
package app.search4;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class SearchBarView extends RelativeLayout implements TypefaceListener {
    public Context context;
    public Activity activity;

    public Paint backgroundPaint;
    public TextPaint labelPaint;
    public Path backgroundPath;
    public Drawable iconDrawable;
    public CornerPathEffect cornerEffect;

    public boolean touchDisabled;
    public boolean tapped;
    public boolean moved;
    public int height;
    public int width;
    public int unit;
    public float touchX;
    public float touchY;

    public SearchBarView(Context c, Activity activity, int width, int height, boolean touchDisabled) {
        super(c);

        this.touchDisabled = touchDisabled;

        this.context = c;
        this.activity = activity;

        // Paints, path, icon and listener are created only when at least one dimension is nonzero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;

            // For width 700: unit 20, text size 30, corner radius 35.
            unit = width / 35;
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            backgroundPath = new Path();
            labelPaint.setTextAlign(Paint.Align.LEFT);

            labelPaint.setTextSize((unit * 3f) / 2f);
            labelPaint.setColor(Color.WHITE);

            cornerEffect = new CornerPathEffect(width / 20f);

            iconDrawable = getResources().getDrawable(R.drawable.search);
            // Square icon centered at 9/10 of the width and half the height, half side height/3;
            // width 700, height 90 gives bounds 600, 15, 660, 75.
            iconDrawable.setBounds(9 * width / 10 - height / 3, height / 2 - height / 3, 9 * width / 10 + height / 3, height / 2 + height / 3);
            // SRC_ATOP draws the parsed color only where the icon already has pixels.
            iconDrawable.setColorFilter(Color.parseColor("#BC0013"), PorterDuff.Mode.SRC_ATOP);

            // The handler gets the same width and height to limit where a tap may start.
            if(!this.touchDisabled) {
                this.setOnTouchListener(new SearchTouchHandler(this, this.context, width, height));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same path object is reused for the background and then the text baseline, so each
        // use starts with reset.
        backgroundPath.reset();

        backgroundPath.moveTo(0, 0);
        backgroundPath.lineTo(width, 0);
        backgroundPath.lineTo(width, height);
        backgroundPath.lineTo(0, height);

        backgroundPath.lineTo(0, 0);
        backgroundPath.close();

        backgroundPaint.setColor(Color.parseColor("#4D696969"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        // The rectangle's corners are rounded by the width/20 corner effect set in the
        // constructor.
        backgroundPaint.setPathEffect(cornerEffect);
        canvas.drawPath(backgroundPath, backgroundPaint);

        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }

        // Two units, 40 for width 700, passed to the first baseline helper alongside height and 3.
        int labelPadding = 2 * unit;

        // Baseline for the hint text
        backgroundPath.reset();
        GeometryHelper.moveToOffset(height, 3f, height, backgroundPath, labelPadding);
        WaveMath.lineToDivided(height, 3f, height, backgroundPath, width);

        // The text follows the baseline path built by the two helpers, with no extra offset.
        canvas.drawTextOnPath("Search ...", backgroundPath, 0, 0, labelPaint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
