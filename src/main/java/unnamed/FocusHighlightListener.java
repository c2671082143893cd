package unnamed;

import android.view.View;
import android.view.ViewGroup;

import mobi.gartator.widgets.FormattedEditTextNumber;

/**
 * Shows the field's linked highlight view at full opacity while the field has focus,
 * using the focused color if one is set; otherwise uses the unfocused color or dims the view.
 */
public final class FocusHighlightListener implements View.OnFocusChangeListener {
  public final FormattedEditTextNumber editText;

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    FormattedEditTextNumber editText = this.editText;
    // The highlight view is looked up only under the field's direct parent. Without a ViewGroup
    // parent or a match, focus changes do nothing.
    if (editText.getParent() instanceof ViewGroup) {
      View highlightView = ((ViewGroup) editText.getParent()).findViewById(editText.resId);
      if (highlightView != null) {
        if (hasFocus) {
          highlightView.setAlpha(1.0F);
          int focusedColor = editText.colorOne;
          // -1 marks "no color". As an ARGB int it equals opaque white, so white cannot be
          // configured.
          if (focusedColor != -1) {
            highlightView.setBackgroundColor(focusedColor);
          }
        } else if (editText.colorTwo != -1) {
          highlightView.setAlpha(1.0F);
          highlightView.setBackgroundColor(editText.colorTwo);
        } else {
          highlightView.setAlpha(0.4F);
        }
      }
    }
  }

  public FocusHighlightListener(FormattedEditTextNumber editText) {
    this.editText = editText;
  }
}
