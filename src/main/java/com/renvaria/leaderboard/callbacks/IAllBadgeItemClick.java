package com.renvaria.leaderboard.callbacks;

import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;

/**
 * Tells the listener which badge was tapped, passing that row's badge from the all-badges list.
 */
public interface IAllBadgeItemClick {
    void onBadgeInfoClick(AllBadgesModel.DataBean.BadgesBean badge);
}
