/*
 * Plain holder with no logic. Each getter returns the stored field and each setter stores the
 * given reference, so changing a list obtained from a getter also changes this check-in. The
 * chosen place and the predicted place have parallel fields, each with its own id, name, vicinity
 * text, selection time and media list. Java serialization writes all fields, which works only
 * while the lists and their elements are serializable; MediaListBean is.
 */
package com.renvaria.covedb.timeline.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable place check-in of a timeline card: the chosen place, the predicted one, and the
 * photos and media shown with it.
 */
public class CheckIn implements Serializable {
    /**
     * Defaults to 0.0 when never set, which looks the same as a real zero coordinate.
     */
    double latitude;
    double longitude;
    String locality;
    String address;
    String place_id;
    String placeName;
    String placeVicivity;
    /**
     * Kept as whatever text the caller provides; nothing in this class parses it.
     */
    String placeSelectedTime;
    /**
     * Predicted counterpart of place_id; it and the next three fields describe the predicted
     * place, kept apart from the chosen one.
     */
    String predictedplace_id;
    String predictedplaceName;
    String predictedplaceVicivity;
    String predictedplaceSelectedTime;
    List<String> photoes;
    /**
     * Media of the chosen place; predictedMediaListBeans holds the media of the predicted place.
     */
    List<MediaListBean> mediaListBeanList;
    List<MediaListBean> predictedMediaListBeans;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceVicivity() {
        return placeVicivity;
    }

    public void setPlaceVicivity(String placeVicivity) {
        this.placeVicivity = placeVicivity;
    }

    public String getPlaceSelectedTime() {
        return placeSelectedTime;
    }

    public void setPlaceSelectedTime(String placeSelectedTime) {
        this.placeSelectedTime = placeSelectedTime;
    }

    public String getPredictedplace_id() {
        return predictedplace_id;
    }

    public void setPredictedplace_id(String predictedplace_id) {
        this.predictedplace_id = predictedplace_id;
    }

    public String getPredictedplaceName() {
        return predictedplaceName;
    }

    public void setPredictedplaceName(String predictedplaceName) {
        this.predictedplaceName = predictedplaceName;
    }

    public String getPredictedplaceVicivity() {
        return predictedplaceVicivity;
    }

    public void setPredictedplaceVicivity(String predictedplaceVicivity) {
        this.predictedplaceVicivity = predictedplaceVicivity;
    }

    public String getPredictedplaceSelectedTime() {
        return predictedplaceSelectedTime;
    }

    public void setPredictedplaceSelectedTime(String predictedplaceSelectedTime) {
        this.predictedplaceSelectedTime = predictedplaceSelectedTime;
    }

    public List<String> getPhotoes() {
        return photoes;
    }

    /**
     * Stores the caller's list itself; null is accepted, and getPhotoes then returns null.
     */
    public void setPhotoes(List<String> photoes) {
        this.photoes = photoes;
    }

    public List<MediaListBean> getMediaListBeanList() {
        return mediaListBeanList;
    }

    public void setMediaListBeanList(List<MediaListBean> mediaListBeanList) {
        this.mediaListBeanList = mediaListBeanList;
    }

    public List<MediaListBean> getPredictedMediaListBeans() {
        return predictedMediaListBeans;
    }

    public void setPredictedMediaListBeans(List<MediaListBean> predictedMediaListBeans) {
        this.predictedMediaListBeans = predictedMediaListBeans;
    }
}
