/*
 * Shows the settings tab of the main screen: a user header with name, title and avatar, and a list
 * of setting items drawn into llContainer. Once the activity is created, the fragment sets its
 * layout, registers on the default EventBus and adjusts the header for an immersive status bar. It
 * then creates and starts a MainSettingPresenter. The IView methods showUserInfo and showItems are
 * where data comes back in. While registered, the fragment handles main-thread MessageEvents to
 * refresh the status bar or reload the avatar, and it unregisters when its view is destroyed.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.app.contract.MainSettingContract;
import com.quaralia.app.presenter.MainSettingPresenter;
import com.quaralia.core.application.ImageOptions;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面——设置页
 */
public class MainSettingFragment extends FrmBaseFragment implements MainSettingContract.IView {
    // 布局容器View
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;

    // 当前页面的业务逻辑对象
    private MainSettingContract.IPresenter presenter;

    /**
     * Builds the fragment with a Bundle holding pageStyle = -1; the fragment code shown never
     * reads this argument itself.
     */
    public static MainSettingFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("pageStyle", -1);

        MainSettingFragment fragment = new MainSettingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before initView and presenter creation, because both use views from this
        // layout.
        setLayout(R.layout.wpl_personal_fragment);
        // Paired with unregister in onDestroyView; events are only received between these two
        // points.
        EventBus.getDefault().register(this);

        // 初始化控件
        initView();
        // 初始化业务逻辑对象
        presenter = new MainSettingPresenter(pageControl, this);
        // Started last, after the views are configured, so its callbacks into showUserInfo and
        // showItems find ready widgets.
        presenter.start();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        setPageTitle(getString(R.string.set_title));

        // 为用户信息区域增加状态栏高度的顶部间距
        if (pageControl.isImmersive()) {
            // Adds the status bar height to the current top padding and keeps the other sides;
            // e.g. 16 px top padding with a 24 px status bar becomes 40 px. Each run of initView
            // adds the height again.
            rlUser.setPadding(rlUser.getPaddingLeft(), rlUser.getPaddingTop() + pageControl.getStatusBarHeight(),
                    rlUser.getPaddingRight(), rlUser.getPaddingBottom());
        }
        // 导航栏视图可见时隐藏背景图
        if (pageControl.getNbBar() != null && pageControl.getNbBar().getViewHolder().root.getVisibility() == View.VISIBLE) {
            // iv_bg is found by id here rather than through a bound field; it is hidden only when
            // the nav bar exists and its root is VISIBLE.
            findViewById(R.id.iv_bg).setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(String name, String title, String head) {
        tvName.setText(name);
        tvTitle.setText(title);

        // 加载用户头像
        ImageLoader.getInstance().displayImage(head, ivHead,
                ImageOptions.getOptions(0, R.mipmap.img_head_default_bg, true, true));
    }

    @Override
    public void showItems(List<List<Map<String, String>>> items) {
        // Drawing is handed back to the presenter, which receives the container together with the
        // grouped item maps.
        presenter.initItems(llContainer, items);
    }

    @OnClick
    public void editPersonalInfo() {
        // Bound to the ll_edit_info view by the binder's click listener.
        PersonalInfoActivity.go(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent eventBusData) {
        switch (eventBusData.type) {
            // Acts only when the event's data map holds this very fragment instance under
            // "fragment"; the check is by reference, so other fragments ignore the same event.
            case 4097:
                if (eventBusData.data != null && eventBusData.data.get("fragment") == this) {
                    pageControl.refreshStatusBar(false);
                }
                break;
            case 4098:
                // 更新头像
                if (ivHead != null) {
                    // Takes the URL from CommonInfo, not from the event; the null check skips the
                    // reload when ivHead is not bound.
                    ImageLoader.getInstance().displayImage(CommonInfo.getInstance().getHeadUrl(), ivHead,
                            ImageOptions.getOptions(0, R.mipmap.img_head_default_bg, true, true));
                }
                break;
            default:
                break;
        }
    }
}
