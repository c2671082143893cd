package unnamed;

/**
 * Binds BaseOptions' type parameter to BaseModel itself and adds nothing else.
 */
public class BaseModel extends BaseOptions<BaseModel> {
}
