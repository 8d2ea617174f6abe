/*
 * Ties the shared ImageLoader singleton to a RecyclerView's scroll state: it pauses in SETTLING,
 * the fling after the finger lifts, and resumes at IDLE.
 */
package com.quaralia.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表快速滑动时暂停加载图片，停下后继续
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // DRAGGING matches neither branch, so loading goes on while the finger is down, and a
        // pause from a fling lasts until IDLE.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ImageLoader.getInstance().pause();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().resume();
        }
    }
}
