package unnamed

/** The account profile presenter, as its interactor (UserInfoPresenter) and consumers see it. */
interface AccountProfileContract : AccountProfileInteractorOutput
