/*
 * Carries the result of a phone number check, with a validation state and message fixed at
 * construction and a parsed number that stays null until setParsedMobileNumber fills it in.
 */
package com.renvaria.utils.utility.phonevaildation.model;

public class PhoneValidationResponse {

    PhoneNoValidationState phoneNoValidationState;
    String message;
    String parsedMobileNumber;

    public PhoneValidationResponse(PhoneNoValidationState phoneNoValidationState, String message) {
        this.phoneNoValidationState = phoneNoValidationState;
        this.message = message;
    }

    public PhoneNoValidationState getPhoneNoValidationState() {
        return phoneNoValidationState;
    }

    public String getMessage() {
        return message;
    }

    public String getParsedMobileNumber() {
        return parsedMobileNumber;
    }

    public void setParsedMobileNumber(String parsedMobileNumber) {
        this.parsedMobileNumber = parsedMobileNumber;
    }
}
