/*
 * Takes the install referrer string from a received broadcast and, when it is present and
 * non-empty, passes it unchanged to CoveSocial.postAppReferrerData. The listener casts a success
 * result to PostAppReferrerDataRes and an error to CoveApiErrorModel before passing them on. A
 * static helper separately turns a URL-encoded query string into an ordered map.
 */
package com.renvaria.android.fhscore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveSocial;
import com.renvaria.coveaccess.appreferal.PostAppReferrerDataRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrerString = intent.getExtras().getString("referrer");
        if (referrerString != null && !referrerString.isEmpty()) {
            postAppReferrer(referrerString);
        }
    }

    private void postAppReferrer(String referredData) {
        CoveSocial.postAppReferrerData(referredData, new CoveApiListener() {
            @Override
            public void onSuccess(Object object) {
                onReferrerPosted((PostAppReferrerDataRes) object);
            }

            @Override
            public void onError(Object coveError) {
                onReferrerError((CoveApiErrorModel) coveError);
            }

            public void onReferrerPosted(PostAppReferrerDataRes postAppReferrerDataRes) {

            }

            public void onReferrerError(CoveApiErrorModel coveError) {

            }
        });
    }

    /**
     * Splits on "&", then on the first "=" of each pair, and URL-decodes both sides as UTF-8, so
     * "a=1&b=x%20y&c&k=p=q" yields {a=1, b=x y, k=p=q}. Order is kept, and a repeated key keeps
     * its first position but takes the last value.
     */
    public static Map<String, String> getHashMapFromQuery(String query) throws UnsupportedEncodingException {

        Map<String, String> queryParameters = new LinkedHashMap<>();

        String[] keyValuePairs = query.split("&");

        for (String keyValuePair : keyValuePairs) {

            // A pair without "=" gives -1 here and is skipped.
            int index = keyValuePair.indexOf("=");
            if (index < 0) {
                continue;
            }
            queryParameters.put(URLDecoder.decode(keyValuePair.substring(0, index), "UTF-8"), URLDecoder.decode(keyValuePair
                    .substring(index + 1), "UTF-8"));


        }
        return queryParameters;
    }

}
