/*
 * Validates the feedback subject, content and email that the view supplies through setters. It
 * reports either the first failing check's message or success to ContractorFeedback.
 */
package com.renvaria.android.fhscore.settings.presenter;

import android.content.Context;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.presenter.contractinterfaces.ContractorFeedback;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.AppUtils;

public class PresenterFeedback {

    ContractorFeedback view;
    private String subject, email, content;
    private Context context;

    public PresenterFeedback(ContractorFeedback view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The view's getters are called first; the checks then read the subject, content and email
     * fields filled through the setters above.
     */
    public void SubmitClicked() {

        view.getContent();
        view.getSubject();
        view.getEmail();

        // Checks stop at the first failure, so a missing subject is reported even when the email
        // is also invalid. A subject equal to "Subject", in any case, counts as unselected.
        if (AppUtils.isEmpty(subject) || subject.equalsIgnoreCase("Subject")) {
            view.onValidationFailed(FailureType.VALIDATION,context.getString(R.string.select_subject));
        } else if (AppUtils.isEmpty(content.trim())) {
            view.onValidationFailed(FailureType.VALIDATION,context.getString(R.string.write_feedback));
        } else if (content.trim().length() < 3) {
            view.onValidationFailed(FailureType.VALIDATION,context.getString(R.string.min_feedback_content));
        } else if (AppUtils.isEmpty(email)) {
            view.onValidationFailed(FailureType.VALIDATION,context.getString(R.string.please_enter_email));
        } else if (!AppUtils.isValidEmail(email)) {
            view.onValidationFailed(FailureType.VALIDATION,context.getString(R.string.please_enter_valid_email));
        } else {
            view.onNextClicked(true);
        }
    }
}
