/*
 * Defines the fixed set of discover cards, each pairing a drawable, a title and a URL as resource
 * IDs. DiscoverItem reads these to draw each card, open its link, choose its grid span and pick
 * its analytics names.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.inqbarna.sagradafamilia.R

/**
 * url holds a string resource ID, not the address itself, so it has to be resolved through a
 * Context before it can be opened.
 */
enum class DiscoverCard(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val url: Int
) {
    Gallery(
        image = R.drawable._2_c_descobreix_galeria,
        title = R.string.discover_card_gallery_title,
        url = R.string.home_url_gallery,
    ),
    History(
        image = R.drawable._2_d_descobreix_historia,
        title = R.string.discover_card_history_title,
        url = R.string.home_url_history,
    ),
    Worship(
        image = R.drawable._2_e_descobreix_culte,
        title = R.string.discover_card_worship_title,
        url = R.string.home_url_worship,
    ),
    Gaudi(
        image = R.drawable._2_f_descrobriex_gaudi,
        title = R.string.discover_card_gaudi_title,
        url = R.string.home_url_gaudi,
    )
}
