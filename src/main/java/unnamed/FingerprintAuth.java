/*
 * Gives access to the platform fingerprint service and holds the types a read works with:
 * FingerprintCrypto carries the one crypto primitive a read unlocks, FingerprintResult wraps it,
 * and FingerprintListener is the base type for listeners.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Fingerprint reading through the platform FingerprintManager (API 23+).
 */
public class FingerprintAuth {

    public final Context context;

    public FingerprintAuth(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public static FingerprintManager getFingerprintManager(Context context) {
        // Below API 23 the service does not exist, so null is returned and callers have to check
        // for it before use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
        return null;
    }

    /**
     * The crypto primitive a read unlocks; one of the three is set.
     */
    public static class FingerprintCrypto {
        public final Cipher cipher;
        public final Signature signature;
        public final Mac mac;

        /**
         * Each constructor sets one field and leaves the other two null, so code that receives a
         * FingerprintCrypto finds the primitive by checking which field is non-null.
         */
        public FingerprintCrypto(Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        public FingerprintCrypto(Signature signature) {
            this.cipher = null;
            this.signature = signature;
            this.mac = null;
        }

        public FingerprintCrypto(Mac mac) {
            this.cipher = null;
            this.signature = null;
            this.mac = mac;
        }
    }

    public static class FingerprintResult {
        public final FingerprintCrypto crypto;

        /**
         * The constructor does no check, so crypto may be null.
         */
        public FingerprintResult(FingerprintCrypto crypto) {
            this.crypto = crypto;
        }
    }

    /**
     * Base of the listeners that FingerprintAuthCallback reports to.
     */
    public abstract static class FingerprintListener {
    }
}
