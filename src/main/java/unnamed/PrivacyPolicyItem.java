package unnamed;

import android.content.Context;

import com.gartator.liquid.R;
import com.google.gson.annotations.SerializedName;

/**
 * One legal document of privacy_policies: its kind (trading-rules, term-and-condition, risks,
 * privacy-policy, earn), version and the URL of the document.
 */
public class PrivacyPolicyItem {

    @SerializedName("term_type")
    public String termType;

    @SerializedName("term_version")
    public int termVersion;

    @SerializedName("term_document_url")
    public String termDocumentUrl;

    /** The document's title, by its kind; the kind itself for kinds without one. */
    public String getTitle(Context context) {
        if (termType == null) {
            return "";
        }
        switch (termType) {
            case "trading-rules":
                return context.getString(R.string.sign_up_term_condition_trading_rules);
            case "term-and-condition":
                return context.getString(R.string.sign_up_term_condition_term_of_use);
            case "risks":
                return context.getString(R.string.sign_up_term_condition_risk);
            case "privacy-policy":
                return context.getString(R.string.sign_up_term_condition_policy);
            default:
                return termType;
        }
    }

    /** The URL to open for the document. */
    public String getLocalizedUrl(Context context) {
        return termDocumentUrl;
    }
}
