package unnamed;

/**
 * A view that shows one position (TransactionConsumer's output).
 */
public interface PositionView extends BaseInteractorOutput {
    void showPosition(Position position);
}
