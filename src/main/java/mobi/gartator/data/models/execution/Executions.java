/*
 * Paged response of trade executions; the "models" list starts empty, so it stays non-null when
 * the key is absent, and the timeout is 3,600,000 ms.
 */
package mobi.gartator.data.models.execution;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobi.gartator.data.models.basePagination.BasePaginationResponse;

import unnamed.TradeExecution;

public class Executions extends BasePaginationResponse {

    @SuppressWarnings("unused")
    private static final long CACHE_TIMEOUT = 1000 * 60 * 60; // 1Hr

    @SerializedName("models")
    public ArrayList<TradeExecution> executions = new ArrayList<>();

}
