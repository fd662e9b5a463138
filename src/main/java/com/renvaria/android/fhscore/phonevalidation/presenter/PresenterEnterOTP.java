/*
 * Drives the OTP entry screen. Its TextWatcher enables the verify button only for six-character
 * input. A single CountDownTimer reports the remaining whole seconds to the view and calls
 * onTimerFinished at the end.
 */
package com.renvaria.android.fhscore.phonevalidation.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractEnterOTP;

public class PresenterEnterOTP {
    ContractEnterOTP view;
    Context context;
    CountDownTimer countDownTimer;
    public PresenterEnterOTP(Context context, ContractEnterOTP view) {
        this.view = view;
        this.context = context;
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Exactly six characters enable the button; five or seven disable it.
            if (charSequence.length() == 6)
                view.enableVerifyButton(true);
            else
                view.enableVerifyButton(false);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    public void startTimer(int countDownTimerValue) {
        // The timer is built only once. Later calls restart that same timer, so a different
        // countDownTimerValue passed later is ignored.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countDownTimerValue, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The milliseconds left are truncated to whole seconds; for example, 29500
                    // reports 29.
                    view.onTimerValueChanged((int) (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    view.onTimerFinished();
                }
            };
        }
        countDownTimer.start();
    }

    public void stopTimer(){
        // cancel keeps the timer object, so the next startTimer restarts it from its full original
        // duration.
        if (countDownTimer!=null)
            countDownTimer.cancel();
    }
}
