package mobi.gartator.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The step progress of the add-bank flow: a horizontal bar (0 to 100) that animates from one
 * value to the next. currentStep, progress and stepSize are kept by the screen.
 */
public class CustomProgressBar extends ProgressBar {
    public int currentStep;
    public int progress;
    /**
     * Steps of the add-bank flow: pages 0 to 8, each worth stepSize (95 / 8, about 12 points from
     * the starting 5). Reaching the last step fills the bar to 100.
     */
    public int totalSteps = 8;
    public int stepSize = 12;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void animateProgress(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300L);
        animator.addUpdateListener(a -> setProgress(Math.round((Float) a.getAnimatedValue())));
        animator.start();
    }
}
