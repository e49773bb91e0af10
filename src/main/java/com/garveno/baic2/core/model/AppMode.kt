package com.garveno.baic2.core.model

/** How far the assistant may go on its own in a conversation: CHAT, CHAT+, ACT, MAX. */
enum class AppMode { CHAT, CHAT_PLUS, ACT, MAX }
