package unnamed

/**
 * The type Earn asset runnable.
 */
class EarnAssetRunnable
/**
 * Instantiates a new Earn asset runnable.
 *
 * @param presenter the presenter
 */
    (@JvmField val presenter: EarnTimerPresenter) : Runnable {

    override fun run() {
        // Reads earnRecord at run time, so the latest record is used.
        presenter.updateLeftTime(presenter.earnRecord!!)
    }
}
