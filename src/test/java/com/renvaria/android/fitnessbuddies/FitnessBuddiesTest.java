/*
 * A Robolectric test of the buddies fragment against the base class's test server. It signs up,
 * seeds one buddy message and hosts the fragment in a bare activity, passing tab_pos 1. Because
 * server replies arrive on other threads, every check polls with waitFor. Clicking the
 * notification view switches to goals, which show the empty view until a goal is seeded and the
 * view is clicked again.
 */
package com.renvaria.android.fitnessbuddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvaria.android.fitnessbuddies.fragments.FitnessBuddiesFragment;
import com.renvaria.coveaccess.CoveServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The dashboard's buddies tab: the messages and goals of the signed-in user's buddies from the server. */
@RunWith(RobolectricTestRunner.class)
public class FitnessBuddiesTest extends CoveServerTestBase {

    /**
     * Polls the condition until it holds, failing with "timed out" after 30 s of wall time. Each
     * round advances the main-looper clock 50 ms and sleeps 10 ms of real time so network
     * callbacks can post their results. Exceptions from the condition propagate.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void buddiesTabOpensOnMessagesThenShowsGoalsOrTheEmptyView() throws Exception {
        // The new user's id is sent as text, so the message is addressed to this user.
        String userId = String.valueOf(signUp("+15550111", "Ada"));
        JsonObject message = new JsonObject();
        message.addProperty("toUserId", userId);
        message.addProperty("senderUserName", "Bo");
        message.addProperty("message", "Nice walk!");
        message.addProperty("messageDate", "18 Dec");
        server.addBuddyMessage(message);

        // A plain AppCompatActivity hosts the fragment, so only the fragment's own views are under
        // test.
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FitnessBuddiesFragment buddies = new FitnessBuddiesFragment();
        Bundle args = new Bundle();
        args.putInt("tab_pos", 1);
        buddies.setArguments(args);
        // commitNow attaches the fragment and creates its view before the wait starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, buddies).commitNow();

        waitFor(() -> activity.findViewById(R.id.messagesList) != null
                && ((RecyclerView) activity.findViewById(R.id.messagesList)).getAdapter() != null);
        RecyclerView messages = activity.findViewById(R.id.messagesList);
        // getLatestDialog returns null when no dialog was ever shown, which would throw here. A
        // dialog the fragment showed must be closed once the list has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Measuring and laying out the list at 1000 x 2000 px makes it bind rows. Without this,
        // findViewHolderForAdapterPosition would return null.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1000, 2000);
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bo", ((TextView) row.findViewById(R.id.fb_sender)).getText().toString());
        assertEquals("Nice walk!", ((TextView) row.findViewById(R.id.fb_message)).getText().toString());

        // The id comes from another module's R class. With no goals seeded yet, this switch shows
        // the empty view.
        activity.findViewById(com.renvaria.android.fhscore.R.id.notification).performClick();
        waitFor(() -> activity.findViewById(R.id.empty_layout) != null && activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        JsonObject goal = new JsonObject();
        goal.addProperty("userName", "Bo");
        goal.addProperty("target", 8000);
        goal.addProperty("progress", 6000);
        // One goal, a target of 8000 with progress 6000, is added for the signed-in user.
        server.addBuddyGoal(userId, goal);
        activity.findViewById(com.renvaria.android.fhscore.R.id.notification).performClick();
        waitFor(() -> {
            RecyclerView goals = activity.findViewById(R.id.progressList);
            return goals != null && goals.getAdapter() != null && goals.getAdapter().getItemCount() == 1;
        });
        // With one goal listed, the empty view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
