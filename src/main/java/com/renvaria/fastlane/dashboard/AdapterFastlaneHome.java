/*
 * Supplies the timeline RecyclerView with one row per TimeLineData entry. getItemViewType turns
 * each entry's data type string into an int, onCreateViewHolder inflates the card and holder for
 * that int, and onBindViewHolder works out the type again by position and casts the holder to the
 * class created for it, so the three methods must agree on every value. Check-in entries are split
 * further by how many images they carry. Binding the last row asks the listener for more data, and
 * removeAt deletes an entry locally, on the server and from the list.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.DeleteTimeLineEnteryRes;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineDataType;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.fastlane.R;
import com.renvaria.utils.utility.AppUtils;

import java.util.List;

/**
 * Adapter for the timeline list. Check-in entries get a layout
 * depending on how many images they carry (up to five).
 */
public class AdapterFastlaneHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so this is the same list object the caller passed in and
     * removeAt changes that object; it must support remove.
     */
    List<TimeLineData> items;

    Context context;

    ChangeLocationListner changeLocationListener;

    /**
     * Called from onBindViewHolder whenever the last row is bound; the fragment uses it to load
     * the next page.
     */
    OnBottomReachedListener bottomReachedListener;


    public AdapterFastlaneHome(List<TimeLineData> timeLineEntries, Context context,
                              ChangeLocationListner changeLocationListener, OnBottomReachedListener bottomReachedListener) {
        items = timeLineEntries;
        this.context = context;
        this.changeLocationListener = changeLocationListener;
        this.bottomReachedListener = bottomReachedListener;
    }

    /**
     * Check-in type is the CHECKIN ordinal plus an image count capped at 5, taken from the first
     * non-empty list among photos, media beans and predicted media beans, in that order. For
     * example 7 photos give ordinal+5 and the five-image layout; no photos but 2 media beans give
     * ordinal+2; all three empty give the plain ordinal and the basic layout. Type strings are
     * compared to each constant's toString() ignoring case.
     */
    @Override
    public int getItemViewType(int position) {
        TimeLineData timeLineEntry = items.get(position);
        if (timeLineEntry.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.CHECKIN.toString())) {
            CheckIn checkIn = timeLineEntry.getCheckInData();
            if (!AppUtils.isEmpty(checkIn.getPhotoes())) {
                return TimeLineDataType.CHECKIN.ordinal() + (checkIn.getPhotoes().size() <= 5 ? checkIn.getPhotoes().size() : 5);
            }
            else if (!AppUtils.isEmpty(checkIn.getMediaListBeanList())) {
                return TimeLineDataType.CHECKIN.ordinal() + (checkIn.getMediaListBeanList().size() <= 5 ? checkIn.getMediaListBeanList().size() : 5);
            }
            else if (!AppUtils.isEmpty(checkIn.getPredictedMediaListBeans())) {
                return TimeLineDataType.CHECKIN.ordinal() + (checkIn.getPredictedMediaListBeans().size() <= 5 ? checkIn.getPredictedMediaListBeans().size() : 5);
            }
            return TimeLineDataType.CHECKIN.ordinal();
        } else if (timeLineEntry.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.CHEER.toString())) {
            // Cheer and badge rows use the fixed values 15 and 17 instead of an ordinal, and the
            // same literals must appear in onCreateViewHolder and onBindViewHolder.
            return 15;
        } else if (timeLineEntry.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.FITNESS.toString())) {
            return TimeLineDataType.FITNESS.ordinal();
        } else if (timeLineEntry.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.SLEEP.toString())) {
            return TimeLineDataType.SLEEP.ordinal();
        } else if (timeLineEntry.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.BADGES.toString())) {
            return 17;
        }
        // Any unrecognised data type gets a type of its own, which onCreateViewHolder shows as an
        // empty row.
        return -1;
    }

    /**
     * Builds the holder for a value from getItemViewType, inflating each card against parent
     * without attaching it, as RecyclerView requires. Check-in values ordinal+1 to ordinal+5 map
     * to the one- to five-image layouts.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TimeLineDataType.FITNESS.ordinal()) {
            return new ViewHolderFitness(LayoutInflater.from(context).inflate(R.layout.fastlane_card_fitness, parent, false), context);
        } else if (viewType == TimeLineDataType.SLEEP.ordinal()) {
            return new ViewHolderSleep(LayoutInflater.from(context).inflate(R.layout.fastlane_card_sleep, parent, false), context);
        } else if (viewType == TimeLineDataType.CHECKIN.ordinal()) {
            return new ViewHolderCheckInBasicLayout(LayoutInflater.from(context).inflate(R.layout.checkin_basic_layout, parent, false), context, changeLocationListener);
        }
        else if (viewType == TimeLineDataType.CHECKIN.ordinal() + 5) {
            return new ViewHolderCheckInFiveImagesLayout(LayoutInflater.from(context).inflate(R.layout.checkin_five_image_layout, parent, false), context, changeLocationListener);
        }
        else if (viewType == TimeLineDataType.CHECKIN.ordinal() + 4) {
            return new ViewHolderCheckInFourImagesLayout(LayoutInflater.from(context).inflate(R.layout.checkin_four_image_layout, parent, false), context, changeLocationListener);
        }
        else if (viewType == TimeLineDataType.CHECKIN.ordinal() + 3) {
            return new ViewHolderCheckInThreeImagesLayout(LayoutInflater.from(context).inflate(R.layout.checkin_three_image_layout, parent, false), context, changeLocationListener);
        }
        else if (viewType == TimeLineDataType.CHECKIN.ordinal() + 2) {
            return new ViewHolderCheckInTwoImagesLayout(LayoutInflater.from(context).inflate(R.layout.checkin_two_image_layout, parent, false), context, changeLocationListener);
        }
        else if (viewType == TimeLineDataType.CHECKIN.ordinal() + 1) {
            return new ViewHolderCheckInOneImagesLayout(LayoutInflater.from(context).inflate(R.layout.checkin_one_image_layout, parent, false), context, changeLocationListener);
        }
        else if (viewType == 15) {
            return new ViewHolderCheerLayout(LayoutInflater.from(context).inflate(R.layout.fastlane_card_cheer, parent, false), context);
        } else if (viewType == 17) {
            return new ViewHolderBadge(LayoutInflater.from(context).inflate(R.layout.timeline_badge_carditem, parent, false), context);
        }
        // Fallback for -1 and any other unmatched value: an anonymous holder around a bare View,
        // to which onBindViewHolder binds nothing.
        return new RecyclerView.ViewHolder(new View(context)) { };
    }

    /**
     * Calls getItemViewType again for the same position and casts the holder to the class
     * onCreateViewHolder made for that value, so if the two methods disagree the cast throws
     * ClassCastException. The one- to five-image holders also receive the position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TimeLineDataType.CHECKIN.ordinal()) {
            ((ViewHolderCheckInBasicLayout) holder).bindCheckInData(items.get(position));
        }
        else if (getItemViewType(position) == TimeLineDataType.CHECKIN.ordinal() + 1) {
            ((ViewHolderCheckInOneImagesLayout) holder).bindData(items.get(position), position);
        }
        else if (getItemViewType(position) == TimeLineDataType.CHECKIN.ordinal() + 2) {
            ((ViewHolderCheckInTwoImagesLayout) holder).bind(items.get(position), position);
        }
        else if (getItemViewType(position) == TimeLineDataType.CHECKIN.ordinal() + 3) {
            ((ViewHolderCheckInThreeImagesLayout) holder).bind(items.get(position), position);
        }
        else if (getItemViewType(position) == TimeLineDataType.CHECKIN.ordinal() + 4) {
            ((ViewHolderCheckInFourImagesLayout) holder).bindData(items.get(position), position);
        }
        else if (getItemViewType(position) == TimeLineDataType.CHECKIN.ordinal() + 5) {
            ((ViewHolderCheckInFiveImagesLayout) holder).bindCheckInData(items.get(position), position);
        }
        else if (getItemViewType(position) == TimeLineDataType.FITNESS.ordinal()) {
            ((ViewHolderFitness) holder).bindData(items.get(position));
        }
        else if (getItemViewType(position) == TimeLineDataType.SLEEP.ordinal()) {
            ((ViewHolderSleep) holder).bindData(items.get(position));
        }
        else if (getItemViewType(position) == 15) {
            ((ViewHolderCheerLayout) holder).bindData(items.get(position));
        }
        else if (getItemViewType(position) == 17) {
            ((ViewHolderBadge) holder).bind(items.get(position));
        }
        // Runs on every bind of the final row, including rebinds when it scrolls back into view,
        // so the listener can be called more than once for the same position.
        if (position == items.size() - 1) {
            bottomReachedListener.onBottomReached(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller must call a notify method
     * afterwards, as the fragment does with notifyDataSetChanged.
     */
    public void setTimeLineDataList(List <TimeLineData> timeLineData) {
        items = timeLineData;
    }

    /**
     * The entry is read and handed to deleteEntry before it leaves the list, then
     * notifyItemRemoved updates only that row. position must be a valid index: removing index 2 of
     * 5 leaves 4 rows and shifts the later ones up by one.
     */
    public void removeAt(int position) {
        deleteEntry(items.get(position));
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Deletes the entry from the local repository first, then asks the server to delete it by
     * logId; the local deletion happens before and apart from the server reply.
     */
    private void deleteEntry(TimeLineData entry) {
        TimeLineRepository.getInstance(context).deleteTimeLineData(entry);
        TimeLineManager.deleteTimeLineEntry(entry.logId, new CoveApiListener<DeleteTimeLineEnteryRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(DeleteTimeLineEnteryRes resModel) {
                handleDeleteResult(resModel);
            }

            private void handleDeleteResult(DeleteTimeLineEnteryRes resModel) {

            }

            @Override
            public void onError(CoveApiErrorModel errorModel) {
                handleError(errorModel);
            }

            private void handleError(CoveApiErrorModel errorModel) {

            }
        });
    }
}
