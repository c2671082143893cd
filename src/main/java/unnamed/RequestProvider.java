/*
 * Supplies a Request on demand through a single getter.
 */
package unnamed;

public interface RequestProvider {

  Request getRequest();

}
