/*
 * Shows one organization level's mixed entries, where a map holding a "userguid" key is a person
 * (view type 1) and any other map, or a null item, is a unit (view type 0).
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.recyclerview.BaseRecyclerAdapter;

import java.util.*;

public class ContactAdapter extends BaseRecyclerAdapter<Map<String, String>> {
    public ContactAdapter(Context context, List<Map<String, String>> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        Map<String, String> item = getItem(position);
        return item != null && item.containsKey("userguid") ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Map<String, String> item = getItem(position);
        boolean person = getItemViewType(position) == 1;
        setText(holder, R.id.tv_name, item.get(person ? "displayname" : "ouname"));
        // Units get an empty description so that a recycled row which last showed a person does
        // not keep that person's title.
        setText(holder, R.id.tv_desc, person ? item.get("title") : "");
    }
}
