/*
 * Identify-type analytics payload: the builder's realBuild checks that a user id or traits are
 * present. The constructor then passes the common fields to BasePayload with Type.identify and
 * adds the traits map under the "traits" key.
 */
package unnamed;

import com.segment.analytics.integrations.BasePayload;

import java.util.Date;
import java.util.Map;

/**
 * The payload for {@link BasePayload.Type#identify} calls.
 */
public class IdentifyPayload extends BasePayload {

    public IdentifyPayload(String messageId, Date timestamp, Map<String, Object> context, Map<String, Object> integrations, String userId, String anonymousId, Map<String, Object> traits) {
        super(BasePayload.Type.identify, messageId, timestamp, context, integrations, userId, anonymousId);
        a.put("traits", traits);
    }

    @Override
    public String toString() {
        return GeneralUtils.newStringBuilder("IdentifyPayload{\"userId=\"").append(j()).append("\"}").toString();
    }

    public static class Builder extends BasePayload.Builder {
        public Map<String, Object> traits;

        @Override
        public BasePayload realBuild(String messageId,
                                     Date timestamp,
                                     Map context,
                                     Map integrations,
                                     String userId,
                                     String anonymousId) {
            // Throws NullPointerException only when both checks report empty, so either a user id
            // or a traits map alone is enough.
            if (Factories.isNullOrEmpty(userId) && Factories.isNullOrEmptyMap(this.traits)) {
                throw new NullPointerException("either userId or traits are required");
            }
            return new IdentifyPayload(messageId, timestamp, context, integrations, userId, anonymousId, this.traits);
        }

        @Override
        public BasePayload.Builder self() {
            // Returns this builder itself, for the base builder's chained calls.
            return this;
        }
    }
}
