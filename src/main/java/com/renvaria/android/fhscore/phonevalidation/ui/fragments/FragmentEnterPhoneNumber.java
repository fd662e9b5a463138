/*
 * Screen where the user picks a country and types a phone number, wired to a
 * PresenterEnterMobileNumber that gets this fragment as its view. Tapping the flag, the code field
 * or the country row calls presenter.startChooseCountryCode. The chooser's result arrives in
 * onActivityResult, where it is written into the code field and passed to
 * presenter.onCountryCodeChanged. The methods getPhoneNumberFromEditText and getCheckBoxStatus
 * return nothing: they push the current field text and terms state into the presenter. On success
 * the number goes to the host activity's ValidationCallBack, and on failure only VALIDATION
 * failures are shown, as a toast.
 */
package com.renvaria.android.fhscore.phonevalidation.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.ValidationCallBack;
import com.renvaria.android.fhscore.phonevalidation.presenter.PresenterEnterMobileNumber;
import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractEnterMobileNumberView;
import com.renvaria.utils.model.FailureType;

public class FragmentEnterPhoneNumber extends Fragment implements ContractEnterMobileNumberView {


    private CheckBox termsCheckBox;
    private TextView termsTextView;
    private EditText phoneNumberEditText;
    private EditText isdCodeEditText;
    private Button submitButton;
    private TextView countryCodeInfo;
    private ImageView flagImage;
    private TextView countryFlagText;
    PresenterEnterMobileNumber presenter;
    private LinearLayout countryFlagLayout;
    private LinearLayout countryLayout;

    /**
     * The result code the chooser must return for its selection to be applied in onActivityResult.
     */
    public static final int COUNTRY_CODE_RESULT = 200;
    /**
     * The extra key under which the chooser returns the selected code.
     */
    public static final String EXTRA_COUNTRY_SELECTED = "extra_country_selected";
    private ValidationCallBack validationCallBack;

    /**
     * False unless the arguments carry the key set to true.
     */
    private boolean isModifyPhoneNumber;

    /**
     * Mirrors the terms checkbox through its change listener, and getCheckBoxStatus hands it to
     * the presenter.
     */
    private boolean termsAccepted;

    public static FragmentEnterPhoneNumber newInstance() {
        return new FragmentEnterPhoneNumber();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_enter_phone_number, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submitButton = (Button) view.findViewById(R.id.phone_valid_submit);
        phoneNumberEditText = (EditText) view.findViewById(R.id.phone_valid_editText);
        isdCodeEditText = (EditText) view.findViewById(R.id.phone_valid_isdcode);
        countryCodeInfo = (TextView) view.findViewById(R.id.phone_valid_countrycode_info);
        countryFlagText = (TextView) view.findViewById(R.id.country_flag);
        flagImage = (ImageView) view.findViewById(R.id.flag);
        countryFlagLayout = (LinearLayout) view.findViewById(R.id.country_flag_layout);
        countryLayout = (LinearLayout) view.findViewById(R.id.country_layout);

        // Not focusable, so the code cannot be typed. Taps reach its click listener below and open
        // the chooser instead.
        isdCodeEditText.setFocusable(false);

        if (getArguments() != null) {
            isModifyPhoneNumber = getArguments().getBoolean("is_modify_phone_number_scenario_key");
        }

        termsCheckBox = (CheckBox) view.findViewById(R.id.checkbox_terms);
        termsTextView = (TextView) view.findViewById(R.id.terms_textview);

        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                termsAccepted = isChecked;
            }
        });
        presenter = new PresenterEnterMobileNumber(this, getActivity());

        countryFlagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fragment itself, not the activity, to the presenter.
                presenter.startChooseCountryCode(FragmentEnterPhoneNumber.this);
            }
        });

        isdCodeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startChooseCountryCode(FragmentEnterPhoneNumber.this);
            }
        });

        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startChooseCountryCode(FragmentEnterPhoneNumber.this);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit only notifies the presenter. The field values reach it through
                // getPhoneNumberFromEditText and getCheckBoxStatus.
                presenter.SubmitClicked();
            }
        });

        SpannableString ss = new SpannableString(getString(R.string.social_sign_up_terms));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.showTermsAndConditions();
            }
        };
        ss.setSpan(clickableSpan, getString(R.string.social_sign_up_terms).indexOf("Terms"),
                getString(R.string.social_sign_up_terms).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTextView.setText(ss);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void getPhoneNumberFromEditText() {

        // Passes the number first and the code second, both as raw field text.
        presenter.setPhoneNumber(phoneNumberEditText.getText().toString(),
                isdCodeEditText.getText().toString());
    }

    @Override
    public void getCheckBoxStatus() {
        presenter.setCheckBoxStatus(termsAccepted);
    }


    @Override
    public void updatedCountryCodeData(String codeInfo, String flagText, Drawable flagImage) {
        countryCodeInfo.setText(codeInfo);
        countryCodeInfo.setVisibility(View.VISIBLE);

        countryFlagText.setText(flagText);
        // A null drawable leaves the previous flag in place, while the code info and flag text are
        // always replaced.
        if (flagImage != null) {
            this.flagImage.setImageDrawable(flagImage);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host activity does not implement ValidationCallBack.
        if (context instanceof ValidationCallBack) {
            validationCallBack = (ValidationCallBack) context;
        }
    }


    @Override
    public void onValidationSuccess(String phone) {
        validationCallBack.onValidationCompleted(phone);
    }

    @Override
    public void onValidationFailed(FailureType failureType, String message) {
        // Every other failure type produces no message here.
        if (failureType == FailureType.VALIDATION)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101: request code of the country chooser
        if (requestCode == 101 &&
                resultCode == COUNTRY_CODE_RESULT) {
            // The same string is shown in the code field and passed to the presenter, so both hold
            // the chosen code.
            String selectedCountryCode = data.getStringExtra(EXTRA_COUNTRY_SELECTED);
            isdCodeEditText.setText(selectedCountryCode);
            presenter.onCountryCodeChanged(selectedCountryCode);

        }
    }
}
