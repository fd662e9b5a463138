/*
 * Shows every badge in a scrolling list and, when a badge is tapped, opens a dialog with its name,
 * image and levels. onCreateView starts a server fetch first, then fills the list at once from a
 * cached JSON copy, so cached badges appear before the network answers. The fetch callback saves a
 * non-null result back to that cache and swaps in the fresh list, or shows the no-badges message
 * when nothing came back. A failed fetch only hides the spinner and shows a toast. The button
 * leaves for a separate my-badges screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.leaderboard.CoveLeaderboardApi;
import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.leaderboard.LeaderBoardNavigator;
import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.callbacks.IAllBadgeItemClick;
import com.renvaria.leaderboard.utils.LeaderBoardDataUtiils;
import com.renvaria.leaderboard.views.adapters.AllBadgesAdapter;
import com.renvaria.leaderboard.views.adapters.DialogBadgeLevelAdapter;
import com.google.gson.Gson;

public class AllBadgesFragment extends Fragment implements IAllBadgeItemClick {
    String tag = AllBadgesFragment.class.getSimpleName();
    RecyclerView badgesRecyclerView;
    AllBadgesAdapter adapter;
    Button showMyBadgesButton;
    TextView noBadgesMessage;
    RecyclerView.LayoutManager layoutManager;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_badges, container, false);
        badgesRecyclerView = (RecyclerView) view.findViewById(R.id.badgesRecyclerView);
        showMyBadgesButton = (Button) view.findViewById(R.id.showMyBadges);
        noBadgesMessage = (TextView) view.findViewById(R.id.noBadgesMsg);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        showMyBadgesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyBadgesClick();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        badgesRecyclerView.setLayoutManager(layoutManager);
        badgesRecyclerView.setHasFixedSize(true);
        badgesRecyclerView.setLayoutManager(layoutManager);
        // The fetch starts before the adapter below is assigned, which is why the success callback
        // checks the adapter for null.
        loadAllBadges();
        adapter = new AllBadgesAdapter(getActivity(), this);
        badgesRecyclerView.setAdapter(adapter);
        // The cache holds the JSON that the success callback writes, so an earlier run's result is
        // reused here. If nothing parses, model is null and the else branch runs.
        AllBadgesModel model = new Gson().fromJson(LeaderBoardDataUtiils.getAllBadges(getActivity()), AllBadgesModel.class);
        if (model != null && model.getData() != null && model.getData().getBadges() != null && model.getData().getBadges().size() > 0) {
            badgesRecyclerView.setVisibility(View.VISIBLE);
            noBadgesMessage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            adapter.addData(model.getData().getBadges());
            badgesRecyclerView.setAdapter(adapter);
        } else {
            // With no cached badges, the spinner and the no-badges message show together. The
            // spinner then stays until the callback hides it on success or error.
            progressBar.setVisibility(View.VISIBLE);
            badgesRecyclerView.setVisibility(View.GONE);
            noBadgesMessage.setVisibility(View.VISIBLE);
        }
        return view;
    }


    @Override
    public void onBadgeInfoClick(AllBadgesModel.DataBean.BadgesBean badge) {
        showBadgeInfoDialog(badge);
    }

    /**
     * A new dialog is built on every tap. Nothing keeps a reference to it, so it lives until the
     * close icon dismisses it.
     */
    private void showBadgeInfoDialog(AllBadgesModel.DataBean.BadgesBean badge) {
        final Dialog dialog = new Dialog(getActivity(), R.style.GenericDialog);
        // Android requires window features to be requested before setContentView adds content, so
        // this line must stay above the next one.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.all_badge_info_dialog);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        ImageView badgeIv = (ImageView) dialog.findViewById(R.id.badgeIv);
        TextView badgeName = (TextView) dialog.findViewById(R.id.badgeName);
        badgeName.setText(badge.getBadgeName());
        Glide.with(getActivity()).load(badge.getBadgeImageUrl()).into(badgeIv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView levelRecyclerView = (RecyclerView) dialog.findViewById(R.id.levelRecyclerview);
        levelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A badge with null or no levels hides the levels list rather than showing it empty, while
        // the name and image still display.
        if (badge.getBadgeLevels() != null && badge.getBadgeLevels().size() > 0) {
            levelRecyclerView.setVisibility(View.VISIBLE);

            DialogBadgeLevelAdapter adapter = new DialogBadgeLevelAdapter(getActivity());
            adapter.setData(badge.getBadgeLevels());

            levelRecyclerView.setAdapter(adapter);
        } else {
            levelRecyclerView.setVisibility(View.GONE);
        }
        dialog.show();
    }

    public void showMyBadgesClick() {
        LeaderBoardNavigator.navigateToMyBadgesScreen(getActivity());
    }

    private void loadAllBadges() {
        CoveLeaderboardApi.getAllBadges(new CoveApiListener() {
            @Override
            public void onError(Object error) {
                // The listener hands back a plain Object, so each branch casts it to the type this
                // API is expected to deliver.
                onBadgesError((CoveApiErrorModel) error);
            }

            @Override
            public void onSuccess(Object result) {
                onBadgesLoaded((AllBadgesModel) result);
            }

            public void onBadgesLoaded(AllBadgesModel result) {
                // A null result changes no views, so a spinner shown by onCreateView stays
                // visible.
                if (result != null) {

                    // getActivity is null once the fragment is detached. In that case the cache
                    // write is skipped, but the view updates below still run.
                    if (getActivity() != null)
                        LeaderBoardDataUtiils.saveAllBadges(getActivity(), new Gson().toJson(result));
                    // Any empty or missing badge list, or a missing adapter, falls to the else
                    // branch. That branch hides the cached list even if cached badges were
                    // showing.
                    if (adapter != null && result.getData() != null && result.getData().getBadges() != null && result.getData().getBadges().size() > 0) {
                        badgesRecyclerView.setVisibility(View.VISIBLE);
                        noBadgesMessage.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        // update replaces the rows shown from the cache, and notifyDataSetChanged
                        // redraws them.
                        adapter.update(result.getData().getBadges());
                        adapter.notifyDataSetChanged();
                    } else {
                        badgesRecyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        noBadgesMessage.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void onBadgesError(CoveApiErrorModel error) {
                // On error the spinner is hidden but the list or message visibility set from the
                // cache is left as it was.
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
