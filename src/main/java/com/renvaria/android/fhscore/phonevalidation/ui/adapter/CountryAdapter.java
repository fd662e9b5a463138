/*
 * Shows a list of CountryCodeModel entries in a RecyclerView, one card per country with a
 * localized country name, a plus-prefixed code and a flag drawable. A tap on a row passes that
 * row's getIsoCode value to the OnCountryClick callback given at construction. The constructor
 * stores the list reference it is given, and getItemCount and every bind read from that list.
 */
package com.renvaria.android.fhscore.phonevalidation.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.utils.model.CountryCodeModel;
import com.renvaria.utils.utility.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryHolder> {

    Context context;
    OnCountryClick countryClickListener;
    ArrayList<CountryCodeModel> countries;
    public CountryAdapter(ArrayList<CountryCodeModel> countries, Context context,
                          OnCountryClick countryClickListener) {

        this.countries = countries;
        this.context = context;
        this.countryClickListener = countryClickListener;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_list_item, parent, false);

        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CountryHolder holder, final int position) {

        // The code text color is set on every bind, so each row shows the same color whether it
        // was just inflated or recycled.
        int zinc400 =  Color.parseColor("#B0B0B0");
        holder.countryCode.setTextColor(zinc400);

        // The Locale has an empty language and uses the model's getCountryCode value as its
        // region. getDisplayCountry then names that region in the device's default language, so
        // region "FR" shows as "France" on an English device.
        Locale loc = new Locale("", countries.get(position).getCountryCode());

        holder.countryName.setText(loc.getDisplayCountry() + "");
        // The getIsoCode value is shown after a plus sign, so 44 becomes "+44". A tap reports this
        // same value.
        holder.countryCode.setText("+" + countries.get(position).getIsoCode());

        // The flag is looked up by the lower-cased country code, so "FR" is passed as "fr".
        Drawable d = AppUtils.retriveCountryFlag(context,countries.get(position).getCountryCode().toLowerCase());
        holder.flag.setImageDrawable(d);

        // A fresh listener is attached on each bind, so a recycled card reports the code of the
        // row it is showing now.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                countryClickListener.onCountryClick(countries.get(position).getIsoCode());
            }
        });

    }


    @Override
    public int getItemCount() {
        return countries.size();
    }


    /**
     * Looks up the four row views once per inflated layout, so binds do not search the view tree
     * again.
     */
    public static class CountryHolder extends RecyclerView.ViewHolder {

        TextView countryName;
        TextView countryCode;
        ImageView flag;
        CardView rootLayout;

        public CountryHolder(View view) {

            super(view);
            countryName = (TextView) view.findViewById(R.id.countryName);
            countryCode = (TextView) view.findViewById(R.id.countryCode);
            flag = (ImageView) view.findViewById(R.id.flag);
            rootLayout = (CardView) view.findViewById(R.id.root_layout);

        }
    }

    /**
     * Receives the tapped row's getIsoCode value.
     */
    public interface OnCountryClick {
        public void onCountryClick(String countryCode);
    }

}
