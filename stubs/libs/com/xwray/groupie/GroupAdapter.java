// Stand-in for groupie (com.github.lisawray.groupie:groupie): no registry here serves it.
// Written from the app's call sites: a RecyclerView.Adapter over a flat list of Items. Each item
// inflates its own layout (the view type) and creates its view holder; update() diffs the new list
// against the old with DiffUtil (isSameAs / hasSameContentAs) and dispatches the changes.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Item> items = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Replaces the items with newItems, animating only what changed. */
    public void update(@NonNull Collection<? extends Item> newItems) {
        final List<Item> oldList = new ArrayList<>(items);
        final List<Item> newList = new ArrayList<>(newItems);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Item oldItem = oldList.get(oldPosition);
                Item newItem = newList.get(newPosition);
                // Rows of different layouts are never the same; items may then cast safely.
                return oldItem.getViewType() == newItem.getViewType() && newItem.isSameAs(oldItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return newList.get(newPosition).hasSameContentAs(oldList.get(oldPosition));
            }
        }, true);
        items.clear();
        items.addAll(newList);
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = null;
        for (Item candidate : items) {
            if (candidate.getViewType() == viewType) {
                item = candidate;
                break;
            }
        }
        if (item == null) throw new IllegalStateException("No item with view type " + viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        Item item = items.get(position);
        holder.bind(item, onItemClickListener);
        item.bind(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        holder.unbind();
    }
}
