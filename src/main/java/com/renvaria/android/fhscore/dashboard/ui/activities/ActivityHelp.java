/*
 * Shows one full-screen help image chosen by the "help_page" extra and finishes when its close
 * button is tapped.
 */
package com.renvaria.android.fhscore.dashboard.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;

public class ActivityHelp extends CoreAppBaseActivity {

    private RelativeLayout helpLayout;
    private String helpPage;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        helpLayout = (RelativeLayout) findViewById(R.id.help_screen);
        // Extras and the "help_page" key must be present, or the lookup or equalsIgnoreCase
        // throws; "1" picks the buddies image, "3" the dashboard image, and any other value keeps
        // the layout's own background.
        helpPage = getIntent().getExtras().getString("help_page");
        if(helpPage.equalsIgnoreCase("1")) {
            setBackground(R.drawable.buddies_help_screen);
        } else if(helpPage.equalsIgnoreCase("3")) {
            setBackground(R.drawable.dashboard_help_screen);
        }

        closeButton = (Button) findViewById(R.id.close_help);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelp.this.finish();
            }
        });
    }

    public void setBackground(int resourceID) {
        helpLayout.setBackgroundResource(resourceID);
    }
}
