package unnamed;

/**
 * Attribute array holding {@code android:orientation}.
 */
public final class OrientationAttributes {
  /**
   * The array has a single entry, so orientation sits at index 0 of the styled attributes.
   */
  public static final int[] orientationAttrs = {
      android.R.attr.orientation
  };
}
