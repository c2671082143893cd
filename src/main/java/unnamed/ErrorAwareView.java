/*
 * Callbacks for showing a product, an empty state or a failure.
 */
package unnamed;

public interface ErrorAwareView extends BaseInteractorOutput {
	void showData(Product product);

	void showEmpty();

	void showFailure(Throwable th);
}
