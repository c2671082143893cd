package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws the span's glyph with the typeface of its glyph source.
 */
public final class TypefaceSpan extends EmojiSpan {

    /**
     * The glyph source supplies both the typeface and the shared character array for this span.
     */
    public TypefaceSpan(EmojiSpanState state) {
        super(state);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        EmojiCompat.a();
        EmojiSpanState state = this.state;

        Typeface boldTypeface = state.glyphSource.typeface;
        // Kept so the shared paint can be restored after drawing; otherwise following text would
        // draw in the glyph's typeface.
        Typeface originalTypeface = paint.getTypeface();
        paint.setTypeface(boldTypeface);
        // every glyph takes two chars of the shared array
        canvas.drawText(state.glyphSource.chars, state.id * 2, 2, x, y, paint);
        paint.setTypeface(originalTypeface);
    }

}
