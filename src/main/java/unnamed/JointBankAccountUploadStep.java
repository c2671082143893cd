package unnamed;

/**
 * The same step after a joint bank account is created.
 */
public class JointBankAccountUploadStep extends BankAccountUploadStep {
    public JointBankAccountUploadStep(BankRepository repository, BankInfo request) {
        super(repository, request);
    }
}
