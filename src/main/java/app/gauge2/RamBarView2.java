/*
 * Draws a vertical RAM bar widget whose coloured fill rises with usagePercent between black top
 * and bottom caps. White curved side pieces frame the fill, and a label runs along the bottom. In
 * live mode the constructor posts a RamBarRefreshTask2 after 350 ms to fill the memory fields, and
 * installs a gesture listener that opens internal-storage settings on a tap. Preview mode uses a
 * cached label and a fixed 85% instead. Each refresh runs once; scheduleUpdate is what queues
 * another.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class RamBarView2 extends RelativeLayout implements MeterWidget {
    public float touchX, touchY;
    public boolean longPressed;
    public boolean dragging;
    /**
     * Written by RamBarRefreshTask2; onDraw reads only usagePercent, dividing it by 100 to scale
     * the fill height.
     */
    public long ramValue, totalRam, usagePercent;
    public Context context;
    public float viewWidth;
    public float viewHeight;
    /**
     * Recomputed on every onDraw except unitWidth, which the constructor fixes at viewWidth / 40
     * as the base unit for all geometry.
     */
    public float barHeight, iconSize, unitWidth, startX;
    public String label = "";
    /**
     * Only index 0 is read, through Color.parseColor, so it must hold a string that method
     * accepts.
     */
    public String[] colorValues;
    public Path progressPath = new Path();
    public TextPaint textPaint;
    public Paint paint;

    public RamBarView2(Context context, float width, float height, String[] colorValueStr, boolean preview) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;
        colorValues = colorValueStr;
        unitWidth = viewWidth / 40;
        label = context.getResources().getString(R.string.ram);
        // Measured with textPaint at its default text size, since onDraw sets the viewWidth / 4
        // size only later.
        label = (String) TextUtils.ellipsize(label, textPaint, 3 * width / 4, TextUtils.TruncateAt.END);
        if (preview) {
            // Preview expects an entry under "RAM" in LauncherState.widgetCache and shows its
            // label instead of the resource string.
            app.theme.ThemeIcon entry = LauncherState.widgetCache.get("RAM");
            label = entry.label;
            usagePercent = 85;
        } else {
            // A no-argument Handler posts to the current thread's Looper, so the constructor must
            // run on a thread that has one.
            Handler handler = new Handler();
            RamBarRefreshTask2 refreshTask = new RamBarRefreshTask2(this);
            handler.postDelayed(refreshTask, 350);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    // This flag and dragging are cleared on ACTION_DOWN and passed to isTapGesture
                    // on ACTION_UP, so a long press or drag is not treated as a tap.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    dragging = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragging = false;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float upX = event.getX();
                            float upY = event.getY();
                            // The area check uses the down point; upX and upY only feed the tap
                            // test.
                            if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, dragging)) {
                                // Only taps below the top cap of the bar react
                                if ((touchX > 0 && touchX < width) && (touchY > unitWidth * 3 && touchY < height)) {
                                    // With width 160, unitWidth is 4, so the press must start more
                                    // than 12 px below the top edge.
                                    LauncherUtils.openInternalStorageSettings(context);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void refreshLabel() {
        // Rebuilds the label exactly as the constructor does, which also replaces a preview label
        // taken from the cache.
        label = context.getResources().getString(R.string.ram);
        label = (String) TextUtils.ellipsize(label, textPaint, viewWidth * 3 / 4, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {
        // Posts one refresh 350 ms later; nothing reschedules it, so each update needs another
        // call.
        Handler handler = new Handler();
        RamBarRefreshTask2 refreshTask = new RamBarRefreshTask2(this);
        handler.postDelayed(refreshTask, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        iconSize = viewHeight / 6;
        // The fill spans the height left after 11 units and two icon bands, scaled by percent: at
        // 160 by 240, unitWidth is 4 and iconSize is 40, leaving 116 px, so 85% gives about 98.6
        // px.
        barHeight = (viewHeight - 11 * unitWidth - iconSize * 2) * usagePercent / 100;
        // Insets the fill 3.25 units from each side, 13 px when unitWidth is 4.
        startX = 3 * unitWidth + unitWidth / 4;

        progressPath.reset();
        paint.setColor(Color.parseColor(colorValues[0]));
        // The rectangle's base sits at viewHeight - 4 units - iconSize (184 at 160 by 240) and
        // rises by barHeight, so zero usage draws nothing visible.
        progressPath.moveTo(viewWidth - startX, viewHeight - unitWidth * 4 - iconSize);
        progressPath.lineTo(startX, viewHeight - unitWidth * 4 - iconSize);
        progressPath.lineTo(startX, viewHeight - unitWidth * 4 - iconSize - barHeight);
        progressPath.lineTo(viewWidth - startX, viewHeight - unitWidth * 4 - iconSize - barHeight);
        progressPath.close();
        canvas.drawPath(progressPath, paint);

        progressPath.reset();
        paint.setColor(Color.WHITE);
        // The left side piece bulges toward the middle at mid-height through three quadratic
        // curves. The same path is filled white and then stroked black at half a unit, so the
        // outline sits on top of the fill.
        progressPath.moveTo(4 * unitWidth, viewHeight - unitWidth * 3 - iconSize);
        progressPath.quadTo(4 * unitWidth, viewHeight / 2 + viewHeight / 5, viewWidth / 2 - 5 * unitWidth, viewHeight / 2 + viewHeight / 20);
        progressPath.quadTo(viewWidth / 2 - 3 * unitWidth, viewHeight / 2, viewWidth / 2 - 5 * unitWidth, viewHeight / 2 - viewHeight / 20);
        progressPath.quadTo(4 * unitWidth, viewHeight / 2 - viewHeight / 5, 3 * unitWidth, 3 * unitWidth + iconSize);
        progressPath.lineTo(3 * unitWidth, viewHeight - 3 * unitWidth - iconSize);
        canvas.drawPath(progressPath, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitWidth / 2);
        canvas.drawPath(progressPath, paint);


        progressPath.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Mirror image of the left piece about viewWidth / 2, drawn fill first, then outline.
        progressPath.moveTo(viewWidth - 4 * unitWidth, viewHeight - 4 * unitWidth - iconSize);
        progressPath.quadTo(viewWidth - 4 * unitWidth, viewHeight / 2 + viewHeight / 5, viewWidth / 2 + 5 * unitWidth, viewHeight / 2 + viewHeight / 20);
        progressPath.quadTo(3 * unitWidth + viewWidth / 2, viewHeight / 2, viewWidth / 2 + 5 * unitWidth, viewHeight / 2 - viewHeight / 20);
        progressPath.quadTo(viewWidth - 4 * unitWidth, viewHeight / 2 - viewHeight / 5, viewWidth - 3 * unitWidth, 3 * unitWidth + iconSize);
        progressPath.lineTo(viewWidth - 3 * unitWidth, viewHeight - 4 * unitWidth - iconSize);
        canvas.drawPath(progressPath, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitWidth / 2);
        canvas.drawPath(progressPath, paint);

        progressPath.reset();
        // The bottom cap is a band between two curves, filled black after the side pieces and the
        // fill, so it covers their lower ends.
        progressPath.moveTo(3 * unitWidth, viewHeight - 3 * unitWidth - iconSize);
        progressPath.quadTo(viewWidth / 2, viewHeight + 2 * unitWidth - iconSize, viewWidth - 3 * unitWidth, viewHeight - 3 * unitWidth - iconSize);
        progressPath.lineTo(viewWidth - 3 * unitWidth, viewHeight - 8 * unitWidth - iconSize);
        progressPath.quadTo(viewWidth / 2, viewHeight - unitWidth - iconSize, 3 * unitWidth, viewHeight - 8 * unitWidth - iconSize);
        progressPath.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(progressPath, paint);

        progressPath.reset();
        // The top cap is left open, but drawing it with the FILL style kept from the bottom cap
        // fills it as if closed.
        progressPath.moveTo(3 * unitWidth, 2 * unitWidth + iconSize);
        progressPath.quadTo(viewWidth / 2, -unitWidth + iconSize, viewWidth - 3 * unitWidth, 2 * unitWidth + iconSize);
        progressPath.lineTo(viewWidth - 3 * unitWidth, 7 * unitWidth + iconSize);
        progressPath.quadTo(viewWidth / 2, 10 * unitWidth + iconSize, 3 * unitWidth, 7 * unitWidth + iconSize);
        progressPath.lineTo(3 * unitWidth, 3 * unitWidth + iconSize);
        canvas.drawPath(progressPath, paint);

        progressPath.reset();
        // The text runs along the bottom edge and is centred on its length; the -4 unit offset
        // lifts it 16 px when unitWidth is 4.
        progressPath.moveTo(0, viewHeight);
        progressPath.lineTo(viewWidth, viewHeight);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(viewWidth / 4);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(label, progressPath, 0, -4 * unitWidth, textPaint);
    }
}
