/*
 * Full-width banner text view that shows the no-connection label below the header and animates
 * trailing dots while attached to a window. The constructor sets layout, theme colours and
 * vertical offset, then builds a repeating animator. onAttachedToWindow starts the animator and
 * onDetachedFromWindow ends it, so it runs only while the view is on screen.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartator.liquid.R;

public class ConnectingTextView extends TextView {
    public ValueAnimator animator;

    public ConnectingTextView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        setGravity(Gravity.CENTER_HORIZONTAL);
        setText(context.getText(R.string.sign_in_network_error_label_no_connection));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) context.getResources().getDimensionPixelSize(R.dimen.text_size_13));
        setTextColor(AppUtils.getThemeColor(context, R.attr.text_primary));
        setBackgroundColor(AppUtils.getThemeColor(context, R.attr.app_no_connection_background));
        // Offset by the header height so the banner sits below the header rather than over it.
        setY((float) context.getResources().getDimensionPixelSize(R.dimen.header_height));
        setPadding(0,
                context.getResources().getDimensionPixelSize(R.dimen.padding_1),
                0, context.getResources().getDimensionPixelSize(R.dimen.padding_1));

        String text = context.getString(R.string.sign_in_network_error_label_no_connection);
        // Five frames, each the label plus three characters, so the text length stays the same.
        // The last frame repeats the first, with no dots.
        final String[] texts = {text + "   ", text + ".  ", text + ".. ", text + "...", text + "   "};
        // The int range 0 to 4 matches the five indices of texts, and one pass takes three
        // seconds.
        animator = ObjectAnimator.ofInt(0, 4).setDuration(3000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new AnimatedTextUpdater(this, texts));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end stops the infinite repeat and jumps to the final value.
        animator.end();
    }
}
