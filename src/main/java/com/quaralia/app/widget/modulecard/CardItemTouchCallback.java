/*
 * Drag-to-reorder rules for a card list, where fixedCards may neither be dragged nor pushed aside.
 * cards must be the same list object the adapter shows, because positions from the view holders
 * index straight into it and onMove changes it in place.
 */
package com.quaralia.app.widget.modulecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.quaralia.app.bean.CardBean;

import java.util.List;

public class CardItemTouchCallback extends ItemTouchHelper.Callback {
    private final List<CardBean> fixedCards;
    private final List<CardBean> cards;
    private final RecyclerView.Adapter adapter;
    private final int action;

    public CardItemTouchCallback(List<CardBean> fixedCards, List<CardBean> cards, RecyclerView.Adapter adapter, int action) {
        this.fixedCards = fixedCards;
        this.cards = cards;
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A flags value of 0 means this card can't be dragged or swiped.
        if (fixedCards.contains(cards.get(viewHolder.getAdapterPosition()))) {
            return 0;
        }
        // action is passed as the action state, and movement is limited to up and down.
        return makeFlag(action, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Refuses a move onto a fixed card's position, so fixed cards keep their places.
        if (fixedCards.contains(cards.get(to))) {
            return false;
        }
        // Remove, then insert at the target: moving from 1 to 3 in [A,B,C,D] gives [A,C,D,B].
        cards.add(to, cards.remove(from));
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Does nothing, so no item is removed here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
