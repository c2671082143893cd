/*
 * View contract for switching between progress, empty and content states.
 */
package unnamed;

public interface ShowStatesView extends BaseView {

  void showProgress();

  void hideProgress();

  void showEmptyState();

  void showContent();

}
