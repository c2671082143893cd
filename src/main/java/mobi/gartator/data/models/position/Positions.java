package mobi.gartator.data.models.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.gartator.data.models.basePagination.BasePaginationResponse;

import unnamed.Position;

/**
 * Paged response of positions read from the JSON "models" array; the list starts empty, so it
 * remains non-null when that key is absent.
 */
public class Positions extends BasePaginationResponse implements Serializable {

    @SerializedName("models")
    public ArrayList<Position> positionInfos = new ArrayList<>();

}
