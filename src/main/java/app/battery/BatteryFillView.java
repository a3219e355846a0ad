/*
 * Draws a horizontal battery: a black rounded outline with a terminal nub, a teal fill whose width
 * follows `level`, and a white percent label centred across the body. The constructor derives
 * every size from `unit` (width / 35). A preview fixes the level at 70. Otherwise it posts a
 * `ValueRefreshTask` after 350 ms and attaches a `LevelTouchListener`. `onDraw` reuses the one
 * `Paint` and `Path` for three passes, so each pass resets the path and overrides the paint
 * settings it needs. `refresh` does nothing here, and `scheduleRefresh` posts another
 * `ValueRefreshTask` with the same delay.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

public final class BatteryFillView extends RelativeLayout implements Refreshable
{
    public final Context context;
    public float level;
    public float width;
    public Typeface typeface;
    public float unit;
    public Paint paint;
    public Path path;
    public CornerPathEffect cornerEffect;
    public float fillWidth;
    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean pressed;

    public BatteryFillView(Context context, int width, int height, Typeface typeface, boolean isPreview)
    {
        super(context);
        this.level = 0f;
        this.context = context;

        // If either dimension is zero, the constructor stops here, so `paint`, `path` and
        // `cornerEffect` stay null and no refresh or touch listener is set up.
        if(width == 0 || height == 0)
        {
            return;
        }
        this.width = width;
        this.typeface = typeface;
        // All geometry is in multiples of this unit. For example, width 350 gives unit 10, so the
        // body spans x 50..280 and y 20..210.
        this.unit = width / 35f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // The corner radius of 1.5 units rounds the corners of both the outline and the fill path,
        // because both are drawn with this effect.
        this.cornerEffect = new CornerPathEffect(unit * 3f / 2f);
        if(isPreview)
        {
            level = 70f;
        }
        else
        {
            Handler handler = new Handler();
            ValueRefreshTask valueRefreshTask = new ValueRefreshTask(this);
            handler.postDelayed(valueRefreshTask, 350L);
            this.setOnTouchListener(new LevelTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh()
    {
    }

    @Override
    public final void scheduleRefresh()
    {
        Handler handler = new Handler();
        ValueRefreshTask valueRefreshTask = new ValueRefreshTask(this);
        handler.postDelayed(valueRefreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setPathEffect(cornerEffect);

        path.reset();
        // The outline is the body rectangle from (5u, 2u) to (width - 7u, 21u). A nub 2u wide
        // sticks out on the right between y 11u and 12u.
        path.moveTo(5 * unit, 2 * unit);
        path.lineTo(width - 7 * unit, 2 * unit);
        path.lineTo(width - 7 * unit, 11 * unit);
        path.lineTo(width - 5 * unit, 11 * unit);
        path.lineTo(width - 5 * unit, 12 * unit);
        path.lineTo(width - 7 * unit, 12 * unit);
        path.lineTo(width - 7 * unit, 21 * unit);
        path.lineTo(5 * unit, 21 * unit);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#33ac9b"));
        paint.setStyle(Paint.Style.FILL);
        // The fill edge is a fraction of the body width (width - 12u) measured from the body's left
        // edge at 5u. At width 350 and level 50, fillWidth is 50 + 230 * 0.5 = 165.
        fillWidth = 5 * unit + ((width - 12 * unit) * level) / 100f;
        path.reset();
        path.moveTo(5 * unit, 2 * unit);

        // Only at exactly 100 does the fill edge reach width - 7u, so the fill also covers the
        // nub. Below 100 the fill is a plain rectangle. `level` is a float compared for exact
        // equality.
        if(level == 100f)
        {
            path.lineTo(fillWidth, 2 * unit);
            path.lineTo(fillWidth, 11 * unit);
            path.lineTo(fillWidth + 2 * unit, 11 * unit);
            path.lineTo(fillWidth + 2 * unit, 12 * unit);
            path.lineTo(fillWidth, 12 * unit);
            path.lineTo(fillWidth, 21 * unit);
            path.lineTo(5 * unit, 21 * unit);
        }
        else
        {
            path.lineTo(fillWidth, 2 * unit);
            path.lineTo(fillWidth, 21 * unit);
            path.lineTo(5 * unit, 21 * unit);
        }
        path.close();
        canvas.drawPath(path, paint);

        // The corner effect is cleared so it does not bend the text path. The label follows a
        // straight baseline at y 14u across the body, and CENTER alignment centres it between 5u
        // and width - 7u.
        paint.setPathEffect(null);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(7f * unit);
        path.reset();
        path.moveTo(5 * unit, 14 * unit);
        path.lineTo(width - 7 * unit, 14 * unit);
        // The `(int)` cast truncates, so a level of 69.8 is shown as "69%".
        String label = ViewUtils.appendIntAndString(new StringBuilder(), (int) level, "%");
        canvas.drawTextOnPath(label, path, 0, 0, paint);
    }
}
