/*
 * Lists the user's badges and opens a detail dialog when a badge is tapped. When the view is
 * created, it requests fresh badges through CoveLeaderboardApi and also shows the last cached
 * badge response at once. A successful response updates the list, is cached as JSON for the next
 * visit, and also saves a map from level id to obtained date. The adapter calls back into
 * onMyBadgeItemClick, which builds a dialog with the badge name, its image and a list of its
 * levels.
 */
package com.renvaria.leaderboard.views.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.leaderboard.CoveLeaderboardApi;
import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.callbacks.IMyBadgeItemClick;
import com.renvaria.leaderboard.utils.LeaderBoardDataUtiils;
import com.renvaria.leaderboard.views.adapters.MyBadgeDialoglAdapter;
import com.renvaria.leaderboard.views.adapters.MyBadgesAdapter;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class MyBadgesFragment extends Fragment implements IMyBadgeItemClick {


    RecyclerView badgesRecyclerView;

    RecyclerView.LayoutManager layoutManager;

    MyBadgesAdapter badgesAdapter;

    TextView noBadgesMsgView;

    public MyBadgesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_badges, container, false);
        badgesRecyclerView = (RecyclerView) view.findViewById(R.id.myBagesRecyclerView);
        noBadgesMsgView = (TextView) view.findViewById(R.id.noBadgesMsg);

        // init layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        // Lets RecyclerView skip a full relayout when the adapter's contents change, because item
        // changes do not alter the list's own size.
        badgesRecyclerView.setHasFixedSize(true);
        badgesRecyclerView.setLayoutManager(layoutManager);

        // The request is issued before the adapter is assigned below. The response handler checks
        // badgesAdapter for null, and it returns early if the fragment has no activity.
        loadMyBadges();

        // display badges
        String strMyBadges = LeaderBoardDataUtiils.getMyBadges(getActivity());
        // If nothing usable is cached, for example when the stored string is null or empty, Gson
        // returns null and the else branch shows the no-badges message instead of the list.
        MyBadgesModel myBadgesModel = new Gson().fromJson(strMyBadges, MyBadgesModel.class);

        badgesAdapter = new MyBadgesAdapter(getActivity(), this);
        badgesRecyclerView.setAdapter(badgesAdapter);
        if (myBadgesModel != null && myBadgesModel.getData() != null && myBadgesModel.getData().getBadges() != null && myBadgesModel.getData().getBadges().size() > 0) {
            badgesRecyclerView.setVisibility(View.VISIBLE);
            noBadgesMsgView.setVisibility(View.GONE);

            // addData fills the adapter from the cache. The network handler later calls update and
            // notifyDataSetChanged on the same adapter instead.
            badgesAdapter.addData(myBadgesModel.getData().getBadges());
        } else {
            badgesRecyclerView.setVisibility(View.GONE);
            noBadgesMsgView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onMyBadgeItemClick(MyBadgesModel.DataBean.BadgesBean myBadgeItem) {
        showBadgeInfoDialog(myBadgeItem);
    }


    /**
     * Builds a new untitled Dialog on each tap; its close icon dismisses it. The level list is
     * hidden when the badge has no levels.
     */
    private void showBadgeInfoDialog(MyBadgesModel.DataBean.BadgesBean badgeInfoItem) {
        final Dialog dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView, because Android rejects window features
        // requested after content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_badge_info_dialog);


        ImageView closeView = (ImageView) dialog.findViewById(R.id.close);
        ImageView badgeView = (ImageView) dialog.findViewById(R.id.badgeIv);
        TextView nameText = (TextView) dialog.findViewById(R.id.badgeName);

        // set badge name
        nameText.setText(badgeInfoItem.getBadgeName());
        // set badge icon
        Glide.with(getActivity())
                .load(badgeInfoItem.getBadgeImageUrl()
                )
                .into(badgeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // set level recycler view
        RecyclerView levelsView = (RecyclerView) dialog
                .findViewById(R.id.levelRecyclerview);

        // The dialog's list gets its own layout manager, since a RecyclerView cannot share one
        // with badgesRecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        levelsView.setLayoutManager(layoutManager);

        // display level badges
        if (badgeInfoItem.getBadgeLevels() != null &&
                badgeInfoItem.getBadgeLevels().size() > 0) {
            levelsView.setVisibility(View.VISIBLE);
            // set adapter
            MyBadgeDialoglAdapter adapter = new MyBadgeDialoglAdapter(getActivity());
            adapter.setData(badgeInfoItem.getBadgeLevels());
            levelsView.setAdapter(adapter);
        } else {
            levelsView.setVisibility(View.GONE);
        }


        dialog.show();

    }


    /**
     * Requests the user's badges. onSuccess and onError cast the listener's plain Object to
     * MyBadgesModel or CoveApiErrorModel and pass it to the helper methods declared inside the
     * same anonymous listener.
     */
    private void loadMyBadges() {

        CoveLeaderboardApi.getMyBadges(new CoveApiListener() {
            @Override
            public void onError(Object errorObject) {

                handleBadgesError((CoveApiErrorModel) errorObject);

            }

            @Override
            public void onSuccess(Object object) {

                handleBadgesResponse((MyBadgesModel) object);

            }

            public void handleBadgesResponse(final MyBadgesModel response) {

                // The callback can arrive after the fragment has left its activity. getActivity()
                // is then null, so nothing is cached or shown.
                if (getActivity() == null) return;

                // A null response shows the no-badges message and leaves the previous cache in
                // place. A non-null response is cached even when it has no badges, so the next
                // visit's cached render also shows the empty message.
                if (response != null) {


                    // cache response
                    LeaderBoardDataUtiils.saveMyBadges(getActivity(),
                            new Gson().toJson(response));


                    if (badgesAdapter != null && response.getData() != null
                            && response.getData().getBadges() != null && response.getData()
                            .getBadges().size() > 0) {
                        badgesRecyclerView.setVisibility(View.VISIBLE);
                        noBadgesMsgView.setVisibility(View.GONE);
                        // display in recycler view
                        badgesAdapter.update(response.getData().getBadges());
                        badgesAdapter.notifyDataSetChanged();

                        // save obtained date of every obtained level, keyed by level id
                        HashMap<String, String> mapData = new HashMap<>();
                        // Maps each level id to the text of its obtained date; levels with no
                        // obtained date are left out. Badges with no level list are skipped.
                        for (int i=0; i<response.getData().getBadges().size(); i++) {
                            for (int j=0; response.getData().getBadges().get(i)
                                    .getBadgeLevels() != null && j<response.getData()
                                    .getBadges().get(i).getBadgeLevels().size(); j++) {
                                // For example, level 7 with an obtained date and level 8 without
                                // one give a map holding only key 7 with the date's text. levelId
                                // plus an empty string turns the id into a string key, and if two
                                // levels share an id, the later one overwrites the earlier entry.
                                if (response.getData()
                                        .getBadges().get(i).getBadgeLevels().get(j)
                                        .getObtainedDate() != null) {
                                    // add this level in hash map
                                    mapData.put(response.getData()
                                            .getBadges().get(i).getBadgeLevels().get(j)
                                            .getLevelId() + "", response.getData()
                                            .getBadges().get(i).getBadgeLevels().get(j)
                                            .getObtainedDate().toString());
                                }
                            }
                        }
                        // The JSONObject built from the map has one string member per level id. An
                        // empty map gives an empty object, which is still saved.
                        JSONObject jsonObject = new JSONObject(mapData);
                        // save json object string
                        LeaderBoardDataUtiils.saveBadgeLevels(getActivity(), jsonObject.toString());

                    } else {
                        // Reached when the adapter is not set yet or the response has no badges.
                        // In that case the badge-level map is not saved.
                        badgesRecyclerView.setVisibility(View.GONE);
                        noBadgesMsgView.setVisibility(View.VISIBLE);
                    }
                } else {
                    badgesRecyclerView.setVisibility(View.GONE);
                    noBadgesMsgView.setVisibility(View.VISIBLE);
                }
            }

            // The error model is not read; every failure shows the same short toast.
            public void handleBadgesError(CoveApiErrorModel errorObject) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }



}
