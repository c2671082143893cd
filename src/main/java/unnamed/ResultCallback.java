/*
 * Single-method callback that receives one string result.
 */
package unnamed;

public interface ResultCallback {
   void onResult(String value);
}
