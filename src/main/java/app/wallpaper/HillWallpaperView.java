/*
 * Draws a still hillside scene scaled to the width and height given at construction: a sun, two
 * layered hill bands, a ground strip, a row of triangular trees and a small hut. The constructor
 * picks one palette from getPossibleColorList and derives every coordinate from w and h, mostly
 * through unit (a sixtieth of the width) and bump (a sixtieth of the height). It also prepares the
 * paints and reusable paths. onDraw resets and rebuilds each path on every pass and paints the
 * layers back to front, so later shapes cover earlier ones. It then reports the pass time through
 * logDrawTime.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;


import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

public final class HillWallpaperView extends ThemedLayout {
    /**
     * Set at the start of each onDraw and read by logDrawTime to time that pass.
     */
    public long drawStartTime;
    /**
     * The chosen palette; indices 0 through 6 are all read, so each palette must hold at least
     * seven strings.
     */
    public String[] colors;
    public int width;
    public int height;
    /**
     * Base length for horizontal offsets and stroke widths, computed as width / 60 with integer
     * division; a width under 60 gives 0 and collapses most offsets onto each other.
     */
    public int unit;
    public int sunX;
    public int sunY;
    /**
     * Vertical jitter used by the ridges, trees and roof, computed as height / 60.
     */
    public int bump;
    public Paint basePaint;
    public Paint accentPaint;
    public Paint glowPaint;
    public Paint darkPaint;
    public Paint outlinePaint;
    public Paint shadePaint;
    public Paint roofPaint;
    public Path framePath;
    public Path farHillPath;
    public Path farRidgePath;
    public Path nearHillPath;
    public Path nearRidgePath;
    public Path groundPath;
    public Path treeLinePath;
    public Path hutPath;
    public Path roofPath;
    public int glowRadius;
    public int fiveUnits;
    public int twoUnits;
    /**
     * Key heights as fixed fractions of the height; for h = 1920 these give farHillTop 768,
     * farHillPeak 672, middleY 960, farHillShoulder 864, nearHillTop 1152 and nearHillDip 1344.
     */
    public int farHillTop;
    public int farHillPeak;
    public int middleY;
    public int farHillShoulder;
    public int nearHillTop;
    public int nearHillDip;
    /**
     * Horizontal anchors; for w = 1080 these give hutX 324, thirdTreeX 756, ridgeX 648, firstTreeX
     * 216 and secondTreeX 540. thirdTreeX uses the same formula as sunX, so the third tree stands
     * under the sun's center.
     */
    public int hutX;
    public int thirdTreeX;
    public int ridgeX;
    public int firstTreeX;
    public int secondTreeX;

    public HillWallpaperView(Context c, int w, int h, int colorIndex) {
        super(c);
        List<String[]> list = getPossibleColorList();
        // Any index outside 0 to size minus one falls back to the first palette instead of
        // throwing.
        this.colors = ((list != null) && (colorIndex >= 0) && (colorIndex < list.size()))
                ? list.get(colorIndex) : list.get(0);
        this.width = w;
        this.height = h;
        // With w = 1080 and h = 1920: unit 18, sunX 756, sunY 384, bump 32.
        this.unit = w / 60;
        this.sunX = w * 14 / 20;
        this.sunY = h / 5;
        this.bump = h / 60;
        // Each styled paint gets its color from the given string set on the previous paint.
        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.FILL);
        this.accentPaint = AngleMath.paintWithParsedColor(this.colors[0], basePaint, Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        this.glowPaint = AngleMath.paintWithParsedColor(this.colors[1], accentPaint, Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.FILL);
        this.darkPaint = AngleMath.paintWithParsedColor(this.colors[2], glowPaint, Paint.ANTI_ALIAS_FLAG);
        darkPaint.setStyle(Paint.Style.FILL);
        this.outlinePaint = AngleMath.paintWithParsedColor(this.colors[3], darkPaint, Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // Three fifths of a unit after integer division, so unit 18 gives a 10 px stroke.
        outlinePaint.setStrokeWidth(this.unit * 3 / 5);
        // After this call the outline color is colors[3], whatever the helper call above left on
        // the paint.
        outlinePaint.setColor(Color.parseColor(this.colors[3]));
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);

        this.shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.setStyle(Paint.Style.FILL);

        this.roofPaint = AngleMath.paintWithParsedColor(this.colors[4], shadePaint, Paint.ANTI_ALIAS_FLAG);
        roofPaint.setStyle(Paint.Style.FILL);
        roofPaint.setStrokeWidth(this.unit / 5);
        // After this call the roof fill color is colors[0], whatever colors[4] contributed through
        // the call above.
        roofPaint.setColor(Color.parseColor(this.colors[0]));
        // Rounds the roof path's corners with radius w / 4 (270 px at w = 1080), many times longer
        // than the roof's unit-sized edges.
        roofPaint.setPathEffect(new CornerPathEffect(w / 4));
        this.framePath = new Path();
        this.farHillPath = new Path();
        this.farRidgePath = new Path();
        this.nearHillPath = new Path();
        this.nearRidgePath = new Path();
        this.groundPath = new Path();
        this.treeLinePath = new Path();
        this.hutPath = new Path();
        this.roofPath = new Path();
        // At w = 1080 these give glowRadius 135, fiveUnits 90 and twoUnits 36, so the sun rings in
        // onDraw have radii 225 and 171.
        this.glowRadius = w / 8;
        this.fiveUnits = this.unit * 5;
        this.twoUnits = this.unit * 2;
        this.farHillTop = h * 2 / 5;
        this.farHillPeak = h * 7 / 20;
        this.middleY = h / 2;
        this.farHillShoulder = h * 9 / 20;
        this.nearHillTop = h * 60 / 100;
        this.nearHillDip = h * 70 / 100;
        this.hutX = ((w * 3) / 10);
        this.ridgeX = ((w * 3) / 5);
        this.thirdTreeX = ((w * 14) / 20);
        this.firstTreeX = ((w * 20) / 100);
        this.secondTreeX = w / 2;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> linkedList = new LinkedList<>();

        linkedList.add(new String[]{
                "#ffffff", "#8010ebeb", "#8C10ebeb",
                "#000000", "#4b5e5e", "#20B2AA",
                "#ffffff"
        });

        linkedList.add(new String[] {
                "#ffffff", "#A58318", "#AE8C2A",
                "#000000", "#AD881D","#B28F2A",
                "#ffffff"
        });

        linkedList.add(new String[] {
                "#ffffff", "#3D3C3A", "#5C5C5C",
                "#000000", "#5C5C5C", "#80928F84",
                "#F38313"
        });

        return linkedList;
    }

    @Override
    public final void onDraw(Canvas mcanvas) {
        super.onDraw(mcanvas);
        // Taken before any drawing, so the logged time covers the whole pass.
        this.drawStartTime = System.currentTimeMillis();
        // Outline inset by one unit; built but not drawn.
        this.framePath.reset();
        this.framePath.moveTo(this.unit, this.unit);
        this.framePath.lineTo(this.width - this.unit, this.unit);
        this.framePath.lineTo(this.width - this.unit, this.height - this.unit);
        this.framePath.lineTo(this.unit, this.height - this.unit);
        this.framePath.lineTo(this.unit, this.unit);
        // Fills the entire canvas with colors[5] before any shape is drawn.
        mcanvas.drawColor(Color.parseColor(this.colors[5]));
        // Sun with two glow rings
        mcanvas.drawCircle(this.sunX, this.sunY, (this.glowRadius + this.fiveUnits), this.accentPaint);
        mcanvas.drawCircle(this.sunX, this.sunY, (this.glowRadius + this.twoUnits), this.glowPaint);
        // basePaint switches to colors[6] only for the sun core and returns to colors[0] right
        // after, because both hill bands below fill with basePaint.
        this.basePaint.setColor(Color.parseColor(this.colors[6]));
        mcanvas.drawCircle(this.sunX, this.sunY, this.width / 9, this.basePaint);
        this.basePaint.setColor(Color.parseColor(this.colors[0]));
        // The far hill rises from farHillTop at the left edge to farHillPeak seven units in. It
        // drops to middleY at a third of the width, then slopes to four fifths of the height at
        // the right edge. The bottom edge runs one unit above the canvas bottom.
        this.farHillPath.reset();
        this.farHillPath.moveTo(0, this.farHillTop);
        this.farHillPath.lineTo(this.unit * 7, this.farHillPeak);
        this.farHillPath.lineTo(this.width / 3, this.middleY);
        this.farHillPath.lineTo(this.width * 43 / 100, this.farHillShoulder);
        this.farHillPath.lineTo(this.width, (this.height - this.height / 5));
        this.farHillPath.lineTo(this.width, this.height - this.unit);
        this.farHillPath.lineTo(0, (this.height - this.unit));
        this.farHillPath.lineTo(0, this.farHillTop);
        mcanvas.drawPath(this.farHillPath, this.basePaint);
        // The ridge copies the far hill's right part but swaps its left peak for small bumps
        // around farHillTop. Drawn over the hill with accentPaint, it leaves the hill's taller
        // left peak visible as a basePaint crest, from x 0 to about 204 at w = 1080.
        this.farRidgePath.reset();
        this.farRidgePath.moveTo(0, this.farHillTop);
        // With unit 18 and bump 32, the bumps land at (45, 736), (72, 800), (144, 752), (162,
        // 800), then (204, 768) back on farHillTop.
        this.farRidgePath.lineTo(this.unit * 3 - this.unit / 2, (this.farHillTop - this.bump));
        this.farRidgePath.lineTo(this.unit * 4, (this.farHillTop + this.bump));
        this.farRidgePath.lineTo(this.unit * 8, (this.farHillTop - this.bump / 2));
        this.farRidgePath.lineTo(this.unit * 9, (this.farHillTop + this.bump));
        this.farRidgePath.lineTo(this.unit * 11 + this.unit / 3, this.farHillTop);
        this.farRidgePath.lineTo(this.width / 3, this.middleY);
        this.farRidgePath.lineTo(this.width * 43 / 100, this.farHillShoulder);
        this.farRidgePath.lineTo(this.width, (this.height - this.height / 5));
        this.farRidgePath.lineTo(this.width, this.height - this.unit);
        this.farRidgePath.lineTo(0, (this.height - this.unit));
        this.farRidgePath.lineTo(0, this.farHillTop);
        mcanvas.drawPath(this.farRidgePath, this.accentPaint);
        // The near hill uses the same construction one layer lower. It runs from nearHillTop
        // through 55% of the height, down to nearHillDip at a third of the width, up to middleY at
        // 70% of the width, and down to 65% at the right edge.
        this.nearHillPath.reset();
        this.nearHillPath.moveTo(0, this.nearHillTop);
        this.nearHillPath.lineTo(this.unit * 7, (this.height * 55 / 100));
        this.nearHillPath.lineTo(this.width / 3, this.nearHillDip);
        this.nearHillPath.lineTo(this.width * 70 / 100, this.middleY);
        this.nearHillPath.lineTo(this.width, (this.height * 65 / 100));
        this.nearHillPath.lineTo(this.width, this.height - this.unit);
        this.nearHillPath.lineTo(0, (this.height - this.unit));
        this.nearHillPath.lineTo(0, this.nearHillTop);


        mcanvas.drawPath(this.nearHillPath, this.basePaint);
        // The near ridge repeats the bumps around nearHillTop on the left. After the dip it climbs
        // into a row of peaks anchored at ridgeX, and the whole shape is filled with shadePaint
        // over the near hill.
        this.nearRidgePath.reset();
        this.nearRidgePath.moveTo(0, this.nearHillTop);
        this.nearRidgePath.lineTo(this.unit * 3 - this.unit / 2, (this.nearHillTop - this.bump));
        this.nearRidgePath.lineTo(this.unit * 4, (this.nearHillTop + this.bump));
        this.nearRidgePath.lineTo(this.unit * 6, (this.nearHillTop - this.bump /  2));
        this.nearRidgePath.lineTo(this.unit *9, (this.nearHillTop + bump));
        this.nearRidgePath.lineTo(this.unit * 11 + this.unit / 3, this.nearHillTop);

        this.nearRidgePath.lineTo(this.width / 3, this.nearHillDip);
        // From ridgeX the points step right by 2, 5, 7, 11 and 12 units, with heights offset from
        // nearHillTop or 57% of the height by multiples of bump. Two helper-computed points follow
        // before the path descends to 65% of the height at the right edge.
        this.nearRidgePath.lineTo(this.ridgeX, (this.height * 57 / 100 - bump));
        this.nearRidgePath.lineTo(this.ridgeX + twoUnits, (this.nearHillTop - this.unit));
        this.nearRidgePath.lineTo(this.ridgeX + this.fiveUnits, (this.nearHillTop - this.bump * 2));
        this.nearRidgePath.lineTo(this.ridgeX + this.unit * 7, this.nearHillTop);
        this.nearRidgePath.lineTo(this.ridgeX + this.unit * 11, (this.nearHillTop - this.bump * 2));
        this.nearRidgePath.lineTo(this.ridgeX + unit * 12, WaveMath.subMulDiv(this.bump, 3, 2, this.nearHillTop));
        this.nearRidgePath.lineTo(WaveMath.mulDivAdd(this.unit,3,4,this.ridgeX + this.unit * 13), (this.height * 57 / 100 - this.bump / 3));
        this.nearRidgePath.lineTo(this.width, this.height * 65 / 100);
        this.nearRidgePath.lineTo(this.width, this.height - this.unit);
        this.nearRidgePath.lineTo(0, (this.height - this.unit));
        this.nearRidgePath.lineTo(0, this.nearHillTop);
        mcanvas.drawPath(this.nearRidgePath, this.shadePaint);
        // The ground starts at the bottom-left corner and rises to five sixths of the height (1600
        // at h = 1920). A quadratic curve then bows it upward toward a control point two bumps
        // higher at mid-width, ending one unit short of the right edge; the fill closes the shape
        // back to the start.
        this.groundPath.reset();
        this.groundPath.moveTo(0, this.height);
        this.groundPath.lineTo(0, this.height - this.height / 6);
        this.groundPath.quadTo(this.width / 2, (this.height - this.height / 6 - this.bump * 2), this.width - this.unit, this.height - this.height / 6);
        this.groundPath.lineTo(this.width, this.height - this.unit);
        this.groundPath.lineTo(0, this.height - this.unit);
        mcanvas.drawPath(this.groundPath, this.darkPaint);


        // Tree line along the ground
        this.treeLinePath.reset();
        // Each tree is a triangle on the baseline at five sixths of the height, with its apex at
        // three quarters of the height (1440 at h = 1920). The first tree is three units to each
        // side and the second four. The second and third apexes sit one and two bumps lower.
        this.treeLinePath.moveTo(0, this.height - this.unit);
        this.treeLinePath.lineTo(0.0f, this.height - this.height / 6);
        this.treeLinePath.lineTo(this.firstTreeX - this.unit * 3, this.height - this.height / 6);
        this.treeLinePath.lineTo(this.firstTreeX, this.height - this.height / 4);
        this.treeLinePath.lineTo(this.firstTreeX + this.unit * 3, this.height - this.height / 6);
        this.treeLinePath.lineTo(this.secondTreeX - this.unit * 4, this.height - this.height / 6);
        this.treeLinePath.lineTo(this.secondTreeX, (this.height - this.height / 4 + this.bump));
        this.treeLinePath.lineTo(this.secondTreeX + this.unit * 4, this.height - this.height / 6);
        this.treeLinePath.lineTo(WaveMath.subMulDiv(this.unit, 3, 2, this.thirdTreeX), this.height - this.height / 6);
        this.treeLinePath.lineTo(this.thirdTreeX, (this.height - this.height / 4 + bump * 2));
        this.treeLinePath.lineTo(WaveMath.mulDivAdd(this.unit, 3, 2, this.thirdTreeX), this.height - this.height / 6);
        // The fourth tree starts half a unit right of thirdTreeX and spans six units, with its
        // apex three units in.
        this.treeLinePath.lineTo(this.thirdTreeX + this.unit / 2, this.height - this.height / 6);
        this.treeLinePath.lineTo((this.thirdTreeX + this.unit / 2 + this.unit * 3), this.height - this.height / 4);
        this.treeLinePath.lineTo((this.thirdTreeX + this.unit / 2 + this.unit * 6), this.height - this.height / 6);
        this.treeLinePath.lineTo(this.width, this.height - this.height / 6);
        this.treeLinePath.lineTo(this.width, this.height - this.unit);
        this.treeLinePath.lineTo(0, this.height - this.unit);
        mcanvas.drawPath(this.treeLinePath, this.darkPaint);
        // Hut with a roof
        this.hutPath.reset();
        // The hut wall is a triangle whose vertical edge stands at hutX + 4 units. That edge runs
        // from the baseline up to a third of a bump below four fifths of the height (1546 at h =
        // 1920), and the slope returns to the baseline 8 units right of hutX.
        this.hutPath.moveTo(this.hutX + this.unit * 4, this.height - this.height / 6);
        this.hutPath.lineTo(this.hutX + this.unit * 4, this.height - this.height / 5 + this.bump / 3);
        this.hutPath.lineTo(this.hutX + this.unit * 8,this. height - this.height / 6);
        mcanvas.drawPath(this.hutPath, this.darkPaint);
        // A line stroked with outlinePaint rises from hutX on the baseline to four fifths of the
        // height, slanting toward the wall.
        mcanvas.drawLine(this.hutX, this.height - this.height / 6, WaveMath.mulDivAdd(this.unit, 9, 2, this.hutX),
                this.height - this.height / 5, this.outlinePaint);
        // The roof outline steps between three and eight units right of hutX, around four fifths
        // of the height. It closes where it began, at the top of the wall's vertical edge, so the
        // roof meets the wall.
        this.roofPath.reset();
        this.roofPath.moveTo(this.hutX + this.unit * 4, this.height - this.height / 5 + (this.bump / 3));
        this.roofPath.lineTo(this.hutX + this.unit *3, this.height -this.height / 5 -this.bump);
        this.roofPath.lineTo(this.hutX + this.unit * 7, this.height-this.height / 5 - this.bump);
        this.roofPath.lineTo(this.hutX + this.unit * 7, this.height - (this.height / 5) -bump * 2);
        this.roofPath.lineTo(this.hutX+this.fiveUnits, this.height -this.height / 5 -this.bump*2);
        this.roofPath.lineTo(this.hutX +this.fiveUnits, WaveMath.subMulDiv(this.bump, 5, 2, this.height - this.height / 5));
        this.roofPath.lineTo(this.hutX + this.unit * 8, WaveMath.subMulDiv(this.bump, 5, 2, this.height - this.height / 5));
        this.roofPath.lineTo(this.hutX + this.unit *8, this.height - this.height / 5 - this.bump /2);
        this.roofPath.lineTo(this.hutX + this.unit * 4, this.height - this.height / 5 - this.bump /2);
        this.roofPath.lineTo(this.hutX + this.unit * 4, this.height - this.height / 5 + this.bump / 3);
        mcanvas.drawPath(this.roofPath, this.roofPaint);
        // Called after every layer is drawn, so the measured time includes all of them.
        this.logDrawTime(mcanvas);

    }

    /**
     * Hands the class name, drawStartTime and the label "wallpaperTime" to the shared timing
     * helpers, using one StringBuilder for the message.
     */
    private void logDrawTime(Canvas canvas) {
        final Class<HillWallpaperView> clazz = HillWallpaperView.class;
        StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(clazz,builder,"-"),drawStartTime,builder, "wallpaperTime");
    }

}
