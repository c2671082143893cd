package unnamed;

/**
 * Function of three arguments whose apply may throw any checked exception.
 */
public interface ThreeArgFunction<T1, T2, T3, R> {

	/**
	 * Applies the function to the given arguments.
	 * @param t1 The first argument.
	 * @param t2 The second argument.
	 * @param t3 The third argument.
	 *
	 * @return The function value.
	 *
	 * @throws Exception Allows any exception to be thrown by implementers.
	 */
	R apply(T1 t1, T2 t2, T3 t3) throws Exception;
}
