/*
 * ParamMapBase whose attribute map is an unmodifiable view. Its factory names entries from the
 * prefix "project-settings-plan-" and the screen, and create wraps each map in a
 * ProjectSettingsPlan.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class ProjectSettingsPlan extends ParamMapBase {


    public ProjectSettingsPlan(Map<String, Object> attributes) {
        // unmodifiableMap makes a read-only view, so later changes to the caller's map still show
        // through.
        super(Collections.unmodifiableMap(attributes));
    }

    public static class ProjectSettingsPlanFactory extends ParamMapBase.Factory {

        public ProjectSettingsPlanFactory(Context context, SettingsBackend impl, String screen) {
            super(context, impl, GeneralUtils.concat("project-settings-plan-", screen), screen, ProjectSettingsPlan.class);
        }

        @Override
        public ParamMapBase create(Map attributes) {
            return new ProjectSettingsPlan(attributes);
        }
    }
}
