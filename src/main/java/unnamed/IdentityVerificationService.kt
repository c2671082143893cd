/*
 * Account data repository that also builds multipart image uploads, Base64-encoding the image's
 * base name in the file name it sends.
 */
package unnamed

import android.util.Base64
import java.io.File
import kotlin.text.Charsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody

class IdentityVerificationService(
        localService: LocalService,
        appDataService: RemoteConfigManager,
        networkService: NetworkService
) : AccountDataRepository(networkService, localService, appDataService) {

    val idDocumentType = "id_document"
    val selfieType = "selfie"

    fun buildImagePart(file: File, name: String): MultipartBody.Part {
        val requestFile = file.asRequestBody("image/*".toMediaType())
        // Splits the name at the last dot, so "id.front.jpg" keeps ".jpg" and encodes "id.front".
        // A name with no dot makes lastIndexOf return -1, and substring then throws.
        val fileExtension = file.name.substring(file.name.lastIndexOf("."))
        val fileName = file.name.substring(0, file.name.lastIndexOf("."))
        val imageName = Base64.encodeToString(fileName.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return MultipartBody.Part.createFormData(name, imageName + fileExtension, requestFile)
    }
}
