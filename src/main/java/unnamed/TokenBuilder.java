package unnamed;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

/**
 * Builds a compact JWT from its claims, signed with the algorithm and key given to sign().
 */
public class TokenBuilder {
    public Claims claims;
    public SignatureAlgorithm algorithm;
    public byte[] key;

    public TokenBuilder sign(SignatureAlgorithm algorithm, byte[] key) {
        this.algorithm = algorithm;
        this.key = key;
        return this;
    }

    public String build() {
        JwtBuilder builder = Jwts.builder();
        if (claims != null) {
            builder.setClaims(claims);
        }
        if (algorithm != null) {
            builder.signWith(algorithm, key);
        }
        return builder.compact();
    }
}
