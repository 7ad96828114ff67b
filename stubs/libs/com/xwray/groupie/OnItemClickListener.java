// Stand-in for groupie (com.github.lisawray.groupie:groupie): no registry here serves it.
// Written from the app's call sites: setOnItemClickListener { item, view -> } on the adapters.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener {
    void onItemClick(@NonNull Item item, @NonNull View view);
}
