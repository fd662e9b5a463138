/*
 * Validates the number and the terms checkbox on the mobile number screen and reports the outcome
 * to the view. SubmitClicked reads the fields set through setPhoneNumber and setCheckBoxStatus
 * after asking the view for its current input. The presenter also opens the country chooser for a
 * result and shows the terms page. It also turns an ISD code into display text, a UN code and a
 * flag.
 */
package com.renvaria.android.fhscore.phonevalidation.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractEnterMobileNumberView;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ChooseCountryCodeActivity;
import com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.phonevaildation.model.PhoneNoValidationState;
import com.renvaria.utils.utility.phonevaildation.model.PhoneValidationResponse;

import java.util.ArrayList;

public class PresenterEnterMobileNumber
{
    ContractEnterMobileNumberView view;
    Context context;
    /**
     * Request code used by startChooseCountryCode; the chosen result arrives in the fragment's
     * onActivityResult under this value.
     */
    public static final int COUNTRY_CODE_REQUEST = 101;
    String phoneNumber;
    String countryCode;
    boolean checkBoxChecked;

    public PresenterEnterMobileNumber(ContractEnterMobileNumberView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void setPhoneNumber(String phoneNumber,String countryCode) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }

    public void setCheckBoxStatus(boolean checkBoxChecked)
    {
        this.checkBoxChecked = checkBoxChecked;
    }

    public void startChooseCountryCode(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(),ChooseCountryCodeActivity.class);
        fragment.startActivityForResult(intent,COUNTRY_CODE_REQUEST);
    }

    public void SubmitClicked() {
        view.getPhoneNumberFromEditText();
        view.getCheckBoxStatus();
     // Checks run in order and stop at the first failure. An empty number is reported before an
     // unchecked terms box, and only after both pass is the number parsed against countryCode.
     if(AppUtils.isEmpty(phoneNumber))
     {
         view.onValidationFailed(FailureType.VALIDATION,context.getString(R.string.please_enter_phone_no));
     }else if(!checkBoxChecked)
     {
         view.onValidationFailed(FailureType.VALIDATION,context.getString(R.string.terms_conditions));
     }else {
         PhoneValidationResponse response = AppUtils.isValidPhoneNumber(context, phoneNumber, countryCode);
         if (response.getPhoneNoValidationState() == PhoneNoValidationState.INVALID_PHONE_NO) {
             view.onValidationFailed(FailureType.VALIDATION, response.getMessage());
         } else if (response.getPhoneNoValidationState() == PhoneNoValidationState.VALID_PHONE_NO) {
             // On success the view gets the number as parsed by AppUtils, not the raw text that
             // was typed.
             String parsedPhoneNumber = response.getParsedMobileNumber();
             view.onValidationSuccess(parsedPhoneNumber);
         }
     }

    }

    public void showTermsAndConditions() {
        Intent in = new Intent(context, ActivityInAppWebViewer.class);
        in.putExtra("web_url_link", "https://docs.company.example/eula.html");
        context.startActivity(in);
    }

    public void onCountryCodeChanged(String isd)
    {

        String strCountryCodeAll = "";
        String strUNCountryCode = "";
        Drawable countryFlag = null;
        ArrayList<String> countryCodeList = AppUtils.retrieveCountryNamesFromIsd(context, isd);

        // The text depends on how many countries share the ISD code. None gives the not-recognized
        // message with the trimmed code. One gives, for example, "Country code 7 - A". Several are
        // joined with commas and no spaces, as in "Country code 1 - A,B".
        if (countryCodeList.isEmpty())
            strCountryCodeAll = String.format(context.getString(R.string.country_not_recognized), isd.trim());
        else if (countryCodeList.size() == 1)
            strCountryCodeAll = String.format("Country code %s - %s", isd, countryCodeList.get(0));
        else
            strCountryCodeAll = String.format("Country code %s - %s", isd, TextUtils.join(",", countryCodeList));

        ArrayList<String> countryCode2Letter = AppUtils.retrieveCountryCodesFromIsd(context, isd);
        // The UN code and the flag are looked up only when two-letter codes exist; otherwise the
        // view gets an empty UN code and a null flag. For ISD "1", the flag comes from the third
        // two-letter code instead of the first.
        if (!countryCode2Letter.isEmpty())
        {
            try
            {
                ArrayList<String> countryCodeUNList = AppUtils.retrieveCountryUNNamesFromIsd(context, isd);
                strUNCountryCode = countryCodeUNList.get(0);
                countryFlag = AppUtils.retriveCountryFlag(context, countryCode2Letter.get((isd.equals("1") ? 2 : 0)).toLowerCase());
            } catch (Exception e)
            {
                e.printStackTrace();
                strCountryCodeAll = String.format(context.getString(R.string.country_not_recognized), isd.trim());
                strUNCountryCode = "";
            }
        }
        view.updatedCountryCodeData(strCountryCodeAll,strUNCountryCode,countryFlag);
    }
}
