/*
 * Shows a list of apps, each with its name, icon and a checkbox, and reports each checkbox change
 * to an AppNotificationInterface. The adapter keeps the caller's list by reference, so a toggle
 * updates the same AppNotificationData objects the caller holds. The listener then receives that
 * whole list along with the toggled package name and its new state.
 */
package com.renvaria.android.fhscore.settings.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.AppNotificationInterface;
import com.example.covepreferences.data.AppNotificationData;

import java.util.List;

public class AdapterAppList extends RecyclerView.Adapter<AdapterAppList.MyViewHolder> {

    private Context context;
    private List<AppNotificationData> appList;
    private AppNotificationInterface listener;

    public AdapterAppList(Context context, List<AppNotificationData> appList, AppNotificationInterface listener) {
        this.appList = appList;
        this.context = context;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView appName;
        public ImageView appIcon;
        public CheckBox checkBox;


        public MyViewHolder(View view) {
            super(view);
            appName = (TextView) view.findViewById(R.id.app_txt);
            appIcon = (ImageView) view.findViewById(R.id.app_imageview);
            checkBox = (CheckBox) view.findViewById(R.id.app_checkbox);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating against the parent without attaching lets the row take the parent's layout
        // params while RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_notification_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AppNotificationData data = appList.get(position);
        holder.appName.setText(data.getAppName());
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not write that state into another row's item or call saveAppData.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(data.getChecked());
        // Icon lookup fails for packages that are not installed; the row then shows the default
        // activity icon.
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(data.getPackageName(), 0);
            holder.appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(app));
        } catch (final Exception e) {
            holder.appIcon.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state is written into the list before the callback, so the list handed
                // to saveAppData already contains it.
                appList.get(position).setChecked(b);
                listener.saveAppData(appList, data.getPackageName(), b);
            }
        });
    }


    @Override
    public int getItemCount() {
        return appList.size();
    }
}
