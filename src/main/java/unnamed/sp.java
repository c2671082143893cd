/*
 * Mutable holder of a list e of rp values, an rp d, int and boolean fields, and an int array a
 * that starts null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class sp {
    public rp d;
    public int f;
    public int g;
    public boolean h;
    public int i;
    public int j;
    public int k;
    public int[] a = null;
    public int b = 0;
    public int c = 0;

    public final List<rp> e = new ArrayList<>();
}
