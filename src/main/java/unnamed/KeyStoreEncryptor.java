/*
 * Keeps one random AES key on disk, protected by an RSA key pair held in the Android keystore
 * under the alias "KeyGenerator". The constructor creates the key pair if needed, reads it back,
 * then calls getOrCreateSecretKey so the key file exists. That method writes a new AES key wrapped
 * with the public key when the file is missing, and always unwraps the file's bytes with the
 * private key, returning them Base64-encoded. A single Cipher is shared and reset before each use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class KeyStoreEncryptor {

    /**
     * Named after the package inside the app's private files directory. Whether it exists decides
     * if a new AES key is generated.
     */
    public File keyFile;

    public final KeyPair keyPair;

    /**
     * Reused for both wrapping and unwrapping; each use calls init first so the earlier mode does
     * not carry over.
     */
    public final Cipher cipher;

    public final SharedPreferences prefs;

    public KeyStoreEncryptor(Context context, SharedPreferences prefs) throws GeneralSecurityException, IOException {

        this.keyFile = new File(context.getFilesDir(), context.getPackageName());
        this.prefs = prefs;

        // PKCS1 padding must match the ENCRYPTION_PADDING_RSA_PKCS1 declared in the API 23+ key
        // spec below, or the keystore key cannot be used with this cipher.
        String keyAlgorithm = "RSA/ECB/PKCS1Padding";

        // Generate public and private key pair for later usage.
        this.cipher = Cipher.getInstance(keyAlgorithm);
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore has to be loaded, with no stream or password, before any alias can
        // be checked.
        keyStore.load(null);
        // The pair is created only once, so a key file wrapped on an earlier run can still be
        // unwrapped by the same private key.
        if (!keyStore.containsAlias("KeyGenerator")) {
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, 100);

            AlgorithmParameterSpec spec = null;
            // API 23 and later take KeyGenParameterSpec with explicit purposes and padding; older
            // releases use KeyPairGeneratorSpec, which needs the Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                spec = new KeyGenParameterSpec.Builder("KeyGenerator", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setCertificateNotAfter(end.getTime())
                        .setCertificateNotBefore(start.getTime())
                        .setCertificateSerialNumber(BigInteger.ONE)
                        .setCertificateSubject(new X500Principal("CN=KeyGenerator")).build();
            } else {

                spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias("KeyGenerator")
                        .setSubject(new X500Principal("CN=KeyGenerator"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
            }

            KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpGenerator.initialize(spec);
            // The generated pair is stored in the keystore under the alias, so the return value is
            // not kept; the entry is read back just below.
            kpGenerator.generateKeyPair();
        }
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("KeyGenerator", null);
        // The public half comes from the entry's certificate and is used for wrapping; the private
        // half stays in the keystore and is used for unwrapping.
        this.keyPair = new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());
        // Make sure a secret key is available for encryption
        getOrCreateSecretKey();
    }

    public final String encodeBase64(byte[] bytes) {

        // DEFAULT mode adds line breaks, including a trailing newline. A 32-byte key becomes 44
        // Base64 characters plus "\n".
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Repeated calls return the same string for as long as the key file and the keystore entry
     * both survive.
     */
    public String getOrCreateSecretKey() throws GeneralSecurityException, IOException {
        // Try to load previously generated key
        if (!keyFile.exists()) {
            // Generate a new key
            byte[] key = new byte[32];
            SecureRandom sr = new SecureRandom();
            sr.nextBytes(key);
            SecretKey secretKey = new SecretKeySpec(key, "AES");
            // Encrypt generated key with public key and save it in the key file
            cipher.init(Cipher.WRAP_MODE, keyPair.getPublic());
            byte[] keyWrapped = cipher.wrap(secretKey);
            OutputStream out = new FileOutputStream(keyFile);
            try {
                out.write(keyWrapped);
            } finally {
                out.close();
            }

        }
        // Load key from key file
        byte[] keyWrapped;
        InputStream in = new FileInputStream(keyFile);
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads the whole file in 1024-byte chunks until read returns -1, whatever the wrapped
            // key's size.
            for (int n; (n = in.read(buf)) != -1; ) {
                bout.write(buf, 0, n);
            }
            keyWrapped = bout.toByteArray();
        } finally {
            in.close();
        }
        // Decrypt the secret key saved in the key file with private key
        cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());
        // Throws GeneralSecurityException if the file bytes were not wrapped by this key pair.
        SecretKey key = (SecretKey) cipher.unwrap(keyWrapped, "AES", Cipher.SECRET_KEY);
        byte[] keyBuf = key.getEncoded();
        return encodeBase64(keyBuf);
    }
}
