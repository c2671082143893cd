/*
 * Draws one indicator panel by handing the visible slice of chartData to a TextDrawer renderer;
 * indicatorType 1001, 1002 or 1003 picks MACD, volume or stochastic RSI. updateIndicator sets the
 * type, replaces the renderer, then computes the indicator. For MACD and RSI the results are
 * written into each entry's askPrice, midPrice, spread or bidPrice, and a settings string goes
 * into config, which drawChart receives. onDraw scrolls the canvas by viewport.left and draws
 * grid, borders and chart, sizing the slice from the renderer's scale factor.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class IndicatorChartView : View {
    /**
     * Selects both the renderer in updateRenderer and the calculation in setupIndicatorConfig.
     * Unknown codes draw volume and leave config empty.
     */
    @JvmField
    var indicatorType = 1002
    var selectedItem: ChartData? = null
    var renderer: TextDrawer

    /**
     * Replacing the list redraws it. The MACD or RSI values stored in entries come only from
     * setupIndicatorConfig, so new entries carry them only after updateIndicator runs again.
     */
    @set:JvmName("chartDataValue")
    var chartData: MutableList<ChartData> = mutableListOf<ChartData>()
            set(value) {
                field = value
                postInvalidate()
            }

    /**
     * Settings text passed to drawChart on every frame; it is empty for volume.
     */
    var config = ""

    /**
     * Visible window in chart coordinates; onDraw scrolls by its left edge and picks entries from
     * its right edge.
     */
    var viewport = RectF()

    @set:JvmName("valuePrecisionValue")
    var valuePrecision: Int = 2

    constructor(context: Context?) : super(context) {
        renderer = VolumeChartRenderer(this.context)
    }

    /**
     * Casts the config to the type that matches indicatorType, so a config of another type, or a
     * null one, throws for 1001 and 1003.
     */
    private fun setupIndicatorConfig(indicatorConfig: IndicatorConfig?) {
        config = when (indicatorType) {
            1001 -> {
                val macdConfigData = indicatorConfig as MacdConfigData
                val fastPeriod = macdConfigData.fastPeriod
                val slowPeriod = macdConfigData.slowPeriod
                val signalPeriod = macdConfigData.signalPeriod
                val entries = chartData
                // Each array is filled in index order and passed in whole, so calculateEma can see
                // the values already set for earlier indexes.
                val ema_1 =
                    FloatArray(entries.size) // fast EMA values
                val ema_2 =
                    FloatArray(entries.size) // slow EMA values

                val macdLine = ArrayList<Float>()
                val signalLine = ArrayList<Float>()
                val divergLine = ArrayList<Float>()
                for (i in entries.indices) {
                    ema_1[i] =
                        AppUtils.calculateEma(entries, i, fastPeriod, ema_1) // get current EMA value
                    ema_2[i] = AppUtils.calculateEma(entries, i, slowPeriod, ema_2)
                    // The MACD value is fast EMA minus slow EMA. The signal is an EMA of the MACD
                    // values over signalPeriod, and the histogram is their difference, e.g. 1.5 -
                    // 1.2 = 0.3.
                    macdLine.add(i, ema_1[i] - ema_2[i])
                    signalLine.add(
                        i,
                        AppUtils.calculateEmaFloat(i, signalPeriod, signalLine, macdLine)
                    )
                    divergLine.add(i, macdLine[i] - signalLine[i])
                    entries[i].askPrice = ema_1[i] - ema_2[i]
                    // calculateEmaFloat is called again with the same arguments, this time with
                    // signalLine already holding index i.
                    entries[i].midPrice =
                        AppUtils.calculateEmaFloat(i, signalPeriod, signalLine, macdLine)
                    entries[i].spread = macdLine[i] - signalLine[i]
                }
                // Builds "fast,slow,signal"; e.g. periods 12, 26 and 9 give "12,26,9".
                GeneralUtils.newStringBuilder(
                    GeneralUtils.concat(
                        GeneralUtils.newStringBuilder(
                            GeneralUtils.concat(
                                fastPeriod.toString(),
                                ","
                            )
                        ).append(slowPeriod).toString(),
                        ","
                    )
                ).append(signalPeriod).toString()
            }

            1003 -> {
                val config = indicatorConfig as StochRsiConfigData
                val period = config.period
                val entries = chartData
                var buyAvg = 0f
                var avgGain1 = 0f
                var rs: java.util.ArrayList<Float>? = null
                // With fewer entries than period, no RSI is computed: rs stays null and stochRsi
                // stays empty.
                if (entries.size >= period) {
                    rs = ArrayList()
                    val avgGains = ArrayList<Float>()
                    val avgLosses = ArrayList<Float>()

                    rs.add(0F)
                    avgGains.add(0F)
                    avgLosses.add(0F)

                    var gains = 0f
                    var losses = 0f
                    // Before index period-1, price changes are only summed and the entry's RSI is
                    // set to 0. At period-1 the first averages are the sums divided by period.
                    // After that each average is smoothed: e.g. with period 3, a previous average
                    // of 1 and a gain of 4 give (1×2 + 4) / 3 = 2.
                    for (i in 1 until entries.size) {
                        val diff = entries[i].close - entries[i - 1].close
                        if (i < period - 1) {
                            if (diff >= 0) gains += kotlin.math.abs(
                                diff
                            ) else losses += kotlin.math.abs(diff)
                            rs.add(0F)
                            avgGains.add(0F)
                            avgLosses.add(0F)
                            entries[i].bidPrice = 0F
                            continue
                        } else if (i == period - 1) {
                            if (diff >= 0) gains += kotlin.math.abs(
                                diff
                            ) else losses += kotlin.math.abs(diff)
                            avgGain1 = gains / period
                            buyAvg = losses / period
                        } else {
                            avgGain1 =
                                (avgGains[i - 1] * (period - 1) + if (diff >= 0) kotlin.math.abs(
                                    diff
                                ) else 0F) / period
                            buyAvg =
                                (avgLosses[i - 1] * (period - 1) + if (diff < 0) kotlin.math.abs(
                                    diff
                                ) else 0F) / period
                        }
                        avgGains.add(avgGain1)
                        avgLosses.add(buyAvg)
                        // Dividing both averages by period leaves avgGain/avgLoss unchanged; e.g.
                        // 2 and 1 give RS 2 and an RSI of 100 - 100/3 ≈ 66.7. With no loss the RSI
                        // is 100.
                        val rsi = if (buyAvg == 0f) 100f else 100 - 100 / (1 + (avgGain1 / period) / (buyAvg / period))
                        rs.add(rsi)
                        entries[i].bidPrice = rsi
                    }
                }
                // The first 2×period values are 0. After that, each value shows where rs[i] lies
                // between the lowest and highest of the last period values, from 0 to 1: e.g. a
                // range of 40–80 with a value of 60 gives 0.5. A flat range gives 0.
                val stochRsi: java.util.ArrayList<Float> = ArrayList()
                if (rs != null) {
                    for (i in rs.indices) {
                        if (i < period * 2) {
                            stochRsi.add(0F)
                        } else {
                            var highest = rs[i]
                            var lowest = rs[i]
                            for (k in i - 1 downTo i - period + 1) {
                                if (highest < rs[k]) highest = rs[k]
                                if (lowest > rs[k]) lowest = rs[k]
                            }
                            var stoch = 0f
                            val diff = highest - lowest
                            if (diff > 0) stoch = (rs[i] - lowest) / diff
                            stochRsi.add(stoch)
                        }
                    }
                }
                config.period.toString()
            }

            else -> ""
        }
        postInvalidate()
    }

    fun updateIndicator(indicatorType: Int, indicatorConfig: IndicatorConfig) {
        this.indicatorType = indicatorType
        updateRenderer()
        setupIndicatorConfig(indicatorConfig)
    }

    /**
     * Each call creates a new renderer with its own scale factor, so a scale set earlier through
     * setScaleFactor is not carried over.
     */
    fun updateRenderer() {
        renderer = when (indicatorType) {
            1001 -> MacdChart(context)
            1002 -> VolumeChartRenderer(context)
            1003 -> StochRsiRenderer(context)
            else -> {
                VolumeChartRenderer(context)
            }
        }
    }

    /**
     * An out-of-range index clears the selection without a redraw. Only going from no selection to
     * one calls postInvalidate; moving between items waits for the next redraw.
     */
    fun selectItem(index: Int) {
        if (index < 0 || index >= chartData.size) {
            selectedItem = null
        } else {
            if (selectedItem == null) {
                selectedItem = chartData[index]
                postInvalidate()
            } else {
                selectedItem = chartData[index]
            }
        }
    }

    /**
     * Reads from the current renderer, which is replaced on every type change.
     */
    fun getLowHighValues(): Pair<Float, Float> {
        return Pair(renderer.lowValue, renderer.highValue)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isEnabled || canvas == null) return
        // Saved so that restoreToCount at the end undoes the translate.
        val save: Int = canvas.save()
        canvas.translate(-viewport.left, 0f)
        if (chartData.isNotEmpty()) renderer.drawGrid(canvas, viewport.width(), viewport.left)
        renderer.drawBorders(viewport, canvas)
        // only the entries that end inside the viewport are passed on
        val visibleCount =
            ceil((viewport.right - viewport.left) / ChartPaints.scaleAndOffset(renderer.scaleFactor)).toInt()
        val endIndex = min(
            max(ceil(viewport.right.toDouble() / ChartPaints.scaleAndOffset(renderer.scaleFactor)).toInt(), 0),
            chartData.size
        )
        renderer.drawChart(
            config,
            chartData.subList(max(endIndex - visibleCount, 0), endIndex),
            valuePrecision,
            viewport,
            canvas,
            selectedItem
        )
        canvas.restoreToCount(save)
    }

    /**
     * Unlike updateIndicator, this leaves config and the stored indicator values as they were.
     */
    fun setIndicatorType(type: Int) {
        indicatorType = type
        updateRenderer()
        postInvalidate()
    }

    /** Chart writes the scale as a property: the renderer's scale factor. */
    @get:JvmName("scaleFactorValue") @set:JvmName("scaleFactorValue")
    var scaleFactor: Float
        get() = renderer.scaleFactor
        set(value) = setScaleFactor(value)

    /**
     * The list is copied but the entries are shared, so indicator values written later also show
     * in the caller's objects.
     */
    fun setChartData(chartData: List<ChartData>) {
        this.chartData = chartData.toMutableList()
    }

    fun setValuePrecision(precision: Int) {
        valuePrecision = precision
        postInvalidate()
    }

    /**
     * Does not redraw itself; the new factor changes the slice on the next onDraw.
     */
    fun setScaleFactor(factor: Float) {
        renderer.scaleFactor = factor
    }

}
