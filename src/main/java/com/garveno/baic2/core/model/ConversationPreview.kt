package com.garveno.baic2.core.model

/** A conversation as the conversation list shows it: with the text of its newest message, if any. */
data class ConversationPreview(
    val conversation: Conversation,
    val lastMessage: String?,
)
