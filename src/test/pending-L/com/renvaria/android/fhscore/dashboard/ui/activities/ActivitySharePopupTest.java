package com.renvaria.android.fhscore.dashboard.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.renvaria.android.fhscore.AppTestBase;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.fitness.WalkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The fitness share card as the fitness screens open it: a day, a week or a month of walking. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySharePopupTest extends AppTestBase {

    String card(String dwm, String duration) throws Exception {
        Intent intent = new Intent(app, ActivitySharePopup.class)
                .putExtra("fitness_data", new WalkData(8200, "310.5", "6150", dwm))
                .putExtra("data_duration", duration);
        ActivitySharePopup popup = Robolectric.buildActivity(ActivitySharePopup.class, intent).setup().get();
        String text = "";
        for (int id : new int[]{R.id.share_page_label, R.id.share_page_label_one, R.id.text_step, R.id.text_calories, R.id.text_distance, R.id.user_name}) {
            text += ((TextView) popup.findViewById(id)).getText() + "|";
        }
        return text;
    }

    @Test
    public void theCardNamesItsPeriod() throws Exception {
        loggedIn("+15550106");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals("My activity on Today||8200|310.5|6.15|Ana|", card(today, "daily"));
        assertEquals("My activity on 05 March 2020||8200|310.5|6.15|Ana|", card("2020-03-05", "daily"));
        assertEquals("My activity in|March 2020|8200|310.5|6.15|Ana|", card("2020-03", "monthly"));
    }
}
