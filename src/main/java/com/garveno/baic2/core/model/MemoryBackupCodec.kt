package com.garveno.baic2.core.model

import kotlinx.serialization.json.Json
import unnamed.BackupSource

/** The memory backup file: core memory, holds and aliases as one JSON object. */
object MemoryBackupCodec {
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    @JvmStatic
    fun encode(backup: BackupSource): String = json.encodeToString(BackupSource.serializer(), backup)

    @JvmStatic
    fun decode(text: String): BackupSource = json.decodeFromString(BackupSource.serializer(), text)
}
