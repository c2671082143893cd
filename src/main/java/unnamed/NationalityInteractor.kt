package unnamed

/**
 * The interactor of the nationality step, over its repository.
 */
class NationalityInteractor(repository: NationalityRepository) : DocumentOverlayInteractor(repository)
