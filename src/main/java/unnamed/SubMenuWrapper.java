/*
 * Adapts a CompatSubMenu to the framework SubMenu interface on top of MenuWrapper. Each SubMenu
 * method overridden here forwards to the delegate. The header and icon setters return this wrapper
 * rather than the delegate's result, so chained calls stay on the wrapped type. getItem passes the
 * delegate's item through wrapMenuItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuWrapper extends MenuWrapper implements SubMenu {
    /**
     * Kept typed as CompatSubMenu so submenu-only calls, such as the header setters, reach the
     * delegate without a cast.
     */
    public final CompatSubMenu delegate;

    public SubMenuWrapper(Context context, CompatSubMenu delegate) {
        super(context, delegate);
        this.delegate = delegate;
    }

    @Override
    public void clearHeader() {
        delegate.clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // Returns the item through wrapMenuItem instead of the delegate's raw item, so callers
        // receive MenuWrapper's wrapped form.
        return wrapMenuItem(delegate.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        delegate.setHeaderIcon(iconRes);
        // Returning this instead of the delegate's return value keeps callers on the SubMenu
        // wrapper when they chain calls.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        delegate.setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        delegate.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        delegate.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        delegate.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        delegate.setIcon(icon);
        return this;
    }
}
