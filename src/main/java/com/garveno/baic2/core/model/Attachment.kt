package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/** A file sent with a message: an image (base64 [data]) or a text file ([text]). */
@Serializable
data class Attachment(
    val kind: AttachmentKind,
    val name: String,
    val mimeType: String,
    val data: String? = null,
    val text: String? = null,
) {
    val base64: String? get() = data

    /** The file name as the provider requests label a text attachment. */
    val fileName: String? get() = name
}
