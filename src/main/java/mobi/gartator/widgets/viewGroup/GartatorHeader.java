/*
 * Builds a header bar by inflating a layout into this ConstraintLayout and setting up its title,
 * subtitle, left icon and end drawables from styled attributes read once in the constructor. The
 * constructor caches the child views and a ConstraintSetHelper, and every later setter works
 * through those references. Layout changes go through the helper: clone the current constraints,
 * change a title's bias, apply them back, then request a new layout. Whether a subtitle shows
 * decides the bias: 0.5 with no subtitle, 0.9 on the main title with one. iconColor, read once,
 * tints the left icon and the end drawables.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartator.liquid.R;

import mobi.gartator.widgets.MultiStylesTextView;

import unnamed.AppUtils;
import unnamed.ConstraintSetHelper;
import unnamed.FormatUtils;
import androidx.core.widget.ImageViewCompat;
import unnamed.ThemeAttrs;

/**
 * Header bar that inflates layout_gartator_header into itself and configures it from the
 * gartatorHeader styled attributes.
 */
public class GartatorHeader extends ConstraintLayout {
    /**
     * -1 means no tint: the constructor tints the left icon only when this differs from -1, so a
     * resolved opaque white, whose int value is also -1, leaves the icon untinted.
     */
    public int iconColor = -1;
    /**
     * Created in the constructor and shared by both layout methods, each of which clones the
     * current constraints before changing them.
     */
    public ConstraintSetHelper constraintSet;
    public TextView mainTitle;
    public TextView subTitle;
    public ImageView leftIcon;
    public MultiStylesTextView multiStyleTitle;

    public GartatorHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater nothing is inflated, and every view field and constraintSet stay
        // null.
        if (inflater != null) {
            constraintSet = new ConstraintSetHelper();
            inflater.inflate(R.layout.layout_gartator_header, this, true);

            mainTitle = (TextView) findViewById(R.id.main_title_tv);
            subTitle = (TextView) findViewById(R.id.sub_title_tv);
            leftIcon = (ImageView) findViewById(R.id.left_icon);
            multiStyleTitle = (MultiStylesTextView) findViewById(R.id.multistyle_main_title_tv);

            // Attribute indexes are positions within ThemeAttrs.gartatorHeader, so reordering that
            // array changes what each read returns.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.gartatorHeader, 0, 0);
            // The defaults come from the theme attributes background_header and icon_primary when
            // the header's own attributes are not set.
            int bgColor = typedArray.getInt(0, AppUtils.getThemeColor(context, R.attr.background_header));
            iconColor = typedArray.getInt(2, AppUtils.getThemeColor(context, R.attr.icon_primary));
            // A resource id of 0 means unset, which leaves the string empty; the isNullOrEmpty
            // checks below treat empty as absent.
            int titleRes = typedArray.getResourceId(7, 0);
            String title = "";
            if (titleRes != 0) {
                title = getContext().getString(titleRes);
            }

            // Index 5 supplies the subtitle text: non-empty text goes to setSubTitle, and empty
            // text collapses the subtitle.
            int multiStylesTitleRes = typedArray.getResourceId(5, 0);
            String multiStylesTitle = "";
            if (multiStylesTitleRes != 0) {
                multiStylesTitle = getContext().getString(multiStylesTitleRes);
            }
            // The left icon defaults to the back drawable, but index 4 defaults to false, so the
            // icon stays hidden unless that attribute is set.
            int leftDrawableRes = typedArray.getResourceId(1, R.drawable.ic_header_back_white);
            boolean visibility = typedArray.getBoolean(4, false);
            boolean showMultiTitle = typedArray.getBoolean(3, false);
            // -1 marks an absent drawable for the two checks below.
            int subHeaderDrawableRes = typedArray.getResourceId(6, -1);
            int headerDrawableRes = typedArray.getResourceId(8, -1);
            // Every read comes before this, because the TypedArray must not be used after recycle.
            typedArray.recycle();

            setBackgroundColor(bgColor);
            // This swap has to come before the layout and header drawable steps, which act on
            // whichever title is VISIBLE.
            if (showMultiTitle) {
                mainTitle.setVisibility(GONE);
                multiStyleTitle.setVisibility(VISIBLE);
            }
            if (!FormatUtils.isNullOrEmpty(title)) {
                mainTitle.setText(title);
            }
            // Exactly one of the two layout paths runs: bias 0.5 without a subtitle, 0.9 with one.
            if (FormatUtils.isNullOrEmpty(multiStylesTitle)) {
                applyNoSubTitleLayout();
            } else {
                setSubTitle(multiStylesTitle);
            }
            if (subHeaderDrawableRes != -1) {
                setSubHeaderDrawable(subHeaderDrawableRes);
            }
            if (headerDrawableRes != -1) {
                setHeaderDrawable(headerDrawableRes);
            }
            leftIcon.setVisibility(visibility ? VISIBLE : GONE);
            leftIcon.setImageResource(leftDrawableRes);

            if (iconColor != -1) {
                ImageViewCompat.setImageTintList(leftIcon, ColorStateList.valueOf(iconColor));
            }
        }
    }

    /**
     * Hides the subtitle and sets bias 0.5 on each title that is VISIBLE. setConstraintSet(null)
     * leaves the layout with no stored set of its own, and requestLayout redoes the layout.
     */
    public void applyNoSubTitleLayout() {
        subTitle.setVisibility(GONE);
        constraintSet.cloneFrom(this);
        if (mainTitle.getVisibility() == VISIBLE) {
            constraintSet.setBias(mainTitle.getId(), 0.5f);
        }
        if (multiStyleTitle.getVisibility() == VISIBLE) {
            constraintSet.setBias(multiStyleTitle.getId(), 0.5f);
        }
        constraintSet.applyTo(this, true);
        setConstraintSet(null);
        requestLayout();
    }

    public void setMultiStyleTitle(String title, int splitPosition) {
        multiStyleTitle.setSplitPosition(splitPosition);
        multiStyleTitle.setSeparateFormat(getContext().getString(R.string.currency_pair_separate_symbol));
        multiStyleTitle.setText(title);
    }

    /**
     * Sets bias 0.9 on mainTitle whatever its visibility. setSubTitle calls this.
     */
    public final void applyCenteredTitleLayout() {
        constraintSet.cloneFrom(this);
        constraintSet.setBias(mainTitle.getId(), 0.9f);
        constraintSet.applyTo(this, true);
        setConstraintSet(null);
        requestLayout();
    }

    /**
     * Adds the drawable to each VISIBLE title, tinted with iconColor, which may still be -1.
     */
    public void setHeaderDrawable(int rightDrawableRes) {
        if (mainTitle.getVisibility() == VISIBLE) {
            AppUtils.setEndDrawableWithTint(getContext(), mainTitle, rightDrawableRes, iconColor);
        }
        if (multiStyleTitle.getVisibility() == VISIBLE) {
            AppUtils.setEndDrawableWithTint(getContext(), multiStyleTitle, rightDrawableRes, iconColor);
        }
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setLeftIconVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public void setOnLeftIconClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    /**
     * Applies even while the subtitle is GONE, so the drawable shows once setSubTitle makes the
     * subtitle visible.
     */
    public void setSubHeaderDrawable(int rightDrawableRes) {
        AppUtils.setEndDrawableWithTint(getContext(), subTitle, rightDrawableRes, iconColor);
    }

    /**
     * Showing a subtitle switches to the 0.9 layout. Only applyNoSubTitleLayout reverts it.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle.setText(subTitle);
        this.subTitle.setVisibility(VISIBLE);
        applyCenteredTitleLayout();
    }

    /**
     * Returns the text even while the subtitle is hidden.
     */
    public String getSubTitle() {
        return subTitle.getText().toString();
    }

    public void setSubTitleColor(int color) {
        subTitle.setTextColor(color);
    }

    public int getSubTitleColor() {
        return subTitle.getCurrentTextColor();
    }

    /**
     * Reads mainTitle only, not multiStyleTitle, even when the multi-style title is the one shown.
     */
    public String getTitle() {
        return mainTitle.getText().toString();
    }

    public void setTitle(String title) {
        mainTitle.setText(title);
    }
}
