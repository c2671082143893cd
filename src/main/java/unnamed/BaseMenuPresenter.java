/*
 * Base for menu presenters that holds the context, a LayoutInflater built from it, the menu and
 * item layout resource ids, and the callback. getId returns menuId, which stays 0 unless a
 * subclass sets it. Expanding and collapsing item action views are refused by returning false.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class BaseMenuPresenter implements MenuPresenter {


    public Context context;
    public LayoutInflater inflater;
    public MenuBuilder menuBuilder;

    public int menuLayout;
    public int itemLayout;

    public MenuView menuView;
    public Context themedContext;

    public int menuId;

    public Callback callback;

    public BaseMenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        menuLayout = menuLayoutRes;
        itemLayout = itemLayoutRes;
    }

    @Override
    public int getId() {
        return menuId;
    }

    @Override
    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

}
