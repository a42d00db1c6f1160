// Stand-in for the MultiType library (me.drakeet.multitype): the binder of one item class, which
// makes and fills the rows of a MultiTypeAdapter for items of that class.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    MultiTypeAdapter adapter;

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);

    /** With payloads; by default binds the row in full. */
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    /** The adapter this binder is registered with, null before registration. */
    public final MultiTypeAdapter getAdapter() {
        // Gives null before registration in this stub, unlike MultiType, which throws
        // IllegalStateException.
        return adapter;
    }
}
