/*
 * Draws a RAM dial: an orange disc with two white discs inset by 3 and 6 units, each sitting on a
 * blurred black disc that acts as a shadow. On top come the label, a percent figure, a memory line
 * and the ram_storage icon. unit is one sixtieth of the width. Outside preview mode a
 * GaugeRefresher is posted after 350 ms and GaugeTouchListener2 handles touches; in preview mode
 * percent is fixed at 58.
 */
package app.gauge2;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class RamRingView2 extends RelativeLayout implements MeterWidget {
    public final Context context;
    public long percent;
    public float height;
    public float width;
    public float unit;
    public float strokeWidth;
    public int centerY;
    public int radius;
    public float padding;

    public Path path;

    public Drawable icon;

    public Typeface typeface;
    public String label = "";

    public TextPaint textPaint;
    public Paint paint;
    public long usedMemory;
    public long totalMemory;
    public BlurMaskFilter blurFilter;

    public boolean touchHeld;
    public boolean touchMoved;

    @Override
    public void applyTypeface(Typeface tf) {
        this.typeface = tf;
        invalidate();
    }

    @Override
    public void refreshLabel() {
        label = context.getResources().getString(R.string.ram);
        // Ellipsized to 70% of the width, measured with textPaint's current text size, which is
        // whatever the last draw left set.
        label = (String) TextUtils.ellipsize(label, textPaint, width * 7.0f / 10.0f, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {
        new Handler().postDelayed(new GaugeRefresher(this), 350L);
    }
    
    public RamRingView2(Context context, int width, int height, Typeface tf, boolean panelIsHidden) {
        super(context);
        this.context = context;
        this.typeface = tf;

        // A zero width or height stops the constructor here, before the paints, path, icon,
        // refresh and touch listener are set up.
        if (width == 0 || height == 0)
            return;

        this.width = width;
        this.height = height;
        unit = this.width / 60.0f;
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurFilter = new BlurMaskFilter(12.0f, BlurMaskFilter.Blur.NORMAL);
        textPaint.setStyle(Paint.Style.FILL);

        // drawable icon = ram storage icon
        icon = context.getResources().getDrawable(R.drawable.ram_storage);
        // SRC_ATOP keeps the icon's alpha and paints every visible pixel black.
        icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        label = context.getResources().getString(R.string.ram);
        if (panelIsHidden) {
            percent = 58;
        } else {
            new Handler().postDelayed(new GaugeRefresher(this), 350L);
            setOnTouchListener(new GaugeTouchListener2(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // radius is half the width and serves as both the circle's center x and its radius, so the
        // dial reaches the left and right edges. A width of 300, for example, gives unit 5, a disc
        // of radius 150 and inner discs of radius 135 and 120.
        centerY = (int) (height/2.0f);
        radius = (int) (width/2.0f);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e35610"));
        canvas.drawCircle(radius, centerY, radius, paint);

        paint.setColor(Color.parseColor("#dbdbdb"));
        paint.setColor(Color.BLACK);
        // A black disc drawn with the blur filter spreads past its edge. The white disc of the
        // same radius then covers its middle, leaving only a soft shadow ring.
        paint.setMaskFilter(blurFilter);
        canvas.drawCircle(radius, centerY, radius- unit * 3.0f ,paint);
        // The mask filter is cleared before the white disc so that only the shadow is blurred.
        paint.setMaskFilter(null);

        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(radius, centerY, radius- unit * 3.0f ,paint);

        paint.setColor(Color.parseColor("#dbdbdb"));
        paint.setColor(Color.BLACK);
        paint.setMaskFilter(blurFilter);
        canvas.drawCircle(radius, centerY, radius- unit * 6.0f ,paint);
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(radius, centerY, radius- unit * 6.0f ,paint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#e35610"));
        // The label is drawn uppercase in orange at one tenth of the width. Its path comes from
        // the GeometryHelper and WaveMath helpers, and center alignment places the text at the
        // middle of that path.
        textPaint.setTextSize(width/10.0f);
        textPaint.setTypeface(typeface);
        path.reset();
        GeometryHelper.moveToOffset(this.height, 30.f, this.height/2.0f, path, 0);
        WaveMath.lineToDivided(this.height, 30.f, this.height/2.0f, path, this.width);
        canvas.drawTextOnPath(this.label.toUpperCase(),path,0,0,textPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(width/5.0f);
        textPaint.setColor(Color.BLACK);

        path.reset();
        WaveMath.moveToRatio(this.height, 6.f, this.height/2.0f, path, 0);
        path.lineTo(this.width, this.height/2.0f + this.height/6.0f);
        // The percent figure is drawn in black at one fifth of the width, along a line that ends
        // at the right edge, height / 6 below the middle.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), (int) this.percent, " %"), path, 0, 0, textPaint);

        textPaint.setTextSize(width/11.0f);
        path.reset();
        WaveMath.moveToRatio(this.height, 20.f, this.height*3/4.0f, path, 0);
        path.lineTo(this.width, this.height*3/4.0f + this.height/20.0f);

        StringBuilder stringBuilder = new StringBuilder();

        // The memory line is usedMemory formatted by LauncherUtils.formatByteSize, followed by a
        // space and the R.string.free text.
        stringBuilder.append(LauncherUtils.formatByteSize(usedMemory));
        stringBuilder.append(" ");
        canvas.drawTextOnPath(ViewHelper.appendResourceString(context, R.string.free, stringBuilder), path, 0, 0, textPaint);

        // centerY is reused as the icon's center at a quarter of the height, and the next draw
        // resets it to half. The icon is a square whose half-side is 15% of the height; height 300
        // with radius 150 gives bounds from 105,30 to 195,120.
        this.centerY = (int) (this.height/4.0f);
        int iconsDim=(int)((this.height*15.0f)/100.0f);
        if (icon != null) {
            icon.setBounds(radius-iconsDim, centerY-iconsDim, radius+iconsDim, centerY+iconsDim);
            icon.draw(canvas);
        }
    }
}
