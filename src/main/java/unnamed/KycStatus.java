package unnamed;

/**
 * The user's identity-verification (KYC) status; callers only pass it on.
 */
public class KycStatus {
}
