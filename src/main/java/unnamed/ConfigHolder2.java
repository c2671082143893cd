package unnamed;

/**
 * Presenter whose view is the DualArgBase passed in; adds no behaviour.
 */
public class ConfigHolder2 extends BaseInteractor<Enable2FAContract, DualArgBase>{

    public ConfigHolder2(DualArgBase exchangeView) {
        dataManager = exchangeView;
    }
}
