/*
 * Holds the items in a list that setItems replaces whole. RecyclerView gets each position's view
 * type from getViewType. onCreateViewHolder then finds the ItemHolder with that type, inflates its
 * layout, lets the subclass prepare the view and wraps it in a plain ViewHolder. Binding passes
 * the holder's view type, view, position and item back to bindItem. The click listener is read
 * only when a holder is created, so it must be set before the list builds its views.
 */
package com.belribex.lolicam.util.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses give their item layouts in
 * getItemHolders(), the view type of a position in getViewType(int), set up each new item view in
 * onItemViewCreated(View,int) and show an item in bindItem(int,View,int,Object).
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract ItemHolder[] getItemHolders();

    public abstract int getViewType(int position);

    public abstract void onItemViewCreated(View itemView, int viewType);

    public abstract void bindItem(int viewType, View itemView, int position, T item);

    /**
     * Tapping an item view tells the listener its position.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Replaces the items; refresh redraws the list.
     */
    public void setItems(List<T> items, boolean refresh) {
        // The caller's list is kept as it is, not copied. Without refresh the caller must notify
        // the adapter itself.
        this.items = items;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemHolders() is called again for each new holder. The first ItemHolder with a
        // matching viewType wins, so any later one with the same type is never used.
        for (ItemHolder holder : getItemHolders()) {
            if (holder.viewType == viewType) {
                View itemView = inflater.inflate(holder.layoutId, parent, false);
                onItemViewCreated(itemView, viewType);
                final RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                };
                if (onItemClickListener != null) {
                    itemView.setOnClickListener(v -> {
                        // The position is read at tap time because holders are reused. NO_POSITION
                        // shows the item has left the adapter, so the tap is dropped.
                        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                        }
                    });
                }
                return viewHolder;
            }
        }
        // Reached when getViewType returned a type that no ItemHolder declares.
        throw new IllegalArgumentException("No ItemHolder for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder.getItemViewType(), holder.itemView, position, items.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
