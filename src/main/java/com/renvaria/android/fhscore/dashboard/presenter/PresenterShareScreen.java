/*
 * Allows screenshot sharing only once a bitmap has been captured. Each share method first asks the
 * contractor to capture the screen, then checks the stored bitmap. It then either reports a
 * validation failure or asks the contractor to share.
 */
package com.renvaria.android.fhscore.dashboard.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.presenter.contractor.ContractorShareScreen;
import com.renvaria.utils.model.FailureType;

public class PresenterShareScreen {

    ContractorShareScreen contractor;
    Context context;
    private Bitmap screenshot;

    public PresenterShareScreen(ContractorShareScreen _contractor, Context _context){
        this.contractor = _contractor;
        this.context =_context;

    }

    public void saveScreen(Bitmap screenshot){
        this.screenshot = screenshot;
    }
    public void Share(String shareText){

        // The null check passes only if saveScreen has stored a bitmap by now, during this
        // callback or in any earlier call, since the field is never cleared.
        contractor.saveYourScreen();
        if(screenshot == null){
            contractor.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.screen_not_captured));
            return;
        }

        contractor.shareScreen(shareText,true);

    }
    public void ShareCommon(){

        contractor.saveYourScreen();
        if(screenshot == null){
            contractor.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.screen_not_captured));
            return;
        }

        contractor.commonScreenShare(true);

    }
}
