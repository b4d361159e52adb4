// Stand-in for Groupie's viewbinding module (com.xwray.groupie.viewbinding), not served by the registry: only the members this app calls.
package com.xwray.groupie.viewbinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view holder that keeps the view binding of its row.
 */
public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {

    @NonNull
    public final T binding;

    public GroupieViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
