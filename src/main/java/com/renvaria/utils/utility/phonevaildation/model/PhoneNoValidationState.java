/*
 * The outcome AppUtils.isValidPhoneNumber gives for a typed number.
 */
package com.renvaria.utils.utility.phonevaildation.model;

public enum PhoneNoValidationState {
    VALID_PHONE_NO,
    INVALID_PHONE_NO
}
