package com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces;

import com.renvaria.utils.model.CountryCodeModel;

import java.util.ArrayList;

/**
 * Callback the country selection presenter makes on its view with the countries to show.
 */
public interface ContractCountrySelection {

    void onCountriesListUpdated(ArrayList<CountryCodeModel> countries);
}
