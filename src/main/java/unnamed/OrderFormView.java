/*
 * Declares no members of its own and only extends OrderEntryView.
 */
package unnamed;

public interface OrderFormView extends OrderEntryView {
}
