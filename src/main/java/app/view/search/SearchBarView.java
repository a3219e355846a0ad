/*
 * Draws a search bar: a rectangle filled with a gradient, a search icon, a localized prompt and an
 * arrow icon, all laid out in the constructor from the given width and height. onDraw draws them
 * in that order, so the icons and text sit on top of the fill. SearchTouchHandler writes the touch
 * fields and is attached unless noTouchNeeded is true.
 */
package app.view.search;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

public final class SearchBarView extends RelativeLayout implements TypefaceListener {

    public final Activity activity;
    public final Context context;
    public int width;
    public int height;
    public int iconSize;
    public boolean pressed;
    public boolean moved;
    public float touchX;
    public float touchY;
    /**
     * The field is final, so it is built outside the size check and exists even when both sizes
     * are zero.
     */
    public final LinearGradient gradient;
    public Paint fillPaint, textPaint;
    public Typeface typeface;
    public String searchWord, itsWord, hereWord;
    public Path textPath;
    public Drawable searchIcon, arrowIcon;

    public SearchBarView(
            Context context,
            Activity activity,
            int width, int height,
            Typeface typeface,
            boolean noTouchNeeded) {

        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // With both sizes zero, only the context, activity, typeface and gradient are set; the
        // paints, path, strings and icons stay null.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;

            // Integer width / 35: width 700 gives 20, a corner radius of 50 and a text size of
            // about 46.7.
            final int TEXT_SIZE = width / 35;
            // This replaces the typeface passed in whenever the sizes are set.
            this.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPath = new Path();

            searchWord = context.getResources().getString(R.string.search);
            itsWord = context.getResources().getString(R.string.its);
            hereWord = context.getResources().getString(R.string.here);

            final CornerPathEffect cornerEffect = new CornerPathEffect(TEXT_SIZE * 5 / 2f);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setPathEffect(cornerEffect);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(TEXT_SIZE * 2 + TEXT_SIZE / 3f);
            textPaint.setColor(Color.parseColor("#282e3c"));
            searchIcon = context.getResources().getDrawable(R.drawable.search);
            iconSize = height / 3;
            // With height 90, iconSize is 30 and the search icon covers x 30 to 60 and y 15 to 75,
            // twice as tall as it is wide.
            searchIcon.setBounds(iconSize, height / 2 - iconSize, iconSize * 2, height / 2 + iconSize);
            searchIcon.setColorFilter(Color.parseColor("#282e3c"), PorterDuff.Mode.SRC_ATOP);
            arrowIcon = context.getResources().getDrawable(R.drawable.arrow);
            // Centred at 90% of the width: width 700 gives x 600 to 660, a square with sides twice
            // iconSize.
            arrowIcon.setBounds(width * 90 / 100 - iconSize, height / 2 - iconSize, width * 90 / 100 + iconSize, height / 2 + iconSize);
            arrowIcon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);

            if (!noTouchNeeded) {
                setOnTouchListener(new SearchTouchHandler(this, context, width, height));
            }
        }

        final String[] color = new String[]{"#ffffff", "#282e3c"};
        // Both stops sit at 0.8, so there is no blend: the left 80% of the width is white and the
        // rest is dark, with CLAMP extending each colour to its side. The white-tinted arrow at
        // 90% falls on the dark part.
        gradient = new LinearGradient(0, 0, width, 0,
                new int[]{Color.parseColor(color[0]), Color.parseColor(color[1])},
                new float[]{0.8f, 0.8f}, Shader.TileMode.CLAMP);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
        searchWord = context.getResources().getString(R.string.search);
        itsWord = context.getResources().getString(R.string.its);
        hereWord = context.getResources().getString(R.string.here);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        fillPaint.setShader(gradient);
        fillPaint.setStyle(Paint.Style.FILL);

        textPath.reset();
        textPath.moveTo(0, 0);
        textPath.lineTo(width, 0);
        textPath.lineTo(width, height);
        textPath.lineTo(0, height);
        textPath.lineTo(0, 0);

        textPath.close();

        canvas.drawPath(textPath, fillPaint);

        searchIcon.draw(canvas);

        textPaint.setTypeface(typeface);

        textPath.reset();
        GeometryHelper.moveToOffset(height, 3f, height, textPath, iconSize * 4);
        textPath.lineTo(width, height - height / 3f);
        // The middle word drops its last character and is lowercased, so "Abc" becomes "ab";
        // itsWord must not be empty, or substring throws.
        canvas.drawTextOnPath((searchWord) + " " + itsWord.substring(0, itsWord.length() - 1).toLowerCase() + " " + hereWord, textPath, 0, 0, textPaint);

        arrowIcon.draw(canvas);
    }
}
