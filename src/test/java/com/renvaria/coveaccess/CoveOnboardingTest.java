/*
 * Robolectric tests of the onboarding calls against the base class's test server. The first test
 * takes a new number through phone verification, a rejected and an accepted OTP, and registration
 * with a profile picture. It goes on to a name update, a picture update, push-token registration
 * and saving and reading the fitness config. The second test signs up, clears the stored user id
 * and looks the number up again. It then signs the user in again and removes them, checking that
 * the number then counts as unknown.
 */
package com.renvaria.coveaccess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.renvaria.coveaccess.fitness.config.FitnessConfigApi;
import com.renvaria.coveaccess.fitness.config.models.requestmodel.FitnessConfigRequest;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessConfigResponse;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessSummaryResponse;
import com.renvaria.coveaccess.onboarding.model.FCMRegistrationReq;
import com.renvaria.coveaccess.onboarding.model.FCMRegistrationRes;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationReq;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationRes;
import com.renvaria.coveaccess.onboarding.model.RegisterExistingUserReq;
import com.renvaria.coveaccess.onboarding.model.RegisterExistingUserRes;
import com.renvaria.coveaccess.onboarding.model.RegisterNewUserReq;
import com.renvaria.coveaccess.onboarding.model.RegisterNewUserRes;
import com.renvaria.coveaccess.onboarding.model.RemoveUserReq;
import com.renvaria.coveaccess.onboarding.model.RemoveUserRes;
import com.renvaria.coveaccess.onboarding.model.UpdateProfilePictureReq;
import com.renvaria.coveaccess.onboarding.model.UpdateProfilePictureRes;
import com.renvaria.coveaccess.onboarding.model.UpdateUserReq;
import com.renvaria.coveaccess.onboarding.model.UpdateUserRes;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberReq;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberRes;
import com.renvaria.coveaccess.prefs.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoveOnboardingTest extends CoveServerTestBase {

    /**
     * Both tests use this number.
     */
    private static final String MOBILE = "+15550100";

    @Test
    public void newNumberSignsUpWithPictureAndProfile() throws Exception {
        Result<PhoneNumberVerificationRes> sent = new Result<>();
        CoveOnboarding.verifyPhoneNumber(new PhoneNumberVerificationReq(MOBILE), sent);
        assertEquals(200, ok(sent).getCode());
        // The OTP the test server issued for the number.
        String otp = server.otpFor(MOBILE);
        Result<UserByPhoneNumberRes> wrong = new Result<>();
        // The wrong code always differs from the real one: "1001" if the real code is "1000",
        // otherwise "1000".
        CoveOnboarding.getUserByPhoneNumber(new UserByPhoneNumberReq(MOBILE, otp.equals("1000") ? "1001" : "1000"), wrong);
        assertEquals(401, failed(wrong).getCode());
        Result<UserByPhoneNumberRes> checked = new Result<>();
        CoveOnboarding.getUserByPhoneNumber(new UserByPhoneNumberReq(MOBILE, otp), checked);
        // An id of 0 comes back for a number with no account, as it also does after removal in the
        // next test.
        assertEquals(0, ok(checked).getId());

        File picture = new File(app.getCacheDir(), "dp.jpg");
        // Three known bytes are written, so the served picture can be compared byte for byte.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        RegisterNewUserReq req = new RegisterNewUserReq();
        req.setName("Ada");
        req.setMobileNumber(MOBILE);
        req.setDpFile(picture);
        Result<RegisterNewUserRes> registered = new Result<>();
        CoveOnboarding.registerNewUser(req, registered);
        RegisterNewUserRes user = ok(registered);
        // Registration stores the new user's id in the preference manager.
        assertEquals(String.valueOf(user.getUserId()), PreferenceManager.getInstance().getUserId());
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(user.getDpUrl()));

        UpdateUserReq update = new UpdateUserReq();
        update.setUserId(String.valueOf(user.getUserId()));
        update.setName("Ada L");
        Result<UpdateUserRes> updated = new Result<>();
        CoveOnboarding.updateUser(update, updated);
        ok(updated);
        // The same file gets new bytes, and the returned picture URL must serve exactly these
        // bytes.
        Files.write(picture.toPath(), new byte[]{4, 5});
        Result<UpdateProfilePictureRes> pictured = new Result<>();
        CoveOnboarding.updateProfilePicture(new UpdateProfilePictureReq(picture), pictured);
        assertArrayEquals(new byte[]{4, 5}, fetch(ok(pictured).getDpUrl()));
        Result<FCMRegistrationRes> token = new Result<>();
        CoveOnboarding.sendUserRegistrationTokenToServer(new FCMRegistrationReq("push-token", String.valueOf(user.getUserId())), token);
        ok(token);

        Result<FitnessSummaryResponse> none = new Result<>();
        FitnessConfigApi.getFitnessConfigData(none);
        // Before any config is saved, the summary holds no data.
        assertEquals(null, ok(none).getData());
        Result<FitnessConfigResponse> saved = new Result<>();
        // The third value, "70", is read back below as the walking stride length.
        FitnessConfigApi.saveFitnessConfigData(new FitnessConfigRequest("170", "65", "70"), saved);
        ok(saved);
        Result<FitnessSummaryResponse> config = new Result<>();
        FitnessConfigApi.getFitnessConfigData(config);
        assertEquals("70", ok(config).getData().getWalkingStrideLength());
        // Looking the number up again returns the name set by the earlier update.
        assertEquals("Ada L", verify(MOBILE).getName());
    }

    @Test
    public void knownNumberSignsInAgainAndIsRemoved() throws Exception {
        int userId = signUp(MOBILE, "Ada");
        // The stored id is cleared so the next assertion shows that the lookup stores it again.
        PreferenceManager.getInstance().saveUserId(null);

        UserByPhoneNumberRes known = verify(MOBILE);
        assertEquals(userId, known.getId());
        assertEquals("Ada", known.getName());
        assertEquals(String.valueOf(userId), PreferenceManager.getInstance().getUserId());

        RegisterExistingUserReq existing = new RegisterExistingUserReq();
        existing.setMobileNumber(MOBILE);
        existing.setUserId("" + userId);
        Result<RegisterExistingUserRes> signedIn = new Result<>();
        CoveOnboarding.registerExistingUser(existing, signedIn);
        assertEquals(200, ok(signedIn).getCode());

        Result<RemoveUserRes> removed = new Result<>();
        // After removal, the number looks up as unknown with id 0.
        CoveOnboarding.removeUser(new RemoveUserReq(MOBILE, "" + userId), removed);
        assertEquals(200, ok(removed).getCode());
        assertEquals(0, verify(MOBILE).getId());
        // Signing up the same number again yields an id different from the removed one.
        assertNotEquals(userId, signUp(MOBILE, "Ada"));
        // No OTP is left pending for the number once the new sign-up is done.
        assertTrue(server.otpFor(MOBILE) == null);
    }
}
