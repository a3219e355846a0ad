package io;

/**
 * Decides whether an input is accepted.
 *
 * @param <T>
 *            type of the inputs checked by {@link #apply(Object)}.
 */
public interface Filter<T> {
	/**
	 * @return {@code true} if the input is accepted, {@code false} if it is
	 *         rejected.
	 */
	boolean apply(T input);
}
