/*
 * Privileged action that looks up SSLSocket's public getApplicationProtocol method by reflection
 * and returns the Method object.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLSocket;

public class AlpnMethodLookup implements PrivilegedExceptionAction {

    @Override
    public Object run() throws Exception {
        return SSLSocket.class.getMethod("getApplicationProtocol");
    }
}
