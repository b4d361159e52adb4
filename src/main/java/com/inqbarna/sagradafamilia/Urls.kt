/*
 * Defines top-level base addresses for cloud functions, ticket pages and a dynamic-link template
 * with a %replace placeholder.
 */
package com.inqbarna.sagradafamilia

import android.net.Uri

val cloudFunctionBaseUrl: String = "https://cloud-functions.example"

val baseTicketUrl: Uri = Uri.parse("https://tickets.example")

val baseDynamicLink: String = "https://links.example/?link=%replace&apn=org.example.droid&isi=APP_STORE_ID&ibi=org.example.ios"
