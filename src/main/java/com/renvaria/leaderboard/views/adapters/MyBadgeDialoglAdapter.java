/*
 * Lists the levels of one of the user's own badges, one row each, with the level name and either
 * the date it was reached or a not-reached text. Its nested LevelViewHolder finds the two text
 * views of item_badge_level once per row, and DialogBadgeLevelAdapter builds its rows with the
 * same holder. setData replaces the list and redraws every row.
 */
package com.renvaria.leaderboard.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;
import com.renvaria.leaderboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels of one of the user's badges in its dialog: name and the date it was reached, if it was.
 */
public class MyBadgeDialoglAdapter extends RecyclerView.Adapter<MyBadgeDialoglAdapter.LevelViewHolder> {

    private final Context context;
    private List<MyBadgesModel.DataBean.BadgesBean.BadgeLevelsBean> levels = new ArrayList<>();

    public MyBadgeDialoglAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyBadgesModel.DataBean.BadgesBean.BadgeLevelsBean> levels) {
        this.levels = levels;
        notifyDataSetChanged();
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_badge_level, parent, false));
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        MyBadgesModel.DataBean.BadgesBean.BadgeLevelsBean level = levels.get(position);
        holder.name.setText(level.getLevelName());
        // A null obtained date is what marks a level as not yet reached; otherwise the date's
        // toString() fills badge_level_obtained.
        holder.detail.setText(level.getObtainedDate() != null
                ? context.getString(R.string.badge_level_obtained, level.getObtainedDate().toString())
                : context.getString(R.string.badge_level_not_obtained));
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    /**
     * Static and package-private, so the other dialog adapter in this package can build the same
     * holder; the view lookups run once per inflated row, not on each bind.
     */
    static class LevelViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;

        LevelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.level_name);
            detail = itemView.findViewById(R.id.level_detail);
        }
    }
}
