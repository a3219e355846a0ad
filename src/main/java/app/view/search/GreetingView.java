/*
 * Draws a greeting card: a rounded blue outline box in the upper left, then four resource strings
 * along horizontal paths. Each line is placed and sized by helper calls that take the view height
 * with a fraction such as 9/100 or 50/100. One Path is reset and reused for every shape and line.
 * The text paint's colour, size and alignment change between lines, so the order of calls in
 * onDraw decides how each line looks.
 */
package app.view.search;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;

public final class GreetingView extends RelativeLayout implements TypefaceListener {

    public final Context context;
    public float width;
    public float height;
    public float unit;
    public Path path;
    public CornerPathEffect cornerEffect;
    public Paint paint;
    public TextPaint textPaint;
    /**
     * These start empty, so a view built with zero sizes still holds non-null strings.
     */
    public String greetingWord = "", phraseHaveA = "", adjectiveWord = "", dayWord = "";
    public Typeface typeface;

    public GreetingView(
            Context context,
            int width, int height) {

        super(context);
        this.context = context;
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // All box geometry is in units of a fortieth of the width: width 400 gives a unit of 10, a
        // corner radius of 15 and a stroke of 5.
        this.unit = width / 40f;
        path = new Path();
        cornerEffect = new CornerPathEffect(unit * 3f / 2);

        greetingWord = context.getResources().getString(R.string.hey);

        phraseHaveA = context.getResources().getString(R.string.have_a);

        adjectiveWord = context.getResources().getString(R.string.great);

        dayWord = context.getResources().getString(R.string.day);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The view always draws with this bold default face, because applyTypeface ignores the
        // face it is given.
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
        // Re-reads the four strings from the current resources, and invalidate() schedules a
        // redraw so that onDraw uses them.
        greetingWord = context.getResources().getString(R.string.hey);
        phraseHaveA = context.getResources().getString(R.string.have_a);
        adjectiveWord = context.getResources().getString(R.string.great);
        dayWord = context.getResources().getString(R.string.day);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#1e81d6"));
        paint.setPathEffect(cornerEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2);
        path.reset();
        // The outline starts part way along the top edge, so the corner effect rounds the top-left
        // corner, which the path reaches last, just like the other three.
        path.moveTo(unit * 3, unit);
        path.lineTo(unit * 12, unit);
        GeometryHelper.lineToScaled(height, 12, 100, path, unit * 12);
        GeometryHelper.lineToScaled(height, 12, 100, path, unit);
        path.lineTo(unit, unit);
        path.lineTo(unit * 3, unit);
        canvas.drawPath(path, paint);

        textPaint.setColor(Color.WHITE);
        ViewHelper.setScaledTextSizeForText(height, 7, 100, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        path.reset();
        ViewHelper.moveToScaledY(height, 9, 100, path, unit);
        // The lineToScaled call runs while the arguments are evaluated, so the path is complete
        // before drawTextOnPath reads it; the last line works the same way.
        canvas.drawTextOnPath(WaveMath.appendTwo(GeometryHelper.lineToScaled(height, 9, 100, path, unit * 12), greetingWord, ","), path, 0, 0, textPaint);

        path.reset();
        ViewHelper.moveToScaledY(height, 22, 100, path, 0);
        GeometryHelper.lineToScaled(height, 22, 100, path, width - unit * 8);
        canvas.drawTextOnPath(phraseHaveA, path, 0, 0, textPaint);

        textPaint.setColor(Color.parseColor("#1e81d6"));

        ViewHelper.setScaledTextSizeForText(height, 38, 100, textPaint);

        // The two large lines start at the left end of their paths instead of being centred on
        // them.
        textPaint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        ViewHelper.moveToScaledY(height, 50, 100, path, 0);
        GeometryHelper.lineToScaled(height, 50, 100, path, width);
        canvas.drawTextOnPath(adjectiveWord, path, 0, 0, textPaint);

        textPaint.setColor(Color.WHITE);
        ViewHelper.setScaledTextSizeForText(height, 40, 100, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(height, 85, 100, path, 0);
        canvas.drawTextOnPath(WaveMath.appendTwo(GeometryHelper.lineToScaled(height, 85, 100, path, width), dayWord, "!"), path, 0, 0, textPaint);

    }
}
