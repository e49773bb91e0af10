package com.garveno.baic2.core.model

/** The four chat modes of a conversation. */
enum class AppMode { CHAT, CHAT_PLUS, ACT, MAX }
