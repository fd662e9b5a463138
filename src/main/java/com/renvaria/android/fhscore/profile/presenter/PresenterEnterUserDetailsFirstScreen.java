/*
 * Validates the first onboarding step (name, email and profile picture) and, when all pass, stores
 * them in the shared ProfileData singleton for the later registration request, then tells the view
 * to move on. The view's getter calls are expected to call back into the setters before the checks
 * run.
 */
package com.renvaria.android.fhscore.profile.presenter;

import android.content.Context;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractEnterUserDetailsFirstScreen;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.data.ProfileData;

public class PresenterEnterUserDetailsFirstScreen {

    ContractEnterUserDetailsFirstScreen view;
    Context context;
    private String name;
    private String email;
    private String profilePic;

    public PresenterEnterUserDetailsFirstScreen(ContractEnterUserDetailsFirstScreen view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void setName(String data) {
        name = data;
    }

    public void setEmail(String data) {
        email = data;
    }

    public void setProfilePic(String data) {
        profilePic = data;
    }

    /**
     * Checks run in a fixed order: name, email, picture, then email format, stopping at the first
     * failure. A name or email of only spaces, such as "   ", fails the trim check and gets the
     * "enter" message, not the format message.
     */
    public void SubmitClicked() {
        view.getNameFromEditText();
        view.getEmailFromEditText();
        view.setProfilePic();
        if (AppUtils.isEmpty(name) || (name != null && name.trim().length() == 0))
        {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_name));
            return;
        }
        if (AppUtils.isEmpty(email) || (email != null && email.trim().length() == 0))
        {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_email));
            return;
        }
        if (AppUtils.isEmpty(profilePic)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_profile_pic));
            return;
        }
        if (!AppUtils.isValidEmail(email)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_valid_email));
            return;
        }
        // Values reach the singleton only after every check passes, so a failed submit leaves
        // earlier values there unchanged.
        ProfileData.getInstance().setName(name);
        ProfileData.getInstance().setEmail(email);
        ProfileData.getInstance().setProfile_pic(profilePic);

        view.onNextClicked(true);
    }
}
