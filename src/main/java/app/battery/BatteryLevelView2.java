/*
 * Draws a battery gauge on a canvas: a rounded outline in the middle third of the view, a label
 * and a percentage on a horizontal line, ten percentage captions, and ten white circles, some of
 * which get a smaller dot in colorHex depending on level. The constructor derives all size units
 * from width and height once, and onDraw recomputes positions from them on every frame. When show
 * is true the view is a static preview with level fixed at 70 and a label from
 * LauncherState.widgetCache. Otherwise it posts a PercentUpdater2 for this view after 350 ms and
 * attaches a ScaleTouchListener. refresh and scheduleRefresh let outside code reload the label or
 * queue another updater.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

/**
 * Implements Refreshable so other code can call refresh and scheduleRefresh without knowing the
 * concrete view type.
 */
public final class BatteryLevelView2 extends RelativeLayout implements Refreshable {
  public String colorHex;
  public Context context;
  public float touchX;
  public TextPaint textPaint;
  public String label = "";
  /**
   * Starts at 50 and is read only in onDraw. Values of 0 or below, or above 100, fall through
   * every branch of the dot chain, so no dot is drawn.
   */
  public int level = 50;
  public boolean longPressed;
  public boolean moved;
  public Typeface typeface;
  public Path batteryPath;
  public Paint paint;
  public int width;
  public int height;
  public float touchY;
  public CornerPathEffect cornerEffect;
  /**
   * Equals width / 60 in integer math. For example, width 600 gives unitSize 10, which also
   * becomes the white circle radius and sets the outline stroke.
   */
  public int unitSize;
  /**
   * Equals height / 50. Height 300 gives 6, so the label is drawn at size 60 and the percentage at
   * size 48.
   */
  public int textUnit;
  public int spacingUnit;
  /**
   * centerY, circleRadius, cellSpacing and startX are overwritten inside onDraw on every pass, so
   * values left from the last frame carry no meaning between draws.
   */
  public int centerY;
  public int circleRadius;
  public int cellSpacing;
  public int startX;

  public BatteryLevelView2(Context context,
                           int width,
                           int height,
                           String colorhex,
                           Typeface typeface, boolean show) {
    super(context);
    // If both width and height are zero the whole body is skipped, so context, the paints and
    // batteryPath keep their default values.
    if (width != 0 || height != 0) {
      this.context = context;
      this.colorHex = colorhex;
      this.width = width;
      this.height = height;
      this.typeface = typeface;
      // Integer division, so a width under 60 gives unitSize 0, and spacingUnit, the radii and
      // cellSpacing all become 0 as well.
      unitSize = width / 60;
      textUnit = height / 50;
      spacingUnit = 2 * unitSize;
      batteryPath = new Path();
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setColor(Color.WHITE);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setTextAlign(Paint.Align.CENTER);
      // The corner radius is a fixed 30 px and does not scale with the view size.
      cornerEffect = new CornerPathEffect(30);
      if (show) {
        level = 70;
        // Preview mode keeps level at 70, which onDraw turns into seven dots, and it takes the
        // label from the cached BATTERY entry rather than from resources.
        label = LauncherState.widgetCache.get("BATTERY").label;
      } else {
        label = context.getResources().getString(R.string.battery);
        Handler handler = new Handler();
        PercentUpdater2 updater = new PercentUpdater2(this);
        handler.postDelayed(updater, 350L);
        // The touch listener is attached only in live mode, so the preview view does not react to
        // touch.
        setOnTouchListener(new ScaleTouchListener(this, context, width, height, context));
      }
    }
  }

  @Override
  public final void setTypeface(Typeface typeface) {
    // onDraw applies typeface to textPaint at the start of each pass, so a redraw request is
    // enough for the change to show.
    this.typeface = typeface;
    invalidate();
  }

  @Override
  public final void refresh() {
    // Reloads the label from the battery string resource, which also replaces a preview label
    // taken from the widget cache.
    label = context.getResources().getString(R.string.battery);
    invalidate();
  }

  @Override
  public final void scheduleRefresh() {
    // The no-argument Handler uses the Looper of the calling thread, so this must run on a thread
    // that has one, such as the UI thread.
    Handler handler = new Handler();
    PercentUpdater2 updater = new PercentUpdater2(this);
    handler.postDelayed(updater, 350L);
  }

  public final void drawCenteredText(String text, int centerX, int baselineY, Paint paint, Canvas canvas) {
    float textWidth = paint.measureText(text);
    // With a text width of 30 and centerX 100, this gives x = 85.
    int x = centerX - (int) (textWidth / 2f); // center horizontally
    float descent = paint.descent();
    // The y position comes from ViewUtils.baselineY using the paint's descent, the factor 2 and
    // the given baselineY. It is truncated to int, like x.
    int y = (int) ViewUtils.baselineY(paint, descent, 2, baselineY); // baseline
    canvas.drawText(text, x, y, paint);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    textPaint.setTypeface(typeface);

    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setPathEffect(cornerEffect);
    // The stroke width is a quarter of unitSize as a float. unitSize 10 gives 2.5.
    paint.setStrokeWidth((float) unitSize / 4);
    batteryPath.reset();

      // For width 600 and height 300 the rectangle runs from x 200 to 400 and from y 75 to 225,
      // because reset and close rebuild it on every frame.
      batteryPath.moveTo(((float) width / 2) - ((float) width / 6), (float) height / 4);
      batteryPath.lineTo(((float) width / 6) + ((float) width / 2), (float) height / 4);
      batteryPath.lineTo(((float) width / 6) + ((float) width / 2), (float) height  * 3/4);
      batteryPath.lineTo(((float) width / 2) - ((float) width / 6), (float) height * 3 / 4);
      batteryPath.close();

    canvas.drawPath(batteryPath, paint);

    // Setting FILL here also makes all the later circles solid, not outlined.
    paint.setStyle(Paint.Style.FILL);
    textPaint.setTextSize(textUnit*10);
    batteryPath.reset();
    // The text path runs horizontally across the middle: width 600 and height 300 give x 180 to
    // 420 at y 150. Because textPaint uses Align.CENTER, drawTextOnPath centres each string along
    // this path.
    batteryPath.moveTo(((float) width / 2) - ((float) width / 5), (float) height / 2);
    batteryPath.lineTo(((float) width / 5) + ((float) width / 2), (float) height / 2);

    // The label sits textUnit above the line, and the percentage is drawn textUnit*10 below it at
    // a smaller size.
    canvas.drawTextOnPath(label, batteryPath, 0, -textUnit , textPaint);
    textPaint.setTextSize(textUnit * 8);
    canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), level, "%"),
      batteryPath, 0, textUnit*10, textPaint);

    paint.setColor(Color.WHITE);
    centerY=(60 * height)/100;
    circleRadius=unitSize;
    // With unitSize 10, spacingUnit is 20, and both cellSpacing and the first startX come to 30 +
    // 5 = 35.
    cellSpacing=(3*spacingUnit)/2 + (spacingUnit)/4;
    startX=(3*spacingUnit)/2 + (spacingUnit)/4;
    // The caption size is circleRadius * 1.25. Radius 10 gives 12.5.
    textPaint.setTextSize(circleRadius+circleRadius/4.0F);
    // All ten captions share one y, computed by WaveMath.subMulDiv from height, 21, 100 and
    // centerY. The left five are centred at x 35, 70, 105, 140 and 175 for width 600.
    drawCenteredText("10%", startX, WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("20%", startX+cellSpacing, WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("30%", startX+(2 * cellSpacing), WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("40%", startX+(3 * cellSpacing), WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("50%", startX+(4 * cellSpacing), WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    // The right-hand captions are measured from the right edge with startX = spacingUnit / 4. With
    // width 600 the 100% caption is at 595 and the 90% caption at 560.
    startX=spacingUnit/4;
    drawCenteredText("60%", ViewUtils2.subtractProductSum(cellSpacing, 4,startX, width), WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("70%", ViewUtils2.subtractProductSum(cellSpacing, 3,startX, width), WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("80%", ViewUtils2.subtractProductSum(cellSpacing, 2,startX, width), WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("90%", width-(startX+cellSpacing), WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);
    drawCenteredText("100%", width-startX, WaveMath.subMulDiv(height, 21, 100, centerY), textPaint, canvas);

    // The circles use yet another left offset, spacingUnit, so for width 600 they sit at x 20, 55,
    // 90, 125 and 160 on the left and at 545 and 580 for the last two on the right.
    startX=spacingUnit;
    canvas.drawCircle(startX, centerY, circleRadius, paint);
    canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
    canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
    canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
    canvas.drawCircle(startX+(4 * cellSpacing), centerY, circleRadius, paint);
    canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 4,startX, width), centerY, circleRadius, paint);
    canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 3,startX, width), centerY, circleRadius, paint);
    canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 2,startX, width), centerY, circleRadius, paint);
    canvas.drawCircle(width-(startX+cellSpacing), centerY, circleRadius, paint);
    canvas.drawCircle(width-startX, centerY, circleRadius, paint);

    // The colour goes back to colorHex, and the radius shrinks to 3*unitSize/4 in integer math (7
    // for unitSize 10). Each dot therefore leaves a white ring of the circle drawn underneath it.
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    circleRadius=3*unitSize/4;
    // Each step of ten adds one dot, and every branch repeats the positions of the white circles.
    // For example, level 45 matches the 40 to 50 branch and fills the first five circles, while
    // level 70 fills seven.
    if(level>0 && level<=10){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
    }else if(level>10 && level<=20){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
    }else if(level>20 && level<=30){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
    }else if(level>30 && level<=40){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
    }else if(level>40 && level<=50){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(4 * cellSpacing), centerY, circleRadius, paint);
    }else if(level>50 && level<=60){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(4 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 4,startX, width), centerY, circleRadius, paint);
    }else if(level>60 && level<=70){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(4 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 4,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 3,startX, width), centerY, circleRadius, paint);
    }else if(level>70 && level<=80){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(4 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 4,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 3,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 2,startX, width), centerY, circleRadius, paint);
    }else if(level>80 && level<=90){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(4 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 4,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 3,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 2,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(width-(startX+cellSpacing), centerY, circleRadius, paint);
    }else if(level>90 && level<=100){
      canvas.drawCircle(startX, centerY, circleRadius, paint);
      canvas.drawCircle(startX+cellSpacing, centerY, circleRadius, paint);
      canvas.drawCircle(startX+(2 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(3 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(startX+(4 * cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 4,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 3,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(ViewUtils2.subtractProductSum(cellSpacing, 2,startX, width), centerY, circleRadius, paint);
      canvas.drawCircle(width-(startX+cellSpacing), centerY, circleRadius, paint);
      canvas.drawCircle(width-startX, centerY, circleRadius, paint);
    }

  }
}
