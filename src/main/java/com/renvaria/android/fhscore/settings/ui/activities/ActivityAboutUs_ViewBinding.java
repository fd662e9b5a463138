/*
 * ButterKnife binding for ActivityAboutUs: the constructors look up each view by id and assign it
 * to the activity's package-private fields, and unbind clears them again. The quoted field names
 * in each lookup appear in the error raised when a view cannot be bound.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.android.fhscore.R;

public class ActivityAboutUs_ViewBinding implements Unbinder {
    private ActivityAboutUs target;

    @UiThread
    public ActivityAboutUs_ViewBinding(ActivityAboutUs target) {
        // With no explicit root, the window's decor view is searched, which contains the layout
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAboutUs_ViewBinding(ActivityAboutUs target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the requested class, so a mismatched layout fails here at bind time rather than later on
        // click.
        target.websiteLayout = Utils.findRequiredViewAsType(source, R.id.website_layout, "field 'websiteLayout'", LinearLayout.class);
        target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.agreement_layout, "field 'agreementLayout'", LinearLayout.class);
        target.privacyPolicyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_policy_layout, "field 'privacyPolicyLayout'", LinearLayout.class);
        target.userManualLayout = Utils.findRequiredViewAsType(source, R.id.user_manual_layout, "field 'userManualLayout'", LinearLayout.class);
        target.faqLayout = Utils.findRequiredViewAsType(source, R.id.faq_layout, "field 'faqLayout'", LinearLayout.class);
        target.customerSupportLayout = Utils.findRequiredViewAsType(source, R.id.customer_support_layout, "field 'customerSupportLayout'", LinearLayout.class);
        target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
        target.version_value = Utils.findRequiredViewAsType(source, R.id.version_value, "field 'version_value'", TextView.class);
        target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_band_about_us, "field 'back_arrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAboutUs target = this.target;
        // A second unbind throws, because target was cleared by the first call; clearing it before
        // the fields keeps the binding from being reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.websiteLayout = null;
        target.agreementLayout = null;
        target.privacyPolicyLayout = null;
        target.userManualLayout = null;
        target.faqLayout = null;
        target.customerSupportLayout = null;
        target.feedbackLayout = null;
        target.version_value = null;
        target.back_arrow = null;
    }
}
