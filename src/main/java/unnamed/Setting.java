package unnamed;

/**
 * A named chart setting with the label it shows under.
 */
public class Setting {
    public final String key;
    public final String label;

    public Setting(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
