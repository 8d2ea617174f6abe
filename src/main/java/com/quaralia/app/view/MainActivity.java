/*
 * Hosts a fixed set of four fragments as tabs inside fl_content, with one shown at a time. The tab
 * views in ll_tabs are matched to fragments by child index. showTab adds a fragment the first time
 * it is chosen, hides the others that are already added, commits at once and then broadcasts which
 * fragment is now visible.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.support.v4.app.*;
import android.view.*;

import com.quaralia.app.R;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

public class MainActivity extends FrmBaseActivity {
    /**
     * Order must match the child order of ll_tabs, because tab i always selects fragments[i].
     */
    private final Fragment[] fragments = {new MainModuleFragment(), ContactFragment.newInstance(0),
            ContactFragment.newInstance(1), MainSettingFragment.newInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_main_activity);
        pageControl.hideNavBar();
        showTab(0);
    }

    public void onTabClick(View view) {
        // The index is the clicked view's position in its parent, so tab views must be direct
        // children of ll_tabs, in order.
        showTab(((ViewGroup) view.getParent()).indexOfChild(view));
    }

    public void showTab(int index) {
        ViewGroup tabs = findViewById(R.id.ll_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs.getChildAt(i).setSelected(i == index);
            if (i == index) {
                // Fragments are added lazily and then only shown or hidden, so each one keeps its
                // state between tab switches.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fl_content, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the change before the event goes out, so listeners see the fragment
        // already shown.
        transaction.commitNow();
        // Event 4097 carries the shown fragment under the key "fragment".
        EventBus.getDefault().post(new MessageEvent(4097, Collections.<String, Object>singletonMap("fragment", fragments[index])));
    }
}
