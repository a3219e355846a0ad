/*
 * Draws a dark search bar with a text label and, unless built plain, launches the search app on
 * tap through SearchTouchHandler. The handler keeps its gesture state in this view's fields. The
 * constructor builds paints and the path once. onDraw fills the whole view, then lays the label
 * along a path made by two helper calls. applyTypeface and reloadLabels update state and
 * invalidate, so the change shows on the next draw.
 */
package search2;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.callback.TypefaceListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class SearchBarView extends RelativeLayout implements TypefaceListener {
    public String label;
    public Context context;
    public Typeface typeface;
    public Activity activity;
    public int width, height, padding;
    public boolean plain;
    public Paint fillPaint;
    public TextPaint textPaint;
    public Path textPath;

    public boolean cancelled;
    public boolean scrolled;
    public float touchDownX;
    public float touchDownY;

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        // Reads the label again from the search string resource, then redraws.
        this.label = this.context.getResources().getString(R.string.search);
        this.invalidate();
    }

    public SearchBarView(Context context, Activity activity, int width, int height, Typeface typeface, boolean plain)
    {
        super(context);
        // label starts empty and is read from resources only when a dimension is non-zero.
        this.label="";
        this.plain = plain;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        if(width != 0 || height != 0)
        {
            this.width = width;
            this.height = height;
            this.padding = width/35;
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPath = new Path();
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint.setColor(Color.parseColor("#262626"));
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            // Text size is two and a half paddings; width 350 gives padding 10 and size 25.
            this.textPaint.setTextSize(2*this.padding + this.padding/2.0f);
            this.textPaint.setColor(Color.WHITE);
            this.label = this.context.getResources().getString(R.string.search);
            // A plain bar gets no touch listener and a fixed "Search" label in place of the
            // resource string.
            if(!this.plain)
                this.setOnTouchListener(new SearchTouchHandler(this, context, width, height));
            else
                this.label = "Search";
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPath.reset();
        // This rectangle path covers the whole view and is filled with the dark paint as the
        // background.
        textPath.moveTo(0, 0);
        textPath.lineTo(width, 0);
        textPath.lineTo(width, height);
        textPath.lineTo(0, height);
        textPath.lineTo(0, 0);
        textPath.close();
        canvas.drawPath(this.textPath, this.fillPaint);
        // The typeface is set on every draw, so a value stored by applyTypeface takes effect
        // without touching the paint there.
        this.textPaint.setTypeface(this.typeface);
        this.textPath.reset();
        // The same path object is reset and reused as the label's line, which starts two paddings
        // in.
        GeometryHelper.moveToOffset(this.height, 3.0f, this.height, this.textPath, padding*2);
        WaveMath.lineToDivided(this.height, 3.0f, this.height, this.textPath, this.width);
        canvas.drawTextOnPath(this.label, this.textPath, 0.0F, 0.0F, this.textPaint);
    }
}
