/*
 * Holds one language's title, subtitle and description, copied field by field from the remote
 * model.
 */
package com.inqbarna.sagradafamilia.domain.models

import com.inqbarna.sagradafamilia.data.models.remote.RemoteI18n

data class I18n(
        val description: String,
        val lang: String,
        val subtitle: String,
        val title: String
) {
    constructor(remoteI18n: RemoteI18n): this(
            remoteI18n.description,
            remoteI18n.lang,
            remoteI18n.subtitle,
            remoteI18n.title
    )
}
