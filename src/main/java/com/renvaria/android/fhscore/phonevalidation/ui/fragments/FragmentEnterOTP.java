/*
 * Screen where the user types a code sent to their phone. On view creation it builds a
 * PresenterEnterOTP, shows the phone number passed in the arguments, and starts a countdown of
 * timerDuration whose ticks and end return through onTimerValueChanged and onTimerFinished. The
 * presenter's text watcher on the pin field drives enableVerifyButton, and enabling submit also
 * stops the countdown. Submit and resend taps are forwarded to the host activity's OTPListener.
 * The methods restartTimer and onInvalidOTP switch the screen between its counting state and its
 * resend-and-error state. The countdown is stopped in onDestroyView.
 */
package com.renvaria.android.fhscore.phonevalidation.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.ValidationCallBack;
import com.renvaria.android.fhscore.phonevalidation.presenter.PresenterEnterOTP;
import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractEnterOTP;
import com.renvaria.utils.compundview.PinEntryEditText;

public class FragmentEnterOTP extends Fragment implements View.OnClickListener, ContractEnterOTP {
    /**
     * Static, so the count is shared by every instance of this fragment and lasts as long as the
     * process. A new fragment does not reset it.
     */
    private static int resendCount;
    private ImageView backButton;
    private TextView phoneNumberText;
    private PinEntryEditText otpEditText;
    private TextView timerText;
    private Button submitButton;
    private TextView resendDescription;
    private TextView resendButton;
    private String phoneNumber;
    public TextView invalidOtp;

    /**
     * Stays null when the host activity does not implement OTPListener, so every call through it
     * is guarded.
     */
    ValidationCallBack.OTPListener listener;
    /**
     * 1000 * 60 = 60000, passed to presenter.startTimer both on view creation and in restartTimer.
     */
    private final int timerDuration = 1000 * 60;
    public static final int READ_SMS_PERMISSION_REQUEST = 122;
    private PresenterEnterOTP presenter;

    public static FragmentEnterOTP newInstance() {
        return new FragmentEnterOTP();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ValidationCallBack.OTPListener) {
            listener = (ValidationCallBack.OTPListener) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads an empty string if the key is absent. The field stays null if there are no
            // arguments at all.
            phoneNumber = getArguments().getString("CLoveAppValidPhoneNo", "");
        }

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_enter_ot, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before setupViews, which attaches presenter.textWatcher, and
        // before the timer is started below.
        presenter = new PresenterEnterOTP(getActivity(), this);
        initViews(view);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the activity's fragment back stack instead of finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        setupViews();

        presenter.startTimer(timerDuration);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps timer ticks from writing to views that no longer belong to a live
        // layout.
        presenter.stopTimer();
    }

    private void initViews(@NonNull final View view) {
        phoneNumberText = (TextView) view.findViewById(R.id.phone_verify_number_tv);
        otpEditText = (PinEntryEditText) view.findViewById(R.id.phone_verify_code);
        timerText = (TextView) view.findViewById(R.id.phone_verify_timer);
        submitButton = (Button) view.findViewById(R.id.phone_verification_submit);
        resendDescription = (TextView) view.findViewById(R.id.phone_verify_resend_otp_description);
        resendButton = (TextView) view.findViewById(R.id.phone_verification_resend_otp_button);
        invalidOtp = (TextView) view.findViewById(R.id.inavid_otp);
        backButton = (ImageView) view.findViewById(R.id.back_button);

        // Initial state: only the timer shows, and the resend controls and error text stay hidden
        // until the timer finishes or a code is rejected.
        invalidOtp.setVisibility(View.GONE);
        resendButton.setVisibility(View.GONE);
        resendDescription.setVisibility(View.GONE);
    }

    private void setupViews() {
        phoneNumberText.setText(phoneNumber);
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit starts disabled, and the presenter's text watcher turns it on through
        // enableVerifyButton.
        submitButton.setEnabled(false);

        otpEditText.addTextChangedListener(presenter.textWatcher);
    }

    @Override
    public void onTimerValueChanged(final int sec) {
        // The seconds value fills the placeholder in the timer string resource, so 45 is formatted
        // into that text.
        String str = String.format(getString(R.string.phone_verify_code_timer1), sec);
        timerText.setText(str);
    }

    @Override
    public void onTimerFinished() {
        timerText.setVisibility(View.GONE);
        resendButton.setVisibility(View.VISIBLE);
        // Clearing the field also fires the presenter's text watcher, which sees the now-empty
        // text.
        otpEditText.setText("");
        resendDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.phone_verification_resend_otp_button:
                // Every tap clears the pin field and raises the shared count. The listener is
                // asked for a new code on either side of the count of three.
                otpEditText.setText("");
                resendCount++;
                if (resendCount <= 3) {
                    if (listener != null)
                        listener.onResendOTPRequested();
                } else {
                    if (listener != null)
                        listener.onResendOTPRequested();
                }

                // The label is compared case-insensitively with the report_issue string. Only when
                // they match does a resend tap also open the report dialog.
                if (resendButton.getText().toString().equalsIgnoreCase(getString(R.string.report_issue))) {
                    showReportIssueDialog();
                }
                break;
            case R.id.phone_verification_submit:
                if (listener != null) {
                    // Sends the pin field's raw text without trimming or a length check.
                    listener.onOTPRecieved(otpEditText.getText().toString());
                }
                break;
        }
    }


    @Override
    public void enableVerifyButton(final boolean enable) {
        submitButton.setEnabled(enable);
        // Enabling submit stops the countdown. Disabling it does not restart the countdown.
        if (enable) {
            presenter.stopTimer();
        }
    }

    /**
     * Returns to the counting state for a new code; does nothing while the view does not exist,
     * before onViewCreated or after onDestroyView.
     */
    public void restartTimer() {
        if (getView() == null) {
            return;
        }
        timerText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
        resendDescription.setVisibility(View.GONE);
        invalidOtp.setVisibility(View.GONE);

        if (presenter != null) {
            presenter.startTimer(timerDuration);
        }
    }

    /**
     * Switches to the resend-and-error state. The presenter timer is not stopped here.
     */
    public void onInvalidOTP() {
        timerText.setVisibility(View.GONE);
        resendButton.setVisibility(View.VISIBLE);
        invalidOtp.setVisibility(View.VISIBLE);
    }


    private void showReportIssueDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.GenericDialog);
        // With cancel turned off, back presses and outside touches are ignored, so the yes button
        // is the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.report_issue_layout);
        TextView yes = (TextView) dialog.findViewById(R.id.dialog_yes_button);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The replace transaction is not added to the back stack, so back will not return
                // to this code screen.
                FragmentEnterPhoneNumber number = FragmentEnterPhoneNumber.newInstance();
                replaceFragment(number);
            }
        });
        dialog.show();
    }

    private void replaceFragment(final Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
