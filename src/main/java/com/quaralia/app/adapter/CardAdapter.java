/*
 * Binds card beans into a recycler list, writing each card's name into its row and tagging the row
 * view with the favorite flag given at construction, so code reading the tag can tell which of two
 * lists a row came from.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quaralia.app.R;
import com.quaralia.app.bean.CardBean;
import com.quaralia.ui.widget.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CardAdapter extends BaseRecyclerAdapter<CardBean> {
    private final boolean favorite;

    public CardAdapter(Context context, List<CardBean> cards, boolean favorite) {
        super(context, cards);
        this.favorite = favorite;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setTag(favorite);
        setText(holder, R.id.tv_name, getItem(position).name);
    }
}
