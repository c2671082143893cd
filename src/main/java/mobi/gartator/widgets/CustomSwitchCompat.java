package mobi.gartator.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import unnamed.SwitchCheckListener;

/**
 * A switch whose listener hears only the user's toggles: a state set from code with
 * setSwitchState does not reach it.
 */
public class CustomSwitchCompat extends SwitchCompat {

    /** Told of each toggle that did not come from setSwitchState. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton button, boolean isChecked);
    }

    /** Set while a change comes from code; SwitchCheckListener clears it after each change. */
    public boolean ignoreChange;

    private OnCheckedChangeListener checkedChangeListener;

    public CustomSwitchCompat(Context context) {
        super(context);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        setOnCheckedChangeListener(new SwitchCheckListener(this, listener));
    }

    /** Shows a state without telling the listener; nothing happens if it is already shown. */
    public void setSwitchState(boolean checked) {
        if (isChecked() != checked) {
            ignoreChange = true;
            setChecked(checked);
        }
    }
}
