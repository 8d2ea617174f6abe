/*
 * Splits cards into favourites with positive order and the rest, each sorted by descending order.
 */
package com.quaralia.app.contract;

import com.quaralia.app.bean.CardBean;

import java.util.List;

public interface EditCardContract {
    interface IPresenter {
        List<CardBean> getFavoriteCards(List<CardBean> cards);

        List<CardBean> getOtherCards(List<CardBean> cards);
    }
}
