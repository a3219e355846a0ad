/*
 * Fills the view with one theme color and then writes a fixed list of sentences along a ladder of
 * parallel, sloping lines, in a font loaded from the app's assets. The constructor chooses a
 * three-color theme, sizes the text from the width and prepares the paints and one Path. onDraw
 * uses that Path for the full-view rectangle and then, reset for each line, as the baseline of
 * each sentence.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class TextPathView2 extends ThemedLayout {

    public Paint fillPaint;
    public Paint bodyPaint;
    public Paint textPaint;
    public Path path;
    public int width, height;
    public int gap;
    public String[] colorPair;
    public Typeface typeface;

    public TextPathView2(Context context, int width, int height, int themeIndex) {
        super(context);

        System.currentTimeMillis();

        List<String[]> colorPairList = getPossibleColorList();
        // A themeIndex outside the list, negative or too large, falls back to entry 0.
        if (colorPairList != null && themeIndex >= 0 && themeIndex < colorPairList.size()) {
            colorPair = colorPairList.get(themeIndex);
        } else {
            colorPair = colorPairList.get(0);
        }

        this.width = width;
        this.height = height;

        // Integer division: at width 1080 gap is 18, which gives a 72 px text size and is also the
        // left inset of every text line.
        gap = width / 60;

        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/doves.ttf");

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // bodyPaint is built from fillPaint and colorPair[0], and textPaint in turn from bodyPaint
        // and colorPair[1], both through AngleMath.paintWithParsedColor.
        bodyPaint = AngleMath.paintWithParsedColor(colorPair[0], fillPaint, 1);
        bodyPaint.setStyle(Paint.Style.FILL);
        textPaint = AngleMath.paintWithParsedColor(colorPair[1], bodyPaint, 1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(gap * 4);
        // Set last, so the text color is colorPair[2] whatever color paintWithParsedColor applied
        // before.
        textPaint.setColor(Color.parseColor(colorPair[2]));

        path = new Path();



    }

    /**
     * Ten themes, each a fresh array of three color strings: the background fill, the color passed
     * while building textPaint, and the text color. In every entry the first is opaque white and
     * the third is white with alpha 0x33.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#ffffff", "#4E5A43", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#041432", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#104C50", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#125437", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#0B320D", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#2E320B", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#3E1D0E", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#300A1A", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#2A0A30", "#33ffffff"});
        colorList.add(new String[]{"#ffffff", "#46462E", "#33ffffff"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // The rectangle spans the view's full width and height, so bodyPaint covers the whole
        // view.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, bodyPaint);
        int i;

        String[] texts = new String[]{
                "Be yourself; everyone else is already taken.",
                "The information contained in this website is",
                " for general information purposes only.",
                " The information is provided by Sample Studio ",
                " keep the information up to date and correct, ",
                "we make no representations or warranties of any ",
                "kind, express or implied, about the completeness, ",
                "accuracy, reliability, suitability or availability ",
                "with respect to the website or the information, ",
                "products, services, or related graphics  ",
                "contained on the website for any purpose. ",
                "Any reliance you place on such information ",
                "is therefore strictly at your own risk",
                "The Android apps that Sample Studio ",
                "creates are always outfitted with a broad",
                " range of features that enables our clients",
                " to execute different marketing and",
                " revenue generating strategies through ",
                "their Android app bottom of the screen.",
                "download icon on the top right.",
                "Enter the URL of the YouTube video ",
                "you want to download as an MP3. Click ",
                "enter' on your keyboard. As the video plays",
                " you'll see download options at the "};
        // k selects the sentence and advances once per line, so how many sentences are used
        // depends only on height.
        int k = 0;
        // one slanted line of text per band of height / 20
        for (i = -height / 20; i < height; i += height / 20) {
            path.reset();
            // Each line falls height / 20 from left to right; at width 1080 and height 1920 the
            // first runs from (18, 0) to (1080, 96).
            path.moveTo(gap, i + height / 20);
            path.lineTo(width, i + height / 10);
            // Zero offsets start each sentence at the line's left end with its baseline on the
            // line.
            canvas.drawTextOnPath(texts[k], path, 0, 0, textPaint);
            k++;
        }
    }


}
