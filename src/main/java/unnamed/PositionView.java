package unnamed;

/**
 * A view that shows one position (TransactionConsumer's output).
 */
public interface PositionView extends BaseView2 {
    void showPosition(Position position);
}
