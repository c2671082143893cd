package unnamed;

import android.view.View;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.mybank.managebank.BankItemViewHolder;
import mobi.gartator.ui.mybank.managebank.ManageBankActivity;

public final class BankDeleteListener implements ConfirmDialog.PositiveCallback {
    public final ManageBankPresenter presenter;
    public final View view;

    @Override
    public final void onPositiveClick() {
        ManageBankPresenter presenter = this.presenter;
        BankItemViewHolder tag = (BankItemViewHolder) this.view.getTag();
        // The row leaves the list before the delete request is sent. The view's tag must be a
        // BankItemViewHolder.
        presenter.clearSelection();
        presenter.removeItem(tag.getAdapterPosition());
        ManageBankListener listener = presenter.listener;
        long id = tag.bank.id;
        // Assumes the listener is the ManageBankActivity. It records whether the deleted bank was
        // the selected one.
        ManageBankActivity activity = (ManageBankActivity) listener;
        activity.selectedBankDeleted = id == activity.selectedBankId;
        BasePresenter basePresenter = activity.presenter;
        String bankId = String.valueOf(id);
        BankListPresenter bankListPresenter = (BankListPresenter) basePresenter.delegate;
        // The delete runs on the background scheduler and reports on the main thread. Its
        // disposable is held by the list presenter.
        Disposable disposable = ((BankRepository) bankListPresenter.model).apiService.deleteBank(bankId)
                .subscribeOn(RxSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BankDeletedConsumer(bankListPresenter), new BankDeleteErrorConsumer(bankListPresenter));
        bankListPresenter.disposables.add(disposable);
    }

    public BankDeleteListener(ManageBankPresenter bankPresenter, View view) {
        this.presenter = bankPresenter;
        this.view = view;
    }
}
