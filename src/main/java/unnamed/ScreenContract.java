/*
 * View contract that adds nothing beyond BaseView.
 */
package unnamed;

public interface ScreenContract extends BaseView {}
