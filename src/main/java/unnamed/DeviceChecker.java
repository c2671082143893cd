package unnamed;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Pair;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device checks of the main screen, and whether the user's country is blocked.
 */
public class DeviceChecker {

    public final Context context;

    /** Set while the user's country is blocked. */
    public boolean blackListed;

    public DeviceChecker(Context context) {
        this.context = context;
    }

    /**
     * "fail" on a rooted device, "pass" otherwise; the evidence is the build tags.
     */
    public Pair<String, String> checkRoot() {
        return new Pair<>(new RootDetector(context).detect().status, android.os.Build.TAGS);
    }

    /** SHA-256 of the signing certificate, in hex. */
    public String toHash(Signature signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
