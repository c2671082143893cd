/*
 * Request body model that pairs an action name with untyped parameters, which Gson writes under
 * the keys for_action and for_params. Instances come only from Builder, whose setters return the
 * builder so calls can be chained before build().
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ActionRequest {
    @SerializedName(value="for_action")
    public String action;
    @SerializedName(value="for_params")
    public Object params;

    /**
     * Copies the builder's two values once, so later setter calls on the builder do not change
     * this request.
     */
    private ActionRequest(Builder builder) {
        this.action = builder.action;
        this.params = builder.params;
    }

    public static final class Builder {
        private String action;
        private Object params;

        public ActionRequest build() {
            return new ActionRequest(this);
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setParams(Object params) {
            this.params = params;
            return this;
        }
    }

}
