/*
 * Shows one share target per grid cell, taking each icon and label from the package manager by
 * package name. Taps are routed to the presenter: the "more" marker goes to the general share path
 * and any other entry to a share with that package.
 */
package com.renvaria.android.fhscore.sleep;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.presenter.PresenterShareScreen;

import java.util.List;

public class AdapterShareApp extends RecyclerView.Adapter<AdapterShareApp.MyViewHolder> {
    private Context context;
    /**
     * The caller's list is used as is, and positions index into it both for binding and for
     * clicks.
     */
    private List<String> appPackages;
    private PresenterShareScreen presenter;

    public AdapterShareApp(Context context, List<String> packages, PresenterShareScreen presenter) {
        appPackages = packages;
        this.context = context;
        this.presenter = presenter;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public ImageView appIcon;
        public MyViewHolder(View view) {
            super(view);
            appName = (TextView)view.findViewById(R.id.appName);
            appIcon = (ImageView)view.findViewById(R.id.appIcon);

        }
    }

    @Override
    public AdapterShareApp.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_app_layout, parent, false);
        return new AdapterShareApp.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterShareApp.MyViewHolder holder, final int position) {
        try {
            // For the "more" marker, the lookup throws unless a package of that name exists. The
            // exception is caught and logged so the branch below can still set that cell's text
            // and icon.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(appPackages.get(position), 0);

            Drawable icon = context.getPackageManager().getApplicationIcon(appInfo);
            CharSequence title = context.getPackageManager().getApplicationLabel(appInfo);
            holder.appName.setText(title);
            holder.appIcon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appPackages.get(position).equalsIgnoreCase("more")){
            holder.appName.setText(R.string.more);
            holder.appIcon.setImageResource(R.drawable.more_filled);

        }
        // The listener uses the position captured at bind time and compares the marker without
        // regard to case to choose between the general share and a share with that package.
        holder.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appPackages.get(position).equalsIgnoreCase("more")){
                    presenter.ShareCommon();

                }else {
                    presenter.Share(appPackages.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return appPackages.size();
    }
}
