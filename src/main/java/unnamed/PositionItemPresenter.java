/*
 * Interactor for one position list item that uses the parent PositionsPresenter as its inherited
 * dataManager.
 */
package unnamed;

public class PositionItemPresenter extends BaseInteractor<PositionListItem, PositionsPresenter> {

    public PositionItemPresenter(PositionsPresenter parentPresenter) {
        this.dataManager = parentPresenter;
    }

}
