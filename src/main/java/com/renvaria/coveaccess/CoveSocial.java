/*
 * Each method hands one CoveApiService call and the caller's listener to CoveApi.enqueue, so the
 * listener gets the typed response or the error without any processing here.
 */
package com.renvaria.coveaccess;

import com.renvaria.coveaccess.appreferal.AppReferralModelRes;
import com.renvaria.coveaccess.appreferal.PostAppReferrerDataRes;
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesGoalsResponse;
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesMessagesResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

import java.util.Collections;

/**
 * Fitness buddies' messages and goals, the invite templates and the install referrer.
 */
public class CoveSocial {

    /**
     * Takes no arguments; the request carries only the common headers from CoveApi.
     */
    public static void getBuddyMessages(CoveApiListener<GetFitnessBuddiesMessagesResponse, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getBuddyMessages(), listener);
    }

    public static void getFitnessBuddiesGoals(CoveApiListener<GetFitnessBuddiesGoalsResponse, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getFitnessBuddiesGoals(), listener);
    }

    public static void getAppReferalLinks(CoveApiListener<AppReferralModelRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getAppReferalLinks(), listener);
    }

    public static void postAppReferrerData(String referrer, CoveApiListener<PostAppReferrerDataRes, CoveApiErrorModel> listener) {
        // The referrer string is wrapped in a one-entry immutable map, which Gson sends as the
        // JSON object {"referrer": referrer}.
        CoveApi.enqueue(CoveApi.getService().postAppReferrerData(Collections.singletonMap("referrer", referrer)), listener);
    }
}
