/*
 * Method-less marker interface parameterised by a request type and a response type.
 */
package unnamed;

public interface RequestResponseType<ReqT, RespT> {

}
