/*
 * Draws a weekly forecast dial: two concentric arcs centred on the left edge, with five 20-degree
 * day slots between six spokes. Day names and temperature ranges are written along arcs, four
 * labelled rows sit at the right, and a ringed circle holds the current temperature. The
 * constructor turns width and height into integer layout units once, and onDraw only reads those
 * units and the string fields. Preview mode fills the strings with samples; otherwise a
 * WeeklyForecastUpdater posted after 350 ms fills them. reloadLabels recomputes the day names and
 * refresh posts the updater again.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class SettingsClickListener5 extends RelativeLayout implements Refreshable {
    public float pointX;
    public float pointY;
    public float lineEndX;
    public final Context context;
    public Typeface typeface;
    public final AppPrefs clickListener;
    public String locationText = "",suffix = ""
            ,mondayLabel = "", tuesdayLabel = "", mondayRange = "", tuesdayRange = ""
            ,wednesdayLabel = "", wednesdayRange = "", thursdayLabel = "", fridayLabel = ""
            , thursdayRange = "", fridayRange = "",conditionText = "",locationName = "",currentLabel = "",lowTemp = "", highTemp = "",
            minLabel = "",maxLabel = "";
    public int width;
    public int currentTemp, tempMin, tempMax;
    public int height;
    public int currentRadius;
    public int angle;
    public int unit;
    public int centerX,bigStep,rowSpacing,rowOffsetTop,rowOffsetBottom,halfStep
    ,sideInset,dotRadius,sunInset,ringRadius,centerY;
    public Paint arcPaint;
    public TextPaint textPaint;
    public boolean drawn,hasData;
    public RectF arcBounds;public float tickLength,labelSize;
    public Path arcPath;

    public SettingsClickListener5(Context context, int width, int height, String locationNam, Typeface typeface, boolean isPreview,
                                  AppPrefs clickListener) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.clickListener = clickListener;

        // When both sizes are 0, construction stops here: the layout fields stay 0 and the paints,
        // bounds and path stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        locationText = locationNam;
        // All spacing derives from unit = width / 60 using integer division. For width 600 and
        // height 400: unit 10, centre (300, 200), bigStep 40, halfStep 20, rowSpacing 44,
        // rowOffsetTop 26, rowOffsetBottom 66, sideInset 200, dotRadius 5, sunInset 60. Widths
        // under 60 give unit 0, which collapses every unit-based size.
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        bigStep = 4 * unit;
        rowSpacing = height / 9;  rowOffsetTop = height / 15;
       rowOffsetBottom = height / 6;
        halfStep = bigStep / 2;
        sideInset = width / 3;
       dotRadius = unit / 2;
        sunInset = (3 * bigStep) / 2;
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(unit / 4f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(bigStep / 6f);
        textPaint.setColor(Color.WHITE);
        // Centre alignment places each label at the middle of its path, so text sits centred in
        // each arc slot, each row and the circle.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((5 * unit) / 2f);
       arcBounds = new RectF();
        arcPath = new Path();
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);


        // Preview shows fixed sample text and gets no updater or touch handler.
        if (isPreview) {
            currentLabel = "7°C";
            lowTemp = "-4°C";
            highTemp = "7°C";
            locationName = "New York";
            conditionText = "Cloudy";
          mondayLabel = "Mon";
           tuesdayLabel = "Tue";
            wednesdayLabel = "Wed";
            thursdayLabel = "Thu";
            fridayLabel = "Fri";
            mondayRange = ViewHelper.newBuilder("2-8°").append(suffix).toString();
            tuesdayRange = ViewHelper.newBuilder("5-10°").append(suffix).toString();
            wednesdayRange = ViewHelper.newBuilder("11-16°").append(suffix).toString();
            thursdayRange = ViewHelper.newBuilder("4-9°").append(suffix).toString();
            fridayRange = ViewHelper.newBuilder("7-15°").append(suffix).toString();
        } else {
            new Handler().postDelayed(new WeeklyForecastUpdater3(SettingsClickListener5.this), 350);
            setOnTouchListener(new DialTouchHandler(SettingsClickListener5.this, context, width, height));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // The stroke colour is built from a "#" builder and locationText. Later the same paint
        // switches to a "#4D" variant for the filled circle and then back.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), locationText, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        currentRadius = centerX;
        // The arcs are centred on (0, centerY), the left edge at mid-height, so only their right
        // half is on screen. Canvas angles run clockwise from +x, so a 100-degree sweep from 315
        // covers 45 degrees above the horizontal to 55 below it. With the example sizes the two
        // radii are 300 and 450.
        arcBounds.set(-1 * centerX, centerY - 1 * centerX, centerX, centerY + centerX);
        canvas.drawArc(arcBounds, (float) 315, (float) 100, false, arcPaint);
        currentRadius = centerX + (width / 4);
        arcBounds.set(-1 * currentRadius, centerY - 1 * currentRadius, currentRadius, centerY + currentRadius);
        canvas.drawArc(arcBounds, (float) 315, (float) 100, false, arcPaint);
         // Day names ride a ring 6 units inside the outer arc (450 - 60 = 390 in the example).
         // Each sits on its own 20-degree arc starting at 315, 335, 355, 15 and 35, matching the
         // slots between spokes.
         ringRadius = currentRadius - 6 * unit;

        // arcPath is reset before every addArc so each label follows only its own segment, not the
        // earlier ones.
        arcPath.reset();
        arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
        arcPath.addArc(arcBounds, (float) 315, (float) 20);
        canvas.drawTextOnPath(mondayLabel, arcPath, 0, 0, textPaint);
       arcPath.reset();
        arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
        arcPath.addArc(arcBounds, (float) 335, (float) 20);
        canvas.drawTextOnPath(tuesdayLabel, arcPath, 0, 0, textPaint);
         arcPath.reset();
        arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
        arcPath.addArc(arcBounds, (float) 355, (float) 20);
         canvas.drawTextOnPath(wednesdayLabel, arcPath, 0, 0, textPaint);
        arcPath.reset();
         arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
         arcPath.addArc(arcBounds, (float) 15, (float) 20);
         canvas.drawTextOnPath(thursdayLabel, arcPath, 0, 0, textPaint);
         arcPath.reset();
         arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
        arcPath.addArc(arcBounds, (float) 35, (float) 20);
          canvas.drawTextOnPath(fridayLabel, arcPath, 0, 0, textPaint);

          // Ranges ride a ring 4 units outside the inner arc (340 in the example), in the same
          // five slots as the day names.
          ringRadius = centerX + 4 * unit;
        arcPath.reset();
       arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
        arcPath.addArc(arcBounds, (float) 315, (float) 20);
         canvas.drawTextOnPath(mondayRange, arcPath, 0, 0, textPaint);
      arcPath.reset();
       arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
         arcPath.addArc(arcBounds, (float) 335, (float) 20);
            canvas.drawTextOnPath(tuesdayRange, arcPath, 0, 0, textPaint);
         arcPath.reset();
         arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
        arcPath.addArc(arcBounds, (float) 355, (float) 20);
         canvas.drawTextOnPath(wednesdayRange, arcPath, 0, 0, textPaint);
          arcPath.reset();
          arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);

        arcPath.addArc(arcBounds, (float) 15, (float) 20);
                 canvas.drawTextOnPath(thursdayRange, arcPath, 0, 0, textPaint);
               arcPath.reset();
                 arcBounds.set(-1 * ringRadius, centerY - 1 * ringRadius, ringRadius, centerY + ringRadius);
            arcPath.addArc(arcBounds, (float) 35, (float) 20);
         canvas.drawTextOnPath(fridayRange, arcPath, 0, 0, textPaint);
        arcPath.reset();
        // Six spokes at 315, 335, …, 415 degrees bound the five slots. Angles past 360 work
        // because they are only passed to cos and sin. Each spoke runs from the outer arc in to
        // the inner arc, with a dot at its outer end.
        angle = 315;
        for (int i = 0; i < 6; i++) {
            currentRadius = centerX + (width / 4);
            pointX = (float) (0 + currentRadius * Math.cos(Math.toRadians(angle)));
            pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
            arcPath.moveTo(pointX, pointY);
            currentRadius = centerX;
            lineEndX = (float) (0 + currentRadius * Math.cos(Math.toRadians(angle)));
            float lineEndY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
            arcPath.lineTo(lineEndX, lineEndY);
            canvas.drawPath(arcPath, arcPaint);
           arcPath.reset();
            // The style flips to FILL for the dot and back to STROKE, so the next spoke and the
            // later lines are stroked, not filled.
            arcPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pointX, pointY, dotRadius, arcPaint);
           arcPaint.setStyle(Paint.Style.STROKE);
            angle = angle + 20;

        }
        // The four right-hand rows share one layout: text centred on a path from width - sideInset
        // to width - bigStep, an underline halfStep lower, and a dot at each end. The rows sit at
        // y = rowOffsetTop, rowSpacing, height - rowSpacing and height - rowOffsetBottom (26, 44,
        // 356 and 334 in the example).
        arcPath.reset();
        arcPath.moveTo(width - sideInset,  rowOffsetTop);
       arcPath.lineTo(width - bigStep,  rowOffsetTop);
        canvas.drawTextOnPath(locationName,  arcPath, 0, 0, textPaint);
        canvas.drawLine(width - sideInset, rowOffsetTop + halfStep, width - bigStep,  rowOffsetTop + halfStep, arcPaint);
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width - sideInset, rowOffsetTop + halfStep, dotRadius, arcPaint);
        canvas.drawCircle(width - bigStep,  rowOffsetTop + halfStep, dotRadius, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPath.reset();
        arcPath.moveTo(width - sideInset,  rowSpacing);
       arcPath.lineTo(width - bigStep,  rowSpacing);
       canvas.drawTextOnPath(conditionText,  arcPath, 0, 0, textPaint);
        canvas.drawLine(width - sideInset,  rowSpacing + halfStep, width - bigStep,  rowSpacing + halfStep, arcPaint);
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width - sideInset,  rowSpacing + halfStep, dotRadius, arcPaint); canvas.drawCircle(width - bigStep,  rowSpacing + halfStep, dotRadius, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
       arcPath.reset();
      arcPath.moveTo(width - sideInset, height -  rowSpacing);
       arcPath.lineTo(width - bigStep, height -  rowSpacing);
      canvas.drawTextOnPath(highTemp,  arcPath, 0, 0, textPaint);
      // height - (rowSpacing - halfStep) equals height - rowSpacing + halfStep, so the bottom
      // rows' underlines also sit below their text.
      canvas.drawLine(width - sideInset, height - ( rowSpacing - halfStep), width - bigStep, height - ( rowSpacing -
                halfStep), arcPaint);
        arcPaint.setStyle(Paint.Style.FILL);
       canvas.drawCircle(width - sideInset, height - ( rowSpacing - halfStep), 
               dotRadius, arcPaint); canvas.drawCircle(width - bigStep, height - ( rowSpacing - halfStep), dotRadius, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPath.reset();
       arcPath.moveTo(width - sideInset, height -  rowOffsetBottom);
       arcPath.lineTo(width - bigStep, height -  rowOffsetBottom);
      canvas.drawTextOnPath(lowTemp,  arcPath, 0, 0, textPaint);
       canvas.drawLine(width - sideInset, height - ( rowOffsetBottom - halfStep), width - bigStep, 
               height - ( rowOffsetBottom - halfStep), arcPaint);
        arcPaint.setStyle(Paint.Style.FILL); canvas.drawCircle(width - sideInset, height - ( rowOffsetBottom - halfStep), dotRadius, 
                arcPaint); canvas.drawCircle(width - bigStep, height - ( rowOffsetBottom - halfStep), dotRadius, arcPaint);
        // arcPaint is still FILL from the last row's dots, which is what makes the next circle
        // solid.
        arcPath.reset();
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), locationText, arcPaint);
      // The filled circle has radius bigStep and is centred sunInset from the right edge at
      // mid-height: (540, 200), radius 40 in the example.
      canvas.drawCircle(width - sunInset, centerY, bigStep, arcPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), locationText, arcPaint);
      arcPaint.setStyle(Paint.Style.STROKE);
        // The outer ring sits one unit outside the fill, and the inner outline is stroked over the
        // fill's edge in the full colour.
        canvas.drawCircle(width - sunInset, centerY, bigStep + unit, arcPaint);
        canvas.drawCircle(width - sunInset, centerY, bigStep, arcPaint);
        arcPath.reset();
        // The current label's path is the circle's horizontal diameter, and a vertical offset of
        // one unit drops the text just below it.
        arcPath.moveTo(width - sunInset - bigStep, centerY);
        arcPath.lineTo(width - sunInset + bigStep, centerY);
        canvas.drawTextOnPath(currentLabel, arcPath, 0, unit, textPaint);
        arcPath.reset();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        // Offsets 1 to 5 fill the five dial slots in order, replacing the preview names.
        mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
        tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
        wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
        thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
        fridayLabel = LauncherUtils.formatDateOffset("EEE", 5);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        invalidate();
    }

    @Override
    public void refresh() {
        // Re-posts the forecast updater with the same 350 ms delay as the constructor.
        new Handler().postDelayed(new WeeklyForecastUpdater3(SettingsClickListener5.this), 350);
    }
}
