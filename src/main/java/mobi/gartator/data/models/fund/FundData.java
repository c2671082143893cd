/*
 * Paged response of bank transfers read from "models"; the list starts empty, so it stays non-null
 * when the key is absent, and the timeout equals 3,600,000 ms.
 */
package mobi.gartator.data.models.fund;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.gartator.data.models.basePagination.BasePaginationResponse;

import unnamed.BankTransfer;

public class FundData extends BasePaginationResponse implements Serializable {
   @SuppressWarnings("unused")
   private static final long CACHE_TIMEOUT = 1000 * 60 * 60; // 1Hr

    @SerializedName("models")
    public ArrayList<BankTransfer> fundInfoList = new ArrayList<>();
}
