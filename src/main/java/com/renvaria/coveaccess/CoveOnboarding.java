/*
 * Wraps the onboarding and profile calls of CoveApiService; most hand the caller's listener
 * straight to CoveApi.enqueue, and two wrap it to store the user id through
 * PreferenceManager.saveUserId before passing the result on. CoveApi's interceptor rebuilds the
 * headers from PreferenceManager on each request, so what is stored when a request is made is what
 * it sends. Every method returns at once and the answer reaches the listener later, and
 * initCoveApi must have run first.
 */
package com.renvaria.coveaccess;

import com.google.gson.Gson;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Phone number verification with a one-time code, sign-up, sign-in and the user's profile. The
 * user id that the server gives on sign-in or sign-up is kept for the requests that follow.
 */
public class CoveOnboarding {

    public static void verifyPhoneNumber(PhoneNumberVerificationReq req, CoveApiListener<PhoneNumberVerificationRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().verifyPhoneNumber(req), listener);
    }

    public static void getUserByPhoneNumber(UserByPhoneNumberReq req, final CoveApiListener<UserByPhoneNumberRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getUserByPhoneNumber(req), new CoveApiListener<UserByPhoneNumberRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(UserByPhoneNumberRes response) {
                // An id of 0 saves nothing, so any earlier stored id stays; the caller still gets
                // the response and must check the id itself.
                if (response.getId() != 0) {
                    PreferenceManager.getInstance().saveUserId(String.valueOf(response.getId()));
                }
                // This runs after the save, so a request the caller starts from onSuccess is built
                // with the stored id already in place.
                listener.onSuccess(response);
            }

            @Override
            public void onError(CoveApiErrorModel error) {
                // Errors pass through untouched, and nothing is stored on failure.
                listener.onError(error);
            }
        });
    }

    public static void registerExistingUser(RegisterExistingUserReq req, CoveApiListener<RegisterExistingUserRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().registerExistingUser(req), listener);
    }

    public static void removeUser(RemoveUserReq req, CoveApiListener<RemoveUserRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().removeUser(req), listener);
    }

    /** Sends the profile as JSON and the picture as a file part. */
    public static void registerNewUser(RegisterNewUserReq req, final CoveApiListener<RegisterNewUserRes, CoveApiErrorModel> listener) {
        // The whole request object is turned into JSON by a new Gson instance and sent as the
        // "user" part with type application/json.
        RequestBody user = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
        // With no picture the part is null, which Retrofit leaves out, so only "user" is sent.
        CoveApi.enqueue(CoveApi.getService().registerNewUser(user, req.getDpFile() == null ? null : CoveApi.filePart("dpFile", req.getDpFile())),
                new CoveApiListener<RegisterNewUserRes, CoveApiErrorModel>() {
                    @Override
                    public void onSuccess(RegisterNewUserRes response) {
                        // The id is stored without the 0 check that getUserByPhoneNumber makes,
                        // and before the caller's onSuccess runs.
                        PreferenceManager.getInstance().saveUserId(String.valueOf(response.getUserId()));
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onError(CoveApiErrorModel error) {
                        listener.onError(error);
                    }
                });
    }

    public static void updateUser(UpdateUserReq req, CoveApiListener<UpdateUserRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().updateUser(req), listener);
    }

    /**
     * dpFile must not be null: CoveApi.filePart reads its name, so a null file throws here before
     * any request is made.
     */
    public static void updateProfilePicture(UpdateProfilePictureReq req, CoveApiListener<UpdateProfilePictureRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().updateProfilePicture(CoveApi.filePart("dpFile", req.getDpFile())), listener);
    }

    /**
     * The token request goes as a JSON body, and nothing from the reply is stored here.
     */
    public static void sendUserRegistrationTokenToServer(FCMRegistrationReq req, CoveApiListener<FCMRegistrationRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().sendUserRegistrationToken(req), listener);
    }
}
