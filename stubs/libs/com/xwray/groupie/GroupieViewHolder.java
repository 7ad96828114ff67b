// Stand-in for groupie (com.github.lisawray.groupie:groupie): no registry here serves it.
// Written from the app's call sites: the view holder a GroupAdapter creates for each Item; it
// remembers the item bound to it and routes row clicks to the adapter's listener.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    private Item<?> item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    void bind(@NonNull Item<?> item, @Nullable final OnItemClickListener listener) {
        this.item = item;
        if (listener != null) {
            itemView.setOnClickListener(v -> {
                if (this.item != null) listener.onItemClick(this.item, v);
            });
        }
    }

    void unbind() {
        item = null;
        itemView.setOnClickListener(null);
    }
}
