/*
 * Models a user account returned by the API: Gson fills the fields from their JSON names, and
 * Android components can pass the object along as a Parcelable. Helper methods derive states from
 * the raw fields, mainly the account status string, the per-document KYC statuses, the individual
 * info and the two-factor type. needsVerification combines the KYC check with the individual-info
 * check. isCacheFresh compares the inherited mTimestamp against a 24-hour window.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.gartator.liquid.R;

import java.util.ArrayList;

public class UserInfo extends BaseResponse implements Parcelable {
    /**
     * 1000 ms × 60 × 60 × 24 = 86,400,000 ms; the int product fits without overflow before it
     * widens to long.
     */
    private static final long CACHE_TIMEOUT = 1000 * 60 * 60 * 24; // 24h

    /**
     * Status values are compared with equalsIgnoreCase, so "APPROVED" from the server counts the
     * same as "approved"; PENDING and DECLINED are also matched against the per-document KYC
     * statuses.
     */
    public static final String PENDING = "pending";
    public static final String BANNED = "banned";
    public static final String DECLINED = "declined";
    public static final String APPROVED = "approved";
    public static final String DOCUMENTS_SUBMITTED = "documents_submitted";

    public static final String PAY_FEE_WITH_LQC = "QASH";

    public static final String TWO_FA_TYPE = "ga";

    public static final String PROOF_OF_IDENTITY = "POI";
    public static final String PROOF_OF_ADDRESS = "POA";

    private static final String FORCE_RESET_STATUS_REQUIRED = "required";
    private static final String FORCE_RESET_STATUS_OPTIONAL = "optional";

    @SerializedName("id")
    public int id;

    @SerializedName("email")
    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("app_vendor_id")
    public int appVendorId;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("currency")
    public String currency;

    /**
     * Read by hasPendingOrDeclinedKyc; parceled as a JSON string rather than as a typed list.
     */
    @SerializedName("kyc_statuses")
    public ArrayList<DocumentStatusResponse> kycStatuses;

    @SerializedName("decline_reason_keys")
    public ArrayList<String> declinedReasonKeys;

    @SerializedName("status")
    public String status;

    /**
     * Private, and may be null after parsing; getUserPermissions substitutes a default
     * ApiKeyPermissions, so callers need no null check.
     */
    @SerializedName("permissions")
    private ApiKeyPermissions userPermissions;

    @SerializedName("declined_reason")
    public String declinedReason;

    @SerializedName("is_maker")
    public boolean isMaker;

    @SerializedName("country")
    public String country;

    @SerializedName("nationality")
    public String nationality;

    @SerializedName("nationality_name")
    public String nationalityName;

    @SerializedName("language")
    public String language;

    @SerializedName("id_document_filename")
    public String idDocumentFilename;

    @SerializedName("proof_address_filename")
    public String proofAddressFilename;

    @SerializedName("bank_statement_filename")
    public String bankStatementFilename;

    /**
     * A primitive long, so a missing JSON value leaves 0; confirmedAt is a boxed Long and stays
     * null instead, which writeValue and readValue preserve across parceling.
     */
    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("settings")
    public UserSettings settings;

    @SerializedName("affiliate_code")
    public String affiliateCode;

    @SerializedName("pusher_channel")
    public String pusherChannel;

    @SerializedName("signed_for_bonus_campaign")
    public boolean signedForBonusCampaign;

    @SerializedName("phone")
    public String phone;

    @SerializedName("phone_verified")
    public boolean phoneVerified;

    @SerializedName("is_fully_verified")
    public boolean isFullyVerified;

    /**
     * Null until provided, and isIndividualInfoRequired treats null as still required.
     */
    @SerializedName("individual_info")
    public UserProfile individualInfo;

    @SerializedName("receive_report")
    public boolean receiveReport;

    @SerializedName("no_password")
    public boolean noPassword;

    @SerializedName("bank_accounts")
    public ArrayList<BankAccount> bankAccounts;

    @SerializedName("need_password_change")
    public boolean isNeedChangePassword;

    @SerializedName("need_accept_new_terms")
    public boolean isNeedAcceptNewTerms;

    /**
     * Private; read by hasTfa, and set only by setTfaType, by parsing or by the Parcel
     * constructor.
     */
    @SerializedName("two_fa_type")
    private String tfaType;

    @SerializedName("user_type")
    public String userType;

    @SerializedName("confirmed_at")
    public Long confirmedAt;

    @SerializedName("force_reset_password")
    public String forceResetPasswordStatus;

    @SerializedName("force_reset_two_fa")
    public String forceReset2FAStatus;

    @SerializedName("qualified")
    public boolean isQualified;

    public boolean hasBalance = false;

    /**
     * Never returns null: a missing permissions object yields a new default ApiKeyPermissions on
     * each call, and changes to that object are not stored back into the field.
     */
    public ApiKeyPermissions getUserPermissions() {
        return userPermissions == null ? new ApiKeyPermissions() : userPermissions;
    }

    /** The account's verification status, ignoring case; false for a null status. */
    public boolean isVerified() {
        return APPROVED.equalsIgnoreCase(status);
    }

    /**
     * Calling equalsIgnoreCase on the constant makes a null status return false instead of
     * throwing, and "Documents_Submitted" matches as well.
     */
    public boolean isUnderReview() {
        return DOCUMENTS_SUBMITTED.equalsIgnoreCase(status);
    }

    /**
     * The same null-safe, case-insensitive check, made against "declined".
     */
    public boolean isRejected() {
        return DECLINED.equalsIgnoreCase(status);
    }

    /**
     * True while verification is incomplete: a null list, an empty list or a list with fewer than
     * two entries, or any entry whose status is null, pending or declined. For example, [approved,
     * approved] gives false, [approved, PENDING] gives true, and a single approved entry alone
     * gives true.
     */
    public boolean hasPendingOrDeclinedKyc() {
        if (kycStatuses != null && !kycStatuses.isEmpty() && kycStatuses.size() >= 2) {
            for (DocumentStatusResponse status : kycStatuses) {
                String statusString = status.getStatus();
                // A null status counts as pending; any other value, such as approved, lets the
                // loop continue.
                if (statusString == null ||
                        statusString.equalsIgnoreCase(PENDING) ||
                        statusString.equalsIgnoreCase(DECLINED)) {
                    return true;
                }
            }
            // Reached only when at least two entries exist and none of them is null, pending or
            // declined.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the contact-more text with the customer-support string inserted, then makes that
     * inserted string clickable through listener.
     */
    public SpannableStringBuilder createSupportLinkText(Context context, ClickableSpan listener) {
        final String link =
                context.getString(R.string.settings_profile_instruction_customer_support);
        final String instruction = context.getString(
                R.string.settings_profile_instruction_contact_more, link);

        final SpannableStringBuilder span = GeneralUtils.newSpannableBuilder(instruction);
        // Requires the formatted instruction to contain link, and the span covers its first
        // occurrence; a link of length 16 found at index 20 spans characters 20 to 36.
        final int start = instruction.indexOf(link);
        final int end = instruction.indexOf(link) + link.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable range.
        span.setSpan(listener, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * True while individual info is still required: either there is none, or it needs income
     * details.
     */
    public boolean isIndividualInfoRequired() {
        return individualInfo == null || individualInfo.needsIncomeDetails();
    }

    /**
     * Short-circuit ||: isIndividualInfoRequired runs only when hasPendingOrDeclinedKyc returns
     * false.
     */
    public boolean needsVerification() {
        return hasPendingOrDeclinedKyc() || isIndividualInfoRequired();
    }

    /**
     * Depends only on whether FormatUtils.isNullOrEmpty accepts tfaType; the value itself is never
     * compared with TWO_FA_TYPE.
     */
    public boolean hasTfa() {
        return !FormatUtils.isNullOrEmpty(tfaType);
    }

    public void setTfaType(String tfaType) {
        this.tfaType = tfaType;
    }

    public void setUserPermissions(ApiKeyPermissions userPermissions) {
        this.userPermissions = userPermissions;
    }

    /**
     * An alias of getUserPermissions, so it never returns null either; setApiKeyPermissions
     * likewise writes the same field that setUserPermissions writes.
     */
    public ApiKeyPermissions getApiKeyPermissions() {
        return getUserPermissions();
    }

    public void setApiKeyPermissions(ApiKeyPermissions apiKeyPermissions) {
        setUserPermissions(apiKeyPermissions);
    }

    /**
     * Uses mTimestamp inherited from the superclass chain; a difference of 82,800,000 ms (23 h) is
     * fresh, while 90,000,000 ms (25 h) is not. A timestamp ahead of the clock gives a negative
     * difference and also counts as fresh.
     */
    public boolean isCacheFresh() {
        return System.currentTimeMillis() - mTimestamp < CACHE_TIMEOUT;
    }

    @Override
    public String toString() {
        // Leaves out kycStatuses, declinedReasonKeys, userPermissions, nationality,
        // nationalityName, individualInfo and hasBalance.
        return "UserInfo{" +
                "id=" + id +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", appVendorId=" + appVendorId +
                ", lastName='" + lastName + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", currency='" + currency + '\'' +
                ", status='" + status + '\'' +
                ", declinedReason='" + declinedReason + '\'' +
                ", isMaker=" + isMaker +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", idDocumentFilename='" + idDocumentFilename + '\'' +
                ", proofAddressFilename='" + proofAddressFilename + '\'' +
                ", bankStatementFilename='" + bankStatementFilename + '\'' +
                ", createdAt=" + createdAt +
                ", confirmedAt=" + confirmedAt +
                ", settings=" + settings +
                ", affiliateCode='" + affiliateCode + '\'' +
                ", pusherChannel='" + pusherChannel + '\'' +
                ", signedForBonusCampaign=" + signedForBonusCampaign +
                ", phone='" + phone + '\'' +
                ", phoneVerified=" + phoneVerified +
                ", isFullyVerified=" + isFullyVerified +
                ", receiveReport=" + receiveReport +
                ", noPassword=" + noPassword +
                ", bankAccounts=" + bankAccounts +
                ", isNeedChangePassword=" + isNeedChangePassword +
                ", isNeedAcceptNewTerms=" + isNeedAcceptNewTerms +
                ", tfaType='" + tfaType + '\'' +
                ", userType='" + userType + '\'' +
                ", isForceResetPassword=" + forceResetPasswordStatus +
                ", isForceReset2FA=" + forceReset2FAStatus +
                ", isQualified=" + isQualified +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents bitmask is 0.
        return 0;
    }

    /**
     * Write order must match the read order in UserInfo(Parcel) exactly, because a new field has
     * to go at the same position on both sides. declinedReasonKeys, nationality and
     * nationalityName are not parceled and come back null. kycStatuses and individualInfo are
     * parceled as JSON strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeInt(this.appVendorId);
        dest.writeString(this.lastName);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.currency);
        dest.writeString(this.status);
        // writeParcelable records the class name before the data, so a null userPermissions or
        // settings comes back as null through readParcelable.
        dest.writeParcelable(this.userPermissions, flags);
        dest.writeString(this.declinedReason);
        // Each boolean is written as a single byte, 1 for true and 0 for false, and the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.isMaker ? (byte) 1 : (byte) 0);
        dest.writeString(this.country);
        dest.writeString(this.language);
        dest.writeString(this.idDocumentFilename);
        dest.writeString(this.proofAddressFilename);
        dest.writeString(this.bankStatementFilename);
        dest.writeLong(this.createdAt);
        dest.writeParcelable(this.settings, flags);
        dest.writeString(this.affiliateCode);
        dest.writeString(this.pusherChannel);
        dest.writeByte(this.signedForBonusCampaign ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeByte(this.phoneVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFullyVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.receiveReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noPassword ? (byte) 1 : (byte) 0);
        // writeTypedList writes a count of -1 for a null list, which createTypedArrayList reads
        // back as null.
        dest.writeTypedList(this.bankAccounts);
        dest.writeByte(this.isNeedChangePassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedAcceptNewTerms ? (byte) 1 : (byte) 0);
        dest.writeString(this.tfaType);
        dest.writeString(this.userType);
        // writeValue tags the value's type, so a null confirmedAt survives the round trip, unlike
        // createdAt, which is written with writeLong.
        dest.writeValue(this.confirmedAt);
        dest.writeByte(this.hasBalance ? (byte) 1 : (byte) 0);
        dest.writeString(this.forceResetPasswordStatus);
        dest.writeString(this.forceReset2FAStatus);
        dest.writeByte(this.isQualified ? (byte) 1 : (byte) 0);
        // Gson writes a null list or profile as the text "null", and fromJson on the reading side
        // turns that back into null; each side builds a fresh Gson with default settings.
        dest.writeString(new Gson().toJson(this.kycStatuses));
        dest.writeString(new Gson().toJson(this.individualInfo));
    }

    /**
     * Gson uses this no-argument constructor when one exists and sets the fields afterwards.
     */
    public UserInfo() {
    }

    public UserInfo(Parcel in) {
        this.id = in.readInt();
        this.email = in.readString();
        this.firstName = in.readString();
        this.appVendorId = in.readInt();
        this.lastName = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.currency = in.readString();
        this.status = in.readString();
        // The class loader passed in lets the parcel instantiate the recorded Parcelable class;
        // settings uses UserSettings' loader in the same way.
        this.userPermissions = in.readParcelable(ApiKeyPermissions.class.getClassLoader());
        this.declinedReason = in.readString();
        this.isMaker = in.readByte() != 0;
        this.country = in.readString();
        this.language = in.readString();
        this.idDocumentFilename = in.readString();
        this.proofAddressFilename = in.readString();
        this.bankStatementFilename = in.readString();
        this.createdAt = in.readLong();
        this.settings = in.readParcelable(UserSettings.class.getClassLoader());
        this.affiliateCode = in.readString();
        this.pusherChannel = in.readString();
        this.signedForBonusCampaign = in.readByte() != 0;
        this.phone = in.readString();
        this.phoneVerified = in.readByte() != 0;
        this.isFullyVerified = in.readByte() != 0;
        this.receiveReport = in.readByte() != 0;
        this.noPassword = in.readByte() != 0;
        this.bankAccounts = in.createTypedArrayList(BankAccount.CREATOR);
        this.isNeedChangePassword = in.readByte() != 0;
        this.isNeedAcceptNewTerms = in.readByte() != 0;
        this.tfaType = in.readString();
        this.userType = in.readString();
        // readValue returns an Object, here a boxed Long or null, hence the cast.
        this.confirmedAt = (Long) in.readValue(Long.class.getClassLoader());
        this.hasBalance = in.readByte() != 0;
        this.forceResetPasswordStatus = in.readString();
        this.forceReset2FAStatus = in.readString();
        this.isQualified = in.readByte() != 0;
        // The TypeToken keeps the generic element type, so Gson builds DocumentStatusResponse
        // entries rather than untyped maps.
        this.kycStatuses = new Gson().fromJson(in.readString(),
                new TypeToken<ArrayList<DocumentStatusResponse>>() {}.getType());
        this.individualInfo = new Gson().fromJson(in.readString(), UserProfile.class);
    }

    /**
     * Android looks up this static CREATOR field to rebuild a UserInfo from a Parcel, and newArray
     * provides typed arrays.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR
            = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
