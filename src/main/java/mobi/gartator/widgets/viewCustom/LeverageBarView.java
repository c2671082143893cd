package mobi.gartator.widgets.viewCustom;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gartator.liquid.R;

import unnamed.AppUtils;

/**
 * A bar of itemCount leverage steps. Steps up to the selected one are filled in a colour that
 * runs from the buy colour (first step) to the sell colour (last step); the rest stay grey, and
 * the highlighted step is outlined. Touching or dragging selects the step under the finger;
 * every change of the gauge tells the listener the selected step, counted from the bar's end as
 * its callers list the levels (InfinityLeverageView), and its colour.
 */
public class LeverageBarView extends View {

    public interface OnChangeListener {
        void onChange(int position, int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF segment = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final int lowColor;
    private final int highColor;
    private final int emptyColor;

    private int itemCount = 1;
    private int selectedIndex = 0;
    private int lastIndex = 0;
    private int highlightedIndex = -1;
    private float gaugeValue = 0f;
    private OnChangeListener listener;

    public LeverageBarView(Context context) {
        this(context, null);
    }

    public LeverageBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lowColor = AppUtils.getThemeColor(context, R.attr.buy);
        highColor = AppUtils.getThemeColor(context, R.attr.sell);
        emptyColor = AppUtils.getThemeColor(context, R.attr.divider_row);
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = Math.max(1, itemCount);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public int getHighlightedIndex() {
        return highlightedIndex;
    }

    public void setHighlightedIndex(int highlightedIndex) {
        this.highlightedIndex = highlightedIndex;
    }

    /** The gauge position along the bar, 0 (start) to 1 (end). */
    public float getGaugeValue() {
        return gaugeValue;
    }

    public void setOnLeverageGaugeViewListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the gauge to value (0..1) and tells the listener the selected step. */
    public void updateGauge(float value) {
        gaugeValue = Math.max(0f, Math.min(1f, value));
        if (listener != null && selectedIndex >= 0) {
            listener.onChange(itemCount - 1 - selectedIndex, colorAt(selectedIndex));
        }
        invalidate();
    }

    /** Selects a step and moves the gauge to its middle. */
    public void updateProgress(int index) {
        selectedIndex = index;
        updateGauge((index + 0.5f) / itemCount);
    }

    public int colorAt(int index) {
        float fraction = lastIndex > 0 ? Math.max(0f, Math.min(1f, index / (float) lastIndex)) : 0f;
        return (Integer) evaluator.evaluate(fraction, lowColor, highColor);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float value = event.getX() / getWidth();
                int index = Math.max(0, Math.min(itemCount - 1, (int) (value * itemCount)));
                if (index != selectedIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
                    selectedIndex = index;
                    updateGauge(value);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getResources().getDisplayMetrics().density * 2;
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (itemCount - 1)) / itemCount;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 4;
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (width + gap);
            segment.set(left, top, left + width, bottom);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i <= selectedIndex ? colorAt(i) : emptyColor);
            canvas.drawRoundRect(segment, radius, radius, paint);
            if (i == highlightedIndex) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(gap);
                paint.setColor(colorAt(i));
                canvas.drawRoundRect(segment, radius, radius, paint);
            }
        }
    }
}
