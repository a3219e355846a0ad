/*
 * Draws a battery-shaped outline holding ten vertical level bars, with the percentage and a label
 * below, all scaled from the given width and height. In preview mode it shows a fixed 70% and the
 * label stored in LauncherState.widgetCache under "BATTERY". Otherwise it posts a
 * BatteryValueRefresher on a Handler after 350 ms and installs a touch listener. That listener
 * reads and writes the public gesture fields here. scheduleRefresh posts another refresher, and
 * refresh reloads the label from resources.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryGauge3 extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean longPressed;
    public boolean cached;

    public Typeface typeface;
    public TextPaint textPaint;
    public Paint barPaint;

    public int width;
    public int height;

    public int strokeWidth;
    public int centerY;
    public float percent;
    public String label = "";
    public int labelOffset;
    public Path outline;
    int barX;
    public Context context;

    public BatteryGauge3(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.cached = preview;

        // If either size is zero the constructor returns at this point, before sizes, paints and
        // the outline are set.
        if(width == 0||height==0) {
            return;
        }

        this.width = width;
        this.height = height;

        // Integer division: with width 600 and height 300, strokeWidth is 10, and centerY and
        // labelOffset are both 150.
        strokeWidth = width /60;
        centerY= height /2;
        labelOffset=height /2;

        barPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);

        outline=new Path();

        // Traces a capsule shape. With 600x300 the path runs from (60,75) to (540,75), curves
        // through control (590,150) down to (540,225), runs back to (60,225), then curves through
        // (10,150) to close at (60,75).
        outline.reset();
        outline.moveTo(width /10f, height /4f);
        outline.lineTo(width - width /10f, height /4f);
        outline.quadTo(width -strokeWidth, centerY, width - width /10f, height - height /4f);
        outline.lineTo(width /10f, height - height /4f);
        outline.quadTo(strokeWidth, centerY, width /10f, height /4f);
        outline.close();

        label = this.context.getResources().getString(R.string.battery);
        if (cached) {
            percent=70;
            label = LauncherState.widgetCache.get("BATTERY").label;
        } else {
            // new Handler() binds to the calling thread's Looper, so this constructor must run on
            // a thread that has one, usually the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new BatteryValueRefresher(this), 350);
            this.setOnTouchListener(new BarTouchListener2(this, this.context,width, height));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface=typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new BatteryValueRefresher(this), 350);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is shared by the outline, tracks and bars, so colour and stroke width are set
        // again before each use.
        barPaint.setColor(Color.parseColor("#f55a07"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(strokeWidth /2f);
        canvas.drawPath(outline, barPaint);

        // With 600x300 the bars sit at x = 160, 200 … 520, stepping 4 * strokeWidth. Each runs
        // from y = 105 to y = 195.
        barX = width /4 + strokeWidth;
        barPaint.setColor(Color.parseColor("#4Df55a07"));
        // Each pass first draws a thin translucent track, then overdraws it with a thick solid bar
        // when the level is high enough.
        for(int i=0;i<10;i++) {
            barPaint.setColor(Color.parseColor("#4Df55a07"));
            barPaint.setStrokeWidth(strokeWidth /4f);
            canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            barPaint.setColor(Color.parseColor("#f55a07"));
            barPaint.setStrokeWidth(strokeWidth *2f);
            // Bar i (0 to 8) fills once percent reaches (i+1)*10. The preview value of 70 fills
            // bars 0 to 6.
            if (percent >=10 && i ==0) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=20 && i ==1) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=30 && i ==2) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=40 && i ==3) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=50 && i ==4) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=60 && i ==5) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=70 && i ==6) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=80 && i ==7) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            if (percent >=90 && i ==8) {
                barPaint.setStrokeWidth(strokeWidth *2f);
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            // The last bar uses a strict greater-than, so it fills only above 99. That means 99%
            // shows nine bars and 100% shows ten.
            if (percent >99 && i ==9) {
                canvas.drawLine(barX, height /4f + strokeWidth *3, barX, centerY -strokeWidth *3 + height /4f, barPaint);
            }
            barX =barX + strokeWidth *4;
        }

        textPaint.setTypeface(this.typeface);
        textPaint.setTextSize(width /15f);
        // percent is cut down to an int before "%" is added, so 69.8 shows as "69%". With 600x300
        // the text is centred at x = 100, with its baseline at y = 160.
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), ((int) percent), "%"), width /6f, labelOffset /2f + strokeWidth + height /4f, textPaint);

        textPaint.setTextSize(width /12f);
        canvas.drawText(label, width /2f, height - strokeWidth *3, textPaint);
    }

}
