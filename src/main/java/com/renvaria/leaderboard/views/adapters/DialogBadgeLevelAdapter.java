/*
 * Shows each level of a badge from the full badge list as a row with its name and target. It
 * reuses MyBadgeDialoglAdapter's row holder and the same item_badge_level layout, and setData
 * swaps in the list and redraws all rows.
 */
package com.renvaria.leaderboard.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;
import com.renvaria.leaderboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A badge's levels in its detail dialog: name and target.
 */
public class DialogBadgeLevelAdapter extends RecyclerView.Adapter<MyBadgeDialoglAdapter.LevelViewHolder> {

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData; setData then keeps the caller's list
     * object itself rather than a copy.
     */
    private List<AllBadgesModel.DataBean.BadgesBean.BadgeLevelsBean> levels = new ArrayList<>();

    public DialogBadgeLevelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AllBadgesModel.DataBean.BadgesBean.BadgeLevelsBean> levels) {
        this.levels = levels;
        notifyDataSetChanged();
    }

    @Override
    public MyBadgeDialoglAdapter.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyBadgeDialoglAdapter.LevelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_badge_level, parent, false));
    }

    @Override
    public void onBindViewHolder(MyBadgeDialoglAdapter.LevelViewHolder holder, int position) {
        holder.name.setText(levels.get(position).getLevelName());
        // The level's target is the single format argument of badge_level_target.
        holder.detail.setText(context.getString(R.string.badge_level_target, levels.get(position).getTarget()));
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }
}
