/*
 * Builds a fragment page on the shared frm_base frame: onCreateView inflates the frame and wraps
 * it in a PageControl, then a subclass calls setLayout to inflate its own layout into the frame's
 * content area and bind its fields with ButterKnife. The binding is released in onDestroyView.
 * setLayout and setPageTitle use pageControl, so they work only after onCreateView has run.
 */
package com.quaralia.ui.baseactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;

import butterknife.*;

import com.quaralia.app.R;
import com.quaralia.ui.baseactivity.control.PageControl;

public class FrmBaseFragment extends Fragment {
    public PageControl pageControl;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frm_base, container, false);
        pageControl = new PageControl(getActivity(), this, root);
        // Every fragment built on this class loses the back button; the rest of the bar stays
        // visible.
        pageControl.getNbBar().hideBackButton();
        return root;
    }

    public void setLayout(int layoutId) {
        unbinder = ButterKnife.bind(this, pageControl.setContent(layoutId));
    }

    public void setPageTitle(String title) {
        pageControl.getNbBar().getViewHolder().title.setText(title);
    }

    public View findViewById(int id) {
        // getView() is null until onCreateView has returned, so calling this earlier throws.
        return getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
