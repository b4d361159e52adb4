/*
 * Lists the tag chips of the visit header in display order, each with the string resource used as
 * its label.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import androidx.annotation.StringRes
import com.inqbarna.sagradafamilia.R

enum class VisitTag(@StringRes val title: Int) {
    YOUR_VISIT(R.string.visit_bubble_your_visit),
    BASILICA(R.string.visit_bubble_basilica),
    HOW_TO_ARRIVE(R.string.visit_bubble_how_to_arrive),
    RULES(R.string.visit_bubble_your_rules),
    HELP(R.string.visit_bubble_your_help)
}
