/*
 * Turns PieData portions into PieRenderData slices with start and sweep angles, a colour and a
 * stroke width, and draws each as an arc of one ring. setPieData fills the target list and the
 * drawn list with the same slices, so width changes from setOnPortionClick or clearPie reach the
 * drawing while the two are shared. A tap's distance and angle from the centre find the slice,
 * whose index maps back to the portion.
 */
package mobi.gartator.widgets.chart.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AssetAmount;
import unnamed.PieData;
import unnamed.PieRenderData;

/**
 * A ring chart of the balance portions, drawn clockwise from the top, each portion's sweep in
 * proportion to its amount. Tapping a portion selects it (drawn thicker) and reports it; tapping
 * the centre or outside the ring clears the selection.
 */
public class BalancePieChart extends View {

    public interface ChartClickListener {
        void onAssetClick(AssetAmount asset);

        void onClearClick();
    }

    /** Plain portion colours, one per position, repeating after the last. */
    private static final int[] COLORS = {
            Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xFB, 0x8C, 0x00),
            Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x00, 0xAC, 0xC1),
            Color.rgb(0xFD, 0xD8, 0x35), Color.rgb(0x75, 0x75, 0x75)
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Pixel widths from 16 and 24 dp; at density 2 they are 32 and 48.
     */
    private final int strokeWidth;
    private final int selectedStrokeWidth;

    private PieData pieData;
    private List<PieRenderData> pieRenderData = Collections.emptyList();
    private List<PieRenderData> mRenderData = Collections.emptyList();
    /**
     * Kept across setPieData calls, so a new data set still draws the chosen currency's slice
     * thicker.
     */
    private String selectedCurrency;
    private ChartClickListener chartClickListener;

    public BalancePieChart(Context context) {
        this(context, null);
    }

    public BalancePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = (int) (16 * density);
        selectedStrokeWidth = (int) (24 * density);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The portions' target slices, as set by setPieData. */
    public List<PieRenderData> getPieRenderData() {
        return pieRenderData;
    }

    /** The slices drawn now (the animation moves them towards getPieRenderData). */
    public List<PieRenderData> getMRenderData() {
        return mRenderData;
    }

    public void setMRenderData(List<PieRenderData> renderData) {
        this.mRenderData = renderData != null ? renderData : Collections.<PieRenderData>emptyList();
    }

    public void setChartClick(ChartClickListener listener) {
        this.chartClickListener = listener;
    }

    public void setPieData(PieData pieData) {
        this.pieData = pieData;
        List<PieRenderData> slices = new ArrayList<>();
        List<AssetAmount> portions = pieData.getPortions();
        double total = 0;
        // Negative amounts count as zero, both in the total and in each sweep.
        for (AssetAmount portion : portions) {
            total += Math.max(0, portion.getAmount());
        }
        double start = -90;
        for (int i = 0; i < portions.size(); i++) {
            AssetAmount portion = portions.get(i);
            // Sweeps are shares of 360 degrees: amounts 30, 10 and -5 give a total of 40, sweeps
            // 270, 90 and 0, and starts -90, 180 and 270. With a total of 0 every sweep is 0.
            double sweep = total > 0 ? Math.max(0, portion.getAmount()) / total * 360 : 0;
            String name = portion.getAsset().currency;
            // Colours follow the portion's position, so the ninth portion reuses the first colour.
            slices.add(new PieRenderData(name, start, sweep, COLORS[i % COLORS.length],
                    name != null && name.equals(selectedCurrency) ? selectedStrokeWidth : strokeWidth));
            start += sweep;
        }
        pieRenderData = slices;
        mRenderData = slices;
        invalidate();
    }

    /** Selects the portion of a currency. */
    public void setOnPortionClick(String currency) {
        selectedCurrency = currency;
        for (PieRenderData slice : pieRenderData) {
            slice.setStrokeWidth(slice.getName() != null && slice.getName().equals(currency)
                    ? selectedStrokeWidth : strokeWidth);
        }
        invalidate();
    }

    /** Clears the selection before a new data set is shown. */
    public void reset() {
        clearPie();
    }

    /** The same, under the name the portfolio screen calls. */
    public void removePieChart() {
        reset();
    }

    /** Clears the selection. */
    public void clearPie() {
        selectedCurrency = null;
        for (PieRenderData slice : pieRenderData) {
            slice.setStrokeWidth(strokeWidth);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event only when a listener exists is what lets the matching up
            // event reach this view.
            return chartClickListener != null;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || chartClickListener == null || pieData == null) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Outer edge of the ring, matching the square onDraw fits the ring into.
        float outer = Math.min(getWidth(), getHeight()) / 2f;
        int index = -1;
        // The hit band reaches 1.5 selected stroke widths inward from the outer edge, wider than
        // the thickest drawn stroke: 72 px at density 2.
        if (distance <= outer && distance >= outer - selectedStrokeWidth * 1.5f) {
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            for (int i = 0; i < pieRenderData.size(); i++) {
                PieRenderData slice = pieRenderData.get(i);
                // atan2 gives -180 to 180 degrees with 0 to the right and 90 downward, the same
                // orientation as the slice angles; the double modulo turns the offset from the
                // slice start into 0 to 360. A tap straight up (-90) lies at 0 in a slice starting
                // at -90, and a tap to the left (180) at 270, outside a 90-degree sweep.
                double relative = ((angle - slice.getStartAngle()) % 360 + 360) % 360;
                if (slice.getSweepAngle() > 0 && relative <= slice.getSweepAngle()) {
                    index = i;
                    break;
                }
            }
        }
        // Slices were built in portion order, so the slice index picks the portion directly.
        if (index >= 0 && index < pieData.getPortions().size()) {
            chartClickListener.onAssetClick(pieData.getPortions().get(index));
        } else {
            chartClickListener.onClearClick();
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the thickest stroke keeps a selected arc inside the view: a 200 x 300
        // view at density 2 gets inset 24 and an oval from (24, 74) to (176, 226).
        float inset = selectedStrokeWidth / 2f;
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        for (PieRenderData slice : mRenderData) {
            paint.setColor(slice.getColor());
            paint.setStrokeWidth(slice.getStrokeWidth());
            canvas.drawArc(oval, (float) slice.getStartAngle(), (float) slice.getSweepAngle(), false, paint);
        }
    }
}
