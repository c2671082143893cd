/*
 * Runs when the user confirms deleting a bank account. It removes the row from the list adapter at
 * once and flags the hosting screen if the deleted account was the selected one. It then asks the
 * data manager to delete the account on an io thread, with success and error routed to consumers
 * on the main thread.
 */
package unnamed;

import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.mybank.managebank.BankItemViewHolder;
import mobi.gartator.ui.mybank.managebank.ManageBankActivity;

public final class BankDeleteListener implements ConfirmDialog.PositiveCallback {
    public final BankListAdapter presenter;
    public final View view;

    @Override
    public final void onPositiveClick() {
        BankListAdapter presenter = this.presenter;
        // The clicked view carries its view holder as its tag, and the holder supplies both the
        // adapter position and the account id.
        BankItemViewHolder tag = (BankItemViewHolder) this.view.getTag();
        presenter.clearSelection();
        presenter.removeItem(tag.getAdapterPosition());
        ManageBankView listener = presenter.manageBankView;
        long id = tag.bankAccount.id;
        // The adapter's view listener is assumed to be the ManageBankActivity; any other
        // implementation throws ClassCastException here.
        ManageBankActivity activity = (ManageBankActivity) listener;
        // Once this flag is set it stays true; it also becomes true when the deleted id equals the
        // selected id, e.g. deleting id 7 while 7 is selected.
        activity.noBankSelected = activity.noBankSelected || id == activity.selectedBankId;
        ManageBankPresenter basePresenter = activity.presenter;
        String bankId = String.valueOf(id);
        ManageBankInteractor bankListPresenter = basePresenter.interactor;
        Disposable disposable = bankListPresenter.dataManager.deleteBank(bankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BankDeletedConsumer(bankListPresenter), new BankDeleteErrorConsumer(bankListPresenter));
        // Stored with the interactor's other disposables, which hold it from here on.
        bankListPresenter.disposables.add(disposable);
    }

    public BankDeleteListener(BankListAdapter bankPresenter, View view) {
        this.presenter = bankPresenter;
        this.view = view;
    }
}
