/*
 * Splits cards into those with positive order and the rest, each sorted by descending order:
 * orders 3, 0, 5, -1 give favourites 5, 3 and others 0, -1.
 */
package com.quaralia.app.presenter;

import com.quaralia.app.bean.CardBean;
import com.quaralia.app.contract.EditCardContract;

import java.util.*;

public class EditCardPresenter implements EditCardContract.IPresenter {
    @Override
    public List<CardBean> getFavoriteCards(List<CardBean> cards) {
        return getCards(cards, true);
    }

    @Override
    public List<CardBean> getOtherCards(List<CardBean> cards) {
        return getCards(cards, false);
    }

    private List<CardBean> getCards(List<CardBean> cards, boolean favorite) {
        List<CardBean> result = new ArrayList<>();
        for (CardBean card : cards) {
            // Relational operators bind before equality, so this reads (order > 0) == favorite.
            if (card.order > 0 == favorite) {
                result.add(card);
            }
        }
        result.sort((a, b) -> b.order - a.order);
        return result;
    }
}
