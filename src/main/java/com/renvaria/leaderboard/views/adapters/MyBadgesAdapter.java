/*
 * Lists the user's badges with name, image and how many of each badge's levels were reached, using
 * AllBadgesAdapter's row holder on item_badge. addData appends and redraws, while update clears
 * and refills the same list. A tap on a row hands that row's badge to the IMyBadgeItemClick
 * listener.
 */
package com.renvaria.leaderboard.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;
import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.callbacks.IMyBadgeItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's badges, each with how many of its levels were reached; a tap asks for the levels.
 */
public class MyBadgesAdapter extends RecyclerView.Adapter<AllBadgesAdapter.BadgeViewHolder> {

    private final Context context;
    private final IMyBadgeItemClick listener;
    /**
     * Final, so addData and update change this one list in place instead of replacing it.
     */
    private final List<MyBadgesModel.DataBean.BadgesBean> badges = new ArrayList<>();

    public MyBadgesAdapter(Context context, IMyBadgeItemClick listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addData(List<MyBadgesModel.DataBean.BadgesBean> list) {
        badges.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<MyBadgesModel.DataBean.BadgesBean> list) {
        badges.clear();
        badges.addAll(list);
    }

    @Override
    public AllBadgesAdapter.BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllBadgesAdapter.BadgeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(AllBadgesAdapter.BadgeViewHolder holder, int position) {
        final MyBadgesModel.DataBean.BadgesBean badge = badges.get(position);
        holder.name.setText(badge.getBadgeName());
        int reached = 0;
        // A badge with no level list counts as 0 of 0, and a level counts as reached when its
        // obtained date is set. So three levels with two dates pass 2 and 3 as the format
        // arguments of badge_levels_reached.
        int levels = badge.getBadgeLevels() == null ? 0 : badge.getBadgeLevels().size();
        for (int i = 0; i < levels; i++) {
            if (badge.getBadgeLevels().get(i).getObtainedDate() != null) reached++;
        }
        holder.detail.setText(context.getString(R.string.badge_levels_reached, reached, levels));
        Glide.with(context).load(badge.getBadgeImageUrl()).into(holder.image);
        // The badge is captured on each bind, so a recycled holder reports the badge it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyBadgeItemClick(badge);
            }
        });
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }
}
