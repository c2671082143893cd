/*
 * Holds the shared Paint and TextPaint objects used to draw charts, each built lazily on first
 * request and reused across calls instead of being allocated per draw. Apart from scale and
 * scaleAndOffset, the static methods read through the static instance, so it must be assigned
 * before the first call or a NullPointerException follows. A getter's first call takes stroke
 * width, font and text size from the Context passed then. Some getters reapply colour on every
 * call (the medium text paint also size and alignment), while others fix colour once at creation,
 * so later theme changes do not reach them. Because each returned object is shared, anything a
 * caller changes on it is seen by every later caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.gartator.liquid.R;

public class ChartPaints {
    /**
     * Single shared holder read by the paint getters; nothing in this class assigns it, so it
     * stays null until set from elsewhere.
     */
    public static ChartPaints instance;

    public Paint strokePaint;
    public Paint accentStrokePaint;
    public Paint thinStrokePaint;
    public Paint outlinePaint;
    public Paint tintPaint;
    public TextPaint regularTextPaint;
    public TextPaint primaryTextPaint;
    public TextPaint secondaryTextPaint;
    public TextPaint coloredTextPaint;
    public TextPaint mediumTextPaint;
    public Paint crosshairPaint;
    public Paint gridLinePaint;
    public Paint dashedGridLinePaint;
    public Paint mountainFillPaint;
    public Paint mountainPaint;
    public Paint mountainLinePaint;
    public Paint mountainTextPaint;
    public TextPaint chartLabelPaint;
    public TextPaint centeredLabelPaint;
    public Paint equityChartLinePaint;
    public TextPaint valueLabelLeftPaint;
    public Paint cloudUpPaint;
    public Paint cloudDownPaint;
    public Paint bollingerBandPaint;
    public Paint ma1Paint;
    public Paint ma2Paint;
    public Paint ma3Paint;
    public Paint ma4Paint;
    public static Paint ma5Paint;
    public Paint volumePaint;
    public Paint candleFillPaint;
    public Paint candleStrokePaint;
    public Paint candleWickPaint;
    public static Paint rsiPaint;
    public static Paint macdPaint;
    public static Paint signalPaint;
    public static Paint histogramPaint;
    public Paint stochasticPaint;
    public Paint lastPricePaint;
    public Paint bollingerFillPaint;

    public Paint valueDecreasePaint;
    public Paint valueIncreasePaint;
    public TextPaint candleTextPaint;
    public TextPaint axisTextPaint;
    public TextPaint tooltipTextPaint;
    public TextPaint dateTextPaint;

    /**
     * Cached padding_tiny pixel size; -1 marks it unread, and getPaddingTiny reloads it for as
     * long as it stays below zero.
     */
    public float paddingTiny = -1;
    public float cachedScale = -1;

    public Paint chartBackgroundPaint;
    public Paint chartBorderPaint;
    public Paint chartFramePaint;
    public Paint chartAxisPaint;

    /**
     * Plain accessor pair over chartAxisPaint; no getter here builds that paint, so it stays null
     * until setChartAxisPaint stores one.
     */
    public Paint getChartAxisPaint() {
        return chartAxisPaint;
    }

    public void setChartAxisPaint(Paint chartAxisPaint) {
        this.chartAxisPaint = chartAxisPaint;
    }

    public Paint chartHighlightPaint;
    public TextPaint xAxisTextPaint;
    public TextPaint yAxisPnLTextPaint;
    public TextPaint indicatorTextPaint;
    public Paint candleIncreasePaint;
    public Paint candleFillDecreasePaint;
    public Paint candleIncreaseStrokePaint;
    public Paint candleDecreaseStrokePaint;
    public Paint chartLinePaint;
    public Paint xAxisLinePaint;
    public Paint selectedDotPaint;
    public Paint stochRsiBandPaint;
    /**
     * One label paint per theme colour attribute, filled by getMacdTextPaint and never cleared, so
     * it holds one entry per distinct attribute requested.
     */
    public final java.util.HashMap<Integer, TextPaint> macdTextPaints = new java.util.HashMap<>();

    /**
     * Lazily builds a 1-size stroke paint, then recolours it from the given theme attribute on
     * every call; callers sharing it must draw before another caller recolours it.
     */
    @NonNull
    public static Paint getStrokePaint(@NonNull Context context, @AttrRes int color) {
        if (instance.strokePaint == null) {
            instance.strokePaint = new Paint();
            instance.strokePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.strokePaint.setStyle(Paint.Style.STROKE);
        }
        // Colour is set outside the null check, so one object serves any attribute and the last
        // call's colour stays until the next call.
        instance.strokePaint.setColor(AppUtils.getThemeColor(context, color));
        return instance.strokePaint;
    }

    /**
     * Configured like the stroke paint but a separate object, so two lines in different colours,
     * such as the MACD and signal lines, each keep their own colour within one frame.
     */
    @NonNull
    public static Paint getAccentStrokePaint(@NonNull Context context, @AttrRes int color) {
        if (instance.accentStrokePaint == null) {
            instance.accentStrokePaint = new Paint();
            instance.accentStrokePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.accentStrokePaint.setStyle(Paint.Style.STROKE);
        }
        instance.accentStrokePaint.setColor(AppUtils.getThemeColor(context, color));
        return instance.accentStrokePaint;
    }

    /**
     * Width comes from the same size_1 dimension as the stroke, accent and outline paints; only
     * the object differs, which keeps its colour apart from theirs.
     */
    @NonNull
    public static Paint getThinStrokePaint(@NonNull Context context, @AttrRes int color) {
        if (instance.thinStrokePaint == null) {
            instance.thinStrokePaint = new Paint();
            instance.thinStrokePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.thinStrokePaint.setStyle(Paint.Style.STROKE);
        }
        instance.thinStrokePaint.setColor(AppUtils.getThemeColor(context, color));
        return instance.thinStrokePaint;
    }

    /**
     * Another 1-size stroke paint recoloured per call, kept as its own object so an outline colour
     * does not replace the colour held by the other stroke paints.
     */
    @NonNull
    public static Paint getOutlinePaint(@NonNull Context context, @AttrRes int color) {
        if (instance.outlinePaint == null) {
            instance.outlinePaint = new Paint();
            instance.outlinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.outlinePaint.setStyle(Paint.Style.STROKE);
        }
        instance.outlinePaint.setColor(AppUtils.getThemeColor(context, color));
        return instance.outlinePaint;
    }

    /**
     * Anti-aliased, with stroke width 0 and the default FILL style, so it fills shapes; the colour
     * is reapplied on each call.
     */
    @NonNull
    public static Paint getTintPaint(@NonNull Context context, @AttrRes int color) {
        if (instance.tintPaint == null) {
            instance.tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.tintPaint.setStrokeWidth(0);
        }
        instance.tintPaint.setColor(AppUtils.getThemeColor(context, color));
        return instance.tintPaint;
    }

    /**
     * Lazily set to Roboto regular at the text_size_8 dimension; only the colour changes on later
     * calls, so font and size come from the first context.
     */
    @NonNull
    public static TextPaint getRegularTextPaint(@NonNull Context context, @AttrRes int textColor) {
        if (instance.regularTextPaint == null) {
            instance.regularTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.regularTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.regularTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_8));
        }
        instance.regularTextPaint.setColor(AppUtils.getThemeColor(context, textColor));
        return instance.regularTextPaint;
    }

    /**
     * Same font and size as the regular text paint but a separate object, so a colour set here
     * does not replace one set through getRegularTextPaint.
     */
    @NonNull
    public static TextPaint getColoredTextPaint(@NonNull Context context, @AttrRes int textColor) {
        if (instance.coloredTextPaint == null) {
            instance.coloredTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.coloredTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.coloredTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_8));
        }
        instance.coloredTextPaint.setColor(AppUtils.getThemeColor(context, textColor));
        return instance.coloredTextPaint;
    }

    /**
     * Shortcut to the medium text paint with text_size_8 and the primary chart text colour;
     * because that paint is shared, size, colour and the given alignment are rewritten on each
     * call.
     */
    @NonNull
    public static TextPaint getAlignedPrimaryTextPaint(@NonNull Context context, @NonNull Paint.Align align) {
        return getMediumTextPaint(context, R.dimen.text_size_8, R.attr.chart_text_primary, align);
    }

    /**
     * Only the Roboto medium typeface is set once; alignment, colour and size come from the
     * arguments on each call because every caller shares this one object and may ask for different
     * values.
     */
    @NonNull
    public static TextPaint getMediumTextPaint(@NonNull Context context, @DimenRes int textSizeRes,
                                               @AttrRes int textColorAttr,
                                               @NonNull Paint.Align textAlignment) {
        if (instance.mediumTextPaint == null) {
            instance.mediumTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.mediumTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        }
        instance.mediumTextPaint.setTextAlign(textAlignment);
        instance.mediumTextPaint.setColor(AppUtils.getThemeColor(context, textColorAttr));
        // getDimensionPixelSize rounds the resource to whole pixels, so this text size is always
        // an integer pixel value.
        instance.mediumTextPaint.setTextSize(context.getResources().getDimensionPixelSize(textSizeRes));
        return instance.mediumTextPaint;
    }

    /**
     * Unlike the recolouring getters, font, size and the primary text colour are all fixed at
     * first creation; the size comes from the size_8 dimension.
     */
    @NonNull
    public static TextPaint getPrimaryTextPaint(@NonNull Context context) {
        if (instance.primaryTextPaint == null) {
            instance.primaryTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.primaryTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.primaryTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.size_8));
            instance.primaryTextPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_primary));
        }
        return instance.primaryTextPaint;
    }

    /**
     * Fixed-colour paint for secondary chart text at text_size_8; a later theme change is not
     * picked up while this object exists.
     */
    @NonNull
    public static TextPaint getSecondaryTextPaint(@NonNull Context context) {
        if (instance.secondaryTextPaint == null) {
            instance.secondaryTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.secondaryTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.secondaryTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_8));
            instance.secondaryTextPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_secondary));
        }
        return instance.secondaryTextPaint;
    }

    /**
     * Dashed 1-size stroke in the crosshair colour, built once and without anti-aliasing.
     */
    @NonNull
    public static Paint getCrosshairPaint(@NonNull Context context) {
        if (instance.crosshairPaint == null) {
            instance.crosshairPaint = new Paint();
            instance.crosshairPaint.setStyle(Paint.Style.STROKE);
            instance.crosshairPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.crosshairPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_crosshair_line));
            // Dash intervals alternate drawn and skipped lengths in pixels: 8 drawn, 14 skipped,
            // so the pattern repeats every 22 pixels, starting with a dash at phase 0.
            instance.crosshairPaint.setPathEffect(new DashPathEffect(new float[]{8, 14}, 0));
        }
        return instance.crosshairPaint;
    }

    /**
     * Solid grid line paint; getDashedGridLinePaint builds the same stroke and colour with the
     * crosshair dash pattern as a separate object.
     */
    @NonNull
    public static Paint getGridLinePaint(@NonNull Context context) {
        if (instance.gridLinePaint == null) {
            instance.gridLinePaint = new Paint();
            instance.gridLinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.gridLinePaint.setStyle(Paint.Style.STROKE);
            instance.gridLinePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_grid_line));
        }
        return instance.gridLinePaint;
    }

    @NonNull
    public static Paint getDashedGridLinePaint(@NonNull Context context) {
        if (instance.dashedGridLinePaint == null) {
            instance.dashedGridLinePaint = new Paint();
            instance.dashedGridLinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.dashedGridLinePaint.setStyle(Paint.Style.STROKE);
            instance.dashedGridLinePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_grid_line));
            instance.dashedGridLinePaint.setPathEffect(new DashPathEffect(new float[]{8, 14}, 0));
        }
        return instance.dashedGridLinePaint;
    }

    /**
     * Builds a new gradient shader on every call because its height is an argument; the paint
     * itself is created once as a FILL paint.
     */
    @NonNull
    public static Paint getMountainPaint(@NonNull Context context, float shaderHeight) {
        if (instance.mountainPaint == null) {
            instance.mountainPaint = new Paint();
            instance.mountainPaint.setStyle(Paint.Style.FILL);
        }

        // Vertical gradient from y 0 to shaderHeight, primary background at the top and secondary
        // at the bottom; MIRROR reflects the ramp beyond that range, so with shaderHeight 200 a
        // point at y 300 gets the colour of y 100.
        instance.mountainPaint.setShader(new LinearGradient(0, 0, 0, shaderHeight,
                AppUtils.getThemeColor(context, R.attr.chart_mountain_primary_background),
                AppUtils.getThemeColor(context, R.attr.chart_mountain_secondary_background),
                Shader.TileMode.MIRROR));
        return instance.mountainPaint;
    }

    /**
     * Anti-aliased 1-size stroke in the equity chart line colour, fixed at creation.
     */
    @NonNull
    public static Paint getEquityChartLinePaint(@NonNull Context context) {
        if (instance.equityChartLinePaint == null) {
            instance.equityChartLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.equityChartLinePaint.setStyle(Paint.Style.STROKE);
            instance.equityChartLinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.equityChartLinePaint.setColor(AppUtils.getThemeColor(context, R.attr.equity_chart_line));
        }
        return instance.equityChartLinePaint;
    }

    /**
     * Centred small text in the value label colour; drawing at x puts the middle of the text on x,
     * whereas getValueLabelLeftPaint starts the text at x.
     */
    @NonNull
    public static TextPaint getCenteredLabelPaint(@NonNull Context context) {
        if (instance.centeredLabelPaint == null) {
            instance.centeredLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.centeredLabelPaint.setTextAlign(Paint.Align.CENTER);
            instance.centeredLabelPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.centeredLabelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            instance.centeredLabelPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_value_label));
        }
        return instance.centeredLabelPaint;
    }

    /**
     * Left-aligned twin of the centred label paint, with the same font, size and colour.
     */
    @NonNull
    public static TextPaint getValueLabelLeftPaint(@NonNull Context context) {
        if (instance.valueLabelLeftPaint == null) {
            instance.valueLabelLeftPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.valueLabelLeftPaint.setTextAlign(Paint.Align.LEFT);
            instance.valueLabelLeftPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.valueLabelLeftPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            instance.valueLabelLeftPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_value_label));
        }
        return instance.valueLabelLeftPaint;
    }

    /**
     * Plain fill paint (default style, no anti-alias, stroke width 0) for the up cloud area,
     * coloured once at creation.
     */
    @NonNull
    public static Paint getCloudUpPaint(@NonNull Context context) {
        if (instance.cloudUpPaint == null) {
            instance.cloudUpPaint = new Paint();
            instance.cloudUpPaint.setStrokeWidth(0);
            instance.cloudUpPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_cloud_up));
        }
        return instance.cloudUpPaint;
    }

    /**
     * Down-cloud counterpart of getCloudUpPaint, differing only in its colour attribute.
     */
    @NonNull
    public static Paint getCloudDownPaint(@NonNull Context context) {
        if (instance.cloudDownPaint == null) {
            instance.cloudDownPaint = new Paint();
            instance.cloudDownPaint.setStrokeWidth(0);
            instance.cloudDownPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_cloud_down));
        }
        return instance.cloudDownPaint;
    }

    /**
     * 1-size unfilled stroke in the Bollinger band colour, fixed at creation.
     */
    @NonNull
    public static Paint getBollingerBandPaint(@NonNull Context context) {
        if (instance.bollingerBandPaint == null) {
            instance.bollingerBandPaint = new Paint();
            instance.bollingerBandPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.bollingerBandPaint.setStyle(Paint.Style.STROKE);
            instance.bollingerBandPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_bollinger_band));
        }
        return instance.bollingerBandPaint;
    }

    /**
     * Only a colour is set, so it keeps the default FILL style and lacks the anti-alias flag that
     * getValueIncreasePaint sets; drawNegativeBar fills rectangles with it.
     */
    @NonNull
    public static Paint getValueDecreasePaint(@NonNull Context context) {
        if (instance.valueDecreasePaint == null) {
            instance.valueDecreasePaint = new Paint();
            instance.valueDecreasePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_value_decrease));
        }
        return instance.valueDecreasePaint;
    }

    /**
     * Multiplies value by the static ChartSizes.scaleFactor, so with a factor of 2, scale(10)
     * returns 20.
     */
    public static float scale(float value) {
        ChartSizes sizes = ChartSizes.INSTANCE;
        return ChartSizes.scaleFactor * value;
    }

    /**
     * Adds value times ChartSizes.offsetFactor to the scaled value, giving value times
     * (scaleFactor + offsetFactor); with factors 2 and 0.5, scaleAndOffset(10) returns 20 + 5 =
     * 25.
     */
    public static float scaleAndOffset(float value) {
        float scaled = scale(value);
        ChartSizes sizes = ChartSizes.INSTANCE;
        return value * ChartSizes.offsetFactor + scaled;
    }

    /**
     * Reads padding_tiny as whole pixels from the first context and then returns the cached
     * number.
     */
    public static float getPaddingTiny(@NonNull Context context) {
        // Below zero means unread, as the field starts at -1; a resource of 0 is cached as 0 and
        // not read again.
        if (instance.paddingTiny < 0) {
            instance.paddingTiny = context.getResources().getDimensionPixelSize(R.dimen.padding_tiny);
        }
        return instance.paddingTiny;
    }

    /**
     * Small secondary-coloured text; the date, x-axis and y-axis PnL getters build identical
     * paints as separate objects, so changing one returned paint leaves the others as built.
     */
    @NonNull
    public static TextPaint getAxisTextPaint(@NonNull Context context) {
        if (instance.axisTextPaint == null) {
            instance.axisTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.axisTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.axisTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            instance.axisTextPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_secondary));
        }
        return instance.axisTextPaint;
    }

    /**
     * Same setup as the axis text paint, kept as its own object for date labels.
     */
    @NonNull
    public static TextPaint getDateTextPaint(@NonNull Context context) {
        if (instance.dateTextPaint == null) {
            instance.dateTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.dateTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.dateTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            instance.dateTextPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_secondary));
        }
        return instance.dateTextPaint;
    }

    /**
     * Same setup as the axis text paint, kept as its own object for x-axis labels.
     */
    @NonNull
    public static TextPaint getXAxisTextPaint(@NonNull Context context) {
        if (instance.xAxisTextPaint == null) {
            instance.xAxisTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.xAxisTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.xAxisTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            instance.xAxisTextPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_secondary));
        }
        return instance.xAxisTextPaint;
    }

    /**
     * Same setup as the axis text paint, kept as its own object for y-axis PnL labels.
     */
    @NonNull
    public static TextPaint getYAxisPnLTextPaint(@NonNull Context context) {
        if (instance.yAxisPnLTextPaint == null) {
            instance.yAxisPnLTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.yAxisPnLTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.yAxisPnLTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            instance.yAxisPnLTextPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_secondary));
        }
        return instance.yAxisPnLTextPaint;
    }

    /**
     * Small text in the primary chart text colour, fixed at creation, unlike the
     * secondary-coloured axis paints.
     */
    @NonNull
    public static TextPaint getIndicatorTextPaint(@NonNull Context context) {
        if (instance.indicatorTextPaint == null) {
            instance.indicatorTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            instance.indicatorTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            instance.indicatorTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            instance.indicatorTextPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_text_primary));
        }
        return instance.indicatorTextPaint;
    }

    /**
     * FILL_AND_STROKE fills the candle body and also strokes its edge with a 1-size width centred
     * on the outline, so the body reaches half a stroke beyond its rectangle on each side.
     */
    @NonNull
    public static Paint getCandleIncreasePaint(@NonNull Context context) {
        if (instance.candleIncreasePaint == null) {
            instance.candleIncreasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.candleIncreasePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            instance.candleIncreasePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.candleIncreasePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_value_increase));
        }
        return instance.candleIncreasePaint;
    }

    /**
     * Decrease-colour twin of getCandleIncreasePaint, used for filled falling candles.
     */
    @NonNull
    public static Paint getCandleFillDecreasePaint(@NonNull Context context) {
        if (instance.candleFillDecreasePaint == null) {
            instance.candleFillDecreasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.candleFillDecreasePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            instance.candleFillDecreasePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.candleFillDecreasePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_value_decrease));
        }
        return instance.candleFillDecreasePaint;
    }

    /**
     * Outline-only increase paint: STROKE leaves the body interior undrawn, unlike
     * getCandleIncreasePaint.
     */
    @NonNull
    public static Paint getCandleIncreaseStrokeOnlyPaint(@NonNull Context context) {
        if (instance.candleIncreaseStrokePaint == null) {
            instance.candleIncreaseStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.candleIncreaseStrokePaint.setStyle(Paint.Style.STROKE);
            instance.candleIncreaseStrokePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.candleIncreaseStrokePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_value_increase));
        }
        return instance.candleIncreaseStrokePaint;
    }

    /**
     * Outline-only decrease paint matching getCandleIncreaseStrokeOnlyPaint.
     */
    @NonNull
    public static Paint getCandleStrokeDecreasePaint(@NonNull Context context) {
        if (instance.candleDecreaseStrokePaint == null) {
            instance.candleDecreaseStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.candleDecreaseStrokePaint.setStyle(Paint.Style.STROKE);
            instance.candleDecreaseStrokePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.candleDecreaseStrokePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_value_decrease));
        }
        return instance.candleDecreaseStrokePaint;
    }

    /**
     * Anti-aliased FILL in the increase colour, fixed at creation; drawPositiveBar fills its
     * rectangles with it.
     */
    @NonNull
    public static Paint getValueIncreasePaint(@NonNull Context context) {
        if (instance.valueIncreasePaint == null) {
            instance.valueIncreasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.valueIncreasePaint.setStyle(Paint.Style.FILL);
            instance.valueIncreasePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.valueIncreasePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_value_increase));
        }
        return instance.valueIncreasePaint;
    }

    /**
     * Line stroke built from the size_2 dimension, the only paint here that uses it, in the
     * mountain line colour.
     */
    @NonNull
    public static Paint getChartLinePaint(@NonNull Context context) {
        if (instance.chartLinePaint == null) {
            instance.chartLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.chartLinePaint.setStyle(Paint.Style.STROKE);
            instance.chartLinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_2));
            instance.chartLinePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_mountain_line));
        }
        return instance.chartLinePaint;
    }

    /**
     * Axis line stroke that shares the grid line colour but is its own anti-aliased object, unlike
     * the grid line paints.
     */
    @NonNull
    public static Paint getXAxisLinePaint(@NonNull Context context) {
        if (instance.xAxisLinePaint == null) {
            instance.xAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.xAxisLinePaint.setStyle(Paint.Style.STROKE);
            instance.xAxisLinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.xAxisLinePaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_grid_line));
        }
        return instance.xAxisLinePaint;
    }

    /**
     * Filled dot in the crosshair colour, so a selected point matches the crosshair lines drawn
     * with getCrosshairPaint.
     */
    @NonNull
    public static Paint getSelectedDotPaint(@NonNull Context context) {
        if (instance.selectedDotPaint == null) {
            instance.selectedDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.selectedDotPaint.setStyle(Paint.Style.FILL);
            instance.selectedDotPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.selectedDotPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_crosshair_line));
        }
        return instance.selectedDotPaint;
    }

    /**
     * Returns the stochasticPaint field as an anti-aliased 1-size stroke in the chart_ema colour.
     */
    @NonNull
    public static Paint getStochRsiPaint(@NonNull Context context) {
        if (instance.stochasticPaint == null) {
            instance.stochasticPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.stochasticPaint.setStyle(Paint.Style.STROKE);
            instance.stochasticPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.stochasticPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_ema));
        }
        return instance.stochasticPaint;
    }

    /**
     * Anti-aliased stroke for the overbought and oversold band lines in the grid line colour,
     * built as its own object apart from the grid paints.
     */
    @NonNull
    public static Paint getStochRsiOverBoughtSoldPaint(@NonNull Context context) {
        if (instance.stochRsiBandPaint == null) {
            instance.stochRsiBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            instance.stochRsiBandPaint.setStyle(Paint.Style.STROKE);
            instance.stochRsiBandPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.size_1));
            instance.stochRsiBandPaint.setColor(AppUtils.getThemeColor(context, R.attr.chart_grid_line));
        }
        return instance.stochRsiBandPaint;
    }

    /** A label paint in the given theme colour (one per colour, kept). */
    @NonNull
    public static TextPaint getMacdTextPaint(@NonNull Context context, @AttrRes int colorAttr) {
        // Lookup by attribute id; the int key is boxed, and equal ids share one paint.
        TextPaint paint = instance.macdTextPaints.get(colorAttr);
        // Built once per attribute, with font and size from this call's context; the colour is
        // then fixed, so each colour needs its own attribute id.
        if (paint == null) {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            paint.setColor(AppUtils.getThemeColor(context, colorAttr));
            instance.macdTextPaints.put(colorAttr, paint);
        }
        return paint;
    }

    /** A histogram bar above the zero line, in the increase colour. */
    public static void drawPositiveBar(@NonNull Context context, @NonNull Canvas canvas, float left, float top, float right, float bottom) {
        // Fetches the paint through the shared getter, so it is built when the first positive bar
        // is drawn.
        canvas.drawRect(left, top, right, bottom, getValueIncreasePaint(context));
    }

    /** A histogram bar below the zero line, in the decrease colour. */
    public static void drawNegativeBar(@NonNull Context context, @NonNull Canvas canvas, float left, float top, float right, float bottom) {
        // Fetches the decrease paint through its getter, so it is built when the first negative
        // bar is drawn.
        canvas.drawRect(left, top, right, bottom, getValueDecreasePaint(context));
    }

    /** The MACD line. */
    public static void drawMacdLine(@NonNull Context context, @NonNull Canvas canvas, @NonNull Path path) {
        // Uses the shared stroke paint, recoloured on this call to the MACD line attribute; any
        // later getStrokePaint call recolours it again.
        canvas.drawPath(path, getStrokePaint(context, R.attr.chart_indicator_macd_line));
    }

    /** The signal line. */
    public static void drawSignalLine(@NonNull Context context, @NonNull Canvas canvas, @NonNull Path path) {
        // Draws with the accent stroke object rather than the stroke paint, so the signal colour
        // does not overwrite the MACD line colour between the two draws.
        canvas.drawPath(path, getAccentStrokePaint(context, R.attr.chart_indicator_macd_signal));
    }
}
