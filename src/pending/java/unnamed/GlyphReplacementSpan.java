/*
 * Draws a single glyph in place of its spanned text, taking the typeface and two chars from the
 * rasterizer's source and the proportions from its metadata table. getSize runs first during
 * layout: it scales the table values to the paint's line height, stores the resulting width in
 * glyphWidth and copies the paint's metrics to the caller. draw then uses that width for the
 * background rectangle, picks a paint that reflects the other character styles over the range, and
 * draws the glyph at the given x and baseline with its typeface swapped in temporarily.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphReplacementSpan extends ReplacementSpan {
    public final GlyphRasterizer rasterizer;
    /**
     * Reused across draw calls whenever other spans must be applied to a copy of the incoming
     * paint.
     */
    public TextPaint cachedPaint;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public float scaleFactor = 1.0f;
    /**
     * Scaled glyph width set by getSize, and -1 until getSize has run.
     */
    public short glyphWidth = -1;

    public GlyphReplacementSpan(GlyphRasterizer rasterizer) {
        RenderKeyFactory.requireNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        boolean z = charSequence instanceof Spanned;
        TextPaint textPaint = null;
        if (z) {
            // When this span is the only style over the range, or there are none, the incoming
            // paint is used if it is a TextPaint. Otherwise a copy in cachedPaint takes the draw
            // state of each style that is not metric-affecting, so colors or underlines from other
            // spans still apply while this span, itself a MetricAffectingSpan, is skipped.
            CharacterStyle[] spans = (CharacterStyle[]) ((Spanned) charSequence).getSpans(i, i2, CharacterStyle.class);
            if (spans.length == 1 && spans[0] == this) {
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else if (spans.length != 0) {
                textPaint = this.cachedPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.cachedPaint = textPaint;
                }
                textPaint.set(paint);
                for (CharacterStyle span : spans) {
                    if (!(span instanceof MetricAffectingSpan)) {
                        span.updateDrawState(textPaint);
                    }
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        // A nonzero background color is filled from x to x plus glyphWidth, between top and
        // bottom, and color and style are restored afterwards so the glyph keeps the text color.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f2 = this.glyphWidth + f;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(f, i3, f2, i5, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        GlyphRegistry.getInstance().getClass();
        float baseline = i4;
        Paint drawPaint = textPaint;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        GlyphRasterizer glyphs = this.rasterizer;
        Typeface typeface = (Typeface) glyphs.source.holder;
        Typeface typeface2 = drawPaint.getTypeface();
        // Two chars starting at index times 2 form the glyph, and the previous typeface is put
        // back afterwards so the caller's paint or the cached one is left as it was.
        drawPaint.setTypeface(typeface);
        canvas.drawText((char[]) glyphs.source.buffer, glyphs.index * 2, 2, f, baseline, drawPaint);
        drawPaint.setTypeface(typeface2);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        // Example: ascent -40 and descent 10 give a line height of 50, a value of 1000 at table
        // field 14 makes scaleFactor 0.05, and 800 at field 12 gives glyphWidth 40. When offsetOf
        // returns 0 the field reads as 0.
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt metrics = this.fontMetrics;
        float lineHeight = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        GlyphRasterizer glyphs = this.rasterizer;
        FlatTable table = glyphs.metadata();
        int offset = table.offsetOf(14);
        this.scaleFactor = lineHeight / (offset != 0 ? ((ByteBuffer) table.byteBuffer).getShort(offset + table.position) : (short) 0);
        FlatTable table2 = glyphs.metadata();
        int offset2 = table2.offsetOf(14);
        if (offset2 != 0) {
            ((ByteBuffer) table2.byteBuffer).getShort(offset2 + table2.position);
        }
        FlatTable table3 = glyphs.metadata();
        int offset3 = table3.offsetOf(12);
        this.glyphWidth = (short) ((offset3 != 0 ? ((ByteBuffer) table3.byteBuffer).getShort(offset3 + table3.position) : (short) 0) * this.scaleFactor);
        // The caller's metrics, when given, take the paint's own ascent, descent, top and bottom
        // so the line keeps its normal height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = this.fontMetrics.ascent;
            fontMetricsInt.descent = this.fontMetrics.descent;
            fontMetricsInt.top = this.fontMetrics.top;
            fontMetricsInt.bottom = this.fontMetrics.bottom;
        }
        return this.glyphWidth;
    }
}
