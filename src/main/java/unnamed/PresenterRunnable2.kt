package unnamed

/**
 * Each run reloads the owner's presenter.
 */
class PresenterRunnable2(@JvmField val owner: DataManagedPresenter) : vc0 {

    override fun run() {
        owner.presenter.reload()
    }
}
