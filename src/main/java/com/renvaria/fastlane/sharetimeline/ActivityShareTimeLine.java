/*
 * Reads a stored timeline card from the intent and picks its share layout by asking
 * AdapterFastlaneHome for the card's view type. The matching share holder binds the card inside
 * cardContainer. The share button hands that container to ShareScreen for saving as an image and
 * sharing.
 */
package com.renvaria.fastlane.sharetimeline;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineDataType;
import com.renvaria.fastlane.FastLaneBaseActivity;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.dashboard.AdapterFastlaneHome;
import com.renvaria.utils.utility.ShareScreen;

import java.util.Collections;

/**
 * Shows the timeline card of "timelinedata" as a share card, with the user's name and picture, and
 * shares it as an image.
 */
public class ActivityShareTimeLine extends FastLaneBaseActivity {

    /**
     * The card is inflated into this view, and this same view is passed for capture when sharing.
     */
    private ViewGroup cardContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_timeline);
        cardContainer = findViewById(R.id.share_card_container);
        // getSerializableExtra returns null when the "timelinedata" extra is missing.
        TimeLineData data = (TimeLineData) getIntent().getSerializableExtra("timelinedata");
        // The card kind (and a check-in's image count) follows the timeline list's own rule.
        int type = new AdapterFastlaneHome(Collections.singletonList(data), this, null, null).getItemViewType(0);
        // Check-in view types are consecutive from CHECKIN's ordinal: the basic card, then one to
        // five images at plus one to plus five. So a check-in with three images gets checkIn + 3.
        int checkIn = TimeLineDataType.CHECKIN.ordinal();
        // The branches are tried in order, so the first match wins. A type that matches none
        // leaves the container empty.
        if (type == TimeLineDataType.FITNESS.ordinal()) {
            new ShareViewHolderFitness(card(R.layout.share_card_fitness), this).bindData(data);
        } else if (type == TimeLineDataType.SLEEP.ordinal()) {
            new ShareViewHolderSleep(card(R.layout.share_card_sleep), this).bindData(data);
        } else if (type == 15) {
            new ShareViewHolderCheerLayout(card(R.layout.share_card_cheer), this).bindData(data);
        } else if (type == 17) {
            new ShareViewHolderBadge(card(R.layout.share_card_badge), this).bindData(data);
        } else if (type == checkIn) {
            new ShareViewHolderCheckInBasicLayout(card(R.layout.share_checkin_basic), this).bindData(data);
        } else if (type == checkIn + 1) {
            new ShareViewHolderCheckInOneImagesLayout(card(R.layout.share_checkin_one_image), this).bind(data);
        } else if (type == checkIn + 2) {
            new ShareViewHolderCheckInTwoImagesLayout(card(R.layout.share_checkin_two_image), this).bindData(data);
        } else if (type == checkIn + 3) {
            new ShareViewHolderCheckInThreeImagesLayout(card(R.layout.share_checkin_three_image), this).bindData(data);
        } else if (type == checkIn + 4) {
            new ShareViewHolderCheckInFourImagesLayout(card(R.layout.share_checkin_four_image), this).bind(data);
        } else if (type == checkIn + 5) {
            new ShareViewHolderCheckInFiveImagesLayout(card(R.layout.share_checkin_five_image), this).bindData(data);
        }
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card container is passed for saving, and the result is shared with this
                // activity as the context.
                ShareScreen.shareScreenCommom(ShareScreen.saveScreen(cardContainer, ActivityShareTimeLine.this), ActivityShareTimeLine.this);
            }
        });
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private View card(int layout) {
        // With attachToRoot true, the layout is added to cardContainer and inflate returns
        // cardContainer itself, so each holder receives the container rather than the card's own
        // root view.
        return getLayoutInflater().inflate(layout, cardContainer, true);
    }
}
