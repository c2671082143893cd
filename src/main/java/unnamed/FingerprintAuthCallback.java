/*
 * Adapts the platform fingerprint callback to a FingerprintListener. Each callback casts that
 * listener to WeakActionListener and forwards to the referenced listener only while isAlive
 * reports true. On success, the crypto object's cipher, signature or mac is checked in that order.
 * The first non-null one is wrapped in a FingerprintCrypto inside a FingerprintResult.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
	/**
	 * Must be a WeakActionListener at runtime, because every callback casts it; any other
	 * implementation makes the cast throw ClassCastException.
	 */
	public final FingerprintAuth.FingerprintListener listener;

	@Override
	public void onAuthenticationError(int i, CharSequence charSequence) {
		WeakActionListener weakActionListener = (WeakActionListener)this.listener;
		// Error code 5, which the platform defines as cancellation, is not forwarded; other errors
		// pass on as plain strings.
		if (weakActionListener.isAlive() && i != 5) {
			weakActionListener.listenerRef.get().onError(charSequence.toString());
		}
	}

	@Override
	public void onAuthenticationFailed() {
		WeakActionListener weakActionListener = (WeakActionListener)this.listener;
		if (weakActionListener.isAlive()) {
			weakActionListener.listenerRef.get().onFailed();
		}
	}

	@Override
	public void onAuthenticationHelp(int i, CharSequence charSequence) {
		WeakActionListener weakActionListener = (WeakActionListener)this.listener;
		if (weakActionListener.isAlive()) {
			weakActionListener.listenerRef.get().onHelp(charSequence.toString());
		}
	}

	@Override
	public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
		FingerprintAuth.FingerprintListener fingerprintListener = this.listener;
		FingerprintManager.AuthenticationResult authenticationResult2 = authenticationResult;
		FingerprintAuth.FingerprintCrypto fingerprintCrypto = null;
		FingerprintManager.CryptoObject cryptoObject = authenticationResult2.getCryptoObject();
		// With no crypto object, or one holding none of cipher, signature or mac, the result
		// carries a null crypto.
		if (cryptoObject != null) {
			if (cryptoObject.getCipher() != null) {
				Cipher cipher = cryptoObject.getCipher();
				fingerprintCrypto = new FingerprintAuth.FingerprintCrypto(cipher);
			} else if (cryptoObject.getSignature() != null) {
				Signature signature = cryptoObject.getSignature();
				fingerprintCrypto = new FingerprintAuth.FingerprintCrypto(signature);
			} else if (cryptoObject.getMac() != null) {
				Mac mac = cryptoObject.getMac();
				fingerprintCrypto = new FingerprintAuth.FingerprintCrypto(mac);
			}
		}
		FingerprintAuth.FingerprintResult fingerprintResult = new FingerprintAuth.FingerprintResult(fingerprintCrypto);
		WeakActionListener weakActionListener = (WeakActionListener)fingerprintListener;
		if (weakActionListener.isAlive()) {
			weakActionListener.listenerRef.get().onSuccess(fingerprintResult);
		}
	}

	public FingerprintAuthCallback(FingerprintAuth.FingerprintListener fingerprintListener) {
		listener = fingerprintListener;
	}
}
