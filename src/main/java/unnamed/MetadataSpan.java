package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * A span that replaces text with an image described by its metadata. The width is scaled
 * to the height of the current font.
 */
public abstract class MetadataSpan extends ReplacementSpan {
    /** Cached Paint.FontMetricsInt so that it won't alloc/dealloc for every condition. */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    /** The FlatBufferTable containing Emoji metadata. */
    public final FlatBufferTable metadata;

    /** The width of the span. */
    public short width = -1;

    /** The ratio between the text size and image size. */
    public float scale = 1.0f;

    /**
     * MetadataSpan constructor.
     *
     * @param metadata Information for this emoji. Cannot be {@code null}.
     */
    public MetadataSpan(FlatBufferTable metadata) {
        CompatUtils.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    /**
     * This not only calculates and returns the size of this span, but also update the expected width and
     * scale.
     */
    @Override public int getSize(
            final Paint paint,
            final CharSequence text,
            final int start,
            final int end,
            final Paint.FontMetricsInt inputFontMetrics) {
        // Fills the cached metrics from the current paint, so nothing is allocated per call.
        paint.getFontMetricsInt(fontMetrics);

        // Scale is the font's line height over metadata.getSmallField(). With ascent -36 and
        // descent 12 (48 px) over 24, scale is 2.0. The 1.0f forces float division.
        scale = 1.0f * Math.abs(fontMetrics.descent - fontMetrics.ascent) / metadata.getSmallField();
        metadata.getSmallField();
        FlatBufferReader fbTable = this.metadata.getTable();
        // A zero offset means field 12 is absent from the table, and the width becomes 0.
        int offset = fbTable.__offset(12);
        // Stored short times scale, truncated, then narrowed to short; 30 at scale 2.0 gives 60.
        this.width = (short) (offset != 0 ? (int)(fbTable.buffer.getShort(offset + fbTable.offset) * scale) : 0);

        // Overwrites the caller's metrics so the line uses the font's own ascent, descent, top and
        // bottom.
        if (inputFontMetrics != null) {
            inputFontMetrics.ascent = fontMetrics.ascent;
            inputFontMetrics.descent = fontMetrics.descent;
            inputFontMetrics.top = fontMetrics.top;
            inputFontMetrics.bottom = fontMetrics.bottom;
        }

        return this.width;
    }

}
