/*
 * Base class for a Segment analytics integration in which each payload callback (alias, group,
 * identify, screen, track) and d() has an empty body, so a subclass overrides only the events it
 * handles.
 */
package unnamed;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.AliasPayload;
import com.segment.analytics.integrations.GroupPayload;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

public abstract class Integration<T> {

  public void alias(AliasPayload payload) {
  }

  public void group(GroupPayload payload) {
  }

  public void identify(IdentifyPayload payload) {
  }

  public void d() {
  }

  public void screen(ScreenPayload payload) {
  }

  public void track(TrackPayload payload) {
  }

  /**
   * Factory builds an Integration from a ValueMap of settings and the Analytics instance, and
   * reports a String key().
   */
  public interface Factory {

    Integration<?> create(ValueMap settings, Analytics analytics);

    String key();
  }
}
