/*
 * About screen that shows the app version and turns each row into a link. The website row hands
 * its address to whatever app handles ACTION_VIEW, the document rows open an in-app web viewer
 * through launchWebview, the feedback row opens ActivityFeedback, and the back arrow finishes the
 * activity. The annotated view fields are filled by ButterKnife during onCreate.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer;

public class ActivityAboutUs extends CoreAppBaseActivity {

    @BindView(R.id.website_layout)
    LinearLayout websiteLayout;

    @BindView(R.id.agreement_layout)
    LinearLayout agreementLayout;

    @BindView(R.id.privacy_policy_layout)
    LinearLayout privacyPolicyLayout;

    @BindView(R.id.user_manual_layout)
    LinearLayout userManualLayout;

    @BindView(R.id.faq_layout)
    LinearLayout faqLayout;

    @BindView(R.id.customer_support_layout)
    LinearLayout customerSupportLayout;

    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;

    @BindView(R.id.version_value)
    TextView version_value;

    @BindView(R.id.back_arrow_band_about_us)
    ImageView back_arrow;

    /**
     * Set in onCreate and used by launchWebview and the feedback click; it stays null until
     * onCreate runs.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView, since views are looked up in the inflated layout;
        // without it the listener calls below would hit null fields.
        ButterKnife.bind(this);
        context = this;
        // The label is the string resource followed directly by a fixed number with no separator
        // added, so the resource must supply any spacing.
        version_value.setText(getString(R.string.version) + "1.1.2");
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this row leaves the app: ACTION_VIEW lets the system choose a handler, and
                // startActivity throws if none can open the link.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.maker.example"));
                startActivity(intent);
            }
        });

        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebview("https://docs.vendor.example/app/eula.html");
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebview("https://docs.vendor.example/app/privacy-policy.html");
            }
        });

        userManualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebview("http://static.vendor.example/core/user-manual-v1.html");
            }
        });

        faqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebview("http://static.vendor.example/core/faq-v1.html");
            }
        });

        customerSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebview("http://static.vendor.example/core/support.html");
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,ActivityFeedback.class));
            }
        });
    }

    /**
     * Opens ActivityInAppWebViewer with the URL under the extra key web_url_link, so the viewer
     * must read that same key; calling this before onCreate sets context fails on the null field.
     */
    public void launchWebview(String url){
        Intent intent= new Intent(context, ActivityInAppWebViewer.class);
        intent.putExtra("web_url_link",url);
        context.startActivity(intent);
    }
}
