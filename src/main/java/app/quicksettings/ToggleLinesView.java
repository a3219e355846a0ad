/*
 * Draws four icons, each on a triangle badge, two at each end of a wide strip, with horizontal
 * rules and a crossing X of lines at both edges. The constructor derives every position from the
 * view size. onDraw draws the lines and then calls drawIcon, which uses drawPolygon for the filled
 * and outlined triangle behind each icon. Touch handling goes to BarTouchListener and a
 * StateRefresher runs 350 ms later, both only when the view is not built from the cache.
 */
package app.quicksettings;

import app.wallpaper.GeometryHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class ToggleLinesView extends RelativeLayout implements ToggleStateListener
{
    public final Context context;
    public Drawable wifiIcon;
    public Drawable airplaneIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public final Paint paint;
    public final Path path;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean swiped;
    public final int width;
    public final int height;
    public final int strokeWidth;
    public final int gap;
    public final int leftPad;
    public final int rightEdge;
    public final int rowOffset;
    public String colorHex;

    public ToggleLinesView(final Context p_context, final float viewWidth, final float viewHeight,
                           final String colorHex, final boolean fromCache) {
        super(p_context);
        this.context = p_context;
        this.width = (int)viewWidth;
        this.colorHex = colorHex;
        // Example: a 600×280 view gives strokeWidth 10, height 140, gap 20, leftPad 70, rightEdge
        // 530 and rowOffset 70.
        this.strokeWidth = (int)(viewWidth / 60.0f);
        // Holds half the view height, so it equals twice rowOffset up to truncation. drawIcon adds
        // it to ±rowOffset to place the two rows.
        this.height = (int)(viewHeight / 2.0f);
        (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#" + colorHex));
        this.paint.setStrokeWidth((float)this.strokeWidth);
        this.path = new Path();
        this.gap = (int)(viewHeight / 14.0f);
        this.leftPad = (int)(this.strokeWidth + viewWidth / 10.0f);
        this.rightEdge = (int)(viewWidth - viewWidth / 10.0f - this.strokeWidth);
        this.rowOffset = (int)(viewHeight / 4.0f);
        this.wifiIcon = this.getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = this.getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = this.getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = this.getResources().getDrawable(R.drawable.airplane);
        // Cached icons are used untinted, and no touch listener or refresher is attached.
        if (fromCache) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        }
        else {
            new Handler().postDelayed(new StateRefresher(this), 350L);
            // BarTouchListener gets the view, the context twice and the float view height; the hit
            // testing lives there.
            this.setOnTouchListener(new BarTouchListener(this, p_context, viewHeight, p_context));
        }
    }
    
    @Override
    public final void refresh() {
    }
    
    @Override
    public final void setTypeface(final Typeface typeface) {
    }
    
    @Override
    public final void setAirplaneEnabled(final boolean enabled) {
        // The argument is not used here: the tint follows LauncherUtils.isAirplaneModeOn at call
        // time. Data and bluetooth also read LauncherUtils; only setWifiEnabled uses its
        // parameter.
        this.tintIcon(LauncherUtils.isAirplaneModeOn(this.context), this.airplaneIcon);
        this.invalidate();
    }
    
    @Override
    public final void setDataEnabled(final boolean enabled) {
        this.tintIcon(LauncherUtils.isMobileDataEnabled(this.context), this.dataIcon);
        this.invalidate();
    }
    
    @Override
    public final void setWifiEnabled(final boolean enabled) {
        this.tintIcon(enabled, this.wifiIcon);
        this.invalidate();
    }
    
    @Override
    public final void setBluetoothEnabled(final boolean enabled) {
        this.tintIcon(LauncherUtils.isBluetoothEnabled(), this.bluetoothIcon);
        this.invalidate();
    }
    
    /**
     * Tints through a SRC_ATOP colour filter set on the drawable itself, not a wrapper. Enabled
     * gives the theme colour, otherwise -1, opaque white. A null drawable is ignored.
     */
    public final void tintIcon(final boolean enabled, final Drawable drawable) {
        if (drawable != null) {
            if (enabled) {
                drawable.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), this.colorHex), PorterDuff.Mode.SRC_ATOP);
            }
            else {
                drawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
    
    public final void drawIcon(final Canvas canvas, final int centerX, final int offsetY, final int radius, final Drawable drawable) {
        // Both offsets land on the rules onDraw draws at rowOffset minus strokeWidth/2: -rowOffset
        // gives the top rule and +rowOffset the bottom. In the 600×280 example these are y 65 and
        // 205.
        final int shiftedY = offsetY - this.strokeWidth / 2;
        // Two passes on the shared paint. The first is a filled triangle of this radius, in a
        // colour built from a "#4D" prefix. The second is an outline one stroke width larger, at
        // full colour. The paint is left as a thin stroke.
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorHex, this.paint);
        this.drawPolygon((float)centerX, (float)(shiftedY + this.height), (float)radius, this.path, this.paint, canvas);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.drawPolygon((float)centerX, (float)(shiftedY + this.height), (float)(radius + this.strokeWidth), this.path, this.paint, canvas);
        // Null icons still get their triangle badge; only the icon draw is skipped.
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw(shiftedY + this.height, radius, drawable, centerX - radius, shiftedY + this.height - radius, centerX + radius, canvas);
        }
    }
    
    /**
     * Builds a triangle in the shared path and draws it at once, so the path only ever holds the
     * latest polygon.
     */
    public final void drawPolygon(final float centerX, final float centerY, final float radius, final Path path, final Paint paint, final Canvas canvas) {
        final int sides = 3;
        // step is 2π/3. The first vertex uses angle 0, the loop adds vertices 1 and 2 with angles
        // from AngleMath.stepToRadians, and close() adds the third side.
        final double step = 6.283185307179586 / sides;
        path.reset();
        final double startAngle = 0.0;
        final double r = radius;
        // Coordinates come from WaveMath.cosScaleOffset and GeometryHelper.sinOffset, with the
        // radius and the centre passed in every slot they take.
        final float startX = (float)WaveMath.cosScaleOffset(startAngle, r, r, r, centerX, centerX, centerX);
        final double cy = centerY;
        path.moveTo(startX, (float)GeometryHelper.sinOffset(startAngle, r, r, r, cy, cy, cy));
        for (int i = 1; i < sides; ++i) {
            final double angle = AngleMath.stepToRadians((double)i, (double)i, (double)i, step);
            path.lineTo((float)WaveMath.cosScaleOffset(angle, r, r, r, centerX, centerX, centerX), (float)GeometryHelper.sinOffset(angle, r, r, r, cy, cy, cy));
        }
        path.close();
        canvas.drawPath(path, paint);
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Reset every frame because drawIcon switches the paint between fill and stroke, and the
        // constructor set the full strokeWidth rather than a quarter of it.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // At the left edge, two rules at the icon rows run from x 0 to leftPad - gap -
        // strokeWidth, and two diagonals join their ends into an X. That end sits gap +
        // strokeWidth, the outline triangle's radius, short of the icon centre: 70 - 30 = 40 in
        // the example.
        canvas.drawLine(0.0f, this.rowOffset - this.strokeWidth / 2.0f, (float)(this.leftPad - this.gap - this.strokeWidth), this.rowOffset - this.strokeWidth / 2.0f, this.paint);
        canvas.drawLine(0.0f, this.rowOffset + this.height - this.strokeWidth / 2.0f, (float)(this.leftPad - this.gap - this.strokeWidth), this.rowOffset + this.height - this.strokeWidth / 2.0f, this.paint);
        canvas.drawLine(0.0f, this.rowOffset - this.strokeWidth / 2.0f, (float)(this.leftPad - this.gap - this.strokeWidth), this.rowOffset + this.height - this.strokeWidth / 2.0f, this.paint);
        canvas.drawLine(0.0f, this.rowOffset + this.height - this.strokeWidth / 2.0f, (float)(this.leftPad - this.gap - this.strokeWidth), this.rowOffset - this.strokeWidth / 2.0f, this.paint);
        // The right edge mirrors this, from rightEdge + gap + strokeWidth (560 in the example) to
        // the full width.
        canvas.drawLine((float)(this.rightEdge + this.gap + this.strokeWidth), this.rowOffset - this.strokeWidth / 2.0f, (float)this.width, this.rowOffset - this.strokeWidth / 2.0f, this.paint);
        canvas.drawLine((float)(this.rightEdge + this.gap + this.strokeWidth), this.rowOffset + this.height - this.strokeWidth / 2.0f, (float)this.width, this.rowOffset + this.height - this.strokeWidth / 2.0f, this.paint);
        canvas.drawLine((float)(this.rightEdge + this.gap + this.strokeWidth), this.rowOffset - this.strokeWidth / 2.0f, (float)this.width, this.rowOffset + this.height - this.strokeWidth / 2.0f, this.paint);
        canvas.drawLine((float)(this.rightEdge + this.gap + this.strokeWidth), this.rowOffset + this.height - this.strokeWidth / 2.0f, (float)this.width, this.rowOffset - this.strokeWidth / 2.0f, this.paint);
        // Right icons sit at 98% of rightEdge with integer division, 530*98/100 = 519 in the
        // example. A negative offset selects the top row.
        this.drawIcon(canvas, this.rightEdge * 98 / 100, -this.rowOffset, this.gap, this.bluetoothIcon);
        this.drawIcon(canvas, this.rightEdge * 98 / 100, this.rowOffset, this.gap, this.dataIcon);
        this.drawIcon(canvas, this.leftPad, -this.rowOffset, this.gap, this.wifiIcon);
        this.drawIcon(canvas, this.leftPad, this.rowOffset, this.gap, this.airplaneIcon);
    }
}
