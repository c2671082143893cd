package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * A bank as the banks call lists it by currency, and the bank account form the add/edit screens
 * fill from it: names, branch, SWIFT, account number and holder, the joint holder, the reason for
 * the change and the document files to upload.
 */
public class BankInfo {

    @SerializedName("bank_name_official")
    public String bankNameOfficial;

    @SerializedName("bank_name_display")
    public String bankNameDisplay;

    @SerializedName("bank_branch")
    public String bankBranch;

    @SerializedName("swift")
    public String swift;

    public String accountNumber;
    public String accountHolder;
    public String reason;
    public boolean isJointAccount;
    public String idHolderName;
    public String idProfileUrl;
    public transient File bankStatement;
    public transient File idDocument;

    public BankInfo() {
    }

    public BankInfo(BankAccountEditBuilder builder) {
        this.bankNameOfficial = builder.bankNameOfficial;
        this.bankNameDisplay = builder.bankNameDisplay;
        this.bankBranch = builder.bankBranch;
        this.swift = builder.swift;
        this.accountNumber = builder.accountNumber;
        this.accountHolder = builder.accountHolder;
        this.reason = builder.reason;
        this.isJointAccount = builder.isJointAccount;
        this.idHolderName = builder.idHolderName;
        this.idProfileUrl = builder.idProfileUrl;
    }

    public static class BankAccountEditBuilder {
        public String bankNameOfficial;
        public String bankNameDisplay;
        public String bankBranch;
        public String swift;
        public String accountNumber;
        public String accountHolder;
        public String reason;
        public boolean isJointAccount;
        public String idHolderName;
        // The edit form's check reads "no-avatar.png" as no ID document on file.
        public String idProfileUrl = "no-avatar.png";
    }
}
