/*
 * A vertical menu offering the "cross" and "isolated" margin types, each with a check-mark icon.
 * Outside the layout editor, the constructor inflates the rows and binds the two icons through
 * ButterKnife. setCurrentType turns an empty or null value into "cross", hides both marks and
 * shows the one for the stored type.
 */
package mobi.gartator.widgets.viewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import unnamed.AppUtils;
import unnamed.FormatUtils;

public class MarginTypeMenuLayout extends LinearLayout {

    @BindView(R.id.cross_checked_ic) public ImageView crossCheckedIv;
    @BindView(R.id.isolated_checked_ic) public ImageView isolatedCheckedIv;

    public String currentType = "cross";

    public MarginTypeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview nothing is inflated or bound, so the check-mark fields stay
        // null there.
        if (!isInEditMode()) {
            this.setOrientation(LinearLayout.VERTICAL);
            this.setBackgroundColor(AppUtils.getThemeColor(getContext(), R.attr.background_row));
            LinearLayout.inflate(getContext(), R.layout.layout_margin_type_menu, this);
            ButterKnife.bind(this);
        }
    }

    public String getCurrentType() {
        return this.currentType;
    }

    /**
     * Hides one check mark; the menu rows call it for the type that was not chosen.
     */
    public void uncheck(ImageView checkMark) {
        hideChecks(checkMark);
    }

    /**
     * INVISIBLE keeps each icon's space, so the rows don't shift when a mark is hidden.
     */
    public final void hideChecks(ImageView... checkMarks) {
        for (ImageView checkMark : checkMarks) {
            checkMark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An unknown string is still stored in currentType but leaves both marks hidden.
     */
    public void setCurrentType(String type) {
        this.currentType = type;

        if (FormatUtils.isNullOrEmpty(this.currentType)) {
            this.currentType = "cross";
        }

        this.hideChecks(this.isolatedCheckedIv, this.crossCheckedIv);

        switch (this.currentType) {
            case "cross":
                this.crossCheckedIv.setVisibility(View.VISIBLE);
                break;
            case "isolated":
                this.isolatedCheckedIv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
