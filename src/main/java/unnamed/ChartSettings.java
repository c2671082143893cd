/*
 * Holds a chart's display settings: main chart type, indicator, interval, scale factor and an
 * overlay selection state. The interval and overlay getters repair unset values lazily, so callers
 * always get a nonzero interval and a non-null overlay.
 */
package unnamed;

public class ChartSettings {
    private static final long DEFAULT_CHART_PERIOD_TIME = 3600;
    private int indicator;
    private long interval;
    private int mainChartType;
    private SelectionState overlaySetting;
    private float scaleFactor;

    public ChartSettings() {
        this.mainChartType = 1004;
        this.indicator = 1004;
        this.interval = DEFAULT_CHART_PERIOD_TIME;
        this.scaleFactor = 1.0f;
    }

    public int getMainChartType() {
        return this.mainChartType;
    }

    public int getIndicator() {
        return this.indicator;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public long getInterval() {
        // A zero interval, for example after setInterval(0), is replaced by the 3600 default and
        // stored, so later reads skip this branch.
        if (this.interval == 0) {
            this.interval = DEFAULT_CHART_PERIOD_TIME;
        }
        return this.interval;
    }

    public void setMainChartType(int i) {
        this.mainChartType = i;
    }

    public void setIndicator(int i) {
        this.indicator = i;
    }

    public void setScaleFactor(float f) {
        this.scaleFactor = f;
    }

    public void setInterval(long j) {
        this.interval = j;
    }

    public SelectionState getOverlaySetting() {
        // Created on first read when the overlay was never set or was set to null.
        if (this.overlaySetting == null) {
            this.overlaySetting = new SelectionState();
        }
        return this.overlaySetting;
    }

    public void setOverlaySetting(SelectionState selectionState) {
        this.overlaySetting = selectionState;
    }

    public ChartSettings(boolean z) {
        this.mainChartType = 1004;
        this.indicator = 1004;
        this.interval = DEFAULT_CHART_PERIOD_TIME;
        this.scaleFactor = 1.0f;
        // With z true the overlay is created at once and marked through setLastFlag(true);
        // otherwise it stays null until getOverlaySetting creates a plain one.
        if (z) {
            this.overlaySetting = new SelectionState();
            this.overlaySetting.setLastFlag(true);
        }
    }
}
