/*
 * Wraps an editor's input connection so that surrounding-text deletes go to InputHelper first and
 * reach the wrapped connection only when the helper returns false. The constructor lets the helper
 * update the editor info when the helper's load state equals 1 and the info carries extras.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class EditorInputConnection extends InputConnectionWrapper {
	public final TextView editText;

	@Override
	public final boolean deleteSurroundingText(int i, int i2) {
		// The final flag is false here and true in the code-point variant below, matching the
		// delete method that was called.
		return InputHelper.handleDeleteSurroundingText(this, this.editText.getEditableText(), i, i2, false)
				|| super.deleteSurroundingText(i, i2);
	}

	@Override
	public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
		return InputHelper.handleDeleteSurroundingText(this, this.editText.getEditableText(), i, i2, true)
				|| super.deleteSurroundingTextInCodePoints(i, i2);
	}

	public EditorInputConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
		// Passing false makes the wrapper non-mutable, so its target stays fixed to this
		// connection.
		super(inputConnection, false);
		this.editText = textView;
		InputHelper instance = InputHelper.instance();
		boolean z = false;
		if (instance.loadState() == 1) {
			z = true;
		}
		if (z && editorInfo != null && editorInfo.extras != null) {
			instance.config.updateEditorInfo(editorInfo);
		}
	}
}
