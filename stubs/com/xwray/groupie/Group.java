// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/**
 * A run of items shown one after another in a GroupAdapter: an Item is a group of one.
 */
public interface Group {

    int getItemCount();

    @NonNull
    Item getItem(int position);
}
