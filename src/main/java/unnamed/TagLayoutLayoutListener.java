/*
 * Global layout callback that fills a TagLayout with one child view per item the first time layout
 * runs while its pending flag is set. The flag is cleared before any view is added, so layout
 * passes set off by those additions do not add the views again.
 */
package unnamed;

import android.view.ViewTreeObserver;

import mobi.gartator.widgets.viewGroup.TagLayout;

public final class TagLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TagLayout tagLayout;

    public TagLayoutLayoutListener(TagLayout tagLayout) {
        this.tagLayout = tagLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        TagLayout tagLayout = this.tagLayout;
        if (tagLayout.pendingInitialLayout.get()) {
            tagLayout.pendingInitialLayout.set(false);
            for (int i = 0; i < tagLayout.items.size(); i++) {
                tagLayout.addView(tagLayout.createItemView(i));
            }
        }
    }
}
