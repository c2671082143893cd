/*
 * A response handler that can also start a call with a request.
 */
package unnamed;

public interface ClientCallStarter<ReqT, RespT> extends ClientResponseHandler<RespT> {

	void start(ClientCallRequest<ReqT> request);
}
