package com.renvaria.leaderboard.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvaria.leaderboard.views.fragment.MultipleBadgeNotificationFragment;
import com.renvaria.leaderboard.views.fragment.OneBadgeNotificationFragment;

/**
 * Opened by a tapped badge notification. Its "badges" extra is the push's payload: one badge (a
 * LeaderBoardNotificationModel as JSON) or a list of them; one badge is shown in full, more than
 * one as the badges summary.
 */
public class ActivityBadgeNotification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            JsonElement badges = new JsonParser().parse(getIntent().getStringExtra("badges"));
            JsonElement first = badges.isJsonArray() ? badges.getAsJsonArray().get(0) : badges;
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    badges.isJsonArray() && badges.getAsJsonArray().size() > 1 ? new MultipleBadgeNotificationFragment()
                            : OneBadgeNotificationFragment.newInstance(first.toString())).commit();
        }
    }
}
