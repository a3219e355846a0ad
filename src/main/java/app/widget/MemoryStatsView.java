/*
 * Draws a memory summary card: two bracket outlines split by a gap at mid-height, decorative dots,
 * a title, and lines for free, used and total size. All sizes derive from width / 30 and height /
 * 40, fixed in the constructor. A preview shows the cached widget label and sample sizes.
 * Otherwise a StorageUpdater is posted after 350 ms and again on each refresh(), and a gesture
 * listener opens storage settings on a tap or shows the launcher overlay on a long press.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class MemoryStatsView extends RelativeLayout implements Refreshable {
    public final String textColor;
    public final Context context;
    public Paint paint;
    public int width;
    public int height;
    public int padding;
    public long startTime, endTime, duration;
    public int lineY;
    public CornerPathEffect cornerPathEffect;
    /**
     * Outside preview, nothing in this class fills the free, used and total lines, so they stay
     * empty until other code assigns them.
     */
    public String memoryText = "";
    public String freeText = "";
    public String usedText = "";
    public String totalText = "";
    public String freeLabel = "";
    public String usedLabel = "";
    public String totalLabel = "";
    public Path mainPath;
    public Typeface typeface;

    public boolean longPressed;
    public boolean dragged;
    public float touchX;
    public float touchY;

    public MemoryStatsView(Context context, int width, int height, String textColor, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.textColor = textColor;
        this.typeface = typeface;
        // If both sizes are zero, the paint, path and labels are never created, but the preview
        // text or the listener below is still set up.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // These are integer divisions: width 300 and height 400 give padding 10 and lineY 10.
            padding = width / 30;
            lineY = height / 40;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mainPath = new Path();
            cornerPathEffect = new CornerPathEffect(40f);
            memoryText = context.getResources().getString(R.string.memory);
            freeLabel = context.getResources().getString(R.string.free);
            usedLabel = context.getResources().getString(R.string.used);
            totalLabel = context.getResources().getString(R.string.total);
        }
        if (isPreview) {
            // The cached widget label replaces the memory string loaded above, and reloadText
            // later swaps it back to the resource string.
            memoryText = LauncherState.widgetCache.get("MEMORY").label;
            freeText = ViewUtils2.formatSize(150000L, ViewHelper.newBuilder("Free : "));
            usedText = ViewUtils2.formatSize(200000L, ViewHelper.newBuilder("Used : "));
            totalText = ViewUtils2.formatSize(350000L, ViewHelper.newBuilder("Total : "));
        } else {
            Handler handler = new Handler();
            Runnable r = new StorageUpdater(this);
            // reads the shared entry list before scheduling the update
            handler.postDelayed(r, 350L);
            setOnTouchListener(new GestureTouchListener(this.context) {
                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, dragged)) {
                                // The tap zone's right edge stops padding pixels short of width,
                                // at 290 for width 300; the other three edges use the full view.
                                if (touchX > 0 && touchX < width - padding && touchY > 0 && touchY < height) {
                                    LauncherUtils.openInternalStorageSettings(context);
                                }
                            }
                            break;
                    }
                }

                @Override
                public final void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    dragged = true;
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        memoryText = context.getResources().getString(R.string.memory);
        freeLabel = context.getResources().getString(R.string.free);
        usedLabel = context.getResources().getString(R.string.used);
        totalLabel = context.getResources().getString(R.string.total);
        invalidate();
    }

    /**
     * Each call posts a new StorageUpdater on the calling thread's Looper, and none of the earlier
     * posts is cancelled.
     */
    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable r = new StorageUpdater(this);
        handler.postDelayed(r, 350L);
    }

    /**
     * The top bracket runs from 45% of height up to lineY and back down. The bottom one runs from
     * 55% down to height - lineY and back up, which leaves a gap between 45% and 55%. Corners are
     * rounded with a 40 pixel radius.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 3f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), textColor, paint);
        paint.setPathEffect(cornerPathEffect);

        mainPath.reset();
        mainPath.moveTo(2 * padding, 45 * height / 100f);
        mainPath.lineTo(2 * padding, lineY);
        mainPath.lineTo(width - 2 * padding, lineY);
        mainPath.lineTo(width - 2 * padding, 45 * height / 100f);
        canvas.drawPath(mainPath, paint);
        mainPath.reset();
        mainPath.moveTo(2 * padding, 55 * height / 100f);
        mainPath.lineTo(2 * padding, height - lineY);
        mainPath.lineTo(width - 2 * padding, height - lineY);
        mainPath.lineTo(width - 2 * padding, 55 * height / 100f);
        canvas.drawPath(mainPath, paint);

        paint.setStyle(Paint.Style.FILL);
        // Three dots of radius padding sit at the bottom bracket's ends and at the top centre. The
        // white half-radius dots then hollow out only the right and top ones, so the left dot
        // stays solid.
        canvas.drawCircle(2 * padding, 55 * height / 100f, padding, paint);
        canvas.drawCircle(width - 2 * padding, 55 * height / 100f, padding, paint);
        canvas.drawCircle(width / 2f, lineY, padding, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width - 2 * padding, 55 * height / 100f, padding / 2f, paint);
        canvas.drawCircle(width / 2f, lineY, padding / 2f, paint);

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        // The stored typeface is applied here on every draw, which is why setTypeface only has to
        // invalidate.
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        // Text is centred on paths from 1.5 padding to width - 1.5 padding and pushed down by
        // vOffset. At height 400, the title is size 40 with its baseline at 40 + 60 = 100.
        paint.setTextSize(4 * lineY);
        mainPath.reset();
        mainPath.moveTo(3 * padding / 2f, height / 10f);
        mainPath.lineTo(width - 3 * padding / 2f, height / 10f);
        canvas.drawTextOnPath(memoryText, mainPath, 0, 6 * lineY, paint);
        // The three size lines share one path at height / 3 and differ only in vOffset, 6, 12 and
        // 18 times lineY. At height 400 their baselines fall near 193, 253 and 313.
        paint.setTextSize(3 * lineY);
        mainPath.reset();
        mainPath.moveTo(3 * padding / 2f, height / 3f);
        mainPath.lineTo(width - 3 * padding / 2f, height / 3f);
        canvas.drawTextOnPath(freeText, mainPath, 0, 6 * lineY, paint);
        mainPath.reset();
        mainPath.moveTo(3 * padding / 2f, height / 3f);
        mainPath.lineTo(width - 3 * padding / 2f, height / 3f);
        canvas.drawTextOnPath(usedText, mainPath, 0, 12 * lineY, paint);
        mainPath.reset();
        mainPath.moveTo(3 * padding / 2f, height / 3f);
        mainPath.lineTo(width - 3 * padding / 2f, height / 3f);
        canvas.drawTextOnPath(totalText, mainPath, 0, 18 * lineY, paint);
    }
}
