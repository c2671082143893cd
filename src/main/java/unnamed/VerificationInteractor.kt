package unnamed

/**
 * The verification screen's interactor under the name VerificationPresenter uses: DataPresenter,
 * which loads the user info through IdentityVerificationService and hands it to its view.
 */
typealias VerificationInteractor = DataPresenter
