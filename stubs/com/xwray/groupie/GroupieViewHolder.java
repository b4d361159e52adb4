// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the item it is bound to, so decorations and the adapter can reach it from a view.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    private Item item;

    public GroupieViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Nullable
    public Item getItem() {
        return item;
    }

    /**
     * Taps on the row go to the listeners that are given, with the bound item.
     */
    public void bind(@NonNull final Item item,
                     @Nullable final OnItemClickListener onItemClickListener,
                     @Nullable final OnItemLongClickListener onItemLongClickListener) {
        this.item = item;
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item, v));
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(v -> onItemLongClickListener.onItemLongClick(item, v));
        }
    }

    public void unbind() {
        item = null;
    }
}
