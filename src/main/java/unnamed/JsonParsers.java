package unnamed;

import com.google.gson.JsonParser;

/**
 * The position detail interactor as its result handlers see it: the screen is its view and
 * PositionDetailRepository its data manager; jsonParser reads the order book levels that the
 * socket pushes as JSON text.
 */
public class JsonParsers extends BaseInteractor<Object, PositionDetailRepository> {
    public final JsonParser jsonParser = new JsonParser();

    public JsonParsers(PositionDetailRepository repository) {
        this.dataManager = repository;
    }
}
