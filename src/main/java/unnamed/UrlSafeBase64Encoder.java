/*
 * Produces URL-safe Base64 text: the standard output of Base64Encoder with trailing '=' padding
 * removed and '+' and '/' replaced by '-' and '_'.
 */
package unnamed;

public class UrlSafeBase64Encoder extends Base64Base {
    @Override
    public String encode(byte[] bArr) {
        byte[] bytes = Base64Encoder.INSTANCE.encode(bArr).getBytes(CHARSET);
        int index = bytes.length - 1;
        int padding = 0;
        // count trailing '=' padding
        for (; index > 0 && bytes[index] == 61; index--) {
            padding++;
        }
        if (padding > 0) {
            byte[] bArr2 = new byte[bytes.length - padding];
            System.arraycopy(bytes, 0, bArr2, 0, bytes.length - padding);
            bytes = bArr2;
        }
        // '+' -> '-', '/' -> '_'
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 43) {
                bytes[i] = 45;
            } else if (bytes[i] == 47) {
                bytes[i] = 95;
            }
        }
        return new String(bytes, CHARSET);
    }
}
