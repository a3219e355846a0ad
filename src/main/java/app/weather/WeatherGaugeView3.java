/*
 * Draws a round temperature gauge and fills it with weather data that its public fields hold. The
 * constructor fixes all the geometry from the given width and height. In preview mode it also
 * fills the fields with sample values. Otherwise it schedules a WeatherRefreshRunnable after 350
 * ms and installs a touch listener that can open the weather screen on a tap. onDraw paints
 * everything itself: a coloured arc whose length follows temperature, two tick scales, Celsius or
 * Fahrenheit labels, and the city, condition and temperature text. refresh, reloadLabels and
 * setTypeface change state, and onDraw reads that state on the next frame, reusing one RectF, one
 * Path and two Paints throughout.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

/**
 * The class adds no child views of its own; every visible element is painted by onDraw, and the
 * Refreshable methods only change fields and request a redraw or a delayed reload.
 */
public final class WeatherGaugeView3 extends RelativeLayout implements Refreshable {

   /**
    * Kept so reloadLabels can read string resources again after construction, and so the touch
    * listener can pass it to LauncherUtils.showWeather.
    */
   public final Context context;
   /**
    * The constructor's W as a float. onDraw reads it for the text size (width / 25) and as the
    * length of the straight path the bottom text is centred on.
    */
   public final float width;
   /**
    * The constructor's H as a float. onDraw reads it for the vertical position of the condition
    * and temperature text, which are measured down from the top of the view.
    */
   public final float height;
   /**
    * Half of unitSize, so with unitSize 20 it is 10. The rings and ticks use a third of it, which
    * is 3.33 px in that case.
    */
   public final int strokeWidth;
   /**
    * Integer halves of W and H. Every ring, arc and tick is centred on this point. With an odd
    * size such as W = 701 the centre is 350, so it sits half a pixel left of the true middle.
    */
   public final int centerX;
   public final int centerY;
   /**
    * The base length unit, W / 35 in integer arithmetic. For W = 700 it is 20. The stroke widths,
    * tick lengths, text offsets and text sizes all scale from it. When W is below 35 it is 0, and
    * the ticks, offsets and stroke widths that depend on it collapse to zero.
    */
   public final int unitSize;
   /**
    * Outer radius of the dial, derived from the smaller of the two half sizes so the dial fits the
    * view in both directions. onDraw shadows it with a local variable of the same name, so inside
    * onDraw the field is always written as this.radius.
    */
   public final int radius;
   /**
    * Selects the scale by a case-insensitive comparison with "C" or "F". It must never be null,
    * because onDraw calls equalsIgnoreCase on it. With the initial empty value, onDraw draws no
    * temperature arc and shows Fahrenheit labels.
    */
   public String unit = "";
   /**
    * Texts drawn as they are on each frame. The city and condition texts are centred across the
    * top and bottom, and minText and maxText follow the left side of the dial. An empty string
    * simply draws nothing.
    */
   public String minText = "", maxText = "", cityName = "", conditionText = "", temperatureLabel = "";
   public int scrollOffset, frameCount;
   /**
    * colorHex holds the constructor's selectedColor argument. onDraw builds every line colour from it,
    * with a different prefix for each stroke.
    */
   public String colorHex, minLabel, maxLabel, weatherLabel;
   /**
    * Applied to both paints at the start of every onDraw, so a new value takes effect on the next
    * frame without rebuilding the paints.
    */
   public Typeface typeface;
   /**
    * One scratch rectangle that onDraw resets with arcBounds.set before each arc or text path.
    * Every drawing step therefore depends on the set call just before it, and moving a step across
    * those calls changes its radius.
    */
   public final RectF arcBounds;
   /**
    * innerRadius is radius minus a sixth, which gives 340 - 56 = 284 for a radius of 340; the
    * temperature arc is drawn on it. textOffset is 1.5 units, which is 30 px for unitSize 20, and
    * sets the text offsets and the bracket radius.
    */
   public final int innerRadius, textOffset;
   /**
    * The sign of temperature picks the side of the temperature arc, and 0 draws no arc at all. The
    * text at the bottom shows this value with a "°F" suffix when unit is "F", else "°C".
    */
   public int temperature;
   /**
    * touchX and touchY hold the ACTION_DOWN point until the matching ACTION_UP. arcSweep keeps the
    * clamped sweep of the last temperature arc, which for Fahrenheit is in °F before it is halved.
    */
   public float touchX, touchY, arcSweep;
   /**
    * Flags for the gesture in progress. Each ACTION_DOWN clears them, the listener's callbacks set
    * them, and ACTION_UP passes them to LauncherUtils.isTapGesture.
    */
   public boolean swiped, longPressed;
   /**
    * A scratch path that is reset before each addArc, moveTo or lineTo. Path.addArc appends, so
    * without the reset every label would be laid along all the arcs added before it.
    */
   public final Path textPath;
   /**
    * textPaint draws the centred white labels on arcs. linePaint draws the coloured arcs and
    * ticks, and later in onDraw it is switched to white filled text for the city, condition and
    * temperature, so its style must be set back at the start of each frame.
    */
   public final Paint textPaint, linePaint;
   /**
    * lineStartX, lineStartY and lineEndX are scratch endpoints that each tick overwrites before
    * its drawLine. lineEndY is a local in onDraw instead.
    */
   public float lineStartX;
   public float lineStartY;
   public float lineEndX;
   /**
    * The angle in radians of the tick being drawn. It is overwritten for each tick and only passed
    * to GeometryHelper.sinOffset and WaveMath.cosScaleOffset together with a radius and the
    * centre.
    */
   public double tickAngle;
   public final AppPrefs callback;

   /**
    * W and H are the pixel size the geometry is fixed from, and nothing in this class computes it
    * again. The preview flag chooses between sample data with no interaction and live mode with a
    * delayed reload and a touch listener.
    */
   public WeatherGaugeView3(Context context, int W, int H, String selectedColor, Typeface Typeface, boolean preview, AppPrefs callback) {
      super(context);
      this.context = context;
      colorHex = selectedColor;
      typeface = Typeface;
      arcBounds = new RectF();
      textPath = new Path();
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      width = (float) W;
      height = (float) H;
      // Integer division. For W = 700, H = 700 this gives unitSize 20, strokeWidth 10, centre
      // (350, 350).
      unitSize = W / 35;
      strokeWidth = unitSize / 2;
      centerX = W / 2;
      centerY = H / 2;
      this.callback = callback;
      // The radius is the smaller half size minus half a unit. For W = 700, H = 500, height is
      // less than width, so radius = 250 - 10 = 240. For a square 700 view, radius = 350 - 10 =
      // 340.
      if (height < width) {
         radius = centerY - unitSize / 2;
      } else {
         radius = centerX - unitSize / 2;
      }
      // Integer arithmetic. With radius 240, innerRadius = 240 - 40 = 200, and textOffset = 20 * 3
      // / 2 = 30.
      innerRadius = radius - radius / 6;
      textOffset = unitSize * 3 / 2;
      // These four labels are read from resources here and again in reloadLabels. The preview
      // branch below needs minLabel and maxLabel to be set first, because it builds minText and
      // maxText from them.
      temperatureLabel = context.getResources().getString(R.string.temperature);
      minLabel = context.getResources().getString(R.string.min);
      maxLabel = context.getResources().getString(R.string.max);
      weatherLabel = context.getResources().getString(R.string.weather);
      // Preview mode fills the fields with fixed sample data in Celsius and neither schedules a
      // reload nor installs a touch listener, so the preview is a static drawing. With temperature
      // 7 and unit "C", onDraw draws a 7 degree arc clockwise from the top.
      if (preview) {
         temperatureLabel = "Temperature";
         cityName = "New York";
         conditionText = "Cloudy";
         temperature = 7;
         unit = "C";
         // The preview min/max strings put the localised minLabel and maxLabel before fixed sample
         // degree values.
         minText = WaveMath.appendTwo(new StringBuilder(), minLabel, " 5\u00B0C");
         maxText = WaveMath.appendTwo(new StringBuilder(), maxLabel, " 10\u00B0C");
      } else {
         // The no-argument Handler binds to the Looper of the constructing thread, so live mode
         // must be constructed on a thread that has one, usually the UI thread. Otherwise the
         // Handler constructor throws.
         new Handler().postDelayed(new WeatherRefreshRunnable(this), 350);
         // The anonymous listener's fields are shared with the view: it writes touchX, touchY,
         // longPressed and swiped, and reads W, H and context from the constructor parameters it
         // captures.
         this.setOnTouchListener(new GestureTouchListener(context) {

            @Override
            public final void onPreTouch(View v, MotionEvent me) {
               // getAction is compared only with ACTION_DOWN and ACTION_UP. Move, cancel and
               // pointer events fall through untouched, so a cancelled gesture leaves the last
               // down point in place until the next ACTION_DOWN.
               switch(me.getAction()) {
                  // Starting each gesture with both flags cleared keeps a long press or swipe from
                  // an earlier gesture from blocking the next tap.
                  case MotionEvent.ACTION_DOWN:
                     touchX = me.getX();
                     touchY = me.getY();
                     longPressed = false;
                     swiped = false;
                     break;
                  case MotionEvent.ACTION_UP:
                     float x = me.getX();
                     float y = me.getY();
                     // The tap decision belongs to LauncherUtils.isTapGesture, which gets the down
                     // and up points and both flags. Only when it accepts the gesture is the
                     // position tested.
                     if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, swiped)) {
                        // The position test uses the ACTION_DOWN point, not the up point, and
                        // accepts only the middle half of the height. With H = 800, a touch that
                        // starts at y = 150 is ignored, while one at y = 300 opens the weather
                        // screen through LauncherUtils.showWeather.
                        if (touchX > 0 && touchX < W && touchY > H / 4.0F && touchY < H * 3 / 4.0F) {
                           LauncherUtils.showWeather(context);
                        }
                     }
                     break;
               }
            }

            @Override
            public final void onLongPressed() {
               // Setting the flag here makes the following ACTION_UP pass longPressed = true to
               // isTapGesture before the overlay is shown.
               longPressed = true;
               Launcher.showOverlay();

            }

            @Override
            public final void refresh() {
               // This refresh belongs to the anonymous GestureTouchListener, not to the view. It
               // only marks the current gesture as swiped, and that value reaches isTapGesture on
               // ACTION_UP.
               swiped = true;

            }
         });
      }
   }

   @Override
   public final void setTypeface(Typeface typeface) {
      // Only stores the typeface and requests a redraw. The paints pick it up at the start of the
      // next onDraw.
      this.typeface = typeface;
      invalidate();
   }

   @Override
   public final void reloadLabels() {
      // Reads the four labels again, for example after a locale change. minText and maxText are
      // not rebuilt here, so they keep the label text they were built with. In preview mode this
      // also replaces the literal "Temperature" sample with the resource string.
      temperatureLabel = context.getResources().getString(R.string.temperature);
      minLabel = context.getResources().getString(R.string.min);
      maxLabel = context.getResources().getString(R.string.max);
      weatherLabel = context.getResources().getString(R.string.weather);
      invalidate();
   }

   /**
    * Each call posts a new WeatherRefreshRunnable after 350 ms and cancels none. Calls that come less than
    * 350 ms apart queue several tasks.
    */
   @Override
   public final void refresh() {
      // Every call creates its own Handler on the calling thread's Looper, so it must be called
      // from a thread that has one.
      new Handler().postDelayed(new WeatherRefreshRunnable(this), 350);
   }

   /**
    * Lays out nine Celsius labels on the given arc rectangle. Each label sits on a 20 degree arc,
    * and the arcs start 15 degrees apart from 320 down to 200. With the caller's centred text
    * alignment, each label is centred on the middle of its arc: "60" at 330, "0" at 270 (straight
    * up) and "-60" at 210. This gives one degree of arc per °C, the same scale onDraw uses for the
    * temperature arc.
    */
   public final void drawCelsiusScale(Canvas canvas, RectF arcBounds, Path textPath, int scaleY, Paint paint) {
      // D is the sweep of each label's arc and angle is the start of the first. scaleY becomes the
      // vertical offset of every label; onDraw passes a negative value, which lifts the text to
      // the outer side of these clockwise arcs.
      float D = 20;
      float angle = 320;
      float Y = (float) scaleY;
      // The path is reset before each addArc because addArc appends to the existing path. Without
      // the reset the second label would run along two arcs, and so on.
      textPath.reset();
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("60", textPath, 0, Y, paint);
      textPath.reset();
      // Every step moves the next label's arc 15 degrees anticlockwise. With 20 degree arcs,
      // neighbouring arcs overlap by 5 degrees, but the centred labels stay 15 degrees apart.
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("45", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("30", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("15", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      // The fifth label lies on the arc from 260 to 280, so "0" is centred at 270, where every
      // positive and negative temperature arc starts.
      canvas.drawTextOnPath("0", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("-15", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("-30", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("-45", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      // After eight steps of 15 the start angle is 200, so "-60" is centred at 210, the end that
      // negative Celsius arcs are clamped to.
      canvas.drawTextOnPath("-60", textPath, 0, Y, paint);
   }

   /**
    * Uses the same nine arc positions as drawCelsiusScale but labels them in steps of 30, from
    * "120" down to "-120". Each 15 degree step therefore stands for 30 °F, which matches onDraw
    * halving the Fahrenheit sweep: 2 °F per degree of arc.
    */
   public final void drawFahrenheitScale(Canvas canvas, RectF arcBounds, Path textPath, int scaleY, Paint paint) {
      float D = 20;
      float angle = 320;
      float Y = (float) scaleY;
      textPath.reset();
      textPath.addArc(arcBounds, angle, D);
      // "120" is centred at 330, the end of a +120 °F arc, because 120 / 2 = 60 degrees clockwise
      // from 270.
      canvas.drawTextOnPath("120", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("90", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("60", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("30", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      // "0" is again centred at 270, so both scales share their zero point at the top of the dial.
      canvas.drawTextOnPath("0", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("-30", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("-60", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      canvas.drawTextOnPath("-90", textPath, 0, Y, paint);
      textPath.reset();
      angle -= 15;
      textPath.addArc(arcBounds, angle, D);
      // "-120" is centred at 210, where a -120 °F arc starts after halving: 270 - 60.
      canvas.drawTextOnPath("-120", textPath, 0, Y, paint);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // linePaint is set back to STROKE straight after this. Without that reset the arcs of the
      // next frame would be filled, because the end of this method leaves linePaint in FILL style
      // for text.
      linePaint.setTypeface(typeface);
      ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 2, strokeWidth * 5, linePaint);
      linePaint.setStyle(Paint.Style.STROKE);
      // The "#80" prefix differs from the "#" and "#99" prefixes used later, so the temperature
      // arc gets a different colour string from the same colour than the scale lines do.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, linePaint);
      // textPaint is set up in full on every frame. Its centre alignment is what centres each
      // scale label on the middle of its arc in drawCelsiusScale and drawFahrenheitScale. The size
      // width / 25 is 28 px for a 700 px wide view.
      textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      textPaint.setColor(Color.WHITE);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setTextSize(width / 25);
      textPaint.setTypeface(typeface);
      // The temperature arc runs on a circle of innerRadius. With centre 350 and innerRadius 284,
      // the rectangle is (66, 66) to (634, 634).
      arcBounds.set((float) centerX - innerRadius, (float) centerY - innerRadius, (float) centerX + innerRadius, (float) centerY + innerRadius);
      // Temperature arc, clamped to the ends of the scale
      if (unit.equalsIgnoreCase("C")) {
         // Canvas angles are measured clockwise from three o'clock, so the arc starts at 270,
         // straight up, and a positive temperature sweeps clockwise by one degree per °C. For 25
         // °C the arc runs from 270 to 295, just short of the "30" label centred at 300.
         if (temperature > 0) {
            arcSweep = temperature * (float) (1);
            if (arcSweep <= 60)
               canvas.drawArc(arcBounds, 270, arcSweep, false, linePaint);
            else {
               if (arcSweep <= 60)
                  canvas.drawArc(arcBounds, 270, 60, false, linePaint);
               else {
                  arcSweep = 60;
                  canvas.drawArc(arcBounds, 270, 60, false, linePaint);
               }
            }
         }
         // A negative temperature ends the arc at 270 and starts it arcSweep degrees earlier. For
         // -20 °C the arc runs from 250 to 270, between the "-30" and "-15" labels. Below -60 the
         // arc is clamped to 210 to 270. At exactly 0 neither branch runs and no arc is drawn.
         if (temperature < 0) {
            arcSweep = temperature * (float) (1) * -1;
            if (arcSweep <= 60)
               canvas.drawArc(arcBounds, 270 - arcSweep, arcSweep, false, linePaint);
            else if (arcSweep >= 60) {
               arcSweep = 60;
               canvas.drawArc(arcBounds, 210, 60, false, linePaint);
            }
         }
      }
      // For Fahrenheit the clamp is at 120 °F, and the sweep is halved to fit the same 60 degree
      // range. For 50 °F the arc runs 25 degrees, from 270 to 295. For 150 °F it is clamped to 120
      // and the 60 degree arc ends at 330.
      if (unit.equalsIgnoreCase("F")) {
         if (temperature > 0) {
            arcSweep = temperature * (float) (1);
            if (arcSweep <= 120)
               canvas.drawArc(arcBounds, 270, arcSweep / 2, false, linePaint);
            if (arcSweep > 120) {
               arcSweep = 120;
               canvas.drawArc(arcBounds, 270, 60, false, linePaint);
            }
         }
         // Negative Fahrenheit values mirror this: -40 °F draws from 250 to 270, and anything at
         // or beyond -120 draws 210 to 270. A unit other than C or F skips both blocks, so no arc
         // is drawn.
         if (temperature < 0) {
            arcSweep = temperature * (float) (1) * -1;
            if (arcSweep <= 120)
               canvas.drawArc(arcBounds, 270 - arcSweep / 2, arcSweep / 2, false, linePaint);
            if (arcSweep >= 120) {
               arcSweep = 120;
               canvas.drawArc(arcBounds, 210, 60, false, linePaint);
            }
         }
      }
      // From here on, lines are a third of strokeWidth, which is 3.33 px for strokeWidth 10, and
      // use the colour built from the "#" prefix.
      linePaint.setStrokeWidth((float) strokeWidth / 3);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, linePaint);
      // This local radius shadows the field for the rest of onDraw. Every use of the field below
      // is written as this.radius, so the two must not be confused when changing the formulas.
      // With this.radius 340, this first ring has radius 340 - 113 = 227.
      int radius = this.radius - this.radius / 3;
      arcBounds.set((float) centerX - radius, (float) centerY - radius, (float) centerX + radius, (float) centerY + radius);
      // A 270 degree arc from 90, six o'clock, clockwise round to 360, three o'clock. It leaves
      // the lower right quarter open. The second ring at this.radius - this.radius / 4 (255 for
      // radius 340) uses the same span, and the inner ticks sit along the inside of this pair.
      canvas.drawArc(arcBounds, (float) 90, (float) 270, false, linePaint);
      linePaint.setStrokeWidth((float) strokeWidth / 3);
      radius = this.radius - this.radius / 4;
      arcBounds.set((float) centerX - radius, (float) centerY - radius, (float) centerX + radius, (float) centerY + radius);
      canvas.drawArc(arcBounds, (float) 90, (float) 270, false, linePaint);
      textPath.reset();
      linePaint.setStrokeWidth((float) strokeWidth / 2);
      // minText is drawn on an arc of the outer ring, which must still be in arcBounds. A negative
      // sweep from 165 to 115 runs the path from lower left towards the bottom. hOffset textOffset
      // moves the text 30 px along it, and vOffset textOffset pushes it to the outer side of the
      // path.
      textPath.addArc(arcBounds, 165, -50);
      canvas.drawTextOnPath(minText, textPath, textOffset, textOffset, textPaint);
      textPath.reset();
      // maxText runs clockwise up the left side, from 155 to 205 on the same ring. A vOffset of
      // -unitSize moves it outward, so the two texts sit on either side of the left edge of the
      // dial.
      textPath.addArc(arcBounds, 155, 50);
      canvas.drawTextOnPath(maxText, textPath, textOffset, -unitSize, textPaint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, linePaint);
      ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 4, strokeWidth * 5 / 2F, linePaint);
      radius = this.radius - this.radius / 3 + unitSize - unitSize / 4;
      arcBounds.set((float) centerX - radius, (float) centerY - radius, (float) centerX + radius, (float) centerY + radius);
      linePaint.setStyle(Paint.Style.STROKE);
      // This colour and the third-width stroke set next are the settings every tick line below is
      // drawn with. The arcBounds set just after is replaced before the next arc is drawn.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, linePaint);
      linePaint.setStrokeWidth((float) strokeWidth / 3);
      radius = this.radius - this.radius / 3;
      radius = WaveMath.mulDivAdd(unitSize, 5, 2, radius);
      arcBounds.set((float) centerX - radius, (float) centerY - radius, (float) centerX + radius, (float) centerY + radius);
      // Ticks of the inner scale; every fourth one is longer
      tickAngle = 0;
      // The first inner tick, at angle 0, is a long one. It runs from this.radius - this.radius /
      // 3 - unitSize out to this.radius - this.radius / 4, across both rings. For radius 340 and
      // unitSize 20 that is from 207 to 255.
      lineStartX = (float) ViewUtils2.shiftedSineOfDegrees(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      float lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // Short ticks start half a unit inside the inner ring and end on it: from 217 to 227 for
      // radius 340. Within each group the angle steps are 0.1047, 0.1222, 0.1222 and 0.1222, which
      // add up to 0.4712 between long ticks.
      tickAngle = -0.10471975511965977;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -0.22689280275926285;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -0.3490658503988659;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // Long ticks come every 0.4712 rad: 0.4712, 0.9425, 1.4137 and so on, negative. They start a
      // full unit inside the inner ring (207 for radius 340) and end on it, so they are twice as
      // long as short ticks but, unlike the first and last, do not reach the second ring.
      tickAngle = -0.47123889803846897;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -0.5759586531581288;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -0.6981317007977318;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -0.8203047484373349;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The third long tick, at -0.9425, which is twice -0.4712. The group pattern repeats
      // unchanged, so moving or adding ticks means keeping both the angle steps and the two start
      // radii in step.
      tickAngle = -0.9424777960769379;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.0471975511965976;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.1693705988362006;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.2915436464758039;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.413716694115407;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.5184364492350666;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.6406094968746698;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.7627825445142729;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The fifth long tick, at -1.8850. The sequence is strictly decreasing, so the ticks are
      // drawn in one direction round the dial.
      tickAngle = -1.8849555921538759;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -1.9896753472735356;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -2.111848394913139;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -2.234021442552742;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -2.356194490192345;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -2.4609142453120043;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -2.5830872929516078;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -2.705260340591211;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The seventh long tick, at -2.8274, which is six times -0.4712.
      tickAngle = -2.827433388230814;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -2.9321531433504737;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.0543261909900763;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.1764992386296798;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.2986722862692828;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.4033920413889422;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.5255650890285457;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.6477381366681487;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The ninth long tick, at -3.7699.
      tickAngle = -3.7699111843077517;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.8746309394274117;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -3.9968039870670142;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -4.118977034706617;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -4.241150082346221;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -4.34586983746588;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -4.468042885105484;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = -4.590215932745087;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (this.radius - this.radius / 3 - unitSize / 2), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3), (this.radius - this.radius / 3), (this.radius - this.radius / 3), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The last inner tick, at -4.7124, which is minus three halves of pi, a span of 270 degrees
      // from the first tick. Like the first, it is long and reaches out to the second ring,
      // closing the scale at both ends. There are 41 inner ticks in all: 11 long and 30 short.
      tickAngle = -4.71238898038469;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (this.radius - this.radius / 3 - unitSize), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The top arc, from 210 to 330, is drawn at this.radius - this.radius / 12, which is 312 for
      // radius 340. The scale labels and the outer ticks are placed on it. The 120 degrees match
      // the 60 degrees either side of 270 that the temperature arc can reach.
      radius = this.radius - this.radius / 12;
      arcBounds.set((float) centerX - radius, (float) centerY - radius, (float) centerX + radius, (float) centerY + radius);
      canvas.drawArc(arcBounds, 210, 120, false, linePaint);
      // Any unit other than "C" gets the Fahrenheit labels, including the empty initial value.
      if (unit.equalsIgnoreCase("C")) {
         // The label methods reuse the top arc's rectangle, which is still in arcBounds. Their
         // offset is -unitSize / 2 in integer division, truncated toward zero (-10 for unitSize
         // 20), which lifts the labels just outside the arc.
         drawCelsiusScale(canvas, arcBounds, textPath, (-unitSize / 2), textPaint);
      } else {
         drawFahrenheitScale(canvas, arcBounds, textPath, (-unitSize / 2), textPaint);
      }
      linePaint.setStrokeWidth((float) strokeWidth);
      radius = this.radius - this.radius / 12 - unitSize / 2;
      arcBounds.set((float) centerX - radius, (float) centerY - radius, (float) centerX + radius, (float) centerY + radius);
      linePaint.setStrokeWidth((float) strokeWidth / 3);
      // Clears any path effect on linePaint before the bracket arcs are drawn.
      linePaint.setPathEffect(null);
      // Brackets and titles sit outside the dial at this.radius + textOffset, which is 370 for
      // radius 340 and textOffset 30.
      radius = this.radius + textOffset;
      arcBounds.set((float) centerX - radius, (float) centerY - radius, (float) centerX + radius, (float) centerY + radius);
      // Two 40 degree brackets: one from 295 to 335 at the upper right, under the temperature
      // title, and one from 115 to 155 at the lower left, by the weather title.
      canvas.drawArc(arcBounds, 295, 40, false, linePaint);
      canvas.drawArc(arcBounds, 115, 40, false, linePaint);
      textPath.reset();
      // temperatureLabel is centred on a 30 degree clockwise arc from 300 to 330, inside the upper
      // right bracket. The negative offset of two thirds of a unit lifts it outward.
      textPath.addArc(arcBounds, 300, 30);
      canvas.drawTextOnPath(temperatureLabel, textPath, 0, (-unitSize * 2 / 3F), textPaint);
      textPath.reset();
      // The negative sweep runs the path from 150 towards 120, across the lower left. The weather
      // title therefore reads left to right and stays upright, and it is centred at 135 inside the
      // lower left bracket.
      textPath.addArc(arcBounds, 150, -30);
      canvas.drawTextOnPath(weatherLabel, textPath, 0, -unitSize / 2F, textPaint);
      // Ticks of the outer ring
      tickAngle = Math.PI;
      // The outer ticks all start on the top arc at this.radius - this.radius / 12, except two
      // further on. Long ticks end at this.radius - this.radius / 4 and short ones at this.radius
      // - this.radius / 9. For radius 340 that is 312 to 255 for long ticks and 312 to 303 for
      // short ones.
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // Starting at pi, the first run climbs in groups that each span 0.2618 rad: steps of 0.0611,
      // 0.0698, 0.0698 and 0.0611. The fourth tick of each group is long, as at 3.4034 and 3.6652.
      tickAngle = 3.202679177409595;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.2724923474893677;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.3423055175691405;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.4033920413889422;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.464478565208744;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.534291735288517;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.6041049053682905;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The third long tick of the run, 0.5236 rad past pi.
      tickAngle = 3.6651914291880923;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.726277953007894;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.796091123087667;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.8659042931674397;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.9269908169872414;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.988077340807043;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 4.057890510886816;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 4.127703680966589;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The first run ends with a long tick at 4.1888, a third of pi past pi. It has 17 ticks in
      // all: pi plus four groups of four.
      tickAngle = 4.1887902047863905;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // These two long ticks start at this.radius - this.radius / 15 (318 for radius 340),
      // slightly further out than the rest. Their angles, 5.0615 and 5.9341, lie apart from both
      // runs of regularly spaced ticks.
      tickAngle = 5.061454830783555;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 15), (this.radius - this.radius / 15), (this.radius - this.radius / 15), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 15), (this.radius - this.radius / 15), (this.radius - this.radius / 15), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 5.934119456780721;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 15), (this.radius - this.radius / 15), (this.radius - this.radius / 15), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 15), (this.radius - this.radius / 15), (this.radius - this.radius / 15), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The second run mirrors the first around pi: 3.0805 is pi - 0.0611, just as 3.2027 is pi +
      // 0.0611. It then descends with the same group steps.
      tickAngle = 3.0805061297699914;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 3.0106929596902186;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.940879789610445;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The first long tick of the descending run, at 2.8798, which is pi - 0.2618, mirroring
      // 3.4034.
      tickAngle = 2.8797932657906435;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.8187067419708423;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.748893571891069;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.6790804018112957;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.6179938779914944;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.5569073541716927;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.48709418409192;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.4172810140121466;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // A long tick at 2.3562, three groups below pi, which mirrors 3.9270 above it.
      tickAngle = 2.356194490192345;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.2951079663725436;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.2252947962927703;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      tickAngle = 2.155481626212997;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 9), (this.radius - this.radius / 9), (this.radius - this.radius / 9), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // The descending run ends on a long tick at 2.0944, two thirds of pi. Together the runs span
      // from two thirds to four thirds of pi, also 120 degrees, with 16 ticks here and 35 outer
      // ticks in all.
      tickAngle = 2.0943951023931953;
      lineStartX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerX, (double) centerX, (double) centerX);
      lineStartY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 12), (this.radius - this.radius / 12), (this.radius - this.radius / 12), (double) centerY, (double) centerY, (double) centerY);
      lineEndX = (float) GeometryHelper.sinOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerX, (double) centerX, (double) centerX);
      lineEndY = (float) WaveMath.cosScaleOffset(tickAngle, (this.radius - this.radius / 4), (this.radius - this.radius / 4), (this.radius - this.radius / 4), (double) centerY, (double) centerY, (double) centerY);
      canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
      // linePaint switches from strokes to white filled text. The size is set twice, and the later
      // 2 * unitSize (40 px for unitSize 20) is the one the city and condition text use.
      linePaint.setTextSize(unitSize * 5 / 2F);
      linePaint.setColor(Color.WHITE);
      linePaint.setStyle(Paint.Style.FILL);
      linePaint.setTextAlign(Paint.Align.CENTER);
      linePaint.setTextSize(unitSize * 2);
      textPath.reset();
      // A straight path across the full width. With centre alignment, drawTextOnPath centres each
      // text at width / 2, and the vOffset acts as the baseline y position.
      textPath.moveTo(0, 0);
      textPath.lineTo(width, 0);
      // The city name sits on a baseline two units down from the top: 40 px for unitSize 20.
      canvas.drawTextOnPath(cityName, textPath, 0, unitSize * 2, linePaint);
      // The condition text sits on a baseline four units above the bottom: 620 for a 700 px tall
      // view with unitSize 20.
      canvas.drawTextOnPath(conditionText, textPath, 0, height - unitSize * 4, linePaint);
      linePaint.setTextAlign(Paint.Align.RIGHT);
      // The temperature is right-aligned and large (6 units, 120 px for unitSize 20), so its end
      // stays fixed as the number of digits changes.
      linePaint.setTextSize(unitSize * 6);
      // The suffix is "°F" when unit is "F", in any case, and "°C" otherwise.
      String degrees = ViewUtils.appendIntAndString(new StringBuilder(), temperature, unit.equalsIgnoreCase("F") ? "\u00B0F" : "\u00B0C");
      // Right alignment puts the end of the text at width plus hOffset, which is 700 - 100 = 600
      // for a 700 px view. The baseline is at height / 6 + height / 2, two thirds of the height:
      // 466.7 for a 700 px tall view.
      canvas.drawTextOnPath(degrees, textPath, -unitSize * 5, height / 6 + height / 2, linePaint);
      // Alignment goes back to LEFT after the frame; style, colour and stroke width are set again
      // near the start of the next onDraw.
      linePaint.setTextAlign(Paint.Align.LEFT);
   }
}
