/*
 * Gson fills withdrawInfoList from the models key on top of the inherited paging fields;
 * CACHE_TIMEOUT is 60 * 60 * 1000 = 3,600,000 ms, one hour.
 */
package mobi.gartator.data.models.withdraw;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.gartator.data.models.basePagination.BasePaginationResponse;

import unnamed.Withdrawal;

public class WithdrawData extends BasePaginationResponse implements Serializable {

    private static final long CACHE_TIMEOUT = 60 * 60 * 1000L;

    @SerializedName("models")
    public ArrayList<Withdrawal> withdrawInfoList = new ArrayList<>();

}
