/*
 * A Groupie section where choosing a row clears the other rows chosen in it.
 */
package com.inqbarna.sagradafamilia.core.lists

import com.xwray.groupie.Group
import com.xwray.groupie.Section

class SingleSelectionSection(override val value: String, children: List<Group>) :
    Section(children), SelectionSection {

    constructor(value: String) : this(value, emptyList())
}
