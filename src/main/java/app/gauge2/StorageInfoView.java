/*
 * Memory text widget listing free, used and total RAM under a RAM title, laid out on horizontal
 * paths sized from unit. Outside preview, scheduleUpdate2 posts a Runnable that reads memory 350
 * ms later, formats the three lines after their resource labels and " : ", then redraws.
 * scheduleUpdate and refreshLabel both go through it, and a StorageTouchHandler is attached that
 * uses the touch fields.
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class StorageInfoView extends RelativeLayout implements MeterWidget {
    public Context context;
    public float width;
    public float height;
    public Typeface typeface;
    public float unit;
    public TextPaint paint;
    public Path path;
    public String freeText = "";
    public String usedText = "";
    public String totalText = "";
    public String ramLabel = "";
    public float touchX;
    public float touchY;
    public boolean tapped;
    public boolean longPressed;

    public StorageInfoView(Context context, float width, float height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // One fortieth of the width, e.g. width 400 gives unit 10, so title text is 30 and body
        // text 20.
        this.unit = this.width / 40f;

        // onDraw replaces this typeface with the typeface field on every draw, so the asset font
        // affects only measuring done before the first draw.
        Typeface fjallaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        paint.setTypeface(fjallaTypeface);
        this.path = new Path();
        this.ramLabel = context.getResources().getString(R.string.ram);

        // Preview shows fixed strings and keeps the resource RAM title; it schedules no update and
        // attaches no touch handler.
        if (preview) {
            this.freeText = "Free 900B";
            this.usedText = "Used 2.7KB";
            this.totalText = "Total 3.6KB";
        } else {
            scheduleUpdate2();
            setOnTouchListener(new StorageTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshLabel() {
        // Queues a fresh memory read first, so a label refresh also updates the figures 350 ms
        // later.
        scheduleUpdate2();
        this.ramLabel = context.getResources().getString(R.string.ram);

        // Truncated to half the width using the paint's last text size and typeface.
        this.ramLabel = (String) TextUtils.ellipsize(this.ramLabel, paint, width / 2, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        scheduleUpdate2();
    }

    public final void scheduleUpdate2() {
        // The no-argument Handler posts to the calling thread's looper; each call queues its own
        // one-shot read.
        Handler handler = new Handler();
        Runnable updater = new Runnable() {
            @Override
            public final void run() {
                long total = LauncherUtils.getTotalMemory(context);
                long free = LauncherUtils.getAvailableMemory(context);
                StringBuilder freeBuilder = new StringBuilder();
                ViewUtils.appendResourceString(context, R.string.free, freeBuilder, " : ");
                freeText = ViewUtils2.formatSize(free, freeBuilder);
                StringBuilder usedBuilder = new StringBuilder();
                ViewUtils.appendResourceString(context, R.string.used, usedBuilder, " : ");
                // Used is computed as total minus free from the same read, so the three lines are
                // consistent with each other.
                usedText = ViewUtils2.formatSize(total - free, usedBuilder);
                StringBuilder totalBuilder = new StringBuilder();
                ViewUtils.appendResourceString(context, R.string.total, totalBuilder, " : ");
                totalText = ViewUtils2.formatSize(total, totalBuilder);
                invalidate();
            }
        };
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTextSize(3 * unit);
        paint.setStrokeWidth(unit / 4);
        paint.setTypeface(typeface);

        // Draw RAM label
        path.reset();
        path.moveTo(0, height / 6);
        path.lineTo(width, height / 6);
        canvas.drawTextOnPath(ramLabel, path, 0, 0, paint);

        // Draw content
        paint.setTextSize(2 * unit);
        paint.setStrokeWidth(unit / 6);
        path.reset();
        AngleMath.moveToInsetY(unit, 3.0F, (height / 4), path, 0.0F);
        ViewHelper.lineToScaledY(unit, 3.0F, (height / 4), path, width);
        canvas.drawTextOnPath(freeText, path, 0, 0, paint);
        canvas.drawTextOnPath(usedText, path, 0, (height / 4), paint);
        // Each line sits a further quarter of the height lower, so height 200 places them 0, 50
        // and 100 pixels below the content path.
        canvas.drawTextOnPath(totalText, path, 0, (height / 4) * 2, paint);
    }
}
