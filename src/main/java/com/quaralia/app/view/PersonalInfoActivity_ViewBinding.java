/*
 * Binds PersonalInfoActivity's view fields and wires two click handlers: the head image calls
 * changeHeadPhoto and btn_logout calls logout. The clicks go through DebouncingOnClickListener,
 * which drops a second click arriving before the first has been handled. unbind clears the fields,
 * detaches both listeners and can run only once.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.*;

import butterknife.Unbinder;
import butterknife.internal.*;

import com.quaralia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;
    /**
     * Kept so that unbind can detach the listeners it set.
     */
    private View changeHeadPhotoView;
    private View logoutView;

    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The same view as the iv_head field, so the head image is both displayed and clickable.
        changeHeadPhotoView = Utils.findRequiredView(source, R.id.iv_head, "method 'changeHeadPhoto'");
        changeHeadPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeHeadPhoto();
            }
        });
        logoutView = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llParent = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_dept = null;
        target.tv_title = null;
        // Removing the listeners drops the views' references to the activity held inside the
        // anonymous classes.
        changeHeadPhotoView.setOnClickListener(null);
        changeHeadPhotoView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
