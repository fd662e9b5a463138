/*
 * Shows autocomplete place predictions as rows of primary text and full text, and tracks one
 * selected row. A tap reports the row's position to the PlaceSelectListener, records it as
 * selected and redraws the list so only that row is tinted. The adapter reads the same list object
 * the caller passed in.
 */
package com.renvaria.fastlane.placeselection;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.fastlane.R;
import com.google.android.gms.location.places.AutocompletePrediction;

import java.util.List;

public class AdapterTimelinePlaces extends RecyclerView.Adapter<AdapterTimelinePlaces.PlacesViewHolder> {
    List<AutocompletePrediction> predictions;

    Context context;
    PlaceSelectListener listener;
    /**
     * -1 means no row is selected; it never matches a real position, so all rows start white.
     */
    int selectedPosition = -1;

    public AdapterTimelinePlaces(Context context, List<AutocompletePrediction> predictions, PlaceSelectListener listener) {
        this.context = context;
        this.predictions = predictions;
        this.listener = listener;
    }

    @Override
    public PlacesViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_place_item_layout, parent, false);
        return new PlacesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PlacesViewHolder holder, final int position) {
        // Passing null as the style gives the text without match highlighting.
        holder.mPlaceNameTextView.setText(predictions.get(position).getPrimaryText(null));
        holder.mPlaceAddressTextView.setText(predictions.get(position).getFullText(null));
        // Every bound row sets its background either way, since a recycled view would otherwise
        // keep the tint of an earlier row.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(Color.parseColor("#55DE2A38"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTimePlaceSelected(position);
                selectedPosition = position;
                // A full refresh is needed because the previously selected row must also be
                // rebound back to white.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return predictions.size();
    }

    public class PlacesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.place_name)
        TextView mPlaceNameTextView;
        @BindView(R.id.place_address)
        TextView mPlaceAddressTextView;

        public PlacesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
