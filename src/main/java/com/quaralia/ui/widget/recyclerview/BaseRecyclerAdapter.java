/*
 * Base adapter over a caller-owned List: every row inflates the same wpl_list_item layout, and
 * onBindViewHolder wires click and long-click to listeners that may be set or replaced at any
 * time. A subclass that fills rows in its own onBindViewHolder must call super to keep the
 * listeners. setText fills a TextView by id. The list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.quaralia.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.recycler.ItemListeners;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    /**
     * Not copied; getItemCount reads its live size.
     */
    protected final List<T> list;
    private ItemListeners.OnItemClickListener onItemClickListener;
    private ItemListeners.OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for positions outside the list, for example -1 or
        // list.size().
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(ItemListeners.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(ItemListeners.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.wpl_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are attached on every bind and read the fields at click time, so a listener
        // set after binding still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not captured at bind, because inserts or
                // removals can make the bound one stale; it is -1 while an update is pending.
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false with no listener lets normal click handling go on, and true consumes
            // the long click.
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(this, v, holder.getAdapterPosition());
            return true;
        });
    }

    protected void setText(RecyclerView.ViewHolder holder, int id, CharSequence text) {
        ((TextView) holder.itemView.findViewById(id)).setText(text);
    }

    /**
     * Aliases that let callers name the listener types through this adapter; the setters accept
     * any ItemListeners implementation.
     */
    public interface OnItemClickListener extends ItemListeners.OnItemClickListener {
    }

    public interface OnItemLongClickListener extends ItemListeners.OnItemLongClickListener {
    }
}
