/*
 * Base activity that every page extends. onCreate installs the common frame, registers the page
 * for finishAll and wires the nav bar buttons to overridable hooks. Subclasses call setLayout
 * after super.onCreate to place their content and bind fields. onDestroy unregisters the page and
 * releases those bindings.
 */
package com.quaralia.ui.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.*;

import com.quaralia.app.R;
import com.quaralia.ui.baseactivity.control.*;

import java.util.*;

public class FrmBaseActivity extends FragmentActivity {
    /**
     * Holds every page from onCreate to onDestroy; finishAll uses it to close all of them.
     */
    private static final List<Activity> pages = new ArrayList<>();

    public PageControl pageControl;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_base);
        pages.add(this);
        pageControl = new PageControl(this, null, getWindow().getDecorView());
        NbBar.ViewHolder holder = getNbViewHolder();
        // The back button always finishes the page.
        holder.backButton.setOnClickListener(v -> finish());
        holder.leftButton.setOnClickListener(this::onNbLeft);
        // Only the first right button is wired, so the index passed is always 0.
        holder.rightButtons[0].setOnClickListener(v -> onNbRight(v, 0));
    }

    public void setLayout(int layoutId) {
        // Binds this activity's fields to the content view; the unbinder is kept so onDestroy can
        // release it.
        unbinder = ButterKnife.bind(this, pageControl.setContent(layoutId));
    }

    public void setPageTitle(String title) {
        getNbViewHolder().title.setText(title);
    }

    public NbBar.ViewHolder getNbViewHolder() {
        return pageControl.getNbBar().getViewHolder();
    }

    public void onNbLeft(View v) {
    }

    public void onNbRight(View v, int index) {
    }

    public void toast(String msg) {
        pageControl.toast(msg);
    }

    public void showLoading() {
        pageControl.showLoading();
    }

    public void hideLoading() {
        pageControl.hideLoading();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public static void finishAll() {
        // Iterates over a copy so the list can change during the loop.
        for (Activity page : new ArrayList<>(pages)) {
            page.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pages.remove(this);
        // unbinder stays null when setLayout was never called.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
