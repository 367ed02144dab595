// Stand-in for MultiChoiceRecyclerView (not served): the adapter base friend/list/FriendListAdapter
// extends. Written in Java because callers use isInSingleClickMode both as a property and as a
// call, which only a Java getter allows.
// Rows toggle their selection on a long click, or on a plain click while single click mode is on
// or something is already selected; otherwise a click runs defaultItemViewClickListener.
// setActive shows each row's state; the Listener hears every change.
package com.davidecirillo.multichoicerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class MultiChoiceAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface Listener {
        void OnItemSelected(int selectedPosition, int itemSelected, int allItemCount);

        void OnItemDeselected(int deselectedPosition, int itemSelected, int allItemCount);

        void OnSelectAll(int itemSelected, int allItemCount);

        void OnDeselectAll(int itemSelected, int allItemCount);
    }

    private final LinkedHashSet<Integer> selected = new LinkedHashSet<>();
    private boolean singleClickMode = false;
    private Listener listener;

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (singleClickMode || !selected.isEmpty()) {
                toggle(pos);
            } else {
                View.OnClickListener click = defaultItemViewClickListener(holder, pos);
                if (click != null) click.onClick(v);
            }
        });
        view.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return false;
            toggle(pos);
            return true;
        });
        setActive(view, selected.contains(position));
    }

    /** The click action of a row while nothing is being selected; null for none. */
    protected View.OnClickListener defaultItemViewClickListener(VH holder, int position) {
        return null;
    }

    /** Shows a row as selected (state true) or not. */
    protected void setActive(@NonNull View view, boolean state) {
        view.setActivated(state);
    }

    public void setMultiChoiceSelectionListener(Listener listener) {
        this.listener = listener;
    }

    public void setSingleClickMode(boolean singleClickMode) {
        this.singleClickMode = singleClickMode;
        notifyDataSetChanged();
    }

    public boolean isInSingleClickMode() {
        return singleClickMode;
    }

    /** Selected positions, in the order they were selected. */
    public List<Integer> getSelectedItemList() {
        return new ArrayList<>(selected);
    }

    private void select(int position) {
        if (position < 0 || position >= getItemCount() || !selected.add(position)) return;
        notifyItemChanged(position);
        if (listener != null) listener.OnItemSelected(position, selected.size(), getItemCount());
    }

    private void deselect(int position) {
        if (!selected.remove(position)) return;
        notifyItemChanged(position);
        if (listener != null) listener.OnItemDeselected(position, selected.size(), getItemCount());
    }

    public void deselectAll() {
        selected.clear();
        notifyDataSetChanged();
        if (listener != null) listener.OnDeselectAll(0, getItemCount());
    }

    private void toggle(int position) {
        if (selected.contains(position)) deselect(position);
        else select(position);
    }
}
