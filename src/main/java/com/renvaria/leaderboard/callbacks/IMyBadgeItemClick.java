package com.renvaria.leaderboard.callbacks;

import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;

/**
 * Receives the user's badge whose item was tapped.
 */
public interface IMyBadgeItemClick {
    void onMyBadgeItemClick(MyBadgesModel.DataBean.BadgesBean myBadgeItem);
}
