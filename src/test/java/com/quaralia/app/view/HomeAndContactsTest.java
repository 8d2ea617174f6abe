/*
 * Tests the home tab's card list and its edit page, the contacts tab's organisation tree and
 * breadcrumb, and the favourites list. Each test starts MainActivity against the StubServer and
 * compares comma-joined tv_name texts built by names(). The expected names and orders come from
 * the server's data and the app's default card order.
 */
package com.quaralia.app.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;

import com.quaralia.app.R;
import com.quaralia.core.config.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.*;

public class HomeAndContactsTest extends AppTestBase {
    private static String names(ViewGroup list) throws InterruptedException {
        // For a RecyclerView, it first waits until the child count equals the adapter's item
        // count, which happens only when every row fits on screen.
        if (list instanceof RecyclerView) {
            waitFor(() -> list.getChildCount() == ((RecyclerView) list).getAdapter().getItemCount());
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_name));
        }
        return String.join(",", names);
    }

    @Test
    public void homeShowsTodayAndEditedCardsInTheirOrder() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        var home = (MainModuleFragment) tab(main, 0);
        // Today's date is formatted in the default time zone, the same way the page must show it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), home.tvDate.getText().toString());
        assertEquals("通知公告,待办事项,日程安排,新闻动态", names(home.llContainer));
        home.llEditCard.performClick();
        var intent = next(main);
        // The same intent starts two separate edit pages: this one is cancelled, and the second
        // one saves.
        var cancelled = start(EditCardActivity.class, intent);
        row(cancelled.rvFav, 0).performClick();
        // Leaving through the left button after a change must give RESULT_CANCELED and save
        // nothing, so the order key stays empty.
        cancelled.getNbViewHolder().leftButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertEquals("", ConfigUtil.getConfigValue(ConfigKeys.FAV_CARD_ORDER));

        var edit = start(EditCardActivity.class, intent);
        // Clicking a favourite moves it to the other list, so the first favourite, the notice
        // card, heads otherCards.
        row(edit.rvFav, 0).performClick();
        assertEquals("通知公告", edit.otherCards.get(0).name);
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(edit.rvFav.getItemDecorationAt(0), "mCallback");
        drag.onMove(edit.rvFav, edit.rvFav.getChildViewHolder(row(edit.rvFav, 0)), edit.rvFav.getChildViewHolder(row(edit.rvFav, 1)));
        edit.getNbViewHolder().rightButtons[0].performClick();
        // Both keys are concatenated, so the check covers the saved numbers 3 down to 0 without
        // depending on where one string ends.
        assertEquals("schedule|3,todo|2,news|1,notice|0,", ConfigUtil.getConfigValue(ConfigKeys.FAV_CARD_ORDER) + ConfigUtil.getConfigValue(ConfigKeys.OTHER_CARD_ORDER));
        // The result is handed back by hand. Home then rebuilds its cards from the saved order
        // without the removed notice card.
        shadowOf(main).receiveResult(intent, shadowOf(edit).getResultCode(), null);
        assertEquals("日程安排,待办事项,新闻动态", names(home.llContainer));
    }

    /**
     * Clicking a row triggers a reload; waiting for the spinner to stop makes sure the list shows
     * the new level before asserting.
     */
    private static void click(ContactFragment page, RecyclerView rv, int position) throws InterruptedException {
        row(rv, position).performClick();
        waitFor(() -> !page.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void organisationGoesDownAndBackUpTheTree() throws Exception {
        var page = (ContactFragment) tab(start(MainActivity.class, null), 1);
        waitFor(() -> !page.swipeRefreshLayout.isRefreshing());
        assertEquals("总部,后勤部,陈静", names(page.verticalRv));
        click(page, page.verticalRv, 0);
        assertEquals("研发部,市场部,张伟", names(page.verticalRv));
        // The breadcrumb begins with the 全部 > entry and adds each level entered.
        assertEquals("全部 >,总部", names(page.orientationRv));
        // With a refresh already running, a row click must not navigate: after onRefresh ends, the
        // list still shows the same level's children.
        page.swipeRefreshLayout.setRefreshing(true);
        row(page.verticalRv, 0).performClick();
        page.onRefresh();
        waitFor(() -> !page.swipeRefreshLayout.isRefreshing());
        assertEquals("研发部,市场部,张伟", names(page.verticalRv));
        // The 全部 crumb goes back to the root. Entering row 1 there leaves the list hidden, because
        // that department has nothing to show.
        click(page, page.orientationRv, 0);
        click(page, page.verticalRv, 1);
        assertEquals("全部 >,后勤部", names(page.orientationRv));
        assertFalse(page.verticalRv.isShown());
    }

    @Test
    public void personPageAddsAFavouriteAndALongClickRemovesIt() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Row 2 at the root is a person; the detail page is started from the recorded intent.
        row(((ContactFragment) tab(main, 1)).verticalRv, 2).performClick();
        var detail = start(ContactDetailActivity.class, next(main));
        var view = detail.getWindow().getDecorView();
        waitFor(() -> text(view, R.id.tv_name).equals("陈静"));
        // The description joins the title, an empty line, the phone number and the email with
        // newlines.
        assertEquals("秘书\n\n13800000005\ncj@example.com", text(view, R.id.tv_desc));
        // The right button adds the person to the favourites and must set RESULT_OK.
        detail.getNbViewHolder().rightButtons[0].performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Tab 2 is another ContactFragment listing favourites, and it must already contain the
        // person just added.
        var favorites = (ContactFragment) tab(main, 2);
        assertEquals("陈静", names(favorites.verticalRv));
        row(favorites.verticalRv, 0).performLongClick();
        // A long click asks for confirmation. Pressing the positive button removes the person, and
        // the empty list is then hidden.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> favorites.verticalRv.getAdapter().getItemCount() == 0);
        assertFalse(favorites.verticalRv.isShown());
    }
}
