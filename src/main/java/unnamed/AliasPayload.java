/*
 * Extends BasePayload with a protected constructor that passes nulls upward and a toString that
 * prints j() as userId and the result of c for previousId.
 */
package unnamed;

import com.segment.analytics.integrations.BasePayload;

public class AliasPayload extends BasePayload {
    protected AliasPayload() {
        super(null, null, null, null, null, null, null);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AliasPayload{userId=\"");
        stringBuilder.append(j());
        stringBuilder.append(",previousId=\"");
        stringBuilder.append(c("previousId"));
        stringBuilder.append("\"}");
        return stringBuilder.toString();
    }
}
