/*
 * Draws a filled circle at the right end of the widget, a line running to it from the left edge
 * and a tinted settings icon inside it, and opens settings when the circle is tapped. Circle
 * radius and center are computed in onDraw and read by onTouch, so the hit test uses the geometry
 * of the last draw.
 */
package app.ui.gauge3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;
import app.drawable.DrawableUtils;

public final class SettingsDialView
  extends RelativeLayout
  implements View.OnTouchListener
{
    public int centerX;
    public int centerY;
    public Paint paint;
    public int width;
    public int height, margin, radius;
    public Drawable icon;
    public Context context;
    public String colorHex;

    public float downX;
    public float downY;

    public SettingsDialView(Context context, int width, int height, String widgetColor, String iconColor)
    {
        super(context);
        this.context = context;
        colorHex = iconColor;
        this.width = width;
        this.height = height;
        // For height 140, margin is 10, so onDraw gets radius 65, centerY 70, centerX = width - 75
        // and an icon half-size of 45.
        margin = height / 14;
        new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0F);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, both here
        // and for the icon color in onDraw.
        paint.setColor(Color.parseColor(widgetColor));
        new Path();
        icon = getResources().getDrawable(R.drawable.settings);
        setOnTouchListener(this);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        radius = (height - margin) / 2;
        centerX = (width - margin - radius);
        centerY = (height / 2);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // drawLine ignores the fill style, so this line uses the 5 px stroke width and ends at the
        // circle's left edge.
        canvas.drawLine(0.0F, height / 2, centerX - radius, height / 2, paint);
        DrawableUtils.setTint(icon, Color.parseColor(colorHex));
        int iconHalf = (radius - margin * 2);
        icon.setBounds(centerX - iconHalf, centerY - iconHalf, centerX + iconHalf, centerY + iconHalf);
        icon.draw(canvas);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        switch (motionEvent.getAction())
        {
            default:
                break;
            // The start point is kept for the check on UP.
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                int tapSlop = 200;
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();
                float startX = downX;
                float startY = downY;
                int isTap;
                // treat as a tap only if the finger moved no more than 200px
                if ((Math.abs(startX - upX) > tapSlop) || (Math.abs(startY - upY) > tapSlop))
                {
                    isTap = 0;
                } else {
                    isTap = 1;
                }
                // The test checks the down point against the circle's bounding square, so a touch
                // just inside a corner of that square also counts.
                if ((isTap != 0) && (downX > centerX - radius) && (downX < centerX + radius) && (downY > centerY - radius) && (downY < centerY + radius))
                {
                    LauncherUtils.showSettings(context);
                }
                break;
        }
        // Returning true for every action keeps the gesture coming to this listener, and that is
        // how ACTION_UP arrives after ACTION_DOWN.
        return true;
    }
}
