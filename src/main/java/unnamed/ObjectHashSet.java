/*
 * Keeps a set of distinct non-null objects in an open-addressed table probed linearly, where null
 * marks an empty slot and the power-of-two capacity lets hash & mask pick a start slot. add()
 * inserts and regrows the table; shiftEntries() removes an entry by pulling later entries of its
 * run back into the hole.
 */
package unnamed;

import io.reactivex.internal.util.Pow2;

public final class ObjectHashSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectHashSet() {
        int capacity = Pow2.roundToPowerOfTwo(16);
        this.mask = capacity - 1;
        // Starts at 16 slots with a threshold of 12, a 0.75 load factor.
        this.threshold = (int) (((float) capacity) * 0.75f);
        this.table = (T[]) new Object[capacity];
    }

    public boolean add(T value) {
        T[] table = this.table;
        int mask = this.mask;
        int index = hash(value.hashCode()) & mask;
        while (true) {
            T existing = table[index];
            if (existing == null) {
                break;
            } else if (existing.equals(value)) {
                return false;
            } else {
                index = (index + 1) & mask;
            }
        }
        table[index] = value;
        int newSize = this.size + 1;
        this.size = newSize;
        // The insert that brings size up to the threshold triggers growth, e.g. the 12th insert
        // doubles 16 slots to 32 with a new threshold of 24.
        if (newSize < this.threshold) {
            return true;
        }
        // Grow the table and rehash every entry
        T[] oldTable = this.table;
        int length = oldTable.length;
        int newCapacity = length << 1;
        int newMask = newCapacity - 1;
        T[] newTable = (T[]) new Object[newCapacity];
        // Walks the old table downward from its end, skipping empty slots, once per stored entry,
        // so size must match the occupied count.
        for (int remaining = this.size; remaining != 0; remaining--) {
            do {
                length--;
            } while (oldTable[length] == null);
            int slot = hash(oldTable[length].hashCode()) & newMask;
            if (newTable[slot] != null) {
                do {
                    slot = (slot + 1) & newMask;
                } while (newTable[slot] != null);
            }
            newTable[slot] = oldTable[length];
        }
        this.mask = newMask;
        this.threshold = (int) (((float) newCapacity) * 0.75f);
        this.table = newTable;
        return true;
    }

    public boolean shiftEntries(int pos, T[] table, int mask) {
        this.size--;
        // Backward-shift deletion for linear probing
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                T value = table[next];
                if (value == null) {
                    table[pos] = null;
                    return true;
                }
                int slot = hash(value.hashCode()) & mask;
                // Moves the entry at next into the hole at pos only if its home slot lies
                // cyclically outside (pos, next]; e.g. with pos 3, an entry at 4 whose home is 3
                // moves, one whose home is 4 stays and scanning continues.
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    table[pos] = value;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    public static int hash(int value) {
        int mixed = value * -1640531527;
        return (mixed >>> 16) ^ mixed;
    }
}
