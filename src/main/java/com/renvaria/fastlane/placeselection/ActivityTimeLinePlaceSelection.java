/*
 * Lets the user choose a named place for a check-in record and attaches photos to it before
 * handing the record back to the calling screen. The record arrives as a serialized intent extra.
 * Its coordinates set a small search box for Google Places autocomplete, and each prediction is
 * then checked asynchronously against the check-in position so that only those that pass are
 * listed. Meanwhile a background task scans the camera folder for photos taken close in time and
 * distance to the check-in. On confirmation the choice and any photos are saved to the repository.
 * Without camera photos the code tries a cached file, then server media, then a Places photo, and
 * each branch of that chain ends by finishing with RESULT_OK and the record.
 */
package com.renvaria.fastlane.placeselection;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.GetMediaListForPlaceReq;
import com.renvaria.coveaccess.timeline.model.GetMediaListForPlaceRes;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.timeline.model.MediaListBean;
import com.renvaria.fastlane.FastLaneBaseActivity;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.R2;
import com.renvaria.fastlane.service.TimeLineService;
import com.renvaria.utils.permissions.PermissionUtils;
import com.renvaria.utils.utility.AppUtils;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.PlacePhotoMetadata;
import com.google.android.gms.location.places.PlacePhotoMetadataBuffer;
import com.google.android.gms.location.places.PlacePhotoMetadataResponse;
import com.google.android.gms.location.places.PlacePhotoResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Also serves as the PlaceSelectListener for its own list adapter, so tapping a row calls back
 * into onTimePlaceSelected.
 */
public class ActivityTimeLinePlaceSelection extends FastLaneBaseActivity implements PlaceSelectListener {
    @BindView(R2.id.done_btn)
    TextView doneBtn;
    @BindView(R2.id.place_name)
    EditText mEditTextSearchLocation;

    @BindView(R2.id.places_recyclerView)
    RecyclerView mPlacesRecyclerView;

    @BindView(R2.id.no_places)
    TextView mTextViewNoPlaces;

    @BindView(R2.id.back_btn)
    ImageView backBtn;

    @BindView(R2.id.search_btn)
    TextView searchBtn;


    /**
     * Check-in record read from the "timelinedata" extra in onCreate; it is updated in place and
     * returned under the same key.
     */
    TimeLineData timeLineData = null;

    /**
     * One dialog shared by the search, the distance checks and the photo download; every code path
     * checks isShowing before dismissing it.
     */
    ProgressDialog progressDialog;

    private Context context;

    private GeoDataClient geoDataClient;

    /**
     * Predictions that survived the distance check; selectedIndex indexes into this list and the
     * adapter is built on it.
     */
    List<AutocompletePrediction> predictions;

    /**
     * Bound to the main looper so the delayed finish in the Done handler runs on the UI thread.
     */
    Handler handler;

    /**
     * Square box around the check-in point, filled by computeSearchBounds and used to bias
     * autocomplete queries.
     */
    private LatLngBounds searchBounds;

    /**
     * Filled on the main thread by getCameraPhotoes.onPostExecute with at most five matching
     * camera photo paths; a non-empty list skips the media lookup on Done.
     */
    List<String> photoPaths = new ArrayList<>();

    /**
     * -1 means no row picked yet; the Done handler refuses to continue while it holds that value
     * and predictions is non-empty.
     */
    int selectedIndex = -1;

    /**
     * Reset to 0 before each use, so cached and downloaded Places photos are always named with
     * suffix "ggl_0.png".
     */
    int photoIndex = 0;

    // For place locality.
    String locality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Context is kept in a field because anonymous listeners below need it for toasts and
        // repository access.
        super.onCreate(savedInstanceState);
        context = this;

        // The message set here is replaced with the searching string each time a search starts.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // Construct a GeoDataClient.
        geoDataClient = Places.getGeoDataClient(this);

        // getMainLooper keeps posted runnables on the UI thread even if this line ever runs
        // elsewhere.
        handler = new Handler(getMainLooper());

        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_time_line_place_selection);

        ButterKnife.bind(this);

        mEditTextSearchLocation.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Pressing the keyboard's search key behaves the same as tapping the search
                // button; returning false leaves the default editor action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBtn.performClick();
                }
                return false;
            }
        });

        // The record must be present before computeSearchBounds runs, because that method reads
        // its latitude and longitude.
        if (getIntent().hasExtra("timelinedata")) {
            timeLineData = (TimeLineData) getIntent().getExtras().getSerializable("timelinedata");
        }

        computeSearchBounds();

        // The camera scan runs only if read access is already granted; this screen does not ask
        // for read permission itself.
        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            getCameraPhotoes getCameraImages = new getCameraPhotoes(timeLineData);
            getCameraImages.execute();
        }

        // Write access is needed to store place photos under external storage. All three
        // non-granted outcomes request it with code 231, which onRequestPermissionsResult matches
        // to finish the screen on refusal.
        PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionUtils.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {
                        ActivityCompat.requestPermissions(ActivityTimeLinePlaceSelection.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                231);
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        ActivityCompat.requestPermissions(ActivityTimeLinePlaceSelection.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                231);
                    }

                    @Override
                    public void onPermissionDisabled() {
                        ActivityCompat.requestPermissions(ActivityTimeLinePlaceSelection.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                231);

                    }

                    @Override
                    public void onPermissionGranted() {

                    }
                });

        // The list starts hidden behind the "no places" text until a search returns at least one
        // prediction.
        mPlacesRecyclerView.setVisibility(View.GONE);
        mTextViewNoPlaces.setVisibility(View.VISIBLE);

        mPlacesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and shown again so it appears once, carrying the new
                // message, even if it was already visible.
                progressDialog.setMessage(getResources().getString(R.string.searching));

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show();
                loadPlacePredictionsFromGoogle();
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no predictions the screen finishes with RESULT_OK but no data extra, so the
                // caller's record stays as it was.
                if (AppUtils.isEmpty(predictions)) {
                    setResult(RESULT_OK);
                    finish();

                } else {

                    if (selectedIndex == -1) {
                        Toast.makeText(context, "Please select a place", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // For place locality.
                    if (!AppUtils.isEmpty(locality)) {
                        // getFullText(null) asks for plain text with no highlight styling, and the
                        // empty-string prefix turns the CharSequence into a String.
                        timeLineData.getCheckInData().setAddress("" + predictions.get(selectedIndex).getFullText(null));
                        timeLineData.getCheckInData().setLocality(locality);
                    }
                    timeLineData.getCheckInData().setPlace_id(predictions.get(selectedIndex).getPlaceId());
                    timeLineData.getCheckInData().setPlaceName("" + predictions.get(selectedIndex).getPrimaryText(null));
                    timeLineData.getCheckInData().setPlaceVicivity("" + predictions.get(selectedIndex).getFullText(null));
                    // The record is saved here so the place choice persists even if the photo or
                    // media steps that follow fail.
                    TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);

                    // Camera photos found by the background task take priority; the record is
                    // saved again with them, and the screen finishes after a 1000 ms delay with
                    // the record in the result intent.
                    if (!AppUtils.isEmpty(photoPaths)) {
                        Gson gson = new Gson();
                        String photos = gson.toJson(photoPaths);
                        timeLineData.getCheckInData().setPhotoes(photoPaths);
                        TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent data = getIntent();
                                data.putExtra("timelinedata", timeLineData);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        }, 1000);
                    } else {

                        // With no camera photos, media is resolved by place id in
                        // loadMediaForPlace, which ends in finish on every branch.
                        loadMediaForPlace(timeLineData.getCheckInData().getPlace_id());
                    }

                }
            }
        });

        // The back arrow follows the system back path, which leaves without setting a result here.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Looks for a cached Places photo first. Example: place id "abc" gives "<external
     * storage>/Core/media/photos/abcggl_0.png", because File drops the trailing slash of root
     * before "/" and the name are appended. If that file exists, it is attached and the server
     * media list is still fetched; otherwise the server list is tried and fetchPlacePhoto is the
     * fallback.
     */
    private void loadMediaForPlace(final String placeId) {
        String root = Environment.getExternalStorageDirectory() + "/Core/media/photos/";
        final File myDir = new File(root);
        photoIndex = 0;
        final String photoName = timeLineData.getCheckInData().getPlace_id() + "ggl_" + photoIndex + ".png";
        String photoPath = myDir.toString() + "/" + photoName;
        File photoFile = new File(photoPath);
        final ArrayList<String> photos = new ArrayList<>();

        // Cached branch: whether the server call succeeds or fails, the record, with the cached
        // photo already attached, is saved and returned.
        if (photoFile.exists()) {
            photos.add(photoPath);
            timeLineData.getCheckInData().setPhotoes(photos);
            TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);

            GetMediaListForPlaceReq getMediaListForPlaceReq = new GetMediaListForPlaceReq(placeId);
            // The listener's own helper methods are reached through this, the anonymous
            // CoveApiListener, not the activity.
            TimeLineManager.getMediaListForPlace(getMediaListForPlaceReq, new CoveApiListener() {
                @Override
                public void onError(Object error) {
                    this.handleMediaListError((CoveApiErrorModel) error);
                }

                @Override
                public void onSuccess(Object response) {
                    this.handleMediaList((GetMediaListForPlaceRes) response);
                }

                public void handleMediaList(GetMediaListForPlaceRes getMediaListForPlaceRes) {
                    // Only the first server entry is copied, field by field, into a fresh
                    // MediaListBean, so the record carries at most one media item from the server.
                    if (!AppUtils.isEmpty(getMediaListForPlaceRes.getMediaListBeanList())) {
                        List<MediaListBean> mediaListBeanList = new ArrayList<>();
                        MediaListBean mediaListBean = new MediaListBean();
                        mediaListBean.setMediaId(getMediaListForPlaceRes.getMediaListBeanList().get(0).getMediaId());
                        mediaListBean.setPriorityX(getMediaListForPlaceRes.getMediaListBeanList().get(0).getPriorityX());
                        mediaListBean.setFileUrl(getMediaListForPlaceRes.getMediaListBeanList().get(0).getFileUrl());
                        mediaListBean.setMediaClass(getMediaListForPlaceRes.getMediaListBeanList().get(0).getMediaClass());
                        mediaListBeanList.add(mediaListBean);

                        if (!AppUtils.isEmpty(mediaListBeanList)) {
                            timeLineData.getCheckInData().setMediaListBeanList(mediaListBeanList);
                        }

                    }

                    // Runs whether or not the server list was empty, so the cached photo alone
                    // still completes the selection.
                    TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                    Intent dataIntent = getIntent();
                    dataIntent.putExtra("timelinedata", timeLineData);
                    setResult(RESULT_OK, dataIntent);
                    finish();
                }

                public void handleMediaListError(CoveApiErrorModel error) {


                    TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                    Intent dataIntent = getIntent();
                    dataIntent.putExtra("timelinedata", timeLineData);
                    setResult(RESULT_OK, dataIntent);
                    finish();


                }
            });
        } else {
            // Uncached branch: a non-empty server list finishes the screen, while an empty list or
            // an error falls through to a Places photo download.
            GetMediaListForPlaceReq getMediaListForPlaceReq = new GetMediaListForPlaceReq(placeId);
            TimeLineManager.getMediaListForPlace(getMediaListForPlaceReq, new CoveApiListener() {
                @Override
                public void onError(Object error) {
                    this.handleMediaListError((CoveApiErrorModel) error);
                }

                @Override
                public void onSuccess(Object response) {
                    this.handleMediaList((GetMediaListForPlaceRes) response);
                }

                public void handleMediaList(GetMediaListForPlaceRes getMediaListForPlaceRes) {
                    if (!AppUtils.isEmpty(getMediaListForPlaceRes.getMediaListBeanList())) {
                        List<MediaListBean> mediaListBeanList = new ArrayList<>();
                        MediaListBean mediaListBean = new MediaListBean();
                        mediaListBean.setMediaId(getMediaListForPlaceRes.getMediaListBeanList().get(0).getMediaId());
                        mediaListBean.setPriorityX(getMediaListForPlaceRes.getMediaListBeanList().get(0).getPriorityX());
                        mediaListBean.setFileUrl(getMediaListForPlaceRes.getMediaListBeanList().get(0).getFileUrl());
                        mediaListBean.setMediaClass(getMediaListForPlaceRes.getMediaListBeanList().get(0).getMediaClass());
                        mediaListBeanList.add(mediaListBean);

                        if (!AppUtils.isEmpty(mediaListBeanList)) {
                            timeLineData.getCheckInData().setMediaListBeanList(mediaListBeanList);


                            TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                            Intent dataIntent = getIntent();
                            dataIntent.putExtra("timelinedata", timeLineData);
                            setResult(RESULT_OK, dataIntent);
                            finish();
                        } else {
                            fetchPlacePhoto();

                        }

                    } else {
                        fetchPlacePhoto();
                    }


                }

                // A server error is not shown to the user; it silently moves on to the Google
                // photo lookup.
                public void handleMediaListError(CoveApiErrorModel error) {
                    fetchPlacePhoto();
                }
            });
        }
    }

    /**
     * Builds a square of about 141 m per side: a point 100 m away at bearing 225 degrees is about
     * 70.7 m south and 70.7 m west, and the point at 45 degrees is the mirror image to the
     * north-east.
     */
    private void computeSearchBounds() {

        LatLng latLng = new LatLng(timeLineData.getCheckInData().getLatitude(), timeLineData.getCheckInData().getLongitude());

        LatLng southwestPoint = SphericalUtil.computeOffset(latLng, 100, 225);
        LatLng northeastPoint = SphericalUtil.computeOffset(latLng, 100, 45);

        searchBounds = new LatLngBounds(
                southwestPoint, northeastPoint);


    }
    /**
     * Starts one AsyncTaskCheckTwoLocations per prediction and counts them in pendingRequests.
     * Each callback that reports flag false removes the predictions whose full text matches its
     * description, ignoring case. Only when the counter reaches zero is the dialog closed and the
     * list or the "no place found" text shown. Example: 3 predictions set the counter to 3, and
     * the third callback renders whatever is left.
     */
    private void onPredictionsReceived(final ArrayList<AutocompletePrediction> predictions) {

        if (!AppUtils.isEmpty(predictions)) {

            // The field and the parameter refer to the same list, so removals in the callbacks
            // change both, and the adapter later receives that shortened list.
            this.predictions = predictions;

            // The counter must be set before any task is started so that an early callback cannot
            // reach zero while tasks are still being queued.
            pendingRequests = this.predictions.size();
            for (int j = 0; j < this.predictions.size(); j++) {
                // Each check gets the prediction's full text, 1500 and the check-in coordinates;
                // the result comes back through the CheckDistanceListner below.
                AsyncTaskCheckTwoLocations twoLocations = new AsyncTaskCheckTwoLocations(
                        null, "" + this.predictions.get(j).getFullText(null),
                        1500, new LatLng(timeLineData.getCheckInData().getLatitude(), timeLineData.getCheckInData().getLongitude()),
                        null, this, new CheckDistanceListner() {
                    @Override
                    public void onCheckDistanceBetweenLocationResult(LatLng fromLatLng, LatLng toLatLng, boolean flag, double distanceRemaining, String from, String to, String description) {

                        pendingRequests--;
                        if (!flag) {
                            for (int i = 0; i < ActivityTimeLinePlaceSelection.this.predictions.size(); i++) {
                                if (("" + ActivityTimeLinePlaceSelection.this.predictions.get(i).getFullText(null)).equalsIgnoreCase(description)) {
                                    // Post-decrementing i keeps the loop on the element that slid
                                    // into the removed slot, so adjacent duplicates with the same
                                    // text are all removed.
                                    ActivityTimeLinePlaceSelection.this.predictions.remove(i--);
                                }
                            }
                        }
                        if (pendingRequests == 0) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The adapter is created only once, after all checks have reported, so
                            // it never sees a list that is still being filtered.
                            if (!AppUtils.isEmpty(ActivityTimeLinePlaceSelection.this.predictions)) {
                                AdapterTimelinePlaces adapterTimePlaces = new AdapterTimelinePlaces(ActivityTimeLinePlaceSelection.this.context, ActivityTimeLinePlaceSelection.this.predictions, ActivityTimeLinePlaceSelection.this);
                                mPlacesRecyclerView.setAdapter(adapterTimePlaces);
                                mPlacesRecyclerView.setVisibility(View.VISIBLE);
                                mTextViewNoPlaces.setVisibility(View.GONE);
                            } else {
                                mPlacesRecyclerView.setVisibility(View.GONE);
                                mTextViewNoPlaces.setText(getResources().getString(R.string.no_place_found));
                                mTextViewNoPlaces.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
                twoLocations.execute();

            }

        } else {
            // An empty or null prediction list skips the distance checks and goes straight to the
            // "no place found" state.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mTextViewNoPlaces.setText(getResources().getString(R.string.no_place_found));
            mPlacesRecyclerView.setVisibility(View.GONE);
            mTextViewNoPlaces.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping a row both records the choice and triggers the Done logic, so a single tap completes
     * the selection.
     */
    @Override
    public void onTimePlaceSelected(int position) {

        selectedIndex = position;
        doneBtn.performClick();
    }


    /**
     * Blank input only shows a toast and closes the dialog that the search button already opened;
     * no request is sent.
     */
    public void loadPlacePredictionsFromGoogle() {
        if (AppUtils.isEmpty(mEditTextSearchLocation.getText().toString())) {

            Toast.makeText(context, getResources().getString(R.string.please_type), Toast.LENGTH_SHORT).show();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            return;
        }
        requestAutocomplete(mEditTextSearchLocation.getText().toString());
    }

    /**
     * Downloads the first Google photo for the selected place. A cached file with the same name
     * short-circuits the download. A failed metadata or photo request returns the record
     * unchanged, and a place with no photos clears photos, media and predicted media on the record
     * before saving it. Each branch saves or returns the record and then finishes.
     */
    private void fetchPlacePhoto() {
        progressDialog.show();
        // Uses the same prediction as the Done handler, so selectedIndex must still point at a
        // valid entry when this runs.
        final String placeId = predictions.get(selectedIndex).getPlaceId();


        final String root = Environment.getExternalStorageDirectory() + "/Core/media/photos/";
        final File myDir = new File(root);

        photoIndex = 0;
        final String photoName = placeId + "ggl_" + photoIndex + ".png";
        final String photoPath = myDir.toString() + "/" + photoName;
        File photoFile = new File(photoPath);
        final ArrayList<String> photos = new ArrayList<>();

        if (photoFile.exists()) {
            photos.add(photoPath);
            timeLineData.getCheckInData().setPhotoes(photos);
            TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
            // putExtra returns the same intent, so it can be passed straight into setResult.
            setResult(RESULT_OK, getIntent().putExtra("timelinedata", timeLineData));

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            finish();
            return;
        }

        Task<PlacePhotoMetadataResponse> photoMetadataResponse = geoDataClient.getPlacePhotos(placeId);

        photoMetadataResponse.addOnCompleteListener(new OnCompleteListener<PlacePhotoMetadataResponse>() {
            @Override
            public void onComplete(@NonNull Task<PlacePhotoMetadataResponse> task) {

                if (task.getException() != null) {
                    Intent dataIntent = getIntent();
                    dataIntent.putExtra("timelinedata", timeLineData);
                    setResult(RESULT_OK, dataIntent);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    finish();
                    return;
                }
                // Get the list of photos.
                PlacePhotoMetadataResponse metadataResponse = task.getResult();
                // Get the PlacePhotoMetadataBuffer (metadata for all of the photos).
                PlacePhotoMetadataBuffer photoMetadataBuffer = metadataResponse.getPhotoMetadata();


                // Get the first photo in the list.
                if (photoMetadataBuffer.getCount() > 0) {
                    // freeze copies the metadata out of the buffer; without it the entry would not
                    // be usable once the buffer is released on the next line.
                    PlacePhotoMetadata photoMetadata = photoMetadataBuffer.get(0).freeze();
                    photoMetadataBuffer.release();
                    // Get a full-size bitmap for the photo.
                    if (photoIndex < 1) {
                        CharSequence attribution = photoMetadata.getAttributions();

                        Task<PlacePhotoResponse> photoResponse = geoDataClient.getPhoto(photoMetadata);
                        photoResponse.addOnCompleteListener(new OnCompleteListener<PlacePhotoResponse>() {
                            @Override
                            public void onComplete(@NonNull Task<PlacePhotoResponse> task) {

                                if (task.getException() != null) {
                                    Intent dataIntent = getIntent();
                                    dataIntent.putExtra("timelinedata", timeLineData);
                                    setResult(RESULT_OK, dataIntent);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    finish();
                                    return;
                                }

                                PlacePhotoResponse photo = task.getResult();
                                Bitmap bitmap = photo.getBitmap();

                                // savePhotoBitmap returns null when writing fails, and then no
                                // path is added to the list.
                                String savedPath = savePhotoBitmap(bitmap, photoName);
                                if (savedPath != null) {
                                    photos.add(savedPath);
                                }
                                // The record is saved even when writing failed, and then its photo
                                // list is empty.
                                timeLineData.getCheckInData().setPhotoes(photos);
                                TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                                Intent dataIntent = getIntent();
                                dataIntent.putExtra("timelinedata", timeLineData);
                                setResult(RESULT_OK, dataIntent);

                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                finish();
                            }
                        });
                    } else {
                        Intent dataIntent = getIntent();
                        dataIntent.putExtra("timelinedata", timeLineData);
                        setResult(RESULT_OK, dataIntent);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }

                } else {
                    // The buffer is released on this branch too, so both branches free it before
                    // leaving.
                    photoMetadataBuffer.release();
                    timeLineData.getCheckInData().setPhotoes(null);
                    timeLineData.getCheckInData().setMediaListBeanList(null);
                    timeLineData.getCheckInData().setPredictedMediaListBeans(null);
                    TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                    Intent dataIntent = getIntent();
                    dataIntent.putExtra("timelinedata", timeLineData);
                    setResult(RESULT_OK, dataIntent);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    finish();
                    return;

                }
            }
        });

    }


    /**
     * Writes the bitmap as PNG under the shared photo folder, creating the folder first and
     * deleting any old file with that name. It returns the full path on success or null on any IO
     * error. The quality value 50 has no effect here, since Android ignores the quality setting
     * for lossless PNG.
     */
    private String savePhotoBitmap(Bitmap imageData, String photoName) {

        String root = Environment.getExternalStorageDirectory().toString() + "/Core/media/photos/";
        File myDir = new File(root);
        myDir.mkdirs();
        try {
            String photoPath = myDir.toString() + "/" + photoName;
            File photo = new File(photoPath);
            if (photo.exists()) {
                photo.delete();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(photoPath);

            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            try {
                imageData.compress(Bitmap.CompressFormat.PNG, 50, bos);

                bos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws, before
                // the outer catch logs the error and returns null.
                bos.close();
            }

            return photoPath;

        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return null;
        }
    }

    // Requests autocomplete predictions; results are delivered to onPredictionsReceived().
    private ArrayList<AutocompletePrediction> requestAutocomplete(CharSequence constraint) {

        Timber.d("Starting autocomplete query for: " + constraint + searchBounds.toString());

        // Submit the query to the autocomplete API and retrieve a Task that will
        // contain the results when the query completes.
        Task<AutocompletePredictionBufferResponse> autocompleteFilter = geoDataClient.getAutocompletePredictions(constraint.toString(),
                searchBounds, null);


        // Passing the activity scopes this listener to it, so the Task API removes it when the
        // activity stops.
        autocompleteFilter.addOnCompleteListener(this, new OnCompleteListener<AutocompletePredictionBufferResponse>() {
            @Override
            public void onComplete(@NonNull Task<AutocompletePredictionBufferResponse> task) {

                // Failures are handled by the failure listener.
                if (!task.isSuccessful()) {
                    return;
                }

                AutocompletePredictionBufferResponse iResult = task.getResult();

                Timber.d("Query completed. Received " + iResult.getCount()
                        + " predictions.");


                // freezeAndClose copies each prediction out of the buffer and closes the buffer,
                // so the list stays valid after this callback.
                ArrayList<AutocompletePrediction> autocompletePredictionList = DataBufferUtils.freezeAndClose(iResult);
                onPredictionsReceived(autocompletePredictionList);
            }
        });

        // This is the only place a failed autocomplete request closes the dialog, since the
        // complete listener returns early on failure.
        autocompleteFilter.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                Toast.makeText(context, "Failed to get Place info", Toast.LENGTH_SHORT).show();

                Timber.e(e, "Places Api failesd");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            }
        });

        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 231 is the code used for the write-permission request in onCreate; a refusal, or an
            // empty result when the dialog is cancelled, closes the screen.
            case 231: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {

                    finish();
                }
                break;
            }

        }
    }

    /**
     * Runs the camera-folder scan off the main thread and hands matching paths back to the
     * activity's photoPaths in onPostExecute. It keeps its own reference to the record passed in
     * at construction, which hides the activity field of the same name.
     */
    public class getCameraPhotoes extends AsyncTask<Void, Void, List<String>> {

        /**
         * Both constants are computed when the task object is built, and the bucket id depends on
         * the folder path string.
         */
        public final String CAMERA_IMAGE_BUCKET_NAME =
                Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        public final String CAMERA_IMAGE_BUCKET_ID =
                getBucketId(CAMERA_IMAGE_BUCKET_NAME);

        TimeLineData timeLineData;

        public getCameraPhotoes(TimeLineData timeLineData) {
            this.timeLineData = timeLineData;
        }

        /**
         * Lower-cases the path and takes its Java hashCode as a decimal string; getCameraImages
         * compares this value with MediaStore's BUCKET_ID column.
         */
        public String getBucketId(String path) {
            return String.valueOf(path.toLowerCase().hashCode());
        }

        /**
         * A photo matches when its EXIF date is within 40 minutes (2,400,000 ms) of the record's
         * timestamp in either direction and its EXIF position is closer than
         * TimeLineService.CHECKIN_DISTANCE. Example: a photo taken 30 minutes after the check-in
         * passes the time test, while one taken 41 minutes before fails. An unreadable file or an
         * unparsable date gives false.
         */
        private boolean isMatchingCameraPhoto(String photoPath) {
            String text = "Exif: " + photoPath;
            ExifInterface exif;
            try {
                exif = new ExifInterface(photoPath);
                text += "\n TAG_GPS_DATESTAMP: " + exif.getAttribute(ExifInterface.TAG_DATETIME);
                text += "\n TAG_GPS_TIMESTAMP: " + exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);
                text += "\n TAG_GPS_LATITUDE: " + exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                text += "\n TAG_GPS_LATITUDE_REF: " + exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                text += "\n TAG_GPS_LONGITUDE: " + exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                text += "\n TAG_GPS_LONGITUDE_REF: " + exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                text += "\n TAG_GPS_PROCESSING_METHOD: " + exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD);


                float[] latLong = new float[2];
                exif.getLatLong(latLong);

                double distance = distVincenty(timeLineData.getCheckInData().getLatitude(),
                        timeLineData.getCheckInData().getLongitude(), latLong[0], latLong[1]);

                String dateString = exif.getAttribute(ExifInterface.TAG_DATETIME);

                Timber.d(latLong[0] + "," + latLong[1] + "" + "  distance " + distance + "\n" + dateString + "\n" + photoPath);
                // EXIF stores DateTime as "yyyy:MM:dd HH:mm:ss" with colons in the date. The
                // format uses the device's default time zone, so the result is compared with the
                // record timestamp as local time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

                Date date = null;
                try {
                    date = simpleDateFormat.parse(dateString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    long timeInMillis = date.getTime();
                    boolean isMatching = false;
                    // The two branches take the absolute difference without risking a negative
                    // value, so the window is symmetric around the check-in time.
                    if (timeLineData.getTimestamp() > timeInMillis) {
                        isMatching = ((timeLineData.getTimestamp() - timeInMillis) < 1000 * 60 * 40);
                    } else {
                        isMatching = ((timeInMillis - timeLineData.getTimestamp()) < 1000 * 60 * 40);
                    }
                    if (isMatching) {
                        Timber.d("Time Matched", photoPath);

                        // If distVincenty returned NaN, this comparison is false and the photo is
                        // rejected.
                        if (distance < TimeLineService.CHECKIN_DISTANCE) {
                            return true;
                        }

                    }

                }


            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;

        }

        /**
         * Vincenty's inverse formula on the WGS-84 ellipsoid, giving the distance in metres
         * between two latitude/longitude pairs in degrees. It iterates on lambda until two
         * successive values differ by at most 1e-12, for up to 100 rounds. It returns 0 for
         * coincident points and NaN when it does not converge.
         */
        public double distVincenty(double lat1, double lon1, double lat2, double lon2) {
            double a = 6378137, b = 6356752.314245, f = 1 / 298.257223563; // WGS-84 ellipsoid params
            double L = Math.toRadians(lon2 - lon1);
            double U1 = Math.atan((1 - f) * Math.tan(Math.toRadians(lat1)));
            double U2 = Math.atan((1 - f) * Math.tan(Math.toRadians(lat2)));
            double sinU1 = Math.sin(U1), cosU1 = Math.cos(U1);
            double sinU2 = Math.sin(U2), cosU2 = Math.cos(U2);

            double cosSqAlpha;
            double sinSigma;
            double cosSigma;
            double cos2SigmaM;
            double sigma;

            // iterLimit is pre-decremented in the loop condition, so reaching 0 means the limit
            // was hit without meeting the tolerance.
            double lambda = L, lambdaP, iterLimit = 100;
            do {
                double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
                sinSigma = Math.sqrt((cosU2 * sinLambda) * (cosU2 * sinLambda)
                        + (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda) * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));
                if (sinSigma == 0) return 0;  // co-incident points
                cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
                sigma = Math.atan2(sinSigma, cosSigma);
                double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
                cosSqAlpha = 1 - sinAlpha * sinAlpha;
                cos2SigmaM = cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha;
                if (Double.isNaN(cos2SigmaM)) cos2SigmaM = 0;  // equatorial line: cosSqAlpha=0
                double C = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
                lambdaP = lambda;
                lambda = L + (1 - C) * f * sinAlpha * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
            } while (Math.abs(lambda - lambdaP) > 1e-12 && --iterLimit > 0);

            if (iterLimit == 0) return Double.NaN;  // formula failed to converge

            // uSq, A, B and deltaSigma are the series terms that turn the angular distance sigma
            // into a length along the ellipsoid; s is that length in metres.
            double uSq = cosSqAlpha * (a * a - b * b) / (b * b);
            double A = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
            double B = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
            double deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                    - B / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
            double s = b * A * (sigma - deltaSigma);

            return s;
        }

        /**
         * Returns the file paths of all images whose MediaStore bucket id matches the camera
         * folder, in the order the cursor returns them. An empty cursor gives an empty list,
         * because moveToFirst returns false. getColumnIndexOrThrow throws if the DATA column is
         * missing from the result.
         */
        public List<String> getCameraImages(Context context) {
            final String[] projection = {MediaStore.Images.Media.DATA};
            final String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
            final String[] selectionArgs = {CAMERA_IMAGE_BUCKET_ID};
            final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            // The list is pre-sized to the row count, so adding the rows never has to grow it.
            ArrayList<String> result = new ArrayList<String>(cursor.getCount());
            if (cursor.moveToFirst()) {
                final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                do {
                    final String data = cursor.getString(dataColumn);
                    result.add(data);


                } while (cursor.moveToNext());
            }
            cursor.close();
            return result;
        }


        /**
         * Runs on a worker thread and touches only MediaStore and files; the activity's list is
         * not changed until onPostExecute runs on the main thread.
         */
        @Override
        protected List<String> doInBackground(Void... voids) {

            List<String> photoPaths = getCameraImages(ActivityTimeLinePlaceSelection.this);

            List<String> validPhotoPaths = new ArrayList<>();

            for (String path : photoPaths) {

                if (isMatchingCameraPhoto(path)) {
                    validPhotoPaths.add(path);
                }
            }


            return validPhotoPaths;
        }

        /**
         * Appends at most the first five matches. Example: with 8 matching photos, indices 0 to 4
         * are added and the loop stops at i = 5. The paths are appended to whatever the activity
         * list already holds, not written over it.
         */
        @Override
        protected void onPostExecute(List<String> photoPaths) {
            super.onPostExecute(photoPaths);

            if (AppUtils.isEmpty(photoPaths)) {
                return;
            }

            if (photoPaths.size() > 0) {

                for (int i = 0; i < photoPaths.size(); i++) {

                    if (i >= 5) {
                        break;
                    }
                    String photoPath = photoPaths.get(i);
                    ActivityTimeLinePlaceSelection.this.photoPaths.add(photoPath);
                    Timber.d(photoPath);


                }
            }


        }
    }
    /**
     * Number of distance checks still outstanding for the current prediction set;
     * onPredictionsReceived sets it and each callback decrements it.
     */
    int pendingRequests;

}
