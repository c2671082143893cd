/*
 * Analytics track-event payload: the constructor tags the base payload with the track type and
 * stores the event name and properties map under the "event" and "properties" keys. The nested
 * builder passes the event through Factories.checkNotNull, replaces empty properties with an empty
 * map, then builds the payload from the common fields it receives.
 */
package unnamed;

import com.segment.analytics.integrations.BasePayload;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class TrackPayload extends BasePayload {
  private static final String EVENT_KEY = "event";
  private static final String PROPERTIES_KEY = "properties";

  public TrackPayload(String messageId, Date timestamp, Map<String, Object> context,
      Map<String, Object> integrations, String anonymousId, String userId, String event,
      Map<String, Object> properties) {
    super(Type.track, messageId, timestamp, context, integrations, anonymousId, userId);
    this.a.put(EVENT_KEY, event);
    this.a.put(PROPERTIES_KEY, properties);
  }

  public static class TrackPayloadBuilder extends a {
    public String event;
    public Map<String, Object> properties;

    @Override public BasePayload.a b() {
      return this;
    }

    @Override public BasePayload a(String messageId, Date timestamp, Map context,
        Map integrations, String anonymousId, String userId) {
      Factories.checkNotNull(event, EVENT_KEY);
      Map<String, Object> properties = this.properties;
      // Properties that Factories.isEmpty judges empty are swapped for Collections.emptyMap(),
      // which cannot be modified.
      if (Factories.isEmpty(properties)) {
        properties = Collections.emptyMap();
      }
      return new TrackPayload(messageId, timestamp, context, integrations, anonymousId, userId,
          event, properties);
    }
  }

  /** The name of this event. */
  public String getEvent() {
    return c(EVENT_KEY);
  }

  /**
   * Shows only the event name, e.g. TrackPayload{event="Signed Up"}.
   */
  @Override public String toString() {
    return GeneralUtils.newStringBuilder("TrackPayload{event=\"").append(getEvent()).append("\"}").toString();
  }
}
