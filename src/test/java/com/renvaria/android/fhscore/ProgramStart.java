package com.renvaria.android.fhscore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.band.StandInBand;

/**
 * Not a test: the program's start under Robolectric, as Android starts it (the application class,
 * then the launcher activity), with the stand-in Cove server and band running. It prints the screen
 * the start lands on. -Das=first: a first launch; -Das=paired: a user who is logged in and paired,
 * whose band holds today's steps. Run: mvn -B -q test -Dtest=ProgramStart -Das=paired
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String as = System.getProperty("as", "first");
        if (as.equals("paired")) {
            loggedIn("+15550199");
            session.saveConnectedDeviceMAcAddress(MAC);
            session.createDevicePairedSession();
            StandInBand.Day today = new StandInBand.Day(Calendar.getInstance());
            today.steps = 7300;
            today.kcal = 290;
            today.distance = 5.1f;
            band.days.put(0, today);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        List<String> path = new ArrayList<>();
        for (Intent next; screen != null; ) {
            path.add(screen.getClass().getSimpleName());
            final Activity current = screen;
            runUntil(() -> shadowOf(current).peekNextStartedActivity() != null, as.equals("paired") ? 300 : 50);
            next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Start (" + as + "): " + String.join(" -> ", path));
        List<String> texts = new ArrayList<>();
        visibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen " + screen.getClass().getName() + ": " + String.join(" | ", texts));
    }

    static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
