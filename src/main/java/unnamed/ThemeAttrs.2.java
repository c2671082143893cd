package unnamed;

public final class ThemeAttrs {
    /**
     * Twelve attribute ids. Their order fixes each one's index in lookups.
     */
    public static final int[] ATTRS = {
            16842948, 16842987, 16842993, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969260, 2130969567, 2130969647, 2130969655
    };
}
