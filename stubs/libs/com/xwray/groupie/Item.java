// Stand-in for groupie (com.github.lisawray.groupie:groupie): no registry here serves it.
// Written from the app's call sites: one row of a GroupAdapter. Its layout is also its view type;
// its id, isSameAs and hasSameContentAs drive the adapter's diff in update().
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<VH extends GroupieViewHolder> {
    // Items given no id get distinct negative ones, apart from the ids callers pass.
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    private final long id;

    public Item() {
        this(ID_COUNTER.decrementAndGet());
    }

    public Item(long id) {
        this.id = id;
    }

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads);

    @NonNull
    @SuppressWarnings("unchecked")
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public long getId() {
        return id;
    }

    public int getViewType() {
        return getLayout();
    }

    /** Whether other shows the same entity (same row), so the diff can move or rebind it. */
    public boolean isSameAs(@NonNull Item<?> other) {
        return getViewType() == other.getViewType() && getId() == other.getId();
    }

    /** Whether other would show exactly what this shows, so the row need not be rebound. */
    public boolean hasSameContentAs(@NonNull Item<?> other) {
        return equals(other);
    }
}
