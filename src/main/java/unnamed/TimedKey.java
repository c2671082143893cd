package unnamed;

/**
 * A named tag with a numeric id, attached to marks.
 */
public final class TimedKey {
    public final String tagName;
    public final long tagId;

    public TimedKey(String tagName, long tagId) {
        this.tagName = tagName;
        this.tagId = tagId;
    }
}
