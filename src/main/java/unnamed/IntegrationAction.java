/*
 * Actions applied to an integration with a key and project settings, plus a static check of
 * whether per-key options enable an integration.
 */
package unnamed;

public abstract class IntegrationAction {
    /**
     * RESET resets the integration and ignores the key and settings.
     */
    public static final IntegrationAction RESET = new IntegrationAction(null) {
        @Override
        public void apply(String key, Integration<?> integration, ProjectSettingsPlan settings) {
            integration.d();
        }

        @Override
        public String toString() {
            return "Reset";
        }
    };

    /**
     * The tag argument is not stored.
     */
    public IntegrationAction(IntegrationActionTag tag) {
    }

    public abstract void apply(String str, Integration<?> integration, ProjectSettingsPlan projectSettingsPlan);

    /**
     * Example: with options {"All": false, "Mixpanel": true}, key "Mixpanel" gives true,
     * "Amplitude" gives false, and "Segment.io" gives true regardless; empty options enable every
     * key.
     */
    public static boolean isEnabledFor(ParamMapBase options, String key) {
        if (Factories.isEmpty(options)) {
            return true;
        }
        if ("Segment.io".equals(key)) {
            return true;
        }
        boolean containsKey = options.map.containsKey(key);
        if (containsKey) {
            return options.getBoolean(key, true);
        } else if (options.map.containsKey("All")) {
            return options.getBoolean("All", true);
        } else {
            return true;
        }
    }
}
