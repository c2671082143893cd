/*
 * Holds five seen-tutorial flags that Gson maps to and from JSON through the @SerializedName keys.
 * Gson reads and writes the private fields directly, so the accessor names do not affect the JSON.
 * The implicit no-arg constructor leaves every flag false, so a key missing from the stored JSON
 * reads as not seen.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Which tutorials the user has seen, as kept in the saved app settings.
 */
public class TutorialSettings {
    /**
     * The JSON key is "dashboard", while callers read it through isDashboardTutorial. Renaming
     * this key would stop older saved settings from loading into the field.
     */
    @SerializedName("dashboard")
    private boolean dashboard;

    @SerializedName("address")
    private boolean address;

    /**
     * The JSON key uses snake case, "manage_bank_account", while the field uses camel case. The
     * annotation, not the field name, decides which key is read.
     */
    @SerializedName("manage_bank_account")
    private boolean manageBankAccount;

    @SerializedName("order_manager")
    private boolean orderManager;

    @SerializedName("position_manager")
    private boolean positionManager;

    public boolean isDashboardTutorial() {
        return dashboard;
    }

    public void setDashboard(boolean dashboard) {
        this.dashboard = dashboard;
    }

    public boolean isAddressTutorial() {
        return address;
    }

    public void setAddress(boolean address) {
        this.address = address;
    }

    public boolean isManageBankAccountTutorial() {
        return manageBankAccount;
    }

    public void setManageBankAccount(boolean manageBankAccount) {
        this.manageBankAccount = manageBankAccount;
    }

    public boolean isOrderManagerTutorial() {
        return orderManager;
    }

    public void setOrderManager(boolean orderManager) {
        this.orderManager = orderManager;
    }

    public boolean isPositionManagerTutorial() {
        return positionManager;
    }

    public void setPositionManager(boolean positionManager) {
        this.positionManager = positionManager;
    }
}
