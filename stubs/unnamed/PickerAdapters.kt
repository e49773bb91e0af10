// Adapters: the androidx.activity result names that ContentPickerAction launches its pickers and
// permission requests with (Launcher = an ActivityResultLauncher of any input, PickRequest =
// PickVisualMediaRequest's builder fields, DefaultMediaType/ImageMediaType = PickVisualMedia's
// ImageAndVideo/ImageOnly, MediaFilter, SdkExtensionCompat = SdkExtensions). They hand on to the
// real library.
package unnamed

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/** An ActivityResultLauncher; a PickRequest is handed on as the PickVisualMediaRequest it describes. */
class Launcher(private val real: ActivityResultLauncher<Any?>) {
    fun launch(input: Any?) = real.launch(if (input is PickRequest) input.build() else input)
}

/** The fields of a visual media pick. */
class PickRequest {
    @JvmField var mediaType: PickVisualMedia.VisualMediaType = DefaultMediaType
    @JvmField var maxItems: Int = Integer.MAX_VALUE
    @JvmField var mediaFilter: MediaFilter = MediaFilter.DEFAULT

    fun build(): PickVisualMediaRequest = PickVisualMediaRequest.Builder().setMediaType(mediaType).setMaxItems(maxItems).build()
}

/** Which media of the type a pick offers (the library's default offers all). */
enum class MediaFilter { DEFAULT }

val DefaultMediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo
val ImageMediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageOnly

object SdkExtensionCompat {
    /** The R extension level (the photo picker's limit needs 2), 0 below API 30. */
    fun extensionVersion(): Int = if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) else 0
}
