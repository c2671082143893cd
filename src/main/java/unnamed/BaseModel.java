package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Binds BaseRequestOptions' type parameter to BaseModel itself and adds nothing else.
 */
public class BaseModel extends BaseRequestOptions<BaseModel> {
}
