/*
 * Lists Bluetooth devices by name and MAC address and passes the tapped row's MAC address to a
 * SwapDeviceListner. The first row is coloured blue and the rest white.
 */
package com.renvaria.android.fhscore.settings.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.bluetooth.BleDeviceDeatials;
import com.renvaria.android.fhscore.settings.ui.activities.ActivitySwapDevice;

import java.util.ArrayList;
import java.util.List;

public class AdapterSwapDevice extends RecyclerView.Adapter<AdapterSwapDevice.SwapDeviceViewHolder> {
    List<BleDeviceDeatials> deviceList = new ArrayList<>();
    Context context;

    public interface SwapDeviceListner {
        void onSwapBand(String macAddress);
    }

    SwapDeviceListner listener;

    /**
     * The devices are copied into the adapter's own list, so later changes to the caller's list
     * are not shown. ActivitySwapDevice serves as both context and listener, so it implements
     * SwapDeviceListner.
     */
    public AdapterSwapDevice(ArrayList<BleDeviceDeatials> deviceList, ActivitySwapDevice context, ActivitySwapDevice listener) {
        this.deviceList.addAll(deviceList);
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SwapDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflate the item Layout
        SwapDeviceViewHolder vh = new SwapDeviceViewHolder(LayoutInflater.from(context).inflate(R.layout.simple_list_item_activated_1, null));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SwapDeviceViewHolder holder, final int position) {

        // The label is the device name, a space, then the MAC address.
        holder.deviceName.setText(deviceList.get(position).getmDeviceName() + " " + deviceList.get(position).getMacAddress());
        // Colour is set on both branches because a recycled holder keeps the colour of the row it
        // last showed.
        if (position == 0) {
            holder.deviceName.setTextColor(ActivityCompat.getColor(context, R.color.core_text_color_blue));
        } else {
            holder.deviceName.setTextColor(ActivityCompat.getColor(context, R.color.core_text_color_white));

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MAC address comes from the adapter's copied list, at the position captured
                // when the row was bound.
                listener.onSwapBand(deviceList.get(position).getMacAddress());
            }
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class SwapDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(android.R.id.text1)
        TextView deviceName;

        public SwapDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding assigns deviceName from android.R.id.text1 in the item view.
            ButterKnife.bind(this, itemView);
        }
    }
}
