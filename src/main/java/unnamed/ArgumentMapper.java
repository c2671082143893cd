/*
 * An RxJava mapping function that casts each item to an AccountsResponse and returns what the
 * repository's findAccountByCurrency gives for the currency string stored at construction.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ArgumentMapper implements Function {
	public final AccountDataRepository presenter;
	public final String argument;

	@Override
	public final Object apply(Object o) {
		return presenter.findAccountByCurrency((AccountsResponse)o, this.argument);
	}

	public ArgumentMapper(AccountDataRepository accountDataRepository, String str) {
		presenter = accountDataRepository;
		argument = str;
	}
}
