/*
 * Touch handler for the fiat deposit screen that closes the on-screen number keyboard when a
 * finger lifts while the keyboard is showing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

public final class DepositFiatTouchListener implements View.OnTouchListener {
   public final DepositFiatActivity activity;

   public DepositFiatTouchListener(DepositFiatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      DepositFiatActivity activity = this.activity;
      Objects.requireNonNull(activity);
      // Only the lift of a touch is acted on. Down and move events return false so the view
      // handles them as usual.
      if (event.getAction() == MotionEvent.ACTION_UP) {
         NumberKeyboardLayout keyboard = activity.numberKeyboard;
         if (keyboard.visible) {
            keyboard.hideForEditText(activity.noteInputEdt);
            // Returning true consumes the event, so the tap that closed the keyboard does nothing
            // else.
            return true;
         }
      }

      return false;
   }
}
