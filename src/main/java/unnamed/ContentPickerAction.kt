/*
 * Picks a picker or permission request by byte mode and hands its input to one launcher. Mode 0
 * builds an image pick request with an item limit. Modes 1, 2 and 4 pass MIME type arrays, and
 * mode 3 passes a suggested file name. Modes 5 to 8 and any other value pass one runtime
 * permission name.
 */
package unnamed

import android.os.Build
import android.provider.MediaStore
import com.garveno.baic2.core.model.MemoryText

internal class ContentPickerAction(private val launcher: Launcher, private val mode: Byte) : AnimationJob {
    override fun launch() {
        val instance = this.launcher
        when (this.mode.toInt()) {
            0 -> {
                // On API 33, or API 30 with extension version 2 or higher, the platform's
                // pick-images limit is used; on other devices the limit is Integer.MAX_VALUE,
                // which leaves the count unbounded on this side.
                val maxItems = if (Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 30 && SdkExtensionCompat.extensionVersion() >= 2)) {
                    MediaStore.getPickImagesMaxLimit()
                } else {
                    Integer.MAX_VALUE
                }
                val mediaFilter: MediaFilter = MediaFilter.DEFAULT
                val request = PickRequest()
                request.mediaType = DefaultMediaType
                // The system picker limit is queried again here; its result is not used.
                if (Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 30 && SdkExtensionCompat.extensionVersion() >= 2)) {
                    MediaStore.getPickImagesMaxLimit()
                }
                request.mediaType = ImageMediaType
                // Carries the limit chosen above, so single and multiple selection depend on the
                // device limit.
                request.maxItems = maxItems
                request.mediaFilter = mediaFilter
                instance.launch(request)
            }
            1 -> instance.launch(
                arrayOf(
                    "text/*",
                    "application/json",
                    "application/xml",
                    "application/javascript",
                    "application/pdf",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                )
            )
            // YAML has several MIME spellings, so all of them are listed, with text/plain as a
            // fallback.
            2 -> instance.launch(
                arrayOf(
                    "application/yaml",
                    "application/x-yaml",
                    "text/yaml",
                    "text/plain"
                )
            )
            // The suggested name is "baic2-memory-", then the current date from
            // MemoryText.dateOnly, then ".json".
            3 -> instance.launch("baic2-memory-" + MemoryText.dateOnly(System.currentTimeMillis()) + ".json")
            4 -> instance.launch(arrayOf("application/json", "text/plain", "*/*"))
            5 -> instance.launch("android.permission.ACCESS_FINE_LOCATION")
            6 -> instance.launch("android.permission.RECORD_AUDIO")
            7 -> instance.launch("android.permission.READ_CONTACTS")
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices
            // mode 8 launches nothing.
            8 -> if (Build.VERSION.SDK_INT >= 33) {
                instance.launch("android.permission.POST_NOTIFICATIONS")
            }
            else -> instance.launch("android.permission.CAMERA")
        }
    }
}
