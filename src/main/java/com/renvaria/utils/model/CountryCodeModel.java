package com.renvaria.utils.model;

/**
 * A country of the dialling-code list: its ISO 3166 two-letter code and its dialling code.
 */
public class CountryCodeModel {

    private String countryCode;
    private String isoCode;

    public CountryCodeModel(String countryCode, String isoCode) {
        this.countryCode = countryCode;
        this.isoCode = isoCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIsoCode() {
        return isoCode;
    }
}
