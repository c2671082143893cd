/*
 * Empty class that only declares itself a ResultItem.
 */
package unnamed;

public class DefaultModule implements ResultItem {}
