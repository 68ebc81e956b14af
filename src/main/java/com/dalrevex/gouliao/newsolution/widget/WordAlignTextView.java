/*
 * onDraw walks the Layout that TextView already built, taking each line's text and baseline from
 * it. Lines that end a paragraph, and lines of fewer than two characters, are drawn as they are;
 * the other lines go to drawJustified, which places each character by itself with an equal extra
 * gap. Line breaking still comes from the layout; only the horizontal placement changes. When a
 * layout exists super.onDraw is not called, so only the plain characters are drawn with the view's
 * paint: the text is turned into a String, which drops span styling, and compound drawables and
 * the hint are left out.
 */
package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for long descriptions that justifies its lines: every line that is wrapped (not the
 * last line of a paragraph) is spread to the full width by widening the gaps between characters,
 * so mixed Chinese/Latin text gets an even right edge.
 */
public class WordAlignTextView extends TextView {

    public WordAlignTextView(Context context) {
        super(context);
    }

    public WordAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The paint is set by hand because the characters are drawn with it directly, and not
        // through the layout.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        // Target width of a justified line: the measured width minus the compound padding on both
        // sides.
        int viewWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float left = getCompoundPaddingLeft();
        float top = getExtendedPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            // Layout baselines are measured from the layout's own top, so the top padding is
            // added.
            float baseline = top + layout.getLineBaseline(i);
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            String content = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            // drawJustified divides by length - 1, so lines of fewer than two characters must not
            // reach it.
            if (paragraphEnd || content.length() < 2) {
                canvas.drawText(content, left, baseline, paint);
            } else {
                drawJustified(canvas, content, left, baseline, viewWidth, paint);
            }
        }
    }

    private void drawJustified(Canvas canvas, String line, float left, float baseline, int width, TextPaint paint) {
        // Example: width 300 and a line that measures 280 over 11 characters give 20 / 10 = 2px of
        // extra gap after each character but the last.
        float gap = (width - paint.measureText(line)) / (line.length() - 1);
        float x = left;
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            // Each character is measured alone, so pairs of characters get no kerning between
            // them.
            x += paint.measureText(c) + gap;
        }
    }
}
