package unnamed;

/** The themes screen's interactor; its view is ThemesViewState. */
public class ThemesInteractor extends TypedDelegatingAdapter {
    public ThemesInteractor(ThemesModel model) {
        super(model);
    }
}
