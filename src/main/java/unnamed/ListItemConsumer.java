/*
 * An RxJava consumer that adds the stored item to an incoming favorites list when it is missing,
 * then saves the list through the presenter's data manager.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class ListItemConsumer implements Consumer {
	public final DashboardPresenter presenter;
	public final String item;

	@Override
	public final void accept(Object obj) {
		BaseInteractor basePresenter2 = this.presenter;
		String str = this.item;
		List<String> list = (List) obj;
		Objects.requireNonNull(basePresenter2);
		// The contains check keeps duplicates out, and the list is saved even when nothing was
		// added.
		if (!list.contains(str)) {
			list.add(str);
		}
		((DashboardRepository) basePresenter2.dataManager).saveFavorites(list);
	}

	public ListItemConsumer(DashboardPresenter dashboardPresenter, String str) {
		this.presenter = dashboardPresenter;
		this.item = str;
	}
}
