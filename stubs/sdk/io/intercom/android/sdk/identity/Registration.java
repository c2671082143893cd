package io.intercom.android.sdk.identity;

/**
 * Stand-in for the Intercom SDK (not served by any registry): the user details handed to
 * Intercom.registerIdentifiedUser.
 */
public class Registration {
    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
