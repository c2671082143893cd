/*
 * Shows a fingerprint prompt and starts the system fingerprint check when the view is created.
 * onViewCreated makes or reuses an AES/CBC key in the Android keystore that needs user
 * authentication. It initialises a cipher with that key and wraps it for
 * FingerprintManager.authenticate. The cancellation signal for that call comes from a
 * CancelSignalHolder. Results come back through the ListenerTarget methods, which set the icon and
 * text, or call resetAuth when the views are already gone. The button, resetAuth and onDestroy all
 * cancel the holder, which ends the check.
 */
package mobi.gartator.ui.dialog.fingerprint;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gartator.liquid.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import mobi.gartator.widgets.GartatorButton;

import unnamed.AppUtils;
import unnamed.BaseSimpleDialogFragment;
import unnamed.CancelSignalHolder;
import unnamed.FingerprintAuth;
import unnamed.FingerprintAuthCallback;
import unnamed.FingerprintCancelListener;
import unnamed.ListenerTarget;
import unnamed.WeakActionListener;

public class FingerprintDialog extends BaseSimpleDialogFragment implements ListenerTarget {

  @BindView(R.id.dialog_fingerprint_desc) public TextView descTv;
  @BindView(R.id.dialog_fingerprint_icon) public ImageView iconIv;
  @BindView(R.id.dialog_fingerprint_button) public GartatorButton buttonQb;
  public FingerprintAuth authHelper;
  public FingerprintAuth.FingerprintCrypto cryptoHolder;
  /**
   * Created in onViewCreated. Its signal is made on first use in the authenticate step, and
   * cancel() on it ends the check.
   */
  public CancelSignalHolder cancelHandler;
  public ListenerTarget authListener;
  /**
   * Wraps this dialog for the system callback. onOkClick and resetAuth clear this field and
   * authListener.
   */
  public WeakActionListener authCallback;
  public SuccessListener successListener;
  /**
   * Resolved from the theme once per view creation, then used by the result callbacks.
   */
  public int secondaryTextColor, dangerTextColor;
  /**
   * Applied only in onViewCreated, so it must be set before the view is created.
   */
  public String buttonText;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fingerprint, container, false);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cleared so a result arriving during teardown cannot call it.
    successListener = null;
    // Stops listening; the cancel listener, which would dismiss the dialog, is dropped first.
    if (cancelHandler != null) {
      cancelHandler.setOnCancelListener(null);
      cancelHandler.cancel();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (buttonText != null) buttonQb.setText(buttonText);

    Context context = getContext();
    // With no context, neither the colours nor the fingerprint helper can be made, so the dialog
    // closes at once.
    if (context == null) {
      dismiss();
      return;
    }

    secondaryTextColor = AppUtils.getThemeColor(context, R.attr.text_secondary);
    dangerTextColor = AppUtils.getThemeColor(context, R.attr.color_semantic_danger);

    cancelHandler = new CancelSignalHolder();
    authHelper = new FingerprintAuth(context);

    KeyStore keyStore = null;
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Check that the key generator is available
    try {
      // The returned generator is discarded. This call only logs a missing AES provider.
      KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
      e.printStackTrace();
    }

    // Generate the key and store it in the keystore
    try {
      // An Android keystore must be loaded, here with no input stream, before aliases can be read
      // or keys made.
      keyStore.load(null);

      // Set the alias of the entry in Android KeyStore where the key will appear
      // and the constrains (purposes) in the constructor of the Builder
      String keyAlias = "FINGERPRINT_KEY";
      // The key is generated once and reused on later showings, until a new enrollment
      // invalidates it (see below). Because it requires user authentication, it can only be
      // used through an authenticated operation.
      if (!keyStore.containsAlias(keyAlias)) {
        KeyGenerator keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(
            KeyProperties.BLOCK_MODE_CBC)
            .setUserAuthenticationRequired(true)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
        keyGenerator.init(builder.build());
        keyGenerator.generateKey();
      }
    } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException
        | NoSuchProviderException | KeyStoreException | CertificateException | IOException e) {
      e.printStackTrace();
    }

    // Initialize a cipher
    Cipher cipher = null;
    try {
      cipher =
          Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC
              + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      e.printStackTrace();
    }

    // Stays true only if the cipher was initialised with the stored key. When false, cryptoHolder
    // is not set and authentication is started with no crypto object.
    boolean keyInitialized = true;
    // Load the stored key and initialize the cipher for encryption with it
    try {
      keyStore.load(null);
      SecretKey key = (SecretKey) keyStore.getKey("FINGERPRINT_KEY", null);
      cipher.init(Cipher.ENCRYPT_MODE, key);
    } catch (KeyPermanentlyInvalidatedException fkx) {
      // A fingerprint enrolled since the key was made invalidated it for good: the key is
      // deleted, so that the next showing makes it anew.
      try {
        keyStore.deleteEntry("FINGERPRINT_KEY");
      } catch (KeyStoreException e) {
        e.printStackTrace();
      }
      keyInitialized = false;
    } catch (InvalidKeyException | UnrecoverableKeyException | NoSuchAlgorithmException
        | KeyStoreException | CertificateException | IOException e) {
      e.printStackTrace();
      keyInitialized = false;
    }

    if (keyInitialized) cryptoHolder = new FingerprintAuth.FingerprintCrypto(cipher);

    // Hands this dialog to FingerprintCancelListener so the holder can report a cancel back to it.
    cancelHandler.setOnCancelListener(new FingerprintCancelListener(this));
    authListener = this;
    authCallback = new WeakActionListener(this);

    if (cancelHandler == null) cancelHandler = new CancelSignalHolder();

    // Start listening for a fingerprint with the system manager
    FingerprintAuth auth = authHelper;
    FingerprintAuth.FingerprintCrypto crypto = cryptoHolder;
    CancelSignalHolder cancelSignal = cancelHandler;
    // FingerprintManager exists only from API 23. On older devices no check starts and the dialog
    // shows only its layout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      FingerprintManager manager = FingerprintAuth.getFingerprintManager(auth.context);
      if (manager != null) {
        CancellationSignal signal;
        if (cancelSignal != null) {
          Object signalObject;
          // The holder is locked while its signal is made on demand. If cancel() came first, the
          // new signal is cancelled at once, so authenticate returns without listening.
          synchronized (cancelSignal) {
            if (cancelSignal.signalObject == null) {
              CancellationSignal newSignal = new CancellationSignal();
              cancelSignal.signalObject = newSignal;
              if (cancelSignal.canceled) {
                newSignal.cancel();
              }
            }
            signalObject = cancelSignal.signalObject;
          }
          signal = (CancellationSignal) signalObject;
        } else {
          signal = null;
        }

        FingerprintManager.CryptoObject cryptoObject = null;
        // Only one object is wrapped: a cipher first, then a signature, then a MAC. With none set,
        // cryptoObject stays null.
        if (crypto != null) {
          if (crypto.cipher != null) {
            cryptoObject = new FingerprintManager.CryptoObject(crypto.cipher);
          } else if (crypto.signature != null) {
            cryptoObject = new FingerprintManager.CryptoObject(crypto.signature);
          } else if (crypto.mac != null) {
            cryptoObject = new FingerprintManager.CryptoObject(crypto.mac);
          }
        }
        manager.authenticate(cryptoObject, signal, 0, new FingerprintAuthCallback(authCallback), null);
      }
    }
  }

  @OnClick(R.id.dialog_fingerprint_button) void onOkClick() {

    // Dropping both listeners before cancelling stops further results from reaching this dialog.
    authListener = null;
    authCallback = null;

    if (cancelHandler != null) cancelHandler.cancel();
  }

  public final void resetAuth() {
    // The views are gone: report it, clear the listeners and cancel the auth process
    FirebaseCrashlytics.getInstance()
        .recordException(new RuntimeException());

    authListener = null;
    authCallback = null;
    if (cancelHandler != null) cancelHandler.cancel();
  }

  // Listen for all of these callbacks and handle requires UI updates accordingly
  @Override public void onAuthSucceeded(FingerprintAuth.FingerprintResult result) {
    // The fields are null after the binding is undone, which routes the result to resetAuth.
    if (iconIv != null && descTv != null) {
      iconIv.setImageResource(R.drawable.ic_fingerprint_small);
      descTv.setText(R.string.sign_up_biometric_success);
      descTv.setTextColor(secondaryTextColor);
    } else {
      resetAuth();
    }

    // Called even when the views are gone, unless onDestroy has already cleared it.
    if (successListener != null) successListener.onSuccess();
  }

  @Override public void onAuthFailure() {
    if (iconIv != null && descTv != null) {
      iconIv.setImageResource(R.drawable.ic_fingerprint_error);
      descTv.setText(R.string.sign_up_biometric_error_read);
      descTv.setTextColor(dangerTextColor);
      shakeView(iconIv);
    } else {
      resetAuth();
    }
  }

  @Override public void onError(String message) {
    if (iconIv != null && descTv != null) {
      iconIv.setImageResource(R.drawable.ic_fingerprint_error);
      descTv.setText(message);
      descTv.setTextColor(dangerTextColor);
    } else {
      resetAuth();
    }
  }

  @Override public void onWarning(String message) {
    if (iconIv != null && descTv != null) {
      iconIv.setImageResource(R.drawable.ic_fingerprint_error);
      descTv.setText(message);
      descTv.setTextColor(dangerTextColor);
      shakeView(iconIv);
    } else {
      resetAuth();
    }
  }

  // Failure animation, shake the view to indicate it didn't work
  public final void shakeView(View v) {
    // The view moves to -15, then +15, then back to 0 pixels along X in 100 ms. Four reversed
    // repeats make five runs, about 500 ms in all.
    float[] keyframes = new float[4];
    keyframes[0] = 0;
    keyframes[1] = -15;
    keyframes[2] = 15;
    keyframes[3] = 0;

    ObjectAnimator shake = ObjectAnimator.ofFloat(v, "translationX", keyframes).setDuration(100);
    shake.setRepeatCount(4);
    shake.setRepeatMode(ObjectAnimator.REVERSE);
    shake.start();
  }

  /**
   * A cancel request does nothing, so only the button or destruction ends the prompt.
   */
  @Override public void onCancelRequested() {

  }

  public interface SuccessListener {
    void onSuccess();
  }
}
