// Stand-in for Groupie (com.xwray.groupie), not served by the registry: only the members this app calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of groups, showing their items one after another. Each
 * item's layout is its view type and the item makes and binds its own view holder.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Group> groups = new ArrayList<>();

    private int spanCount = 1;

    // The item whose view type was asked last: RecyclerView creates a holder for it right after.
    private Item lastItemForViewType;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            try {
                return getItem(position).getSpanSize(spanCount, position);
            } catch (IndexOutOfBoundsException e) {
                // The layout can ask for a position that is no longer there while changes settle.
                return spanCount;
            }
        }
    };

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Replaces the groups with newGroups and tells the RecyclerView only what changed, comparing
     * items with isSameAs and hasSameContentAs.
     */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        final List<Item> oldItems = flatten(groups);
        final List<Item> newItems = flatten(newGroups);
        // No change payload is computed, so a changed row is rebound with an empty payload list;
        // Groupie's diff asks the old item for one through getChangePayload.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return newItems.get(newItemPosition).isSameAs(oldItems.get(oldItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return newItems.get(newItemPosition).hasSameContentAs(oldItems.get(oldItemPosition));
            }
        });
        groups.clear();
        groups.addAll(newGroups);
        result.dispatchUpdatesTo(this);
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        int positionStart = getItemCount();
        int added = 0;
        for (Group group : groups) {
            added += group.getItemCount();
        }
        // Groups added here are not registered as observers, so changes made inside a group
        // afterwards are not passed to the RecyclerView by the group itself; Groupie's adapter
        // registers itself with each group it holds.
        this.groups.addAll(groups);
        notifyItemRangeInserted(positionStart, added);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @NonNull
    public Item getItem(int position) {
        int index = position;
        for (Group group : groups) {
            if (index < group.getItemCount()) {
                return group.getItem(index);
            }
            index -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but there are only " + getItemCount() + " items");
    }

    /**
     * The top-level group that shows the item at this position.
     */
    @NonNull
    public Group getGroupAtAdapterPosition(int position) {
        int index = position;
        for (Group group : groups) {
            if (index < group.getItemCount()) {
                return group;
            }
            index -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("Wanted group at position " + position + " but there are only " + getItemCount() + " items");
    }

    /**
     * The item's position in the adapter, or -1 when it isn't shown.
     */
    public int getAdapterPosition(@NonNull Item item) {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            if (getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getLayout();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // RecyclerView calls the form with payloads.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Both click listeners are always null here, so the adapter gives rows no tap handlers; in
        // Groupie the adapter passes the listeners set with setOnItemClickListener and
        // setOnItemLongClickListener.
        getItem(position).bind(holder, position, payloads, null, null);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        if (item != null) {
            item.unbind(holder);
        }
    }

    private Item itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getLayout() == viewType) {
            return lastItemForViewType;
        }
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            Item item = getItem(i);
            if (item.getLayout() == viewType) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + viewType);
    }

    private static List<Item> flatten(Collection<? extends Group> groups) {
        List<Item> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) {
                items.add(group.getItem(i));
            }
        }
        return Collections.unmodifiableList(items);
    }
}
