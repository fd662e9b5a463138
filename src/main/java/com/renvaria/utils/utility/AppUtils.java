package com.renvaria.utils.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.renvaria.utils.R;
import com.renvaria.utils.model.CountryCodeModel;
import com.renvaria.utils.utility.phonevaildation.model.PhoneNoValidationState;
import com.renvaria.utils.utility.phonevaildation.model.PhoneValidationResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by every screen: empty checks, e-mail and phone number checks, the country list
 * by dialling code, dates and ages, and display values.
 */
public class AppUtils {

    private static final String COVE_WEBSITE_URL = "https://www.brand.example";

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Checks the number typed for the dialling code chosen (digits only, such as "91" or "1264")
     * with libphonenumber. A valid number comes back with its E.164 form as the parsed number.
     */
    public static PhoneValidationResponse isValidPhoneNumber(Context context, String phoneNumber, String countryCode) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse("+" + countryCode + phoneNumber, null);
            if (phoneNumberUtil.isValidNumber(number)) {
                PhoneValidationResponse response = new PhoneValidationResponse(PhoneNoValidationState.VALID_PHONE_NO, "");
                response.setParsedMobileNumber(phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164));
                return response;
            }
        } catch (NumberParseException e) {
            // not a number at all: invalid, as below
        }
        return new PhoneValidationResponse(PhoneNoValidationState.INVALID_PHONE_NO,
                context.getString(R.string.utils_invalid_phone_number));
    }

    /**
     * The countries of R.array.country_codes, each as {two-letter code, three-letter code,
     * dialling code}, in list order.
     */
    private static ArrayList<String[]> getCountries(Context context) {
        ArrayList<String[]> countries = new ArrayList<>();
        for (String row : context.getResources().getStringArray(R.array.country_codes)) {
            countries.add(row.split(","));
        }
        return countries;
    }

    public static ArrayList<CountryCodeModel> getCodeModelArrayList(Context context) {
        ArrayList<CountryCodeModel> models = new ArrayList<>();
        for (String[] country : getCountries(context)) {
            models.add(new CountryCodeModel(country[0], country[2]));
        }
        return models;
    }

    /**
     * Column 0, 1 or 2 of each country with this dialling code, in list order.
     */
    private static ArrayList<String> retrieveFromIsd(Context context, String isd, int column) {
        ArrayList<String> values = new ArrayList<>();
        for (String[] country : getCountries(context)) {
            if (country[2].equals(isd)) {
                values.add(country[column]);
            }
        }
        return values;
    }

    /**
     * Names, in the device's language, of the countries with this dialling code.
     */
    public static ArrayList<String> retrieveCountryNamesFromIsd(Context context, String isd) {
        ArrayList<String> names = new ArrayList<>();
        for (String code : retrieveFromIsd(context, isd, 0)) {
            names.add(new Locale("", code).getDisplayCountry());
        }
        return names;
    }

    public static ArrayList<String> retrieveCountryCodesFromIsd(Context context, String isd) {
        return retrieveFromIsd(context, isd, 0);
    }

    /**
     * The three-letter (ISO 3166 alpha-3) codes of the countries with this dialling code.
     */
    public static ArrayList<String> retrieveCountryUNNamesFromIsd(Context context, String isd) {
        return retrieveFromIsd(context, isd, 1);
    }

    /**
     * The flag of a country by its lower-case two-letter code (drawable flag_xx); throws
     * Resources.NotFoundException for a code that has none.
     */
    public static Drawable retriveCountryFlag(Context context, String countryCode) {
        int id = context.getResources().getIdentifier("flag_" + countryCode, "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Age in whole years on today's date of someone born on that day (month from 0).
     */
    public static String getAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        if (today.get(Calendar.MONTH) < month
                || (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return String.valueOf(age);
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Date parseDate(String date, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
    }

    /**
     * Whole days from the first date to the second.
     */
    public static int findDateDifference(Date from, Date to) {
        return (int) TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime());
    }

    /**
     * {hours, minutes} of a number of minutes: 125 gives {2, 5}.
     */
    public static int[] covertMinutesToHours(int minutes) {
        return new int[]{minutes / 60, minutes % 60};
    }

    /**
     * Calories as shown on the screens, with one decimal.
     */
    public static String getCaloriesValue(double calories) {
        return String.format(Locale.getDefault(), "%.1f", calories);
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void openCoveWebsite(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(COVE_WEBSITE_URL)));
    }
}
