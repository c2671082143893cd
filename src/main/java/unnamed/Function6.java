/*
 * A function of six typed arguments to one result, whose apply may throw any exception.
 */
package unnamed;

public interface Function6<T1, T2, T3, T4, T5, T6, R> {
   R apply(T1 first, T2 second, T3 third, T4 fourth, T5 fifth, T6 sixth) throws Exception;
}
