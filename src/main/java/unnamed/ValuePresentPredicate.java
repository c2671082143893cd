/*
 * Shared predicate that passes an event only when its data is non-null and, cast to OrderInfo,
 * reports isValid().
 */
package unnamed;

public final class ValuePresentPredicate implements ThrowingPredicate<Object> {
    public static final ValuePresentPredicate INSTANCE = new ValuePresentPredicate();

    @Override
    public final boolean test(Object object) {
        Object value = ((PusherEvent) object).data;

        return value != null && ((OrderInfo) value).isValid();
    }
}
