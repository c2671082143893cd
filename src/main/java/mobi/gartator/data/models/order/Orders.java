package mobi.gartator.data.models.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.gartator.data.models.basePagination.BasePaginationResponse;

import unnamed.OrderInfo;

/**
 * Paged response of order infos read from "models"; the list starts empty, so it remains non-null
 * when that key is absent.
 */
public class Orders extends BasePaginationResponse implements Serializable {

    @SerializedName("models")
    public ArrayList<OrderInfo> orderInfos = new ArrayList<>();

}
