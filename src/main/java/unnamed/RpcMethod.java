/*
 * A marker type with request and response type parameters and no methods.
 */
package unnamed;

public interface RpcMethod<ReqT, RespT> {
}
