package unnamed;

/**
 * Builds the Content for one layer of the given drawable.
 */
public interface ContentFactory {
  Content createContent(LottieDrawable drawable, BaseLayer layer);
}
