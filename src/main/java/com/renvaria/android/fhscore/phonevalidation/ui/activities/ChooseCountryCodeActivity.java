/*
 * The presenter loads the full country list on create and filters it again on each change to the
 * search text, each time handing the result to onCountriesListUpdated, which replaces the list's
 * adapter. The activity is also the adapter's click listener, so a tap ends the screen with the
 * chosen code.
 */
package com.renvaria.android.fhscore.phonevalidation.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.presenter.PresenterCountrySelection;
import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractCountrySelection;
import com.renvaria.android.fhscore.phonevalidation.ui.adapter.CountryAdapter;
import com.renvaria.android.fhscore.phonevalidation.ui.fragments.FragmentEnterPhoneNumber;
import com.renvaria.utils.model.CountryCodeModel;

import java.util.ArrayList;

/**
 * Lists the countries, filtered by what is typed in the search field; a tapped country ends the
 * screen with result COUNTRY_CODE_RESULT and its dialling code in EXTRA_COUNTRY_SELECTED.
 */
public class ChooseCountryCodeActivity extends CoreAppBaseActivity implements ContractCountrySelection, CountryAdapter.OnCountryClick {

    private RecyclerView countryList;
    private PresenterCountrySelection presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country_code);
        countryList = (RecyclerView) findViewById(R.id.country_list);
        // A RecyclerView shows nothing without a layout manager; this one stacks the countries
        // vertically.
        countryList.setLayoutManager(new LinearLayoutManager(this));
        presenter = new PresenterCountrySelection(this, this);
        ((EditText) findViewById(R.id.country_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters again, including one that empties the field.
                presenter.filterCountries(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Fills the list before anything has been typed.
        presenter.loadAllCountries();
    }

    @Override
    public void onCountriesListUpdated(ArrayList<CountryCodeModel> countries) {
        // A new adapter replaces the old one on each update instead of changing the old adapter's
        // data.
        countryList.setAdapter(new CountryAdapter(countries, this, this));
    }

    @Override
    public void onCountryClick(String countryCode) {
        Intent data = new Intent();
        data.putExtra(FragmentEnterPhoneNumber.EXTRA_COUNTRY_SELECTED, countryCode);
        // The result code is COUNTRY_CODE_RESULT rather than RESULT_OK, so the caller must check
        // for that value.
        setResult(FragmentEnterPhoneNumber.COUNTRY_CODE_RESULT, data);
        finish();
    }
}
