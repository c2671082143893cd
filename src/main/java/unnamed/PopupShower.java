/*
 * A Runnable that shows the holder's popup window at the top of the anchor, stretched
 * horizontally, and then calls prepare. When animated, the anchor starts transparent and fades to
 * full opacity through an animator kept in host.animation. Its listener makes the anchor visible
 * at the start and clears both the listener and that field at the end. Otherwise the anchor
 * becomes opaque and visible at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

public class PopupShower implements Runnable {

    public final PopupHolder host;

    public PopupShower(PopupHolder ref) {
        this.host = ref;
    }

    @Override
    public void run() {
        host.popupWindow.showAtLocation(host.anchorView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        host.prepare();
        if (host.isAnimated()) {
            host.anchorView.setAlpha(0f);
            ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(host.anchorView);
            fadeIn.alpha(1f);
            host.animation = fadeIn;

            ViewPropertyAnimatorCompat animation = host.animation;
            ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                    host.anchorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(View view) {
                    host.anchorView.setAlpha(1.0f);
                    host.animation.setListener(null);
                    host.animation = null;
                }
            };
            // The animator holds its view weakly; the listener is attached only while that view
            // still exists.
            View view = animation.mView.get();
            if (view != null) {
                animation.setListenerInternal(view, listener);
            }
        } else {
            host.anchorView.setAlpha(1.0f);
            host.anchorView.setVisibility(View.VISIBLE);
        }
    }
}
