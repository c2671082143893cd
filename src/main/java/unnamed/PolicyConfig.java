/*
 * Pairs a policy name with its raw config map; both are required, and equality, hash code and text
 * form all use exactly these two fields.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Map;

public final class PolicyConfig {
    public final String policyName;
    public final Map<String, ?> rawConfigValue;

    public PolicyConfig(String policyName, Map<String, ?> rawConfigValue) {
        // checkNotNull throws NullPointerException naming the missing argument, so equals and
        // hashCode never see null fields.
        this.policyName = Preconditions.checkNotNull(policyName, "policyName");
        this.rawConfigValue = Preconditions.checkNotNull(rawConfigValue, "rawConfigValue");
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and the class is final, so no subclass can make equality
        // one-sided.
        if (!(o instanceof PolicyConfig)) {
            return false;
        }
        PolicyConfig that = (PolicyConfig) o;
        return this.policyName.equals(that.policyName)
                && this.rawConfigValue.equals(that.rawConfigValue);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal configs hash alike.
        return Objects.hashCode(policyName, rawConfigValue);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("policyName", policyName)
                .add("rawConfigValue", rawConfigValue)
                .toString();
    }
}
