/*
 * Shows a contacts screen: a horizontal row of organization path entries above a vertical list
 * that switches between three modes (organization contents, search results, favorites), each
 * backed by its own lazily built adapter on the same RecyclerView. A presenter created in
 * onActivityCreated receives this fragment as its view. The IView methods showContacts,
 * showSearchResults, showFavorites and stopRefresh update the screen, while pull-to-refresh, item
 * taps and activity results are passed to the presenter. The swipe-refresh spinner also works as a
 * busy flag: it is switched on before each presenter request, and taps are ignored while it spins.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.ContactAdapter;
import com.quaralia.app.adapter.OrganizationAdapter;
import com.quaralia.app.contract.ContactContract;
import com.quaralia.app.presenter.ContactPresenter;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.StatusControl;
import com.quaralia.ui.widget.recycler.ItemListeners;
import com.quaralia.ui.widget.recycler.RecyclerScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactFragment extends FrmBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ContactContract.IView, ItemListeners.OnItemClickListener {

    @BindView(R.id.vertical_rv)
    RecyclerView verticalRv;

    @BindView(R.id.orientation_rv)
    RecyclerView orientationRv;
    @BindView(R.id.seq_line)
    View seqLine;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ContactContract.IPresenter presenter;

    /**
     * Puts the type and a pageStyle of -1 into the fragment arguments, which Android restores when
     * it recreates the fragment.
     */
    public static ContactFragment newInstance(int type) {
        ContactFragment contactFragment = new ContactFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageStyle", -1);
        bundle.putInt("type", type);
        contactFragment.setArguments(bundle);
        return contactFragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set before initView, which uses the bound views and findViewById.
        setLayout(R.layout.wpl_contact_fragment);
        initView();
        // The spinner is turned on before the first load, so onItemClick ignores taps until
        // stopRefresh clears it.
        swipeRefreshLayout.setRefreshing(true);
        // The presenter is created only after initView, but onRefresh and onItemClick both
        // dereference it.
        presenter = new ContactPresenter(pageControl, this);
        presenter.start();
    }

    private OrganizationAdapter orientationAdapter;

    public void initView() {
        pageControl.hideNavBar();
        swipeRefreshLayout.setOnRefreshListener(this);
        verticalRv.addOnScrollListener(new RecyclerScrollListener());
        FrameLayout flStatus = (FrameLayout) findViewById(R.id.fl_status);
        // Wraps the status frame and the vertical list in a StatusControl, adds its view to the
        // frame and registers it with pageControl.
        StatusControl statusWrapper = new StatusControl(pageControl, flStatus, verticalRv);
        flStatus.addView(statusWrapper.getStatusView());
        pageControl.setStatusControl(statusWrapper);

    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    private ContactAdapter contactAdapter;

    @Override
    public void showContacts(@NonNull List<Map<String, String>> placeList, @NonNull List<Map<String, String>> cardList) {
        orientationRv.setVisibility(View.VISIBLE);
        seqLine.setVisibility(View.VISIBLE);
        showOrganizations(placeList);
        if (contactAdapter == null) {
            contactAdapter = createVerticalAdapter(cardList);
        } else {
            // Search or favorites may have put their own adapter on verticalRv, so the contacts
            // adapter is reattached before it is notified.
            if (verticalRv.getAdapter() != contactAdapter) {
                verticalRv.setAdapter(contactAdapter);
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    private ContactAdapter searchAdapter;

    @Override
    public void showSearchResults(@NonNull List<Map<String, String>> searchList) {
        // Search results have no organization path, so the path row and its divider line are
        // hidden.
        orientationRv.setVisibility(View.GONE);
        seqLine.setVisibility(View.GONE);
        if (searchAdapter == null) {
            searchAdapter = createVerticalAdapter(searchList);
        } else {
            if (verticalRv.getAdapter() != searchAdapter) {
                verticalRv.setAdapter(searchAdapter);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    private ContactAdapter favoriteAdapter;

    @Override
    public void showFavorites(@NonNull List<Map<String, String>> favoriteList) {
        orientationRv.setVisibility(View.GONE);
        seqLine.setVisibility(View.GONE);
        if (favoriteAdapter == null) {
            favoriteAdapter = createVerticalAdapter(favoriteList);
            // Only the favorites list gets a long-click handler. It is skipped while the activity
            // is finishing and passes the tapped position to the presenter.
            favoriteAdapter.setOnItemLongClickListener(new ItemListeners.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(RecyclerView.Adapter adapter, View view, int i) {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    presenter.onFavoriteLongClick(i);
                }
            });
        } else {
            if (verticalRv.getAdapter() != favoriteAdapter) {
                verticalRv.setAdapter(favoriteAdapter);
            }
            favoriteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int i) {
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }
        if (adapter == orientationAdapter) {
            Map<String, String> place = orientationAdapter.getItem(i);
            if (place != null) {
                swipeRefreshLayout.setRefreshing(true);
                presenter.onPathItemClick(place);
            }
        } else {
            Map<String, String> vo = ((ContactAdapter) adapter).getItem(i);
            // View type 1 is the person row; it uses vo without the null check that the other
            // branch makes.
            if (adapter.getItemViewType(i) == 1) {
                //人员
                ContactDetailActivity.go(this, vo.get("userguid"), null, 0);
            } else {
                // Only organization rows of the contacts list drill down; non-person rows in
                // search and favorites are ignored.
                if (adapter == contactAdapter) {
                    if (vo != null) {
                        swipeRefreshLayout.setRefreshing(true);
                        presenter.onOuItemClick(vo);
                    }
                }
            }

        }
    }

    @Override
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK reaches the presenter.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            presenter.handleActivityResult(data);
        }
    }

    @Override
    public void showOrganizations(List<Map<String, String>> placeList) {
        // An empty path list gets one top-level entry with an empty ouguid and the
        // top-organization name, so the row is never blank; this adds to the caller's list.
        if (placeList.isEmpty()) {
            HashMap<String, String> data = new HashMap();
            data.put("ouguid", "");
            data.put("ouname", getString(R.string.org_topou));
            placeList.add(data);
        }
        // As with the vertical adapters, later calls only notify, so the path list must be the
        // same object that was first passed in.
        if (orientationAdapter == null) {
            orientationAdapter = new OrganizationAdapter(getContext(), placeList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            orientationAdapter.setOnItemClickListener(this);
            orientationRv.setLayoutManager(linearLayoutManager);
            orientationRv.setAdapter(orientationAdapter);
        } else {
            orientationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call gives verticalRv a fresh vertical layout manager and attaches the new adapter.
     * This fragment receives its clicks.
     */
    private ContactAdapter createVerticalAdapter(List<Map<String, String>> mapList) {
        ContactAdapter adapter = new ContactAdapter(getContext(), mapList);
        adapter.setOnItemClickListener(this);
        verticalRv.setLayoutManager(new LinearLayoutManager(getContext()));
        verticalRv.setAdapter(adapter);
        return adapter;
    }

}
