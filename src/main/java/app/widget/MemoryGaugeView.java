/*
 * Draws a circular gauge: a dashed inner ring, a solid outer ring with a coloured used-share arc
 * and black tick marks, a percent text in the middle, a label near the bottom and a white-tinted
 * icon at the top. sweepAngle and centerText are written by MemoryGaugeRefresher and read by
 * onDraw. The preview constructor path fixes them at 126° and "35%" and installs no touch
 * handling. In live mode the constructor and refresh() each post a MemoryGaugeRefresher 350 ms
 * later, and a tap that starts anywhere inside the view opens the internal storage settings.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.drawable.DrawableUtils;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class MemoryGaugeView extends RelativeLayout implements Refreshable {

    public final Context context;

    public final float centerY;

    public final Paint ringPaint;
    /**
     * Degrees of the coloured arc, clockwise from the top; progress × 3.6, so 100% is a full
     * circle. It starts at 340 until refreshed.
     */
    public float sweepAngle;

    public final String title;

    public String bottomLabel;

    public String centerText;
    public long availBytes;
    public float availGb;
    public Typeface typeface;

    public final float width;

    public final float height;

    /**
     * width / 40 is the unit for the ring strokes and the icon size; width 200 gives 5.
     */
    public final float strokeWidth;

    public Drawable icon;

    /**
     * Half the width minus one stroke. The rings are drawn at 60% and 70% of it, so width 200
     * gives radius 95 and rings of 57 and 66.5.
     */
    public final float radius;

    public final float centerX;

    /**
     * Reused for both rings; onDraw sets it before each ring is drawn.
     */
    public final RectF arcBounds;

    public int progress;
    public float totalGb;
    public long totalBytes;

    public final TextPaint textPaint;

    public float touchX;

    public float touchY;

    public boolean longPressed;

    public boolean scrolled;

    public MemoryGaugeView(Context context, float width, float height, String title,
            Typeface typeface, boolean fromWidget) {
        super(context);
        this.sweepAngle = 340f;
        this.centerText = "";
        this.context = context;
        this.width = width;
        this.height = height;
        this.strokeWidth = (width / 40);
        this.title = title;
        this.typeface = typeface;
        this.radius = (width / 2) - this.strokeWidth;
        this.centerX = (width / 2);
        this.centerY = (height / 2);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringPaint.setColor(Color.WHITE);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.strokeWidth);
        // Dashes of 5 px on and 3 px off, shifted by 1, used only for the inner ring.
        this.ringPaint.setPathEffect(new DashPathEffect(new float[] { 5, 3 }, 1.0f));
        this.arcBounds = new RectF();
        this.bottomLabel = context.getResources().getString(R.string.memory);
        this.icon = getResources().getDrawable(R.drawable.sd_storage);
        if (fromWidget) {
            this.icon = getResources().getDrawable(R.drawable.sd_storage);
            this.bottomLabel = LauncherState.widgetCache.get("MEMORY").label;
            // The preview values agree: 35 × 3.6 = 126°.
            this.centerText = "35%";
            this.sweepAngle = 126.0f;
        } else {
            // new Handler() needs a Looper on the calling thread, normally the UI thread.
            new Handler().postDelayed(
                    new MemoryGaugeRefresher(this),
                    350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            float endX = event.getX();
                            float endY = event.getY();
                            // A tap must pass isTapGesture and start strictly inside the whole
                            // view, not just its upper half.
                            if (LauncherUtils.isTapGesture(MemoryGaugeView.this.touchX,
                                    endX,
                                    MemoryGaugeView.this.touchY,
                                    endY,
                                    MemoryGaugeView.this.longPressed,
                                    MemoryGaugeView.this.scrolled)
                                    && MemoryGaugeView.this.touchX > 0.0f
                                    && MemoryGaugeView.this.touchX < width
                                    && MemoryGaugeView.this.touchY > 0.0f
                                    && MemoryGaugeView.this.touchY < height) {
                                LauncherUtils.openInternalStorageSettings(context);
                            }

                        }

                    } else {
                        MemoryGaugeView.this.touchX = event.getX();
                        MemoryGaugeView.this.touchY = event.getY();
                        MemoryGaugeView.this.longPressed = false;
                        MemoryGaugeView.this.scrolled = false;
                    }

                }

                @Override
                public void onLongPressed() {
                    MemoryGaugeView.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    MemoryGaugeView.this.scrolled = true;
                }
            });
        }
    }

    /**
     * The typeface is stored and applied to textPaint at the start of each onDraw, so the new face
     * shows after the invalidate.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        this.bottomLabel = this.context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(
                new MemoryGaugeRefresher(this),
                350);
    }

    /**
     * Centres horizontally by subtracting half the measured width, truncating to whole pixels. The
     * baseline comes from ViewUtils.baselineY, given the paint's descent, 2 and centerY.
     */
    public final void drawCenteredText(String text, int centerX, int centerY,
            Paint paint, Canvas canvas) {
        float textWidth = paint.measureText(text);
        int x = centerX - (int) (textWidth / 2.0f);
        float baselineY = ViewUtils.baselineY(paint, paint.descent(), 2.0f, centerY);
        canvas.drawText(text, x, (int) baselineY, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // textPaint is shared by the rings and the texts, so each section sets style, stroke and
        // colour before drawing.
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setStrokeWidth(this.strokeWidth);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.STROKE);

        float innerRadius = 60f * this.radius / 100.0f;
        this.arcBounds.set(
                this.centerX - innerRadius,
                this.centerY - innerRadius,
                this.centerX + innerRadius,
                this.centerY + innerRadius);

        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.ringPaint);

        float outerRadius = 70f * this.radius / 100.0f;
        this.arcBounds.set(
                this.centerX - outerRadius,
                this.centerY - outerRadius,
                this.centerX + outerRadius,
                this.centerY + outerRadius);

        this.textPaint.setColor(Color.WHITE);
        // The white track starts at −89.5°; the coloured arc then starts at −90.5°, one degree
        // earlier, at the top of the ring.
        canvas.drawArc(this.arcBounds, -89.5f, 360.0f, false, this.textPaint);

        // The used-arc colour is set by ViewHelper.setColorFromBuilder from a builder started with
        // "#" and the title.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title,
                this.textPaint);
        canvas.drawArc(this.arcBounds, -90.5f, this.sweepAngle, false,
                this.textPaint);

        this.textPaint.setColor(Color.BLACK);
        // Black 1° cuts every 10°: i runs −0.5, 9.5, … 359.5, giving 37 draws, the last landing on
        // the same spot as the first.
        for (float i = -0.5f; i < 360.0f; i += 10.0f) {
            canvas.drawArc(this.arcBounds, i, 1.0f, false, this.textPaint);
        }

        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.width / 10.0f);
        this.textPaint.setTextSize(this.height / 8.0f);

        drawCenteredText(this.centerText, (int)this.centerX, (int)this.centerY,
                this.textPaint, canvas);

        this.textPaint.setTextSize(this.height / 14.0f);
        // The (int) cast binds to height before the multiplication, so y is integer math: height
        // 250 gives 225.
        drawCenteredText(this.bottomLabel, (int)this.centerX,
                (int) this.height * 90 / 100, this.textPaint, canvas);

        if (this.icon != null) {
            // Icon box: 8 strokeWidths wide, centred on the middle column, from 1% of the height
            // down 6 strokeWidths. Width 200 and height 250 give left 80, right 120, top 2 and
            // bottom 32.
            float iconLeft = this.width * 50.0f / 100.0f;
            float iconSize = this.strokeWidth * 4.0f;
            float iconTop = this.height * 1.0f / 100.0f;
            float iconRight = iconLeft + iconSize;
            float iconBottom = iconTop + this.strokeWidth * 6.0f;

            this.icon.setBounds((int) (iconLeft - iconSize), (int) iconTop,
                    (int) iconRight, (int) iconBottom);

            this.icon.setBounds((int) (iconLeft - iconSize), (int) iconTop,
                    (int) iconRight, (int) iconBottom);

            // mutate() returns this same drawable, detached from the shared resource state, so the
            // white tint reaches the icon drawn below without altering other copies.
            Drawable mutableIcon = this.icon.mutate();
            DrawableUtils.setTint(mutableIcon,
                    Color.parseColor("#FFFFFF"));
            this.icon.draw(canvas);
        }
    }
}
