// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An optional header followed by child groups, flattened in that order.
 */
public class Section implements Group {

    @Nullable
    private final Group header;

    private final List<Group> children = new ArrayList<>();

    public Section(@Nullable Group header) {
        this(header, Collections.<Group>emptyList());
    }

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        this.header = header;
        // Children are copied once and not observed: in Groupie a Section registers itself with
        // its header and children and passes their changes on to the adapter.
        this.children.addAll(children);
    }

    @Override
    public int getItemCount() {
        int count = header == null ? 0 : header.getItemCount();
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        int index = position;
        if (header != null) {
            if (index < header.getItemCount()) {
                return header.getItem(index);
            }
            index -= header.getItemCount();
        }
        for (Group child : children) {
            if (index < child.getItemCount()) {
                return child.getItem(index);
            }
            index -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but there are only " + getItemCount() + " items");
    }
}
