/*
 * Opens each received file in the owner's view as a URI parsed from its absolute path.
 */
package unnamed

import io.reactivex.functions.Consumer

import android.net.Uri
import java.io.File

class FileUriConsumer<T> constructor(
    private val owner: PnlChartPresenter
) : Consumer<File> {

    override fun accept(file: File) {
        owner.view.openLink2(Uri.parse(file.absolutePath))
    }
}
