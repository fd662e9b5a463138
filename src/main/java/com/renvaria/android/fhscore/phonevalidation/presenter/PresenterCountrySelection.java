/*
 * Holds the country code list and pushes it, whole or filtered, to the view through
 * onCountriesListUpdated. The list is read once from AppUtils in the constructor.
 */
package com.renvaria.android.fhscore.phonevalidation.presenter;

import android.content.Context;

import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractCountrySelection;
import com.renvaria.utils.model.CountryCodeModel;
import com.renvaria.utils.utility.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PresenterCountrySelection
{
    private ContractCountrySelection view;

    private ArrayList<CountryCodeModel> countries;
    Context context;

    public PresenterCountrySelection(ContractCountrySelection view, Context context)
    {
        this.view = view;
        this.context = context;
        countries = AppUtils.getCodeModelArrayList(context);
    }

    public void loadAllCountries()
    {
        view.onCountriesListUpdated(countries);
    }

    public void filterCountries(String countryKeyWord)
    {
        ArrayList<CountryCodeModel> matchingCountries = new ArrayList<>();

        // A null or empty keyword sends every country in a new list, so the view never receives
        // the presenter's own list from this method.
        if (countryKeyWord != null && countryKeyWord.length() > 0)
        {
            String countryKeyWordToLowerCase = countryKeyWord.toLowerCase(Locale.getDefault());

            for (CountryCodeModel model : countries)
            {
                // Matching uses the country name that Locale derives from the model's country
                // code, displayed and lowercased in the device's default locale. With an English
                // locale, "ind" is a substring of both "India" and "Indonesia", so both match.
                Locale loc = new Locale("", model.getCountryCode());
                if (loc.getDisplayCountry().toLowerCase(Locale.getDefault()).contains(countryKeyWordToLowerCase))
                    matchingCountries.add(model);
            }
        } else
        {
            matchingCountries.clear();
            matchingCountries.addAll(countries);
        }
        view.onCountriesListUpdated(matchingCountries);
    }
}
