/*
 * Draws four rounded white boxes in a row, each holding one black digit from digit1 to digit4. Two
 * boxes are measured from the left edge and two from the right. Live instances post a ClockTicker
 * 350 ms after construction and get a LauncherTapListener, which shares touchX, touchY, isMoved
 * and isLongPress with this view. All geometry follows from padding, a thirtieth of the width.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import paint.AngleMath;
import app.wallpaper.ViewUtils;

public final class FourDigitView extends RelativeLayout implements TimeWidget {

    public final Context context;

    public String hourText = "";
    public String minuteText = "";

    public float padding;
    public float boxWidth;
    public float width;
    public float height;
    public float halfStroke;

    public CornerPathEffect cornerEffect;
    public Paint paint;
    public Path path;

    public Calendar calendar;
    /**
     * digit1 and digit2 fill the two left boxes. digit4 sits in the inner right box and digit3 in
     * the outermost right box, so on screen the order is digit1, digit2, digit4, digit3.
     */
    public int digit1, digit2, digit3, digit4;

    /**
     * LauncherTapListener writes the down point and the two gesture flags here and reads them back
     * when the finger lifts.
     */
    public float touchX;
    public float touchY;
    public boolean isMoved;
    public boolean isLongPress;

    public FourDigitView(Context context, int w, int h, boolean isPreview) {
        super(context);
        this.context = context;

        // With both sizes zero, only the context is kept and no paint, path or listener is
        // created.
        if (w == 0 && h == 0)
            return;

        width = w;
        height = h;
        // Example with w = 300: padding 10, halfStroke 5, boxWidth 55. The boxes then span x
        // 20–75, 80–135, 165–220 and 225–280, leaving a halfStroke gap inside each pair.
        padding = w / 30.0F;
        halfStroke = padding / 2.0F;
        boxWidth = padding * 5.0F + halfStroke;
        // A 20 px corner radius rounds every box outline that is drawn while this effect is set.
        cornerEffect = new CornerPathEffect(20.0F);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (isPreview) {
            hourText = "12";
            minuteText = "15";
            // The sample digits read 0 9 and 2 6 on screen because digit3 is the rightmost box.
            digit1 = 0;
            digit2 = 9;
            digit3 = 6;
            digit4 = 2;
            return;
        }

        Handler handler = new Handler();
        ClockTicker ticker = new ClockTicker(this);

        handler.postDelayed(ticker, 350L);

        this.setOnTouchListener(new LauncherTapListener(this, context, w, h));
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        ClockTicker ticker = new ClockTicker(this);
        handler.postDelayed(ticker, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0F);
        paint.setDither(true);
        paint.setStrokeWidth(2.0F);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(cornerEffect);

        path.reset();
        // The first box starts two paddings from the left edge and runs vertically from halfStroke
        // to height - halfStroke, keeping a halfStroke margin at top and bottom.
        path.moveTo(padding * 2.0F, halfStroke);
        path.lineTo(padding * 2.0F + boxWidth, halfStroke);
        path.lineTo(padding * 2.0F + boxWidth, height - halfStroke);
        path.lineTo(padding * 2.0F, height - halfStroke);
        path.close();
        canvas.drawPath(path, paint);

        // The corner effect is cleared before the text so it shapes only the box outline, not the
        // digit.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4.0F);
        // Digits are half the height, and the vertical offset height/6 lowers them: height 120
        // gives size 60 with the baseline at y = 80.
        paint.setTextSize(height / 2.0F);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(padding * 2.0F, height / 2.0F);
        // The path starts at the box's left edge on the midline. AngleMath.lineToAndBuilder
        // receives the box's right edge, and ViewUtils.appendIntAndString adds the digit to the
        // builder it returns. Centre alignment then puts the digit in the middle of the box.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(
                AngleMath.lineToAndBuilder(height, 2.0F, path, padding * 2.0F + boxWidth),
                digit1,
                ""), path, 0.0F, height / 6.0F, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0F);
        paint.setDither(true);
        paint.setStrokeWidth(2.0F);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(cornerEffect);

        path.reset();
        // The second box starts halfStroke after the first box's right edge.
        path.moveTo(padding * 2.0F + boxWidth + halfStroke, halfStroke);
        path.lineTo(padding * 2.0F + boxWidth * 2.0F + halfStroke, halfStroke);
        path.lineTo(padding * 2.0F + boxWidth * 2.0F + halfStroke, height - halfStroke);
        path.lineTo(padding * 2.0F + boxWidth + halfStroke, height - halfStroke);
        path.close();
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4.0F);
        paint.setTextSize(height / 2.0F);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(padding * 2.0F + boxWidth + halfStroke, height / 2.0F);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(
                AngleMath.lineToAndBuilder(height, 2.0F, path,
                        padding * 2.0F + boxWidth * 2.0F + halfStroke),
                digit2,
                ""), path, 0.0F, height / 6.0F, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0F);
        paint.setDither(true);
        paint.setStrokeWidth(2.0F);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(cornerEffect);

        path.reset();
        // The third box is mirrored from the right: its outer edge is two paddings in from the
        // width and it extends boxWidth leftward.
        path.moveTo(width - padding * 2.0F, halfStroke);
        path.lineTo(width - padding * 2.0F - boxWidth, halfStroke);
        path.lineTo(width - padding * 2.0F - boxWidth, height - halfStroke);
        path.lineTo(width - padding * 2.0F, height - halfStroke);
        path.close();
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4.0F);
        paint.setTextSize(height / 2.0F);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(width - padding * 2.0F - boxWidth, height / 2.0F);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(
                AngleMath.lineToAndBuilder(height, 2.0F, path, width - padding * 2.0F),
                digit3,
                ""), path, 0.0F, height / 6.0F, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0F);
        paint.setDither(true);
        paint.setStrokeWidth(2.0F);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(cornerEffect);

        path.reset();
        // The fourth box mirrors the second: it ends halfStroke left of the third box.
        path.moveTo(width - padding * 2.0F - boxWidth - halfStroke, halfStroke);
        path.lineTo(width - padding * 2.0F - boxWidth * 2.0F - halfStroke, halfStroke);
        path.lineTo(width - padding * 2.0F - boxWidth * 2.0F - halfStroke, height - halfStroke);
        path.lineTo(width - padding * 2.0F - boxWidth - halfStroke, height - halfStroke);
        path.close();
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4.0F);
        paint.setTextSize(height / 2.0F);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(width - padding * 2.0F - boxWidth * 2.0F - halfStroke, height / 2.0F);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(
                AngleMath.lineToAndBuilder(height, 2.0F, path,
                        width - padding * 2.0F - boxWidth - halfStroke),
                digit4,
                ""), path, 0.0F, height / 6.0F, paint);
    }
}
