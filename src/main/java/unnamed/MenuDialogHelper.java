/*
 * Shows a menu in a dialog and keeps the two in step. A click maps a list position to a menu item,
 * and closing the menu dismisses the dialog. Dismissing the dialog tells the presenter's callback
 * that all menus are closing. The menu or back key closes both when released. The dialog and
 * presenter fields must be set before the dialog receives clicks, keys or a dismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;

public class MenuDialogHelper
  implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenter.Callback
{
  public MenuDialog dialog;
  public MenuBuilder menu;
  public ListMenuPresenter presenter;
  
  public MenuDialogHelper(MenuBuilder paramMenuBuilder)
  {
    this.menu = paramMenuBuilder;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The position in the dialog list is the adapter position, so the adapter's item at that
    // position is the menu item to run.
    Adapter localAdapter = (ListMenuPresenter.MenuAdapter)this.presenter.getAdapter();
    this.menu.performItemAction((MenuItemImpl)localAdapter.getItem(paramInt), 0);
  }
  
  @Override
  public void onCloseMenu(MenuBuilder paramMenuBuilder, boolean paramBoolean)
  {
    // Dismisses the dialog when every menu is closing or when this helper's own menu closes. A
    // different menu closing on its own leaves the dialog up.
    if ((paramBoolean) || (paramMenuBuilder == this.menu))
    {
      MenuDialog localDialog = this.dialog;
      if (localDialog != null) {
        localDialog.dismiss();
      }
    }
  }
  
  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    MenuPresenter.Callback localCallback = this.presenter.mCallback;
    if (localCallback != null) {
      localCallback.onCloseMenu(this.menu, true);
    }
  }
  
  @Override
  public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    // 82 is the menu key, 4 the back key
    if ((paramInt == 82) || (paramInt == 4))
    {
      // On the first down press, with no repeat, starts tracking the key on the dialog's decor
      // view.
      if ((paramKeyEvent.getAction() == 0) && (paramKeyEvent.getRepeatCount() == 0))
      {
        Window localWindow = this.dialog.getWindow();
        if (localWindow != null)
        {
          View localView = localWindow.getDecorView();
          if (localView != null)
          {
            KeyEvent.DispatcherState localDispatcherState = localView.getKeyDispatcherState();
            if (localDispatcherState != null)
            {
              localDispatcherState.startTracking(paramKeyEvent, this);
              return true;
            }
          }
        }
      }
      else if ((paramKeyEvent.getAction() == 1) && (!paramKeyEvent.isCanceled()))
      {
        Window localWindow = this.dialog.getWindow();
        if (localWindow != null)
        {
          View localView = localWindow.getDecorView();
          if (localView != null)
          {
            KeyEvent.DispatcherState localDispatcherState = localView.getKeyDispatcherState();
            // Closes only on an up whose down was tracked here, so releasing a key that was
            // pressed before the dialog appeared does nothing.
            if ((localDispatcherState != null) && (localDispatcherState.isTracking(paramKeyEvent)))
            {
              this.menu.close(true);
              paramDialogInterface.dismiss();
              return true;
            }
          }
        }
      }
    }
    // Any other key, or a menu or back key that was not handled above, is tried as a menu
    // shortcut.
    return this.menu.performShortcut(paramInt, paramKeyEvent, 0);
  }
  
  @Override
  public boolean onOpenSubMenu(MenuBuilder paramMenuBuilder)
  {
    return false;
  }
}
