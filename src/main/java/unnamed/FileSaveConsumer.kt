/*
 * For each emitted file, asks the presenter's view to upload it with the stored save mode, then
 * calls dismiss2 on that view.
 */
package unnamed

import io.reactivex.functions.Consumer
import java.io.File

class FileSaveConsumer(@JvmField val presenter: ImageSavePresenter,
                       @JvmField val saveMode: Int) : Consumer<File> {

    override fun accept(file: File) {
        presenter.view.uploadFile(file, saveMode)
        presenter.view.dismiss2()
    }
}
