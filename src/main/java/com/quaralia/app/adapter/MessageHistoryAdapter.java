/*
 * Lists message history rows with time, title and content, hiding a row's time when it equals the
 * time of the row shown above it. setReverse decides which neighbour counts as above: with reverse
 * set it is the next index, as in a list laid out from the bottom.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.ui.widget.recyclerview.BaseRecyclerAdapter;

import java.util.*;

/**
 * 消息记录，时间与上方一行相同时不显示
 */
public class MessageHistoryAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private boolean reverse;

    public MessageHistoryAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Map<String, Object> item = getItem(position);
        Map<String, Object> above = getItem(reverse ? position + 1 : position - 1);
        // When getItem yields null for the neighbour, the time is always shown.
        boolean showTime = above == null || !Objects.equals(above.get("sendtime"), item.get("sendtime"));
        setText(holder, R.id.tv_time, (String) item.get("sendtime"));
        holder.itemView.findViewById(R.id.tv_time).setVisibility(showTime ? View.VISIBLE : View.GONE);
        setText(holder, R.id.tv_name, (String) item.get("title"));
        Object fileName = item.get("filename");
        // The file name, when present, is appended on its own line after the content.
        setText(holder, R.id.tv_desc, item.get("content") + (fileName == null ? "" : "\n" + fileName));
    }
}
