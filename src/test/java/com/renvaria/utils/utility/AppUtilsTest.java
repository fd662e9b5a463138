/*
 * Checks AppUtils helpers against the application context under Robolectric: phone-number
 * validation for a chosen dialling code, the country table looked up by dialling code, age from a
 * birth date, and date parsing, formatting, differences and minute conversion. Each test calls the
 * static helpers directly and compares exact strings, lists or numbers.
 */
package com.renvaria.utils.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.renvaria.utils.R;
import com.renvaria.utils.model.CountryCodeModel;
import com.renvaria.utils.utility.phonevaildation.model.PhoneNoValidationState;
import com.renvaria.utils.utility.phonevaildation.model.PhoneValidationResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * The Robolectric application supplies the resources the helpers read, such as the error
     * string and the country table.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneNumbersAreCheckedForTheChosenDiallingCode() {
        // The dialling code is passed without a plus sign; a valid number comes back in
        // international form, "+" then code then national number.
        PhoneValidationResponse india = AppUtils.isValidPhoneNumber(context, "9876543210", "91");
        assertEquals(PhoneNoValidationState.VALID_PHONE_NO, india.getPhoneNoValidationState());
        assertEquals("+919876543210", india.getParsedMobileNumber());
        PhoneValidationResponse us = AppUtils.isValidPhoneNumber(context, "2015550123", "1");
        assertEquals(PhoneNoValidationState.VALID_PHONE_NO, us.getPhoneNoValidationState());
        assertEquals("+12015550123", us.getParsedMobileNumber());
        // a North American territory's dialling code carries its area code
        assertEquals("+12644612345", AppUtils.isValidPhoneNumber(context, "4612345", "1264").getParsedMobileNumber());

        // The three rejected inputs are too few digits for code 91, a North American number whose
        // area code starts with 1, and text with no digits. Each must yield the INVALID state and
        // the shared resource message.
        for (String[] invalid : new String[][]{{"98765", "91"}, {"1235550123", "1"}, {"call me", "1"}}) {
            PhoneValidationResponse response = AppUtils.isValidPhoneNumber(context, invalid[0], invalid[1]);
            assertEquals(PhoneNoValidationState.INVALID_PHONE_NO, response.getPhoneNoValidationState());
            assertEquals(context.getString(R.string.utils_invalid_phone_number), response.getMessage());
        }
    }

    @Test
    public void countryListsByDiallingCode() {
        List<CountryCodeModel> countries = AppUtils.getCodeModelArrayList(context);
        // The table must have more than 200 countries, and each one's flag must be found from its
        // lowercased two-letter code.
        assertTrue(countries.size() > 200);
        for (CountryCodeModel country : countries) {
            // every listed country has a flag: the chooser's rows look each one up
            assertNotNull(AppUtils.retriveCountryFlag(context, country.getCountryCode().toLowerCase()));
            if (country.getCountryCode().equals("IN")) {
                // getIsoCode holds the dialling code, for example "91" for "IN".
                assertEquals("91", country.getIsoCode());
            }
        }
        // PresenterEnterMobileNumber takes the flag of "1" from the third entry
        assertEquals(Arrays.asList("CA", "PR", "US"), AppUtils.retrieveCountryCodesFromIsd(context, "1"));
        assertEquals("GB", AppUtils.retrieveCountryCodesFromIsd(context, "44").get(0));
        // The UN-name lookup returns three-letter codes, with Russia ahead of Kazakhstan for "7".
        assertEquals(Arrays.asList("RUS", "KAZ"), AppUtils.retrieveCountryUNNamesFromIsd(context, "7"));
        assertEquals(Collections.singletonList("India"), AppUtils.retrieveCountryNamesFromIsd(context, "91"));
        // An unknown dialling code gives an empty list, not null.
        assertTrue(AppUtils.retrieveCountryNamesFromIsd(context, "999").isEmpty());
    }

    @Test
    public void ageAndDateHelpers() throws Exception {
        Calendar today = Calendar.getInstance();
        // A birth date exactly ten years before today gives "10". Moving it one day later means
        // the birthday hasn't come yet, so the age is "9". Ages come back as strings.
        assertEquals("10", AppUtils.getAge(today.get(Calendar.YEAR) - 10, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals("9", AppUtils.getAge(tomorrow.get(Calendar.YEAR) - 10, tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH)));

        // Parsing then formatting round-trips a date between patterns. findDateDifference counts
        // whole days, so three days plus about fifteen and a half hours gives 3.
        assertEquals("07/03/2026", AppUtils.formatDate(AppUtils.parseDate("2026-03-07", "yyyy-MM-dd"), "dd/MM/yyyy"));
        // last sync at midnight three days ago, now in the afternoon: 3 days
        assertEquals(3, AppUtils.findDateDifference(AppUtils.parseDate("2026-03-04", "yyyy-MM-dd"),
                AppUtils.parseDate("2026-03-07 15:30", "yyyy-MM-dd HH:mm")));
        // Input that doesn't match the pattern raises ParseException rather than returning null.
        assertThrows(ParseException.class, () -> AppUtils.parseDate("07 Mar", "yyyy-MM-dd"));
        // Minutes are split into hours then remaining minutes: 125 becomes {2, 5}.
        assertArrayEquals(new int[]{2, 5}, AppUtils.covertMinutesToHours(125));
    }
}
