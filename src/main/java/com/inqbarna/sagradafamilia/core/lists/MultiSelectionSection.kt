/*
 * A Groupie section whose rows the selection adapter toggles one by one, carrying a string value.
 */
package com.inqbarna.sagradafamilia.core.lists

import com.xwray.groupie.Group
import com.xwray.groupie.Section

class MultiSelectionSection(override val value: String, children: List<Group>) :
    Section(children), SelectionSection {

    constructor(value: String) : this(value, emptyList())

}
