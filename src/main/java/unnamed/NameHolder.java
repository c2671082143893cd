/*
 * Mutable holder for a single name string, null until it is assigned.
 */
package unnamed;

public class NameHolder {
    public String name;
}
