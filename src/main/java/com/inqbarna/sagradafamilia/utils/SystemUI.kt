/*
 * Names the two system bars as enum values.
 */
package com.inqbarna.sagradafamilia.utils

enum class SystemUI {
    STATUS_BAR, NAVIGATION_BAR
}
