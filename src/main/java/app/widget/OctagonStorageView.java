/*
 * Draws an octagonal storage panel with free, used and total lines stacked inside it. The
 * constructor derives all spacing from width and height and sets up a centred white text paint. It
 * then either fills preview strings or posts a StorageRefreshTask after 350 ms and attaches an
 * inline tap and long-press listener. The task writes the three line fields and invalidates the
 * view, and onDraw rebuilds the octagon and text path every frame from the fixed sizes, the accent
 * string and the current typeface. reloadText refreshes only the titles, so the displayed lines
 * change at the next task run.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class OctagonStorageView extends RelativeLayout implements Refreshable {

    public String accent;
    public Context context;
    public Paint textPaint;
    public Path outlinePath;
    public Paint strokePaint;
    public Typeface typeface;
    public int spacing, width, height, inset, strokeWidth, lineSpacing;
    public String freeTitle, usedTitle, totalTitle;
    public String freeLine = "", usedLine = "", totalLine = "";
    public float touchX, touchY;
    public boolean longPressed,moved;

    public OctagonStorageView(Context context, int width, int height, String accent, Typeface typeface, boolean hasPreview) {
        super(context);
        this.context = context;
        this.accent = accent;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // Example for width 480 and height 320: strokeWidth 8, lineSpacing 32, inset 60, spacing
        // 80 and text size 60.
        strokeWidth = width / 60;
        lineSpacing = 4 * strokeWidth;
        // Corner cut length. It comes from the width alone, so the horizontal and vertical cuts
        // are the same length.
        inset = width / 8;
        spacing = height / 4;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(strokeWidth);
        outlinePath = new Path();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(width / 8f);
        textPaint.setColor(Color.WHITE);
        // CENTER overrides the LEFT set above, so each line is centred on the length of its path.
        textPaint.setTextAlign(Paint.Align.CENTER);
        freeTitle = context.getResources().getString(R.string.free);
        usedTitle = context.getResources().getString(R.string.used);
        totalTitle = context.getResources().getString(R.string.total);

        if (hasPreview) {
            // Preview bytes: 350 * 1000 total, 150 * 1000 free, and their difference of 200000 as
            // used.
            long total = 350 * 1000;
            long free = 150 * 1000;

            freeLine = GeometryHelper.appendWithByteSize(new StringBuilder(), freeTitle, " : ", free);
            usedLine = GeometryHelper.appendWithByteSize(new StringBuilder(), usedTitle, " : ", total - free);
            totalLine = GeometryHelper.appendWithByteSize(new StringBuilder(), totalTitle, " : ", total);
        } else {
            new Handler().postDelayed(new StorageRefreshTask(this), 350L);
            final GestureTouchListener gto = new GestureTouchListener(context) {

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    // ACTION_DOWN records the press point and clears both flags. On ACTION_UP, the
                    // settings screen opens only when isTapGesture accepts the gesture and the
                    // press point lies strictly inside width by height.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved)) {
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
                                    LauncherUtils.openInternalStorageSettings(context);
                                    return;
                                }
                            }
                            break;

                    }

                }
            };

            setOnTouchListener(gto);
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        freeTitle = context.getResources().getString(R.string.free);
        usedTitle = context.getResources().getString(R.string.used);
        totalTitle = context.getResources().getString(R.string.total);
        invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new StorageRefreshTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        strokePaint.setStyle(Paint.Style.FILL);
        // The fill colour comes from a builder started with "#4D" and combined with accent, while
        // the outline pass below starts its builder with "#" instead.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), accent, strokePaint);
        outlinePath.reset();
        // Each corner is cut inset pixels along both edges, and every edge is held strokeWidth
        // inside the bounds so the later outline, strokeWidth thick, stays within the view.
        outlinePath.moveTo(inset, strokeWidth);
        outlinePath.lineTo(width - inset, strokeWidth);
        outlinePath.lineTo(width - strokeWidth, inset);
        outlinePath.lineTo(width - strokeWidth, height - inset);
        outlinePath.lineTo(width - inset, height - strokeWidth);
        outlinePath.lineTo(inset, height - strokeWidth);
        outlinePath.lineTo(strokeWidth, height - inset);
        outlinePath.lineTo(strokeWidth, inset);
        outlinePath.close();
        canvas.drawPath(outlinePath, strokePaint);

        // The same octagon path is drawn again, this time as an outline.
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accent, strokePaint);
        canvas.drawPath(outlinePath, strokePaint);


        outlinePath.reset();
        // The path is reused as the text baseline at spacing + lineSpacing, which is 112 in the
        // example. The used and total lines are offset by spacing and 2 * spacing, landing at 192
        // and 272.
        outlinePath.moveTo(strokeWidth, spacing + lineSpacing);
        outlinePath.lineTo(width - strokeWidth, spacing + lineSpacing);
        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(freeLine, outlinePath, 0, 0, textPaint);
        canvas.drawTextOnPath(usedLine, outlinePath, 0, spacing, textPaint);
        canvas.drawTextOnPath(totalLine, outlinePath, 0, spacing * 2, textPaint);
    }
}
