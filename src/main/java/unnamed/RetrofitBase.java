/*
 * A final concrete subclass of AbstractRetrofitBase that adds no members.
 */
package unnamed;

public final class RetrofitBase extends AbstractRetrofitBase {
}
