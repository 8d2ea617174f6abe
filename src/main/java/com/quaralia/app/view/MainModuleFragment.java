/*
 * Home page fragment: it shows today's date and weekday and lists the favourite module cards.
 * showCards builds a CardBean for each catalogue entry in R.array.main_cards, taking its sort
 * order from the two saved order strings, and then draws one row for each card that
 * EditCardPresenter returns as a favourite. Tapping the edit area opens EditCardActivity with the
 * full list. An OK result with request code 1 rebuilds the list, so edits appear at once.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.bean.CardBean;
import com.quaralia.app.presenter.EditCardPresenter;
import com.quaralia.core.config.*;
import com.quaralia.core.util.common.ConvertUtil;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.widget.*;

import java.text.SimpleDateFormat;
import java.util.*;

public class MainModuleFragment extends FrmBaseFragment {
    @BindView(R.id.ll_slogan)
    LinearLayout llSloganParent;
    @BindView(R.id.ll_nbbar)
    LinearLayout llNbbarParent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.sv)
    ObservableScrollView sv;
    @BindView(R.id.view_flag)
    View flag;
    @BindView(R.id.iv_edit_card)
    NbImageView ivEditCard;
    @BindView(R.id.ll_edit_card)
    LinearLayout llEditCard;

    /**
     * The full list, favourites or not, rebuilt by each showCards call and passed to the editor.
     */
    private List<CardBean> cards;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the bound fields are used, since the view binding happens inside
        // setLayout.
        setLayout(R.layout.wpl_main_module_fragment);
        pageControl.hideNavBar();
        Date now = new Date();
        // Both the date and the weekday use the Chinese locale, so the weekday name is in Chinese.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        tvWeek.setText(new SimpleDateFormat("EEEE", Locale.CHINA).format(now));
        // Request code 1 here must match the check in onActivityResult.
        llEditCard.setOnClickListener(v -> EditCardActivity.start(this, 1, cards));
        showCards();
    }

    private void showCards() {
        Map<String, Integer> orders = new HashMap<>();
        String saved = ConfigUtil.getConfigValue(ConfigKeys.FAV_CARD_ORDER) + ConfigUtil.getConfigValue(ConfigKeys.OTHER_CARD_ORDER);
        // Entries are "id|order" separated by commas. For example "a|3,b|1," gives {a=3, b=1}, and
        // the empty trailing piece has no '|' and is skipped.
        for (String entry : saved.split(",")) {
            String[] pair = entry.split("\\|");
            if (pair.length == 2) {
                // An order that isn't an integer becomes 0 rather than failing.
                orders.put(pair[0], ConvertUtil.parseInt(pair[1], 0));
            }
        }
        String[] catalogue = getResources().getStringArray(R.array.main_cards);
        cards = new ArrayList<>();
        for (int i = 0; i < catalogue.length; i++) {
            // Each catalogue entry needs at least "id|name", or card[1] is out of range.
            String[] card = catalogue[i].split("\\|");
            // With nothing saved, orders descend by catalogue position, so 5 entries get 5, 4, 3,
            // 2, 1. Once anything is saved, a card missing from the map gets 0.
            Integer order = orders.isEmpty() ? catalogue.length - i : orders.get(card[0]);
            cards.add(new CardBean(card[0], card[1], order == null ? 0 : order));
        }
        // Cleared first so that a refresh replaces the rows instead of adding to them.
        llContainer.removeAllViews();
        for (CardBean card : new EditCardPresenter().getFavoriteCards(cards)) {
            View row = getLayoutInflater().inflate(R.layout.wpl_list_item, llContainer, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(card.name);
            llContainer.addView(row);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the card editor triggers a reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showCards();
        }
    }
}
