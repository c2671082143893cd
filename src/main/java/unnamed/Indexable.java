/*
 * Contract for a tag, a size, an item's index, and new arrays of at least a given length.
 */
package unnamed;

public interface Indexable<T> {

    public String getTag();

    public T newArray(int minLength);

    public int indexOf(T item);

    public int size();
}
