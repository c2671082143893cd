/*
 * Pairs a PublishProcessor of PusherEvent values with the Class object for their payload type T.
 */
package unnamed;

import io.reactivex.processors.PublishProcessor;

public class TypedProcessor<T> {
    public PublishProcessor<PusherEvent<T>> processor;
    public Class<T> type;

    public TypedProcessor(PublishProcessor<PusherEvent<T>> processor, Class<T> type) {
        this.processor = processor;
        this.type = type;
    }
}
