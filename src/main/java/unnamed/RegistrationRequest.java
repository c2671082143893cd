/*
 * Sign-up request extended with first and last name, nationality, address, business profile
 * settings, user type and an app vendor id, serialized by Gson under the snake_case names shown.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest extends SignUpRequest {
    @SerializedName("address")
    public String address;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("nationality")
    public String nationality;
    @SerializedName("user_setting_attributes")
    public BusinessProfile userSettingAttributes;
    /**
     * Stays "individual" with either constructor, because the builder constructor does not assign
     * it.
     */
    @SerializedName("user_type")
    public String userType = "individual";
    /**
     * Has no SerializedName, so Gson uses the field name appVendorId as it stands.
     */
    public int appVendorId;

    public RegistrationRequest() {
    }

    /**
     * Copies the builder's values, including the inherited SignUpRequest fields. address,
     * nationality and userSettingAttributes are left null.
     */
    public RegistrationRequest(SignUpRequest.SignUpRequestBuilder signUpRequestBuilder) {
        this.email = signUpRequestBuilder.email;
        this.password = signUpRequestBuilder.password;
        this.firstName = signUpRequestBuilder.firstName;
        this.lastName = signUpRequestBuilder.lastName;
        this.skipNewsLetter = signUpRequestBuilder.isSkipNewsletter;
        this.country = signUpRequestBuilder.country;
        this.affiliateCode = signUpRequestBuilder.affiliateCode;
        this.termVersion = signUpRequestBuilder.termVersion;
        this.appVendorId = signUpRequestBuilder.appVendorId;
    }
}
