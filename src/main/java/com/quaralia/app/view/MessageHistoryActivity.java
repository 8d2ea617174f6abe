/*
 * Lists the message history for one message type in a RecyclerView with pull-to-refresh, and hands
 * all loading to a MessageHistoryPresenter. The presenter is created in onCreate after the views
 * are set up. It is told to refresh on every onResume and receives any new launch Intent. Data
 * comes back through showHistory, which creates the adapter on the first non-null list and then
 * sets layout direction, refresh availability and scroll position. The nav bar's first right
 * button opens message settings. A RESULT_OK returning under REQUEST_REFRESH_HISTORY clears the
 * history.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.MessageHistoryAdapter;
import com.quaralia.app.contract.MessageHistoryContract;
import com.quaralia.app.presenter.MessageHistoryPresenter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.recyclerview.BaseRecyclerAdapter;

import java.util.List;
import java.util.Map;

/**
 * 消息聊天记录页
 */
public class MessageHistoryActivity extends FrmBaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageHistoryContract.IView, BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {
    /**
     * Only a result carrying this request code and RESULT_OK clears the history in
     * onActivityResult.
     */
    private static final int REQUEST_REFRESH_HISTORY = 1;

    private MessageHistoryContract.IPresenter presenter;
    private MessageHistoryAdapter adapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_messagehistory_activity);
        initView();
        presenter = new MessageHistoryPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Lets the presenter read the typeid and typename extras of a relaunch that reaches this
        // existing instance.
        presenter.handleIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // 导航栏右侧按钮
        TextView[] tvBars = pageControl.getNbBar().getViewHolder().rightButtons;
        // Only the first right-hand button is used. Its index 0 opens message settings in
        // onNbRight.
        tvBars[0].setText(getContext().getString(R.string.set_title));
        tvBars[0].setVisibility(View.VISIBLE);

        // 刷新控制
        swipeRefreshLayout.setOnRefreshListener(this);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onRefresh() {
        // When loadMore reports false the spinner is stopped here; otherwise showHistory stops it
        // when data arrives.
        if (!presenter.loadMore()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNbRight(View view, int index) {
        if (index == 0) {
            // 消息设置
            presenter.openMessageSet();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first load happens here as well as on every
        // return to the page.
        presenter.refresh();
    }

    @Override
    public void showHistory(boolean isScroll, boolean isReverse, List<Map<String, Object>> items) {
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
        // The adapter is created once, on the first call with a non-null list; a null first call
        // leaves the RecyclerView without a layout manager or adapter until a later call brings
        // data.
        if (adapter == null && items != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Starts reversed; the isScroll branch below may switch it to match isReverse.
            linearLayoutManager.setReverseLayout(true);
            rv.setLayoutManager(linearLayoutManager);
            adapter = new MessageHistoryAdapter(getContext(), items);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
            rv.setAdapter(adapter);
        }
        // With isScroll, refresh is enabled and both the layout direction and the adapter order
        // follow isReverse. Without it, only the refresh gesture follows isReverse, and the
        // current direction is kept.
        if (isScroll) {
            swipeRefreshLayout.setEnabled(true);
            if (adapter != null && isReverse) {
                ((LinearLayoutManager) rv.getLayoutManager()).setReverseLayout(true);
                adapter.setReverse(true);
            } else if (adapter != null) {
                ((LinearLayoutManager) rv.getLayoutManager()).setReverseLayout(false);
                adapter.setReverse(false);
            }
        } else {
            if (isReverse) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A null or empty list shows the empty status page; the adapter, if present, has already
        // been notified above.
        if (items == null || items.isEmpty()) {
            pageControl.getStatusPage().showStatus(R.mipmap.img_data_empty_bg, getContext().getString(R.string.msg_no_history));
        } else {
            pageControl.getStatusPage().hideStatus();
            if (isScroll) {
                // E.g. isScroll true, isReverse false, 5 items: the layout is not reversed and the
                // view scrolls to position 4, the last item.
                if (isReverse) {
                    // RecyclerView定位到第一个
                    rv.getLayoutManager().scrollToPosition(0);
                } else {
                    // 滑动到最后一条
                    rv.getLayoutManager().scrollToPosition(items.size() - 1);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_REFRESH_HISTORY:
                // 清空消息
                if (resultCode == Activity.RESULT_OK) {
                    // The presenter clears the data, then the adapter is notified and the empty
                    // page is shown without waiting for another showHistory call.
                    presenter.clearHistory();

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    pageControl.getStatusPage().showStatus(R.mipmap.img_data_empty_bg, getContext().getString(R.string.msg_no_history));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Taps arriving while the activity is finishing are dropped before they reach the
        // presenter.
        if (isFinishing()) {
            return;
        }
        presenter.onItemClick(position);
    }

    @Override
    public void onItemLongClick(RecyclerView.Adapter adapter, View view, int position) {
        if (isFinishing()) {
            return;
        }
        presenter.onItemLongClick(position);
    }

    /**
     * 跳转至聊天记录页
     *
     * @param context  上下文
     * @param typeid   记录类型ID
     * @param typename 记录类型
     */
    public static void go(Context context, String typeid, String typename) {
        // Passes typeid and typename as extras on a plain startActivity, so no result comes back
        // to the caller.
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra("typeid", typeid);
        intent.putExtra("typename", typename);
        context.startActivity(intent);
    }

}
