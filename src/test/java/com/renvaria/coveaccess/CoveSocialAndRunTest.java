/*
 * Covers the social and virtual-run calls against the local server. The buddy test seeds messages
 * and goals directly on the server, then checks that the client receives only the entries
 * addressed to the signed-up user. The track test follows the URLs in the catalogue and downloads
 * the files with fetch.
 */
package com.renvaria.coveaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.renvaria.coveaccess.appreferal.AppReferralModelRes;
import com.renvaria.coveaccess.appreferal.PostAppReferrerDataRes;
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesGoalsResponse;
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesMessagesResponse;
import com.renvaria.coveaccess.model.server.STrackDetailsModel;
import com.renvaria.coveaccess.model.server.STrackListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoveSocialAndRunTest extends CoveServerTestBase {

    /**
     * Builds a minimal buddy message that holds only its recipient id.
     */
    private static JsonObject to(String userId) {
        JsonObject message = new JsonObject();
        message.addProperty("toUserId", userId);
        return message;
    }

    @Test
    public void buddiesSeeTheirOwnMessagesAndGoalsAndReferralsArrive() throws Exception {
        // Referrer data is posted before any sign-up, and the server records the raw string as
        // sent.
        Result<PostAppReferrerDataRes> referred = new Result<>();
        CoveSocial.postAppReferrerData("utm_source=buddy", referred);
        ok(referred);
        assertEquals(Arrays.asList("utm_source=buddy"), server.getReferrers());

        String userId = String.valueOf(signUp("+15550105", "Flo"));
        server.addBuddyMessage(to(userId));
        // Appending "0" yields a different id that starts with the real one; for an id of 7 this
        // gives 70. Only one message comes back, so the server must match the recipient exactly
        // rather than by prefix.
        server.addBuddyMessage(to(userId + "0"));
        server.addBuddyGoal(userId, new JsonObject());
        Result<GetFitnessBuddiesMessagesResponse> messages = new Result<>();
        CoveSocial.getBuddyMessages(messages);
        assertEquals(1, ok(messages).getItems().size());
        assertEquals(userId, messages.response.getItems().get(0).getToUserId());
        Result<GetFitnessBuddiesGoalsResponse> goals = new Result<>();
        CoveSocial.getFitnessBuddiesGoals(goals);
        // The goal is seeded as an empty JSON object, and a single goal comes back for this user.
        assertEquals(1, ok(goals).getBuddiesGoals().size());

        Result<AppReferralModelRes> links = new Result<>();
        CoveSocial.getAppReferalLinks(links);
        AppReferralModelRes.DataBean.ReferralTemplatesBean invite = ok(links).getData().getReferralTemplates().get(0);
        assertEquals("FITNESS_BUDDY_INVITE", invite.getInviteType());
        assertTrue(invite.getInviteText().length() > 0);
    }

    @Test
    public void trackCatalogueListsTracksWhoseFilesAreServed() throws Exception {
        Result<STrackListModel> list = new Result<>();
        CoveVirtualRunApi.getVirtualRunTrackList(list);
        List<STrackListModel.DataBean.TracksBean> tracks = ok(list).data.tracks;
        // The default data file is expected to hold two tracks.
        assertEquals(2, tracks.size());
        assertTrue(fetch(tracks.get(0).mediaUrl).length > 0);
        // The first byte of the track image must equal this fixed value, which shows the served
        // file has the expected type.
        assertEquals((byte) 0x89, fetch(tracks.get(0).mediaImgUrl)[0]);

        Result<STrackDetailsModel> details = new Result<>();
        CoveVirtualRunApi.getTrackDetailsById("2", details);
        assertEquals("Hill climb", ok(details).data.trackName);
        Result<STrackDetailsModel> missing = new Result<>();
        CoveVirtualRunApi.getTrackDetailsById("99", missing);
        // An id that is not in the catalogue gives 404 through onError.
        assertEquals(404, failed(missing).getCode());
    }
}
