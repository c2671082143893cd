/*
 * Encodes bytes as standard Base64 text with JAXB's DatatypeConverter.
 */
package unnamed;

import javax.xml.bind.DatatypeConverter;

public class Base64Encoder extends Base64Base {

    @Override
    public String encode(byte[] param) {
        return DatatypeConverter.printBase64Binary(param);
    }

}
