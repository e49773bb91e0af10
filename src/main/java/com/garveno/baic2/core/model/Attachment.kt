package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/**
 * A file or image sent with a message. It is stored in messages.attachmentsJson without [data],
 * the inlined payload.
 */
@Serializable
data class Attachment(
    val kind: AttachmentKind,
    val text: String? = null,
    val fileName: String? = null,
    val base64: String? = null,
    val mimeType: String? = null,
    val data: String? = null,
)
