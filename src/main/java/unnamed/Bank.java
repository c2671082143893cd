package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The bank a fiat account deposits to, as the accounts call gives it.
 */
public class Bank {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;
}
