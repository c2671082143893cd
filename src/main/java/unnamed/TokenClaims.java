package unnamed;

import io.jsonwebtoken.impl.DefaultClaims;

import java.util.Map;

/**
 * The claims of a JWT built by TokenBuilder, taken from a map of claim names to values.
 */
public class TokenClaims extends DefaultClaims {
    public TokenClaims(Map<String, Object> claims) {
        super(claims);
    }
}
