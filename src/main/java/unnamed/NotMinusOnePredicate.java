/*
 * Singleton predicate that passes every Integer except -1; a null or non-Integer input throws on
 * the cast.
 */
package unnamed;

public final class NotMinusOnePredicate implements ThrowingPredicate {
     public static final NotMinusOnePredicate INSTANCE = new NotMinusOnePredicate();

     @Override public final boolean test(Object input) {
         return (int) input != -1;
     }
}
