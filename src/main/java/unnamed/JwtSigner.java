/*
 * Builds the signer that matches a JWT signature algorithm and key, choosing among HMAC,
 * elliptic-curve and RSA signers by the algorithm's enum position.
 */
package unnamed;

import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.Charset;
import java.security.Key;
import io.jsonwebtoken.impl.crypto.Signer;
import io.jsonwebtoken.impl.crypto.MacSigner;
import io.jsonwebtoken.impl.crypto.EllipticCurveSigner;
import io.jsonwebtoken.impl.crypto.RsaSigner;
import io.jsonwebtoken.lang.Assert;

public class JwtSigner {
	public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");
	public final Signer signer;

	public JwtSigner(SignatureAlgorithm signatureAlgorithm, Key key) {
		Signer signer;
		// A null algorithm or key makes Assert throw before any signer is built.
		Assert.notNull(signatureAlgorithm, "SignatureAlgorithm cannot be null.");
		Assert.notNull(key, "Signing Key cannot be null.");
		// Ordinals 1 to 3 build a MacSigner, 7 to 9 an EllipticCurveSigner, and 4 to 6 and 10 to
		// 12 an RsaSigner; any other ordinal, such as 0, falls to the default case.
		switch (signatureAlgorithm.ordinal()) {
		case 1:
		case 2:
		case 3:
			signer = new MacSigner(signatureAlgorithm, key);
			break;
		case 7:
		case 8:
		case 9:
			signer = new EllipticCurveSigner(signatureAlgorithm, key);
			break;
		case 4:
		case 5:
		case 6:
		case 10:
		case 11:
		case 12:
			signer = new RsaSigner(signatureAlgorithm, key);
			break;
		default:
			// The exception message quotes the enum constant's name.
			StringBuilder sb = new StringBuilder("The '");
			sb.append(signatureAlgorithm.name());
			sb.append("' algorithm cannot be used for signing.");
			throw new IllegalArgumentException(sb.toString());
		}
		this.signer = signer;
	}
}
