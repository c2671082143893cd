package unnamed;

/**
 * A row of the positions list, as its item presenter sees it.
 */
public interface PositionListItem extends BaseInteractorOutput {
}
