/*
 * Backs a RecyclerView with the adapter's own list of badges. addData appends rows and refreshes
 * the view. update replaces the rows without refreshing, so the caller must notify the adapter
 * afterwards. Each row shows the badge's name, its level count in plural form and its image, and a
 * tap passes the row's badge to the listener.
 */
package com.renvaria.leaderboard.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;
import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.callbacks.IAllBadgeItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Every badge there is, with its image and number of levels; a tap asks for the badge's details.
 */
public class AllBadgesAdapter extends RecyclerView.Adapter<AllBadgesAdapter.BadgeViewHolder> {

    private final Context context;
    private final IAllBadgeItemClick listener;
    /**
     * Lists passed in are copied into this list, so later changes to the caller's list do not
     * appear here.
     */
    private final List<AllBadgesModel.DataBean.BadgesBean> badges = new ArrayList<>();

    public AllBadgesAdapter(Context context, IAllBadgeItemClick listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addData(List<AllBadgesModel.DataBean.BadgesBean> list) {
        // Rows are appended, so passing the same list twice shows each badge twice; a null list
        // throws NullPointerException.
        badges.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<AllBadgesModel.DataBean.BadgesBean> list) {
        // No notify call follows, so the view keeps showing the old rows until the caller
        // refreshes it.
        badges.clear();
        badges.addAll(list);
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BadgeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        final AllBadgesModel.DataBean.BadgesBean badge = badges.get(position);
        holder.name.setText(badge.getBadgeName());
        // Null levels count as zero. For example, three levels pass quantity 3, which selects the
        // plural form and fills in 3.
        int levels = badge.getBadgeLevels() == null ? 0 : badge.getBadgeLevels().size();
        holder.detail.setText(context.getResources().getQuantityString(R.plurals.badge_levels, levels, levels));
        // Glide loads the URL asynchronously and replaces any earlier request on this recycled
        // image view, so an old badge's image is not shown on a new row.
        Glide.with(context).load(badge.getBadgeImageUrl()).into(holder.image);
        // A new listener is set on each bind and captures this position's badge, so a recycled row
        // reports the badge it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBadgeInfoClick(badge);
            }
        });
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    /**
     * The three child views are looked up once per inflated row and reused on every bind.
     */
    static class BadgeViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView detail;

        BadgeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.badge_item_image);
            name = itemView.findViewById(R.id.badge_item_name);
            detail = itemView.findViewById(R.id.badge_item_detail);
        }
    }
}
