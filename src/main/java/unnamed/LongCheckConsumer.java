/*
 * Given a timestamp, asks the activity's session manager whether the session has expired; if so,
 * the activity subscribes to session events, otherwise the stored last-active time is reset to
 * zero.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.ui.base.BaseLoggedActivity;

public final class LongCheckConsumer implements Consumer {

	public final BaseLoggedActivity activity;

	public LongCheckConsumer(BaseLoggedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object value) {
		Long time = (Long) value;
		if (((SessionManager) activity.appState).isSessionExpired(time)) {
			activity.subscribeToSessionEvents();
		} else {
			((SessionManager) activity.appState).session.dataManager.setLastActiveTime(0L);
		}
	}
}
