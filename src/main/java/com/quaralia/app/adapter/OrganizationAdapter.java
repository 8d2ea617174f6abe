/*
 * Renders the breadcrumb path of organization units, appending " >" to every name except the last.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.recyclerview.BaseRecyclerAdapter;

import java.util.*;

public class OrganizationAdapter extends BaseRecyclerAdapter<Map<String, String>> {
    public OrganizationAdapter(Context context, List<Map<String, String>> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String name = getItem(position).get("ouname");
        // With units A, B and C the rows read "A >", "B >" and "C", so the last entry marks the
        // current level.
        setText(holder, R.id.tv_name, position < getItemCount() - 1 ? name + " >" : name);
    }
}
