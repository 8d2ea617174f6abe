/*
 * Lets the user split cards into a favorites list and an "other" list, reorder favorites by
 * dragging, and then either save or cancel. The presenter splits the incoming card list into the
 * two lists that the adapters show. Clicks move cards between the lists, and Finish writes each
 * list's order to config as "id|order," entries and returns RESULT_OK to the calling fragment.
 */
package com.quaralia.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.CardAdapter;
import com.quaralia.app.bean.CardBean;
import com.quaralia.app.contract.EditCardContract;
import com.quaralia.app.presenter.EditCardPresenter;
import com.quaralia.app.widget.modulecard.CardItemTouchCallback;
import com.quaralia.core.config.ConfigKeys;
import com.quaralia.core.config.ConfigUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.recycler.ItemListeners;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditCardActivity extends FrmBaseActivity implements ItemListeners.OnItemClickListener {

    @BindView(R.id.rv_fav)
    RecyclerView rvFav;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;

    public List<CardBean> favoriteCards;
    public List<CardBean> otherCards;
    public List<CardBean> initialCards;
    private EditCardContract.IPresenter presenter;

    private CardAdapter favoriteAdapter;
    private CardAdapter otherAdapter;

    public static int MAX_FAV_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_edit_card_activity);
        // The card list comes from start() as a serializable extra and is cast back without a
        // check.
        initialCards = (List<CardBean>) getIntent().getSerializableExtra("editcardinfo");
        presenter = new EditCardPresenter();
        setupViews();
    }

    public void setupViews() {
        setPageTitle("自定义卡片");
        pageControl.getNbBar().hideBackButton();
        getNbViewHolder().rightButtons[0].setText(getString(R.string.finish));
        getNbViewHolder().rightButtons[0].setVisibility(View.VISIBLE);
        getNbViewHolder().leftButton.setText(getString(R.string.cancel));
        getNbViewHolder().leftButton.setVisibility(View.VISIBLE);

        rvFav.setHasFixedSize(true);
        rvFav.setNestedScrollingEnabled(false);
        rvOther.setHasFixedSize(true);
        rvOther.setNestedScrollingEnabled(false);

        // The adapters hold these same list objects, so the moves in onItemClick show up once the
        // adapters are notified.
        otherCards = presenter.getOtherCards(initialCards);
        favoriteCards = presenter.getFavoriteCards(initialCards);

        favoriteAdapter = new CardAdapter(pageControl.getContext(), favoriteCards, true);
        favoriteAdapter.setOnItemClickListener(this);
        rvFav.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        rvFav.setLayoutManager(llm);
        rvFav.setAdapter(favoriteAdapter);

        otherAdapter = new CardAdapter(pageControl.getContext(), otherCards, false);
        otherAdapter.setOnItemClickListener(this);
        rvOther.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(RecyclerView.VERTICAL);
        rvOther.setLayoutManager(llm2);
        rvOther.setAdapter(otherAdapter);

        // The touch helper is attached only to rvFav, so only favorites can be dragged; it is
        // given favoriteCards and favoriteAdapter so drags reorder that list.
        CardItemTouchCallback callback = new CardItemTouchCallback(new ArrayList<CardBean>(), favoriteCards, favoriteAdapter, 2);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvFav);
    }

    @Override
    public void onNbRight(View v, int position) {
        super.onNbRight(v, position);
        // Orders count down from the favorite count across both lists. With 2 favorites a and b
        // and one other card c, the results are "a|2,b|1," and "c|0,", so every favorite ranks
        // above every other card, and other cards can get zero or negative orders.
        int order = favoriteCards.size();
        String ids = "";
        for (CardBean bean : favoriteCards) {
            bean.order = order;
            ids = ids + bean.id + "|" + bean.order + ",";
            order--;
        }
        ConfigUtil.setConfigValue(ConfigKeys.FAV_CARD_ORDER, ids);

        otherCards.size();
        ids = "";
        for (CardBean bean : otherCards) {
            bean.order = order;
            ids = ids + bean.id + "|" + bean.order + ",";
            order--;
        }
        ConfigUtil.setConfigValue(ConfigKeys.OTHER_CARD_ORDER, ids);

        // RESULT_OK tells the caller to reload, since the new order is now stored in config.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNbLeft(View v) {
        super.onNbLeft(v);
        // Cancel stores nothing, so the saved config order is unchanged.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The cards are put in as a Serializable, so the list passed in must be a serializable
     * implementation such as ArrayList.
     */
    public static void start(Fragment fragment, int requestCode, List<CardBean> cards) {
        Intent intent = new Intent(fragment.getActivity(), EditCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("editcardinfo", (Serializable) cards);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int pos) {
        // The row view's tag holds a Boolean: true takes the card out of favoriteCards, and false
        // takes it out of otherCards. The card is appended to the end of the other list, and both
        // adapters are refreshed because both lists changed.
        if ((boolean) view.getTag()) {
            CardBean bean = favoriteCards.get(pos);
            favoriteCards.remove(pos);
            otherCards.add(bean);
        } else {
            CardBean bean = otherCards.get(pos);
            otherCards.remove(pos);
            favoriteCards.add(bean);
        }
        otherAdapter.notifyDataSetChanged();
        favoriteAdapter.notifyDataSetChanged();
    }
}
