/*
 * Callback pair: onSuccess carries no data, and onError carries the failing Exception.
 */
package unnamed;

public interface ResultCallback4 {
    public void onSuccess();
    public void onError(Exception cause);
}
