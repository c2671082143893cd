/*
 * Holds business details for a profile as Gson-mapped Strings, each bound to a snake_case JSON
 * key; the birthdate key lands in dayOfBirth.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BusinessProfile {


    @SerializedName("business_name")
    public String businessName;

    @SerializedName("primary_source_income")
    public String primarySourceIncome;

    @SerializedName("other_source_income")
    public String otherSourceIncome;

    @SerializedName("job_title")
    public String jobTitle;

    @SerializedName("business_type")
    public String businessType;

    @SerializedName("birthdate")
    public String dayOfBirth;

}
