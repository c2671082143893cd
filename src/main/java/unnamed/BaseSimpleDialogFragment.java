package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Objects;

import mobi.gartator.TradingApplication;

/**
 * Base of the app's dialogs: builds the screen component, binds the views and turns a back press
 * into a cancel request that each dialog handles in its own way.
 */
public abstract class BaseSimpleDialogFragment extends DialogFragment {

    public DaggerFragmentComponent component;

    /** The screen component under the name some dialogs read (= component). */
    public DaggerFragmentComponent appComponent;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DaggerFragmentComponent.Builder builder = DaggerFragmentComponent.builder();
        builder.holder = new ActivityHolder(getActivity());
        final AppDependencies appComponent = ((TradingApplication) requireActivity().getApplication()).appComponent;
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        component = builder.build();
        this.appComponent = component;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                onCancelRequested();
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Back press: by default the dialog is cancelled.
     */
    public void onCancelRequested() {
        cancelDialog();
    }

    public void cancelDialog() {
        closeDialog();
    }

    public void closeDialog() {
        if (isCancelable()) {
            dismiss();
        }
    }
}
