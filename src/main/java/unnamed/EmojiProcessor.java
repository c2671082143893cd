/*
 * Emoji helpers for text. deleteSpan removes a whole emoji span on a key press, and hasGlyph
 * decides, and caches per metadata entry, whether the platform font can draw a sequence.
 * GlyphState walks a metadata trie one code point at a time. The PaintCache paint, the
 * thread-local StringBuilder and the thread-local Rect pair are reused across calls instead of
 * being allocated for each check. hasGlyph stores its answer in the table's cache field: 2 means
 * drawable, 1 means not, and 0 means not yet checked.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import androidx.core.util.Pair;
import android.view.KeyEvent;

import java.util.Arrays;

public final class EmojiProcessor {
    public PaintCache paintCache = new PaintCache();
    public final EmojiSupport.Config config;
    public final EmojiMetadata emojiMetadata;
    public final int[] exceptions;
    public final boolean strict;

    public static class PaintCache {
        /**
         * One StringBuilder per thread, so hasGlyph calls on different threads never share a
         * buffer.
         */
        public static final ThreadLocal<StringBuilder> builders = new ThreadLocal<>();
        public final TextPaint paint;

        public PaintCache() {
            TextPaint textPaint = new TextPaint();
            this.paint = textPaint;
            // A fixed text size puts every width and bounds comparison in hasGlyph on one common
            // scale.
            textPaint.setTextSize(10.0f);
        }
    }

    public EmojiProcessor(EmojiMetadata emojiMetadata, EmojiSupport.Config config, boolean z, int[] iArr) {
        this.config = config;
        this.emojiMetadata = emojiMetadata;
        this.strict = z;
        this.exceptions = null;
    }

    /**
     * With no modifier keys and a collapsed cursor, deletes the first MetadataSpan the cursor
     * touches and returns true. z picks the side: true matches a span starting at the cursor,
     * false a span ending at it, and a cursor strictly inside a span matches either way. E.g. a
     * span over 4..6 with the cursor at 6 is deleted only when z is false.
     */
    public static boolean deleteSpan(Editable editable, KeyEvent keyEvent, boolean z) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // A range selection or a missing selection returns false and leaves the text unchanged.
        if ((selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) ? false : true) {
            return false;
        }
        MetadataSpan[] metadataSpanArr = editable.getSpans(selectionStart, selectionEnd, MetadataSpan.class);
        if (metadataSpanArr != null && metadataSpanArr.length > 0) {
            for (MetadataSpan metadataSpan : metadataSpanArr) {
                int spanStart = editable.getSpanStart(metadataSpan);
                int spanEnd = editable.getSpanEnd(metadataSpan);
                if ((z && spanStart == selectionStart) || (!z && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                    // Only the first matching span is deleted, and its whole range goes, not a
                    // single character.
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports whether the font can draw characters i up to i2. Below API 23, a short field of the
     * table read from slot 8 is first compared with the running SDK level, and a larger value
     * returns false without caching.
     */
    public final boolean hasGlyph(CharSequence charSequence, int i, int i2, FlatBufferTable flatBufferTable) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            FlatBufferReader table = flatBufferTable.getTable();
            int fieldOffset = table.getFieldOffset(8);
            // An absent field reads as 0, which never exceeds the SDK level.
            if ((fieldOffset != 0 ? table.buffer.getShort(fieldOffset + table.offset) : 0) > sdkInt) {
                return false;
            }
        }
        // Only an unchecked entry is measured; later calls return the stored answer.
        if (flatBufferTable.cache == 0) {
            PaintCache paintCache = this.paintCache;
            ThreadLocal<StringBuilder> threadLocal = PaintCache.builders;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = threadLocal.get();
            // Cleared because the buffer is shared by every call on this thread.
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            Paint paint = paintCache.paint;
            String sb2 = sb.toString();
            boolean z;
            check:
            {
                if (Build.VERSION.SDK_INT >= 23) {
                    // From API 23 on, the platform's Paint.hasGlyph decides directly.
                    z = paint.hasGlyph(sb2);
                } else {
                    int length = sb2.length();
                    // A single whitespace character is taken as drawable without measuring.
                    if (length != 1 || !Character.isWhitespace(sb2.charAt(0))) {
                        // a supplementary private-use code point, drawn as the missing-glyph box
                        float measureText = paint.measureText("\udb3f\udffd");
                        float measureText2 = paint.measureText("m");
                        float measureText3 = paint.measureText(sb2);
                        float f = 0.0f;
                        // A zero width means nothing is drawn.
                        if (measureText3 == 0.0f) {
                            z = false;
                        } else {
                            if (sb2.codePointCount(0, sb2.length()) > 1) {
                                // A multi-code-point sequence wider than two "m" widths is judged
                                // to render as separate pieces rather than one glyph.
                                if (measureText3 > measureText2 * 2.0f) {
                                    z = false;
                                    break check;
                                }
                                int i4 = 0;
                                while (i4 < length) {
                                    int charCount = Character.charCount(sb2.codePointAt(i4)) + i4;
                                    f += paint.measureText(sb2, i4, charCount);
                                    i4 = charCount;
                                }
                                // If the whole string is at least as wide as its code points
                                // measured one by one, no single glyph formed; e.g. parts of width
                                // 10 and 12 with a total of 22 give false, while a total of 12
                                // goes on to the next test.
                                if (measureText3 >= f) {
                                    z = false;
                                    break check;
                                }
                            }
                            // A width that differs from the missing-glyph box means a real glyph;
                            // equal widths are settled by comparing bounds.
                            if (measureText3 != measureText) {
                                z = true;
                            } else {
                                ThreadLocal<Pair<Rect, Rect>> threadLocal2 = ThreadLocalCache.cache;
                                Pair<Rect, Rect> pair = threadLocal2.get();
                                if (pair == null) {
                                    pair = new Pair<>(new Rect(), new Rect());
                                    threadLocal2.set(pair);
                                } else {
                                    // Reused rects are emptied so values from an earlier call
                                    // cannot leak into this comparison.
                                    pair.first.setEmpty();
                                    pair.second.setEmpty();
                                }
                                paint.getTextBounds("\udb3f\udffd", 0, 2, pair.first);
                                paint.getTextBounds(sb2, 0, length, pair.second);
                                // Bounds identical to the box's mean the font drew the fallback
                                // shape.
                                z = !pair.first.equals(pair.second);
                            }
                        }
                    } else {
                        z = true;
                    }
                }
            }
            flatBufferTable.cache = z ? 2 : 1;
        }
        return flatBufferTable.cache == 2;
    }

    /**
     * State machine over the metadata trie, where state 1 waits at the root and state 2 is inside
     * a sequence. processCodePoint returns 1 when the code point lies outside any sequence and 2
     * while a sequence continues. It returns 3 when a completed sequence ended just before this
     * code point; that sequence's node is then stored in lastSpan.
     */
    public static final class GlyphState {
        public final boolean checkDefaults;
        public final int[] allowedSet;
        public EmojiMetadata.Node currentNode;
        public EmojiMetadata.Node lastSpan;
        public int prevCodePoint;
        public final EmojiMetadata.Node rootNode;
        public int sequenceLength;
        /**
         * Starts at 1, the same state that reset restores.
         */
        public int state = 1;

        public GlyphState(EmojiMetadata.Node node, boolean z, int[] iArr) {
            this.rootNode = node;
            this.currentNode = node;
            this.checkDefaults = z;
            this.allowedSet = iArr;
        }

        public int processCodePoint(int i) {
            EmojiMetadata.Node node;
            SparseArray<EmojiMetadata.Node> sparseArray = this.currentNode.children;
            if (sparseArray == null) {
                node = null;
            } else {
                node = sparseArray.get(i);
            }
            int i2 = 3;
            if (this.state == 2) {
                if (node != null) {
                    this.currentNode = node;
                    this.sequenceLength++;
                    i2 = 2;
                } else if (i == 65038) {
                    // U+FE0E, text presentation selector
                    i2 = reset();
                } else if (i != 65039) {
                    // anything other than U+FE0F, emoji presentation selector
                    EmojiMetadata.Node node2 = this.currentNode;
                    // A sequence that stopped on a node with metadata is a complete emoji; one
                    // without metadata is only a prefix and is dropped.
                    if (node2.metadata != null) {
                        // A sequence of two or more code points always counts; a single code point
                        // counts only if shouldConsume allows it.
                        if (this.sequenceLength != 1) {
                            this.lastSpan = node2;
                            reset();
                        } else if (shouldConsume()) {
                            this.lastSpan = this.currentNode;
                            reset();
                        } else {
                            i2 = reset();
                        }
                    } else {
                        i2 = reset();
                    }
                } else {
                    // An emoji presentation selector with no child node is absorbed and keeps the
                    // sequence open.
                    i2 = 2;
                }
            } else if (node == null) {
                i2 = reset();
            } else {
                this.state = 2;
                this.currentNode = node;
                this.sequenceLength = 1;
                i2 = 2;
            }
            // Remembered so shouldConsume can tell whether U+FE0F directly followed a
            // one-code-point match.
            this.prevCodePoint = i;
            return i2;
        }

        public final int reset() {
            this.state = 1;
            this.currentNode = this.rootNode;
            this.sequenceLength = 0;
            return 1;
        }

        /**
         * Decides whether a one-code-point match is shown as emoji. It is true if the table's flag
         * at slot 6 is set, or if U+FE0F followed the match, or if checkDefaults is on and either
         * no allowedSet is given or the code point is missing from it.
         */
        public final boolean shouldConsume() {
            FlatBufferReader table = this.currentNode.metadata.getTable();
            int fieldOffset = table.getFieldOffset(6);
            if (fieldOffset != 0 && table.buffer.get(fieldOffset + table.offset) != 0) {
                return true;
            }
            if (this.prevCodePoint == 65039) {
                return true;
            }
            if (this.checkDefaults) {
                if (this.allowedSet == null) {
                    return true;
                }
                int codepointAt = this.currentNode.metadata.codepointAt(0);
                // A negative binarySearch result means not found, so allowedSet must be sorted;
                // the code points it holds stay text when checkDefaults is on.
                if (Arrays.binarySearch(this.allowedSet, codepointAt) < 0) {
                    return true;
                }
            }
            return false;
        }
    }
}
