package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/**
 * A file or image sent with a message: an image's payload in [data] (base64) and the file it was
 * stored in ([localPath]), a text file's content in [text]. It is stored in messages.attachmentsJson
 * without [data].
 */
@Serializable
data class Attachment(
    val kind: AttachmentKind,
    val text: String? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val data: String? = null,
    val localPath: String? = null,
) {
    val base64: String? get() = data
}
