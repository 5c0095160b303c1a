/*
 * Connects each view of the company-info edit screen to a field of the activity and routes clicks
 * to the activity's handler methods. bind looks up each id in the source, casts the view to the
 * field's declared type and stores it on the target. For clickable views it then installs a
 * listener that calls the matching target method. unbind clears the same field references
 * afterwards. bind has to run after the layout exists, because every lookup is required and has no
 * fallback.
 */
package com.cynora.yp.module.company.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynora.yp.R;

/**
 * Generic over T so that any subclass of EditCompanyInfoActivity can be bound. The binder only
 * touches package-visible members of the target, which is why the activity's bound fields and
 * handlers are not private.
 */
public class EditCompanyInfoActivity$$ViewBinder<T extends EditCompanyInfoActivity> implements ButterKnife.ViewBinder<T> {
    /** {@inheritDoc} */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every lookup. After each findRequiredView it holds
        // the view that the following cast and listener apply to, so each lookup must stay
        // directly above its cast and listener.
        View view;
        // findRequiredView fails the whole bind with an error that quotes this description when
        // the id is missing. Each string therefore names the field and method that depend on the
        // view, which makes a layout mismatch easy to trace.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onBack'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // DebouncingOnClickListener ignores clicks on any such view until the current click has
        // been handled and the main thread has moved on. A fast double tap on the title therefore
        // calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onBack();
            }
        });
        // Views from profile_image through layout_4 get only a field and no listener. The activity
        // sets the image and hides or shows these layouts directly.
        view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
        target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
        view = finder.findRequiredView(source, R.id.layout_1, "field 'mLayout1'");
        target.mLayout1 = finder.castView(view, R.id.layout_1, "field 'mLayout1'");
        view = finder.findRequiredView(source, R.id.layout_2, "field 'mLayout2'");
        target.mLayout2 = finder.castView(view, R.id.layout_2, "field 'mLayout2'");
        view = finder.findRequiredView(source, R.id.layout_3, "field 'mLayout3'");
        target.mLayout3 = finder.castView(view, R.id.layout_3, "field 'mLayout3'");
        view = finder.findRequiredView(source, R.id.layout_4, "field 'mLayout4'");
        target.mLayout4 = finder.castView(view, R.id.layout_4, "field 'mLayout4'");
        // btn_save and tv_meun both lead into the activity's save path, through onSave and onNext.
        // The activity hides one or the other depending on its mode.
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSave'");
        target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onSave();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_meun, "field 'mTvMeun' and method 'onNext'");
        target.mTvMeun = finder.castView(view, R.id.tv_meun, "field 'mTvMeun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onNext();
            }
        });
        // From here on, each row view is both stored and made clickable. Each row has its own
        // handler, which opens the editor for that value.
        view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onEditName'");
        target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditName();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_email, "field 'mLayoutEmail' and method 'onEditEmail'");
        target.mLayoutEmail = finder.castView(view, R.id.layout_email, "field 'mLayoutEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditEmail();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_mypost, "field 'mLayoutMyPost' and method 'onEditMypost'");
        target.mLayoutMyPost = finder.castView(view, R.id.layout_mypost, "field 'mLayoutMyPost'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditMypost();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_tags, "field 'mLayoutTags' and method 'onEditTags'");
        target.mLayoutTags = finder.castView(view, R.id.layout_tags, "field 'mLayoutTags'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditTags();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_introdution, "field 'mLayoutIntrodution' and method 'onEditIntrodution'");
        target.mLayoutIntrodution = finder.castView(view, R.id.layout_introdution, "field 'mLayoutIntrodution'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditIntrodution();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_companyname, "field 'mLayoutCompanyName' and method 'onEditCompanyname'");
        target.mLayoutCompanyName = finder.castView(view, R.id.layout_companyname, "field 'mLayoutCompanyName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditCompanyname();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_industry, "field 'mLayoutIndustry' and method 'onEditIndustry'");
        target.mLayoutIndustry = finder.castView(view, R.id.layout_industry, "field 'mLayoutIndustry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditIndustry();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_scale, "field 'mLayoutScale' and method 'onEditScale'");
        target.mLayoutScale = finder.castView(view, R.id.layout_scale, "field 'mLayoutScale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditScale();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_website, "field 'mLayoutWebsite' and method 'onEditWebSite'");
        target.mLayoutWebsite = finder.castView(view, R.id.layout_website, "field 'mLayoutWebsite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditWebSite();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'onEditAddress'");
        target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onEditAddress();
            }
        });
        // layout_avatar has no field on the activity, only a click handler. It is therefore looked
        // up without a cast, and unbind clears nothing for it.
        view = finder.findRequiredView(source, R.id.layout_avatar, "method 'onSaveAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onSaveAvatar();
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay attached to the views, which
     * go away together with the activity.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.profileImage = null;
        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mLayout3 = null;
        target.mLayout4 = null;
        target.mBtnSave = null;
        target.mTvMeun = null;
        target.mLayoutName = null;
        target.mLayoutEmail = null;
        target.mLayoutMyPost = null;
        target.mLayoutTags = null;
        target.mLayoutIntrodution = null;
        target.mLayoutCompanyName = null;
        target.mLayoutIndustry = null;
        target.mLayoutScale = null;
        target.mLayoutWebsite = null;
        target.mLayoutAddress = null;
    }
}
