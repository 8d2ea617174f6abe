/*
 * Shows the user's profile: avatar, name, sex, department and title. From here the user can log
 * out, replace the avatar, or open an editor for a single field. The presenter is started in
 * onCreate and answers through showUserInfo and then showDetailInfo, each of which asks it to
 * rebuild the items in llParent. Request code 0 is used for the camera and 1 for the album. Their
 * results go to photoHelper with this activity as the callback. Request code 2 returns an edited
 * field, which is passed to presenter.updateItem.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.app.contract.PersonalInfoContract;
import com.quaralia.app.presenter.PersonalInfoPresenter;
import com.quaralia.core.application.ImageOptions;
import com.quaralia.core.util.photo.PhotoHelper;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.actionsheet.ActionSheet;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends FrmBaseActivity implements PersonalInfoContract.IView, PhotoHelper.Callback {
    // 当前页面的逻辑对象
    private PersonalInfoContract.IPresenter presenter;

    // 头像处理器
    private PhotoHelper photoHelper;
    // 修改头像对话框
    private ActionSheet headPhotoDialog;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_personalinfo_activity);
        setPageTitle(getString(R.string.user_title));
        initPhotoHelper();

        presenter = new PersonalInfoPresenter(pageControl, this);
        presenter.start();
    }

    public void initPhotoHelper() {
        // Must exist before the avatar dialog can call takePhoto or pickFromAlbum.
        photoHelper = new PhotoHelper();
        // 头像默认四边360
        photoHelper.setSize(360);
    }

    @OnClick
    public void logout() {
        presenter.logout();
    }

    @OnClick
    public void changeHeadPhoto() {
        // Built on first use and reused, so later taps only show the same sheet again.
        if (headPhotoDialog == null) {
            headPhotoDialog = new ActionSheet(getActivity());
            // 设置标题
            headPhotoDialog.setTitle(getString(R.string.user_change_head));
            // 设置选项
            headPhotoDialog.setItems(getString(R.string.take_photo), getString(R.string.album));
            // 点击监听
            headPhotoDialog.setOnItemClickListener(new ActionSheet.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Positions follow the setItems order: 0 is the camera and 1 is the album.
                    // Their request codes 0 and 1 are the ones onActivityResult checks.
                    if (position == 0) {
                        // 拍照
                        photoHelper.takePhoto(pageControl.getActivity(), 0);
                    } else if (position == 1) {
                        // 相册
                        try {
                            photoHelper.pickFromAlbum(pageControl.getActivity(), 1);
                        } catch (Exception e) {
                            ToastUtil.show(pageControl.getContext(), getString(R.string.toast_no_album));
                        }
                    }
                }
            });
        }

        headPhotoDialog.show();
    }

    @Override
    public void openEditPage(Map<String, String> keyInfo, String value) {
        String text = keyInfo.get("KEY_TITLE");
        String tag = keyInfo.get("KEY_TAG");
        // Request code 2 makes the edited key and text come back through onActivityResult.
        PersonalInfoEditActivity.go(pageControl.getActivity(), text, tag, value, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // 拍照
                photoHelper.onCameraResult(this);
                // The loading indicator is shown after the photo is handed off for processing.
                showLoading();
            } else if (requestCode == 1) {
                // 相册
                photoHelper.onAlbumResult(pageControl.getContext(), data, this);
                showLoading();
            } else if (requestCode == 2) {
                // Reads the "key" and "text" extras returned by the edit page.
                String key = data.getStringExtra("key");
                String value = data.getStringExtra("text");
                presenter.updateItem(llParent, key, value);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // The incoming string is passed straight to presenter.updateHead.
        presenter.updateHead(msg);
    }

    @Override
    public void showUserInfo(String head, String username, String dept) {
        ImageLoader.getInstance().displayImage(head, iv_head, ImageOptions.getOptions(R.mipmap.img_head_default_bg));
        tv_name.setText(username);
        tv_dept.setText(dept);

        // Items are first built without detail data; showDetailInfo builds them again with the
        // map.
        presenter.initItems(llParent, null);
    }

    @Override
    public void showDetailInfo(Map<String, String> map) {
        // A missing "title" or "sex" key yields null.
        tv_title.setText(map.get("title"));
        tv_sex.setText(map.get("sex"));

        presenter.initItems(llParent, map);
    }

    /**
     * 跳转至个人信息页面
     *
     * @param context 上下文
     */
    public static void go(Context context) {
        // A plain start with no extras; the page loads its data through the presenter.
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }
}
