/*
 * Declares callbacks for reporting a verified phone number and for OTP arrival or resend requests.
 */
package com.renvaria.android.fhscore.phonevalidation;

/**
 * Callbacks for phone number validation and OTP entry.
 */

public interface ValidationCallBack
{
    void onValidationCompleted(String verifiedPhoneNumber);

    interface OTPListener
    {
        void onOTPRecieved(String otp);
        void onResendOTPRequested();


    }

}
