package com.inqbarna.sagradafamilia

import kotlinx.serialization.json.Json

/**
 * The Json used for server responses and bundled raw files. The remote models hold only the keys
 * the app reads, so other keys are skipped.
 */
val defaultJson = Json { ignoreUnknownKeys = true }
