package unnamed;

import android.net.Uri;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The P&L screen's interactor as the share flow sees it: it holds the save task with its other work
 * and hands the saved image on to the screen.
 */
public interface PnLInteractor {
    List<Disposable> getDisposables();

    void onBitmapSaved(Uri uri);
}
