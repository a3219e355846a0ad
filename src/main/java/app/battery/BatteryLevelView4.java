/*
 * Draws a horizontal battery bar with a white outline, a green fill sized by level, the percentage
 * at the left and the charge status label above. In settings mode level is fixed at 65. Otherwise
 * a BatteryStatusUpdater is posted after 350 ms and a TouchHandler is attached. refresh reloads
 * both labels from resources and picks currentLabel by charging state.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryLevelView4 extends RelativeLayout implements Refreshable {
    public String currentLabel = "", chargingLabel = "", dischargingLabel = "";

    public int level;

    public Typeface typeface;

    public final Context context;

    /**
     * unit is width / 40 and sets the margins, stroke and text sizes used by onDraw.
     */
    public final float width, height, unit;

    public float fillWidth, touchX, touchY;

    public final Paint paint;

    public final Path path;

    public boolean longPressed, moved;

    public BatteryLevelView4(Context context, float width, float height, Typeface typeface,
            boolean isSettings) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.unit = width / 40F;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // currentLabel starts as the charging text until refresh runs.
        currentLabel = context.getResources().getString(R.string.charging);
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        if (isSettings) {
            this.level = 65;
        } else {
            Handler handler = new Handler();
            BatteryStatusUpdater updater = new BatteryStatusUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new TouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Both strings are re-read from resources before the label is chosen.
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        if (LauncherUtils.isCharging(context)) {
            currentLabel = chargingLabel;
        } else {
            currentLabel = dischargingLabel;
        }
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        BatteryStatusUpdater updater = new BatteryStatusUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // The track runs from x = 8 * unit to width - unit, a length of width - 9 * unit; width
        // 400 gives unit 10, a 310 px track, and level 50 a 155 px fill.
        fillWidth = (width - unit * 9) * level / 100F;
        path.reset();
        // The outline path is left open, so it strokes the top, right and bottom edges but not the
        // left side.
        path.moveTo(unit * 8, height / 2F);
        path.lineTo(width - unit, height / 2F);
        path.lineTo(width - unit, height - unit);
        path.lineTo(unit * 8, height - unit);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(unit * 8, height / 2F);
        path.lineTo(unit * 8 + fillWidth, height / 2F);
        path.lineTo(unit * 8 + fillWidth, height - unit);
        path.lineTo(unit * 8, height - unit);
        // The path is closed so that the FILL draw covers the whole rectangle from the track start
        // to the fill end.
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        canvas.drawPath(path, paint);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(unit, 5F, 2F, paint);

        path.reset();
        // Percent text runs along the bottom edge over 0 to 7 * unit, to the left of the track,
        // lifted by unit.
        path.moveTo(0F, height - unit);
        path.lineTo(unit * 7F, height - unit);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), level, "%"), path, 0F, -unit, paint);

        path.reset();
        path.moveTo(0F, height / 2F);
        path.lineTo(width, height / 2F);
        // The label size is 1.75 * unit; the label is centred across the full width at mid height,
        // raised unit above the bar top.
        paint.setTextSize(unit * 2 - unit / 4F);
        canvas.drawTextOnPath(currentLabel, path, 0F, -unit, paint);
    }
}
