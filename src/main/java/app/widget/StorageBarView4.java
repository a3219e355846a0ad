/*
 * Shows free, used and total internal storage as three centred text lines inside a double-stroked
 * rectangular frame tinted by colorCode. Sizes derive from unit, a hundredth of the width. The
 * constructor builds paints and labels. scheduleUpdate() later reads storage figures, formats the
 * three strings and invalidates, and onDraw only paints whatever strings are current. reloadText()
 * and refresh() both reschedule that update, and preview mode fills in fixed sample sizes instead.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Objects;

public final class StorageBarView4 extends RelativeLayout implements Refreshable {
    public final Context context;
    public boolean dragged;
    public long freeBytes;
    public long totalBytes;
    public int height;
    public boolean longPressed;
    public float touchX;
    public float touchY;
    public long usedBytes;
    public String freeText = "";
    public String usedText = "";
    public String totalText = "";
    public String freeLabel = "";
    public String usedLabel = "";
    public String totalLabel = "";
    public String colorCode;

    public int unit;
    public int unit2;
    public int unit3;
    public int unit6;
    public int halfHeight;
    public int width;
    public Paint strokePaint;
    public Path path;
    public Typeface typeface;
    public TextPaint textPaint;

    public StorageBarView4(Context context, int width, int height, String colorCode, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.colorCode = colorCode;
        // When both dimensions are zero, the constructor stops here, before any paint, path, text
        // or listener is created.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Integer division means widths under 100 give a unit of 0, which collapses every inset
        // and stroke width derived from it.
        unit = width / 100;
        unit2 = unit * 2;
        unit3 = unit * 3;
        unit6 = unit * 6;
        int strokeW = unit / 2;
        // Despite its name, this is a quarter of the height. It serves both as the first line's
        // vertical offset and as the spacing between the three text lines.
        halfHeight = height / 4;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(strokeW);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize((float) height / 8);
        // The CENTER alignment set here replaces the LEFT set two lines earlier, so the text is
        // centred along its path.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        freeLabel = context.getResources().getString(R.string.free);
        usedLabel = context.getResources().getString(R.string.used);
        totalLabel = context.getResources().getString(R.string.total);
        // Preview shows fixed sample sizes with untranslated labels and returns before the update
        // and the touch listener are set up.
        if (preview) {
            freeText = ViewUtils2.formatSize(150000L, ViewHelper.newBuilder("Free "));
            usedText = ViewUtils2.formatSize(200000L, ViewHelper.newBuilder("Used "));
            totalText = ViewUtils2.formatSize(350000L, ViewHelper.newBuilder("Total "));
            return;
        }
        scheduleUpdate();
        setOnTouchListener(new CircleGaugeTouchListener(this, context, width, height));
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        // After the labels are reloaded, the strings must be rebuilt as well, because the
        // displayed text embeds the label and is only composed in scheduleUpdate.
        freeLabel = context.getResources().getString(R.string.free);
        usedLabel = context.getResources().getString(R.string.used);
        totalLabel = context.getResources().getString(R.string.total);
        scheduleUpdate();
    }

    @Override
    public final void refresh() {
        scheduleUpdate();
    }

    public final void scheduleUpdate() {
        // The Handler is bound to the calling thread's Looper. Posting there after 350 ms runs the
        // read and the invalidate() on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Objects.requireNonNull(StorageBarView4.this);
                totalBytes = LauncherUtils.getInternalStorageTotal();
                freeBytes = LauncherUtils.getInternalAvailableSpace();
                // Used space is derived as total minus available rather than read separately.
                usedBytes = totalBytes - freeBytes;
                // Each line is formatted as the label, " : ", and the size as formatted by
                // ViewUtils2.formatSize.
                freeText = ViewUtils2.formatSize(freeBytes, new StringBuilder().append(freeLabel).append(" : "));
                usedText = ViewUtils2.formatSize(usedBytes, new StringBuilder().append(usedLabel).append(" : "));
                totalText = ViewUtils2.formatSize(totalBytes, new StringBuilder().append(totalLabel).append(" : "));
                StorageBarView4.this.invalidate();
            }
        }, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, strokePaint);
        // unit >> 2 is unit / 4, so with width 500 (unit 5) the thin stroke is 1 pixel wide.
        strokePaint.setStrokeWidth(unit >> 2);
        path.reset();
        // One continuous path traces an inner rectangle inset by 2 units, jumps to the top edge,
        // traces the outer rectangle along the view bounds, and ends one unit in from the top-left
        // corner.
        path.moveTo(unit2, unit2);
        path.lineTo(width - unit2, unit2);
        path.lineTo(width - unit2, height - unit2);
        path.lineTo(unit2, height - unit2);
        path.lineTo(unit2, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.lineTo(unit, 0);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit2);
        // The same frame is stroked again, wider at 2 units, with "#80" placed before colorCode.
        // In the #AARRGGBB form this gives a half-opaque layer over the thin line.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorCode, strokePaint);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, strokePaint);
        path.reset();
        // With height 200 and width 500, the three baselines fall at y = 65, 115 and 165, and the
        // text size is 25.
        int y1 = unit3 + halfHeight;
        path.moveTo(unit6, y1);
        path.lineTo(width - unit6, y1);
        canvas.drawTextOnPath(freeText, path, 0, 0, textPaint);
        canvas.drawTextOnPath(usedText, path, 0, halfHeight, textPaint);
        canvas.drawTextOnPath(totalText, path, 0, halfHeight * 2, textPaint);
    }
}
