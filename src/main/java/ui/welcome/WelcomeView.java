/*
 * Draws a one-line bold black caption across the view, plus two short yellow strokes at mid-height
 * running in from each side edge. The caption is the welcome string with spaces and "!" removed,
 * followed by the back string in upper case. reloadLabels refetches both strings and redraws,
 * while applyTypeface leaves the fixed bold default typeface in place.
 */
package ui.welcome;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.ViewUtils2;

public final class WelcomeView extends RelativeLayout implements TypefaceListener {
    public float width;
    public float height;
    public float unit;
    public TextPaint textPaint;
    public String welcomeText;
    public String backText;
    public Typeface typeface;
    public Path path;
    public Paint strokePaint;

    public WelcomeView(Context context, int width, int height) {
        super(context);
        // When both sizes are zero, the constructor returns here and leaves the paints, path and
        // strings unset.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // unit is a fortieth of the width. For example, 800 px gives 20, so the unit × 5 insets
        // used in onDraw are 100 px.
        unit = width / 40f;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        welcomeText = getResources().getString(R.string.welcome);
        backText = getResources().getString(R.string.back);

        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
        welcomeText = getResources().getString(R.string.welcome);
        backText = getResources().getString(R.string.back);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(typeface);
        // The text size is recomputed on every draw from the height with the ratio 78/100, through
        // the helper.
        ViewHelper.setScaledTextSizeForText(height, 78, 100, textPaint);

        path.reset();
        // The text path starts unit × 5 from the left and runs to width − unit × 5. For example,
        // with a welcome string of "Hi there!" and a back string of "back", the appended text is
        // "Hithere BACK".
        ViewHelper.moveToScaledY(height, 83, 100, path, unit * 5);
        // the line helper also returns the builder the label is appended to
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(height, 83, 100, path, width - unit * 5)
                .append(welcomeText.replace(" ", "").replace("!", "").trim())
                .append(" ").append(backText.toUpperCase()).toString(), path, 0, 0, textPaint);

        // The stroke width comes from the height with the ratio 20/100, through the helper.
        ViewUtils2.setStrokeWidthProductQuotient(height, 20, 100, strokePaint);
        strokePaint.setColor(Color.parseColor("#fbf75f"));
        // Each stroke runs inward from an edge by unit × 5, which matches the caption's horizontal
        // inset. With a width of 800, the strokes cover 0–100 px and 700–800 px.
        canvas.drawLine(0, height / 2, unit * 5, height / 2, strokePaint);
        canvas.drawLine(width, height / 2, width - unit * 5, height / 2, strokePaint);
    }
}
