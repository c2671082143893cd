/*
 * Hands text insertions in an EditText to the InputHelper singleton. Depending on the helper's
 * load state it either processes the inserted range at once or registers a task that later
 * processes the whole text while keeping the selection. One restore task is created per watcher
 * and reused for every registration.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SelectionPreservingWatcher implements TextWatcher {

    public final EditText editText;
    /**
     * lastSpanStart and lastSpanEnd are passed on every processing call; nothing here changes them
     * from MAX_VALUE and 0.
     */
    public int lastSpanStart = Integer.MAX_VALUE;
    public int lastSpanEnd = 0;
    public InputHelper.Task pendingRestoreTask;

    public SelectionPreservingWatcher(EditText editText) {
        this.editText = editText;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing is processed in the layout editor preview.
        if (editText.isInEditMode()) {
            return;
        }
        // only insertions are handled
        if (before > count) {
            // Replacing three characters with one (before 3, count 1) returns here; typing one
            // character (before 0, count 1) continues.
            return;
        }
        if ((s instanceof Spannable)) {
            int loadState = InputHelper.getInstance().getLoadState();
            // States 0 and 3 defer work to the restore task, state 1 processes now, and any other
            // state does nothing.
            switch (loadState) {
                case 0:
                case 3: {
                    if (pendingRestoreTask == null) {
                        pendingRestoreTask = new SelectionRestoringTask(editText);
                    }
                    InputHelper.getInstance().registerTask(pendingRestoreTask);
                    break;
                }
                case 1: {
                    final Spannable s2 = (Spannable) s;
                    // The range runs from the insertion start to its end; inserting 2 characters
                    // at 5 processes 5 to 7.
                    final int start2 = start + count;
                    InputHelper.getInstance().process(s2, start, start2, lastSpanStart, lastSpanEnd);
                    break;
                }
            }
        }
    }

    /**
     * Processes the whole text once the input helper calls back, keeping the current selection.
     */
    public static class SelectionRestoringTask extends InputHelper.Task {

        public final Reference<EditText> editTextRef;

        public SelectionRestoringTask(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void restoreSelection() {
            EditText editText = editTextRef.get();
            // The weak reference lets the EditText be collected while the task waits; a collected
            // or detached view is skipped.
            if (editText == null || !editText.isAttachedToWindow()) {
                return;
            }
            Editable editable = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            InputHelper.getInstance().processEditable(editable);
            // Processing may change the editable, so the selection read beforehand is put back
            // using whichever ends are non-negative.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editable, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editable, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editable, selectionEnd);
            }
        }
    }
}
