/*
 * Holds one row of the tracksdata table: the track's media details, its download state and the
 * date it was downloaded. The DAO fills it through the setters and reads it through the getters,
 * and downloadedDate is stored as a number through TimestampConverter. Equality and hashing use
 * only trackId, matching the primary key.
 */
package com.renvaria.covedb.virtualrun.tracklist;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.renvaria.covedb.TimestampConverter;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@Entity(tableName = "tracksdata")
public class TrackEntity implements Serializable {

    /**
     * This is the primary key, and it is also the key that the insert's OR REPLACE conflicts on.
     */
    @PrimaryKey
    private int trackId;
    @NonNull
    private String trackName;
    private String trackDesc;
    private String bannerName;
    private String mediaImgUrl;
    private String mediaUrl;
    private int bannerDuration;
    private int mediaDuration;

    /**
     * These defaults apply only to objects built in code; rows read back overwrite them, so
     * trackPath comes back null if its column holds NULL.
     */
    private boolean isDownloaded = false;
    private String trackPath = "";
    private boolean isDownloading = false;
    private int downloadedProgress = 0;
    private long downloadId = 0;

    /**
     * Public, and read and written directly by the DAO, unlike the private fields; it may be null
     * when no date was set.
     */
    @ColumnInfo(name = "downloaded_date")
    @TypeConverters(TimestampConverter.class)
    public Date downloadedDate;



    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackDesc() {
        return trackDesc;
    }

    public void setTrackDesc(String trackDesc) {
        this.trackDesc = trackDesc;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getMediaImgUrl() {
        return mediaImgUrl;
    }

    public void setMediaImgUrl(String mediaImgUrl) {
        this.mediaImgUrl = mediaImgUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getBannerDuration() {
        return bannerDuration;
    }

    public void setBannerDuration(int bannerDuration) {
        this.bannerDuration = bannerDuration;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(int mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public int getDownloadedProgress() {
        return downloadedProgress;
    }

    public void setDownloadedProgress(int downloadedProgress) {
        this.downloadedProgress = downloadedProgress;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public Date getDownloadedDate() {
        return downloadedDate;
    }

    public void setDownloadedDate(Date downloadedDate) {
        this.downloadedDate = downloadedDate;
    }

    /**
     * Two instances with trackId 5 are equal even if one is downloading at 40 percent and the
     * other has finished, so collection lookups treat them as the same track.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrackEntity that = (TrackEntity) o;
        return trackId == that.trackId;
    }

    /**
     * Hashes only trackId, to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(trackId);
    }
}
