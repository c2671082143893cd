/*
 * Implements a swipeable row: a front layout drags sideways over a left and a right back panel,
 * all inflated in the constructor from styled attributes. A bit mask of orientation flags picks
 * which directions are live. onTouchEvent moves the front with the finger, shows the matching back
 * panel and, on release, settles the row closed, revealed or fully swiped, notifying the trigger
 * and swipe listeners. animateClose, resetPosition and revealLeft set the same positions from
 * code, and showTutorial plays a left-reveal demo under a dimmed overlay with a tooltip popup. The
 * touch fields are shared state written on down and move and read on up.
 */
package mobi.gartator.widgets.viewGroup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartator.liquid.R;

import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.AnalyticsTracker;
import unnamed.DimmerView;
import unnamed.FadeInterpolator;
import androidx.core.content.res.ResourcesCompat;
import unnamed.FormatUtils;
import unnamed.LongPressRunnable;
import unnamed.PopupDismissListener;
import unnamed.PopupShowRunnable;
import unnamed.SlideInterpolator;
import unnamed.SwipeResetListener;
import unnamed.ThemeAttrs;

public class SwipeView extends RelativeLayout {

    /**
     * Bit flags for swipeOrientation. Each plain side flag allows a partial reveal, and each FULL
     * flag allows a swipe past half the row width. They can be combined, so 0x0005 allows a left
     * reveal and a left full swipe.
     */
    public static final int ORIENTATION_RESET = 0x0000;
    private static final int ORIENTATION_LEFT = 0x0001;
    private static final int ORIENTATION_RIGHT = 0x0002;
    private static final int ORIENTATION_LEFT_FULL = 0x0004;
    private static final int ORIENTATION_RIGHT_FULL = 0x0008;

    public FrameLayout frontLayout;
    public FrameLayout backLeftLayout;
    public View backLeftView;
    public FrameLayout backRightLayout;

    /**
     * -1 means unset. The left width is derived from the back view's child weights and the right
     * width from the row height, both on the first release that needs them.
     */
    public int backLeftWidth = -1;
    public int backRightWidth = -1;
    /**
     * Read through hasFlag. The constructor default of -1 has every bit set, so it enables all
     * four modes.
     */
    public int swipeOrientation;
    /**
     * Set on ACTION_DOWN. dx and dy on each move are measured from here to tell a horizontal drag
     * from a vertical one.
     */
    public float downX;
    public float downY;
    /**
     * The finger x at the last move that was applied to the front. Moves that are rejected leave
     * it unchanged, so their distance keeps adding up.
     */
    public float lastX;
    public boolean swiping = false;
    public DragListener dragListener;
    public SwipeListener swipeListener;
    public TriggerListener triggerListener;
    public Runnable longPressRunnable;
    /**
     * Read on ACTION_UP to skip click and settle handling. In this class it is only ever set to
     * false, on ACTION_DOWN.
     */
    public boolean longPressed;
    /**
     * True from ACTION_DOWN until the first move that actually shifts the front. If it is still
     * true on ACTION_UP, the gesture counts as a click.
     */
    public boolean tapPending;

    /**
     * Throws IllegalArgumentException when the front layout resource is missing, or when a side is
     * enabled without its back layout. A view with no orientation attribute enables every mode, so
     * it needs both back layouts.
     */
    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_swipe_view, this);

        frontLayout = rootView.findViewById(R.id.swipe_view_front_layout);
        backLeftLayout = rootView.findViewById(R.id.swipe_view_back_left_layout);
        backRightLayout = rootView.findViewById(R.id.swipe_view_back_right_layout);

        // Indices 0 to 5 are read as back-left layout, back-right layout, front layout, left
        // width, orientation and right width. Sizes that are absent stay -1.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.SwipeView);
        int frontLayoutId = a.getResourceId(2, -1);
        int backLeftLayoutId = a.getResourceId(0, -1);
        int backRightLayoutId = a.getResourceId(1, -1);
        this.swipeOrientation = a.getInteger(4, -1);
        this.backLeftWidth = a.getDimensionPixelSize(3, -1);
        this.backRightWidth = a.getDimensionPixelSize(5, -1);

        if (frontLayoutId == -1) {
            throw new IllegalArgumentException("FrontLayout cannot be null!");
        }

        if ((isLeftEnabled() || isLeftAltEnabled()) && backLeftLayoutId == -1) {
            throw new IllegalArgumentException("BackLeftLayout cannot be null!");
        }

        if ((isRightEnabled() || isRightAltEnabled()) && backRightLayoutId == -1) {
            throw new IllegalArgumentException("BackRightLayout cannot be null!");
        }

        // add content to frontLayout
        View frontView = View.inflate(context, frontLayoutId, null);
        frontLayout.addView(frontView);
        // The front is measured here so that each enabled back panel can start at the front's
        // height before the first layout pass.
        frontLayout.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // add content to backLeftLayout
        if (isLeftEnabled() || isLeftAltEnabled()) {
            View backView = View.inflate(context, backLeftLayoutId, null);
            backLeftLayout.addView(backView);
            // The back view is found by its tag and may be null. Drag and settle then move only
            // the front, and showTutorial returns early.
            backLeftView = backView.findViewWithTag("swipe_back_left");

            ViewGroup.LayoutParams lp = backLeftLayout.getLayoutParams();
            lp .height = frontLayout.getMeasuredHeight();
        }

        // add content to backRightLayout
        if (isRightEnabled() || isRightAltEnabled()) {
            View backView = View.inflate(context, backRightLayoutId, null);
            backRightLayout.addView(backView);

            ViewGroup.LayoutParams lp = backRightLayout.getLayoutParams();
            lp.height = frontLayout.getMeasuredHeight();
        }

        a.recycle();
        // Posted on each ACTION_DOWN with the system long-press timeout. It is removed on
        // ACTION_UP when no long press was recorded, and on ACTION_CANCEL.
        longPressRunnable = new LongPressRunnable(this);
    }

    /**
     * Alt means the full-swipe flag for that side. It is separate from the partial-reveal flag
     * checked by isLeftEnabled.
     */
    public final boolean isLeftAltEnabled() {
        return hasFlag(swipeOrientation, ORIENTATION_LEFT_FULL);
    }

    public final boolean isRightAltEnabled() {
        return hasFlag(swipeOrientation, ORIENTATION_RIGHT_FULL);
    }

    public final boolean isLeftEnabled() {
        return hasFlag(swipeOrientation, ORIENTATION_LEFT);
    }

    public final boolean isRightEnabled() {
        return hasFlag(swipeOrientation, ORIENTATION_RIGHT);
    }

    /**
     * Animates back to x 0 and hides both back panels only when the animation ends. The listener
     * stays on the front's animator until a later animate() call replaces it.
     */
    public void animateClose() {
        if (backLeftView != null) {
            backLeftView.animate().translationX(0);
        }

        frontLayout.animate()
                .x(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        backRightLayout.setVisibility(View.GONE);
                        backLeftLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Instant version of animateClose, with no animation and no listener.
     */
    public void resetPosition() {
        frontLayout.setX(0);
        backRightLayout.setVisibility(View.GONE);
        backLeftLayout.setVisibility(View.GONE);
    }

    public FrameLayout getBackLeftLayout() {
        return backLeftLayout;
    }

    public FrameLayout getBackRightLayout() {
        return backRightLayout;
    }

    public FrameLayout getFrontLayout() {
        return frontLayout;
    }

    /**
     * Finds the hosting Activity by unwrapping ContextWrapper layers, then adds a dimmer and a
     * tap-anywhere overlay, both at alpha 0, to the first child of the content view. The tooltip
     * popup is shown through a posted runnable. The animations start only from the global layout
     * callback, because positioning needs the tooltip's measured size.
     */
    public void showTutorial(View view, boolean above, DismissListener dismissListener) {
        Activity activity = null;
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final ViewGroup layout =(ViewGroup) content.getChildAt(0);
        // This check runs after the Activity lookup but before any overlay is added, so returning
        // here leaves nothing to remove.
        if(frontLayout == null || backLeftView == null)
            return;
        AnimatorSet animatorSet = new AnimatorSet();
        final View tooltipView = View.inflate(getContext(), R.layout.layout_tooltip_cell_swipe, null);
        tooltipView.setVisibility(View.INVISIBLE);
        final PopupWindow mPopupWindow = new PopupWindow(tooltipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        DimmerView dimmer = new DimmerView(getContext(), view, 1, 0f, AppUtils.getThemeColor(getContext(), R.attr.dimmer));
        dimmer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dimmer.setAlpha(0);
        layout.addView(dimmer);
        String tapAnywhereText = getContext().getString(R.string.tutorial_swipe_cell_content_tap_anywhere);
        RelativeLayout clickableView = new RelativeLayout(getContext());
        clickableView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        clickableView.setBackgroundColor(Color.TRANSPARENT);
        TextView tapAnywhereView = new TextView(getContext());
        tapAnywhereView.setText(tapAnywhereText);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = AppUtils.getDimensionPixelSize(getContext(), R.dimen.margin_32);
        tapAnywhereView.setLayoutParams(lp);
        tapAnywhereView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize(getContext(), R.dimen.text_size_normal));
        tapAnywhereView.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.text_label));
        tapAnywhereView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        clickableView.addView(tapAnywhereView);
        clickableView.setAlpha(0);
        layout.addView(clickableView);

        ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback runs once. The popup update and requestLayout
                // below cause further layout passes.
                mPopupWindow.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The tooltip's width and height are only valid here, after its first layout.
                PointF point = setupGuide(view, tooltipView, above);
                mPopupWindow.setClippingEnabled(true);
                mPopupWindow.update(((int)point.x), (int)point.y, mPopupWindow.getWidth(), mPopupWindow.getHeight());
                tooltipView.setVisibility(View.VISIBLE);
                backLeftLayout.setVisibility(View.VISIBLE);
                backRightLayout.setVisibility(View.GONE);

                // Build animations
                double weight = 0;
                if (backLeftView instanceof ViewGroup) {
                    int numOfChild = ((ViewGroup) backLeftView).getChildCount();
                    for (int i = 0; i < numOfChild; i++) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)((ViewGroup) backLeftView).getChildAt(i).getLayoutParams();
                        weight += params.weight;
                    }
                }
                // The reveal distance is the layout width times the summed child weights. A width
                // of 1080 with weights adding to 0.25 gives 270 px, so the front and back view
                // both slide to -270.
                int offset = (int) (layout.getWidth() * weight);

                float startX = 0;
                float toX = -offset;
                ObjectAnimator frontLayoutAnimator = ObjectAnimator.ofFloat(frontLayout, "translationX", startX, toX).setDuration(300);
                frontLayoutAnimator.setInterpolator(new SlideInterpolator());

                ObjectAnimator backLayoutAnimator = ObjectAnimator.ofFloat(backLeftView, "translationX", 0, toX).setDuration(300);
                backLayoutAnimator.setInterpolator(new SlideInterpolator());

                // Slides the tooltip in from one full width to the left of its position, matching
                // the negative x from setupGuide.
                ObjectAnimator tooltipAnimator = ObjectAnimator.ofFloat(tooltipView, "translationX", -tooltipView.getWidth(), 0).setDuration(300);
                tooltipAnimator.setInterpolator(new SlideInterpolator());

                ObjectAnimator dimmerAnimator = ObjectAnimator.ofFloat(dimmer, "alpha", 0.9f).setDuration(200);
                dimmerAnimator.setInterpolator(new FadeInterpolator());
                // No duration is set here, so it runs for the ValueAnimator default of 300 ms, in
                // step with the slides.
                ObjectAnimator clickAnywhereAnimator = ObjectAnimator.ofFloat(clickableView, "alpha", 0.9f);
                clickAnywhereAnimator.setInterpolator(new FadeInterpolator());

                animatorSet.playTogether(frontLayoutAnimator, backLayoutAnimator, tooltipAnimator, dimmerAnimator, clickAnywhereAnimator);
                animatorSet.start();
                mPopupWindow.getContentView().requestLayout();
            }
        };

        tooltipView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        // Dismissing the popup hands the animator set, both overlays, the layout, the popup, the
        // layout listener and the caller's listener to PopupDismissListener.
        mPopupWindow.setOnDismissListener(new PopupDismissListener(this, animatorSet, dimmer, layout, clickableView, mPopupWindow, globalListener, dismissListener));
        // The popup is shown from a runnable posted on the layout rather than immediately in this
        // call.
        layout.post(new PopupShowRunnable(layout, mPopupWindow));
    }

    // Places the tooltip above the anchor when requested and there is room, otherwise below it
    private PointF setupGuide(View anchor, View tooltip, boolean above) {
        PointF point = new PointF();
        int margin = AppUtils.dpToPx(getContext(), 16);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        RectF anchorRect = new RectF(location[0], location[1],
                location[0] + anchor.getMeasuredWidth(), location[1] + anchor.getMeasuredHeight());
        // x is the negative tooltip width, the same offset the tooltip animation starts from. Only
        // y depends on the anchor.
        point.x = -tooltip.getWidth();
        // With the anchor top at 500, a tooltip 200 high and a margin of 48 px, 500 > 248, so y =
        // 500 - 200 - 48 = 252. Without that much room, or when above is false, y is the anchor
        // bottom plus the margin.
        if (above && anchorRect.top > tooltip.getHeight() + margin) {
            point.y = anchorRect.top - tooltip.getHeight() - margin;
        } else {
            point.y = anchorRect.bottom + margin;
        }
        return point;
    }

    /**
     * Checks only the partial-left flag and places the front at -backLeftWidth without animating.
     * The width is used as it stands, so it should already be set.
     */
    public void revealLeft() {
        if (!isLeftEnabled()) return;

        frontLayout.setX(-backLeftWidth);
        backLeftLayout.setVisibility(View.VISIBLE);
        if (backLeftView != null) backLeftView.setX(-backLeftWidth);
        backRightLayout.setVisibility(View.GONE);
    }

    public void trackSwipeGesture(String container) {
        // No event is sent for a null or empty container. The direction is always reported as
        // left.
        if (FormatUtils.isNullOrEmpty(container)) return;

        AnalyticsTracker analytics = AnalyticsTracker.getInstance(getContext());
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("gesture_type", "swipe");
        properties.put("screen_name", container);
        properties.put("gesture_direction", "left");

        analytics.track("gesture track", properties);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Match backLayout's height with frontLayout
        if (backLeftLayout != null && frontLayout != null) {
            // Only the left back panel is re-synced to the front's height on each measure. The
            // right panel keeps the height set in the constructor.
            ViewGroup.LayoutParams lp = backLeftLayout.getLayoutParams();
            lp .height = frontLayout.getMeasuredHeight();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                tapPending = true;
                swiping = false;
                longPressed = false;
                // If ACTION_UP or ACTION_CANCEL does not remove this first, the long-press
                // runnable fires after the timeout.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float dx = moveX - downX;
                float dy = moveY - downY;
                float ddx = moveX - lastX;
                // A move counts only when it is more horizontal than vertical since the down point
                // and at least 8 px from lastX. Because lastX moves only when a step is applied,
                // small moves pile up until the gap passes 8 px.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(ddx) > 8) {
                    if (isLeftEnabled() || isLeftAltEnabled()) {
                        // swiping is still false only on the first accepted move of a gesture, so
                        // the trigger fires once. When both sides are enabled, the left block sets
                        // swiping first, so onRightTriggered is not called.
                        if (!swiping && triggerListener != null) {
                            triggerListener.onLeftTriggered(this);
                        }
                        // Left dragging stays at or left of x 0. A step that would cross to
                        // positive x is dropped, and lastX is kept.
                        if (getFrontLayout().getX() + ddx <= 0) {
                            backRightLayout.setVisibility(View.GONE);
                            backLeftLayout.setVisibility(View.VISIBLE);
                            frontLayout.setX(getFrontLayout().getX() + ddx);
                            if (backLeftView != null) {
                                backLeftView.setX(backLeftView.getX() + ddx);

                                // fade out left hidden part of back view
                                Drawable background = backLeftView.getBackground();
                                if (background != null) {
                                    // The background is read as a ColorDrawable. With
                                    // backLeftWidth 200 and the finger at x 50, alpha = 255 × (1 -
                                    // 0.25) = 191. At x 200 or beyond, alpha drops to 0 and the
                                    // background is left unchanged.
                                    int originalColor = ((ColorDrawable) background).getColor(),
                                        newColor = Color.TRANSPARENT,
                                        alpha = 255;
                                    if(moveX != 0 && backLeftWidth > 0) alpha = (int) ((alpha * (1 - (moveX/backLeftWidth))));
                                    if(alpha <= 0) alpha = 0;
                                    if(alpha > 0) {
                                        newColor = Color.argb(alpha, 0, 0, 0);
                                        // OR-ing with argb(alpha, 0, 0, 0) adds only alpha bits to
                                        // the original colour. The RGB channels stay as they were.
                                        int combinedColor = originalColor | newColor;
                                        backLeftView.setBackgroundColor(combinedColor);
                                    }
                                }
                            }
                            lastX = moveX;
                            tapPending = false;
                        }
                        // Stops ancestors such as a scrolling list from taking the gesture once a
                        // horizontal drag has started. This is undone on ACTION_UP.
                        requestDisallowInterceptTouchEvent(true);
                        swiping = true;
                    }
                    if (isRightEnabled() || isRightAltEnabled()) {
                        if (!swiping && triggerListener != null) {
                            triggerListener.onRightTriggered(this);
                        }
                        // Mirror of the left clamp. Right dragging stays at or right of x 0.
                        if (getFrontLayout().getX() + ddx >= 0) {
                            backLeftLayout.setVisibility(View.GONE);
                            backRightLayout.setVisibility(View.VISIBLE);
                            frontLayout.setX(frontLayout.getX() + ddx);
                            lastX = moveX;
                            tapPending = false;
                        }
                        requestDisallowInterceptTouchEvent(true);
                        swiping = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a long press, the whole release is skipped: no click, no settle and no
                // callback removal.
                if (!longPressed) {
                    if (longPressRunnable != null) {
                        removeCallbacks(longPressRunnable);
                    }
                    if (tapPending) {
                        performClick();
                    }
                    requestDisallowInterceptTouchEvent(false);

                    if (swiping) {
                        // A full left swipe needs the front past half its own width. With width
                        // 1000 and x -600, the front goes to -1000 and onLeftFullSwiped fires.
                        boolean isFarLeftReached = isLeftAltEnabled() &&
                                frontLayout.getX() < -(frontLayout.getWidth()/2);

                        float xTo = 0;
                        if (isFarLeftReached) {
                            xTo = -frontLayout.getWidth();
                            if (swipeListener != null) swipeListener.onLeftFullSwiped(this);
                        } else {
                            // Derive the reveal width from the back view's child weights
                            if (backLeftWidth == -1) {
                                // Starts from the row height. If the back view is a ViewGroup, the
                                // width becomes width / (1 + w) × w. A 400 px back view with
                                // weights summing to 3 gives 400 / 4 × 3 = 300. The result is
                                // cached for later releases.
                                backLeftWidth = frontLayout.getHeight();
                                if (backLeftView != null && backLeftView instanceof ViewGroup) {
                                    double totalWeight = 0;
                                    int numOfChild = ((ViewGroup) backLeftView).getChildCount();
                                    for(int i = 0; i < numOfChild; i++){
                                        // Each child of the back view must carry LinearLayout
                                        // params for this cast to succeed.
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)(
                                                    (ViewGroup) backLeftView).getChildAt(i).getLayoutParams();
                                        totalWeight += params.weight;
                                    }
                                    double v = 1 + totalWeight;
                                    backLeftWidth = (int) (backLeftView.getWidth()/v * (totalWeight));
                                }
                            }
                            // A partial reveal needs the front past half the reveal width. With
                            // backLeftWidth 200, x -120 is below -100, so the row snaps to -200.
                            boolean isHalfLeftReached = isLeftEnabled() &&
                                    frontLayout.getX() < -(backLeftWidth/2);
                            if (isHalfLeftReached) {
                                xTo = -backLeftWidth;
                                if (swipeListener != null) swipeListener.onLeftRevealed(this);
                            } else {
                                // Same half-width rule as the far-left case, mirrored to positive
                                // x.
                                boolean isFarRightReached = isRightAltEnabled() &&
                                        frontLayout.getX() > (frontLayout.getWidth()/2);
                                if (isFarRightReached) {
                                    xTo = frontLayout.getWidth();
                                    if (swipeListener != null) swipeListener.onRightFullSwiped(this);
                                } else {
                                    // Default the reveal width to the row height
                                    if (backRightWidth == -1) {
                                        backRightWidth = frontLayout.getHeight();
                                    }
                                    // A height of 120 gives backRightWidth 120. x 70 is over 60,
                                    // so the row snaps to +120.
                                    boolean isHalfRightReached = isRightEnabled() &&
                                            frontLayout.getX() > (backRightWidth/2);
                                    if (isHalfRightReached) {
                                        xTo = backRightWidth;
                                        if (swipeListener != null) swipeListener.onRightRevealed(this);
                                    } else {
                                        // No threshold was reached, so the row springs back to 0.
                                        // SwipeResetListener is attached to that animation, and
                                        // xTo stays 0, which skips the block below.
                                        if(backLeftView != null) {
                                            backLeftView.animate().translationX(0);
                                        }
                                        frontLayout.animate()
                                                .translationX(0)
                                                .setListener(new SwipeResetListener(this));
                                    }
                                }
                            }
                        }

                        // Clearing the listener matters because animate() reuses one animator per
                        // view. Without it, a SwipeResetListener or animateClose listener from an
                        // earlier animation would also run after this one.
                        if (xTo != 0) {
                            frontLayout.animate()
                                    .translationX(xTo)
                                    .setListener(null);
                            if (backLeftView != null) {
                                backLeftView.animate().translationX(xTo);
                            }
                        }
                    }
                }
                break;
            // Only the long-press callback is dropped. The front stays wherever the drag left it.
            case MotionEvent.ACTION_CANCEL:
                if (longPressRunnable != null) {
                    removeCallbacks(longPressRunnable);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * ORIENTATION_RESET also snaps the row closed. With value 0, no direction flag is set, so
     * swiping is disabled.
     */
    public void setSwipeOrientation(int swipeOrientation) {
        this.swipeOrientation = swipeOrientation;

        if (swipeOrientation == ORIENTATION_RESET)
            resetPosition();
    }

    public void setTriggerSwipeListener(TriggerListener triggerSwipeListener) {
        this.triggerListener = triggerSwipeListener;
    }

    /**
     * True when every bit of checkFlag is already in flags. For flags 0x0005, check 0x0004 gives
     * 0x0005 (true) and check 0x0002 gives 0x0007 (false). A checkFlag of 0 is always true.
     */
    public final boolean hasFlag(int flags, int checkFlag) {
        return (flags | checkFlag) == flags;
    }

    /**
     * Passed by showTutorial to PopupDismissListener when the tutorial popup closes.
     */
    public interface DismissListener {
        public void onDismiss();
    }

    public interface DragListener {
        void onDrag(View view);
    }

    /**
     * This class calls the four full-swipe and reveal callbacks on release. onSwipeIdle is not
     * called anywhere in it.
     */
    public interface SwipeListener {
        void onSwipeIdle(View view);
        void onLeftFullSwiped(View view);
        void onLeftRevealed(View view);
        void onRightFullSwiped(View view);
        void onRightRevealed(View view);
    }

    /**
     * Fired once per gesture, on the first accepted horizontal move, before the front is shifted.
     */
    public interface TriggerListener {
        void onLeftTriggered(View view);
        void onRightTriggered(View view);
    }
}
