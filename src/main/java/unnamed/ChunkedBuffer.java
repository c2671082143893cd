package unnamed;

/**
 * Singly linked chunks of five slots: four elements, then a link to the next chunk in slot 4; head
 * needs at least five slots.
 */
public class ChunkedBuffer<T> {
    public final Object[] head;
    public Object[] tail;
    public int size;

    public ChunkedBuffer(int capacity) {
        this.head = this.tail = new Object[capacity + 1];
    }

    public void add(T element) {
        int i = size;
        if (i == 4) { // 4 elements per node, the fifth slot links to the next node
            Object[] next = new Object[5];
            tail[4] = next;
            tail = next;
            i = 0;
        }
        tail[i] = element;
        // size counts elements in the tail chunk only: after six adds it is 2.
        size = i + 1;
    }

    public interface ChunkPredicate<T> extends ThrowingPredicate<T> {
        @Override
        boolean test(T value);
    }

    // Stops at the first element for which the predicate returns true.
    public void forEachWhile(ChunkPredicate<? super T> action) {
        for (Object[] array = head; array != null; array = (Object[]) array[4]) {
            for (int i = 0; i < 4; i++) {
                Object e = array[i];
                // A null slot marks the end of the last chunk, so a null element would cut the
                // traversal short.
                if (e == null) {
                    break;
                }
                if (action.test((T) e)) {
                    return;
                }
            }
        }
    }

}
