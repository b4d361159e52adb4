/*
 * Severity levels that callers pass to dualLog with each message.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

enum class LogLevel{
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
