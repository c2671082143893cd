package mobi.gartator.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gartator.liquid.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom-sheet behaviour whose state and peek settings can be read from outside: state follows
 * the sheet (3 expanded, 4 collapsed, 5 hidden, ...), peekHeightAuto tells whether the peek
 * height is automatic, and peekHeightMin is the smallest automatic peek height.
 */
public class BottomSheetBehaviorCustom<V extends View> extends BottomSheetBehavior<V> {

    /** A sheet callback that ignores every event unless a subclass handles it. */
    public static class Callback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    }

    public int state = STATE_COLLAPSED;
    public boolean peekHeightAuto;
    public int peekHeightMin;

    public BottomSheetBehaviorCustom() {
        super();
        addBottomSheetCallback(new StateTracker());
    }

    public BottomSheetBehaviorCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekHeightMin = context.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min);
        peekHeightAuto = getPeekHeight() == PEEK_HEIGHT_AUTO;
        addBottomSheetCallback(new StateTracker());
    }

    /**
     * The view's behaviour; a view in a CoordinatorLayout that has another or none gets a new
     * one of this kind, which may be hidden (state 5): the dialogs hide their sheet to close it.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehaviorCustom<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (behavior instanceof BottomSheetBehaviorCustom) {
            return (BottomSheetBehaviorCustom<V>) behavior;
        }
        BottomSheetBehaviorCustom<V> custom = new BottomSheetBehaviorCustom<>(view.getContext(), null);
        custom.setHideable(true);
        ((CoordinatorLayout.LayoutParams) params).setBehavior(custom);
        // The behaviour takes hold of the sheet in the next layout pass.
        view.requestLayout();
        return custom;
    }

    @Override
    public void setPeekHeight(int peekHeight) {
        super.setPeekHeight(peekHeight);
        peekHeightAuto = peekHeight == PEEK_HEIGHT_AUTO;
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        // Without a laid-out sheet the behaviour takes the state at once and reports no change.
        if (state != STATE_DRAGGING && state != STATE_SETTLING && getState() == state) {
            this.state = state;
        }
    }

    private final class StateTracker extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            state = newState;
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    }
}
