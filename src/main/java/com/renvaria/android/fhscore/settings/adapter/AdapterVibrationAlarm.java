/*
 * Shows vibration alarms with name, time, days and an on/off switch. A switch change updates the
 * alarm in the caller's list, which the adapter holds by reference, and passes the whole list to
 * InterfaceVibrationAlarm.checkSwitch. Tapping a row's root layout passes its position to
 * updateAlarmData.
 */
package com.renvaria.android.fhscore.settings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.InterfaceVibrationAlarm;
import com.example.covepreferences.data.VibrationAlarmData;

import java.util.List;

public class AdapterVibrationAlarm extends RecyclerView.Adapter<AdapterVibrationAlarm.MyViewHolder> {

    private Context context;
    private List<VibrationAlarmData> alarmList;
    private InterfaceVibrationAlarm listener;

    /**
     * The list is kept by reference, so the caller sees each switch change in its own objects.
     */
    public AdapterVibrationAlarm(Context context, List<VibrationAlarmData> alarmList,InterfaceVibrationAlarm listener) {
        this.alarmList = alarmList;
        this.context = context;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView eventName;
        public TextView eventTime;
        public TextView eventDays;
        public Switch alarm_switch;
        public RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            eventName = (TextView) view.findViewById(R.id.event_name);
            eventTime = (TextView) view.findViewById(R.id.event_time);
            eventDays = (TextView) view.findViewById(R.id.event_days);
            alarm_switch = (Switch) view.findViewById(R.id.vibration_alarm_switch);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.root_layout_vibration_alrm);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves adding the view to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vibration_alarm_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final VibrationAlarmData alarmData = alarmList.get(position);
        holder.eventName.setText(alarmData.getEvent_name());
        // Hours and minutes are zero-padded to two digits, so hour 7 and minute 5 show as 07:05.
        holder.eventTime.setText(String.format("%02d", alarmData.getEvent_time_hour()) + ":" + String.format("%02d", alarmData.getEvent_time_minutes()));
        holder.eventDays.setText(alarmData.getEventDays());
        holder.alarm_switch.setOnCheckedChangeListener(null);
        holder.alarm_switch.setChecked(alarmData.getSwitch_on_off());

        // setChecked runs with no listener attached, so restoring state does not report
        // a change, and a recycled view's old listener cannot fire.
        holder.alarm_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The item's flag is set before checkSwitch, so the list passed on already holds
                // the new state.
                alarmList.get(position).setSwitch_on_off(b);
                listener.checkSwitch(alarmList);
            }
        });


        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Only the bound position is passed, so the listener must read the alarm from a
                // list in the same order.
                listener.updateAlarmData(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return alarmList.size();
    }
}
