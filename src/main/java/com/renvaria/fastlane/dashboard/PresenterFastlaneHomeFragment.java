/*
 * Presents timeline entries to a fragment's view and sends check-ins, with their photos, to the
 * server. observeTimeLines forwards each list the repository emits to the view, while
 * fetchTimeLinesFromServer only writes server entries into the repository. processAndUpload runs
 * ProcessPhotoesAndUpload on a background thread. That task either sends the check-in at once, or
 * first uploads each photo and saves every returned media item onto the entry. Back on the UI
 * thread it replaces the matching item in timeLines and hands the whole list to the view.
 * setTimeLines must supply that list before an upload starts, because the task reads it without a
 * null check.
 */
package com.renvaria.fastlane.dashboard;

import android.Manifest;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.mediauplaod.MediaUpload;
import com.renvaria.coveaccess.mediauplaod.model.MediaClassType;
import com.renvaria.coveaccess.mediauplaod.model.MediaListBean;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadReq;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataReq;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.coveaccess.timeline.model.MediaUploadWithPlaceIdReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInData;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInRes;
import com.renvaria.coveaccess.timeline.model.UpdateTimeLineCheckInRes;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.utils.utility.AppUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class PresenterFastlaneHomeFragment {

    /**
     * Receives each list to display, both from the repository observer and after an upload task
     * finishes.
     */
    ContractFastlaneHomeFragment view;
    /**
     * Used to obtain the repository singleton and, in saveCompressedImage, to check the storage
     * permission.
     */
    Context context;

    TimeLineRepository repository;

    /**
     * Set by setTimeLines and shared with ProcessPhotoesAndUpload, which searches it in
     * doInBackground and replaces one element of it in onPostExecute.
     */
    List<TimeLineData> timeLines;

    /**
     * Scopes the repository observation, so changes reach the view only while this owner is
     * started or resumed, and the observer is dropped when the owner is destroyed.
     */
    LifecycleOwner lifecycleOwner;

    /**
     * The repository field holds the singleton, but the listeners further down fetch it again
     * through getInstance(context) rather than using this field.
     */
    public PresenterFastlaneHomeFragment(ContractFastlaneHomeFragment view, Context context, LifecycleOwner lifecycleOwner) {
        this.view = view;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        repository = TimeLineRepository.getInstance(context);
    }

    /**
     * Each call registers a new observer, so calling this twice delivers every change to the view
     * twice.
     */
    public void observeTimeLines() {
        repository.getAllTimeLineEntries().observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(@Nullable Object pojoTimelineData) {
                // The raw Observer hands over an Object, which is cast to the list type here
                // without any check.
                onDataReceived((List<TimeLineData>) pojoTimelineData);
            }

            public void onDataReceived(@Nullable List<TimeLineData> dataList) {
                view.onFastlaneDataReceived(dataList);

            }
        });
    }

    /**
     * Requests entries with tt and a fixed second argument of 20. Each non-null returned entry is
     * converted from the access-layer model to the database model and stored in the repository.
     * The view is not called here, and an empty result leaves the repository untouched.
     */
    public void fetchTimeLinesFromServer(int tt) {
        TimeLineManager.getTimeLineDataFromServer(new FetchTimeLineDataReq(tt, 20), new CoveApiListener() {

            @Override
            public void onSuccess(Object response) {
                handleSuccess((FetchTimeLineDataRes) response);
            }

            public void handleSuccess(FetchTimeLineDataRes timeLineDataRes) {
                if(AppUtils.isEmpty(timeLineDataRes.getTimeLineDataList())) return;
                for (com.renvaria.coveaccess.timeline.model.TimeLineData tiimeline:timeLineDataRes.getTimeLineDataList() ) {
                    if(tiimeline!=null) {
                        // Two TimeLineData classes share this simple name, so the server model is
                        // written fully qualified and converted before insertion.
                        TimeLineRepository.getInstance(context).insertTimeLineData(FastLaneUtils.getTimeLinePojoFrom(tiimeline));
                    }
                }
            }

            @Override
            public void onError(Object error) {
                handleError((CoveApiErrorModel) error);
            }

            public void handleError(CoveApiErrorModel MapErrorModel) {
            }
        });
    }

    /**
     * Keeps the caller's list reference without copying it, so onPostExecute later writes straight
     * into that same list.
     */
    public void setTimeLines(List<TimeLineData> dataList) {
        timeLines = dataList;
    }

    /**
     * Each call creates a new task, since an AsyncTask instance can be executed only once.
     */
    public void processAndUpload( TimeLineData data) {

        new ProcessPhotoesAndUpload().execute(data);
    }

    /**
     * Sends one entry's check-in and returns that entry's index in timeLines as a string, for
     * onPostExecute to use.
     */
    public class ProcessPhotoesAndUpload extends AsyncTask<TimeLineData, Void, String> {

        /**
         * Kept as a field because onPostExecute receives only the index string, yet must put this
         * same object back into timeLines.
         */
        TimeLineData timeLineData;
        /**
         * Index of the entry in timeLines. If no timestamp matches, it keeps its default of 0.
         */
        private int position;

        @Override
        protected String doInBackground(TimeLineData... strings) {
            List<MediaUploadRes> mediaUploadResList = new ArrayList<>();
            timeLineData= strings[0];
            // The scan runs over the whole list without stopping, so with duplicate timestamps the
            // last match wins. With matches at indices 1 and 4, the position becomes 4.
            for (int i=0;i<timeLines.size();i++){
                if(timeLines.get(i).getTimestamp()==timeLineData.getTimestamp()){
                    position=i;
                }
            }

            // If media is already attached, the check-in is updated, or logged if it has no logId
            // yet, and no photos are uploaded. The method returns before the photo branch.
            if (!AppUtils.isEmpty(timeLineData.getCheckInData().getMediaListBeanList()) ) {
                TimeLineCheckInData data = FastLaneUtils.getTimeLineCheckInDataFromTimeLinePojo(timeLineData);
                // Without a logId the check-in is sent as a new log entry; with one, it is sent as
                // an update of the existing entry.
                if (AppUtils.isEmpty(timeLineData.getLogId())) {
                    TimeLineManager.logCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                        @Override
                        public void onSuccess(Object response) {
                            handleSuccess((TimeLineCheckInRes) response);
                        }

                        // A null response, or null check-in data inside it, leaves the stored
                        // entry without a logId.
                        public void handleSuccess(TimeLineCheckInRes TimeLineCheckInRes) {
                            if (TimeLineCheckInRes != null) {
                                TimeLineCheckInData timeLineCheckInData = TimeLineCheckInRes.getTimeLineCheckInData();
                                if (timeLineCheckInData != null) {
                                    // Saves the returned logId against the returned timestamp in
                                    // the repository. The branches in this task choose update over
                                    // log once getLogId() is non-empty.
                                    TimeLineRepository.getInstance(context).updateLogIdFor(timeLineCheckInData.getTimeStamp(), timeLineCheckInData.getLogId());
                                }
                            }
                        }

                        @Override
                        public void onError(Object error) {
                            handleError((CoveApiErrorModel) error);
                        }

                        public void handleError(CoveApiErrorModel timeLineError) {
                        }
                    });
                    return "" + position;
                }
                // An entry that already has media and a logId is only updated, and the response is
                // not read.
                TimeLineManager.updateCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((UpdateTimeLineCheckInRes) response);
                    }

                    public void handleSuccess(UpdateTimeLineCheckInRes UpdateTimeLineCheckInRes) {
                    }

                    @Override
                    public void onError(Object error) {
                        handleError((CoveApiErrorModel) error);
                    }

                    public void handleError(CoveApiErrorModel timeLineError) {
                    }
                });

                return "" + position;
            }

            // Each photo is uploaded with its own request. Every successful upload adds its item
            // to the media list, and the check-in is sent once all photos have been added.
            if (!AppUtils.isEmpty(timeLineData.getCheckInData().getPhotoes())) {
                for (int i = 0; i < timeLineData.getCheckInData().getPhotoes().size(); i++) {

                    String imageName = timeLineData.getCheckInData().getPhotoes().get(i);
                    File file = new File(imageName);
                    // Default class for user photos; only the marker match below changes it.
                    MediaClassType type = MediaClassType.TML_CHECKIN_USER_PHOTO;
                    // A path containing this marker is sent as a place photo with the check-in's
                    // place_id and skips compression entirely.
                    if (imageName.contains("ggl_0.png")) {
                        type = MediaClassType.MAP_GEOPLACE_PHOTO;
                    } else {

                        Bitmap bitmap = BitmapFactory.decodeFile(imageName);
                        // An unreadable photo is uploaded as it is.
                        if (bitmap != null) {
                            // getByteCount is the decoded pixel memory, not the file size, and the
                            // cast truncates. So 48,000,000 bytes logs 48, while 900,000 bytes
                            // logs 0.
                            int size = (int) (bitmap.getByteCount() * 1e-6);  //Get size in Mb
                            String s1 = "File :" + imageName + "  size :" + size;
                            Timber.d("Image Size " + s1);
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            // The format follows a substring test on the path, so "a.png.jpg"
                            // compresses as PNG and "a.Png" as JPEG. Quality 30 only affects JPEG,
                            // since PNG is lossless.
                            if (imageName.contains(".png") || imageName.contains(".PNG")){
                                bitmap.compress(Bitmap.CompressFormat.PNG, 30, out);
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                            }
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(out.toByteArray());
                            // This decoded copy serves only the size logged below; the upload uses
                            // the file written by saveCompressedImage.
                            Bitmap bitmapCompressed = BitmapFactory.decodeStream(inputStream);
                            // If saveCompressedImage returns null (no permission, or a write error),
                            // the original file is uploaded instead.
                            String compressedName = saveCompressedImage(bitmap, file.getName());
                            if (compressedName != null) {
                                // From here on, both the upload and the log line use the saved
                                // copy, which keeps the original file name but sits in a different
                                // folder.
                                imageName = compressedName;
                                file = new File(imageName);
                            }
                            // Uses the same truncating byte-count-to-megabyte step as the original
                            // size above.
                            int sizeCompressed = (int) (bitmapCompressed.getByteCount() * 1e-6);  //Get size in Mb
                            String s2 = "Compressed File :" + file.getAbsolutePath()  + "  size :" + sizeCompressed;
                            Timber.d("Image Size " + s2);
                        }

                    }

                    // Place photos go through TimeLineManager together with the place id. Every
                    // other photo goes through MediaUpload with only its type and file.
                    if (type == MediaClassType.MAP_GEOPLACE_PHOTO) {
                       TimeLineManager.uploadMediaFileWithPlaceId(new MediaUploadWithPlaceIdReq(type, file, timeLineData.getCheckInData().getPlace_id()), new CoveApiListener() {

                            @Override
                            public void onSuccess(Object response) {
                                handleSuccess((MediaUploadRes) response);
                            }

                            public void handleSuccess(MediaUploadRes mediaUploadRes) {
                                if (mediaUploadRes != null) {
                                    MediaListBean mediaListBean = mediaUploadRes.getMediaListBean();
                                    if(mediaListBean !=null){
                                        // The response's media item and the stored one are
                                        // different classes with the same name, so the four fields
                                        // are copied across one by one.
                                        com.renvaria.covedb.timeline.model.MediaListBean mediaListBean1 =new com.renvaria.covedb.timeline.model.MediaListBean();
                                        mediaListBean1.setMediaClass(mediaListBean.getMediaClass());
                                        mediaListBean1.setFileUrl(mediaListBean.getFileUrl());
                                        mediaListBean1.setPriorityX(mediaListBean.getPriorityX());
                                        mediaListBean1.setMediaId(mediaListBean.getMediaId());
                                        // A new list is built from the current items plus the new
                                        // one, then set back on the check-in data.
                                        List<com.renvaria.covedb.timeline.model.MediaListBean> list=new ArrayList<>();
                                        if (timeLineData.getCheckInData().getMediaListBeanList() != null) {
                                            list.addAll(timeLineData.getCheckInData().getMediaListBeanList());
                                        }
                                        list.add(mediaListBean1);
                                        timeLineData.getCheckInData().setMediaListBeanList(list);
                                        // The whole entry is written to the repository after every
                                        // successful upload, so the stored media list grows one
                                        // item at a time.
                                        TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                                        // Each success adds one item. Starting from an empty media
                                        // list with three photos, the first two successes return
                                        // here and the third sends the check-in. If any upload
                                        // fails, the count is never reached and this pass sends no
                                        // check-in.
                                        if (list.size() < timeLineData.getCheckInData().getPhotoes().size()) {
                                            return;
                                        }

                                        // Built only after the last upload, so the request's media
                                        // list holds every uploaded item.
                                        TimeLineCheckInData data = FastLaneUtils.getTimeLineCheckInDataFromTimeLinePojo(timeLineData);
                                        // Same choice as in the media branch: with a logId the
                                        // check-in is updated, otherwise it is logged and the
                                        // returned logId is saved.
                                        if (!AppUtils.isEmpty(timeLineData.getLogId())) {

                                            TimeLineManager.updateCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                                                @Override
                                                public void onSuccess(Object response) {
                                                    handleSuccess((UpdateTimeLineCheckInRes) response);
                                                }

                                                public void handleSuccess(UpdateTimeLineCheckInRes UpdateTimeLineCheckInRes) {
                                                }

                                                @Override
                                                public void onError(Object error) {
                                                    handleError((CoveApiErrorModel) error);
                                                }

                                                public void handleError(CoveApiErrorModel timeLineError) {
                                                }
                                            });

                                        }else {
                                            TimeLineManager.logCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                                                @Override
                                                public void onSuccess(Object response) {
                                                    handleSuccess((TimeLineCheckInRes) response);
                                                }

                                                public void handleSuccess(TimeLineCheckInRes TimeLineCheckInRes) {
                                                    if (TimeLineCheckInRes != null) {
                                                        TimeLineCheckInData timeLineCheckInData = TimeLineCheckInRes.getTimeLineCheckInData();
                                                        if (timeLineCheckInData != null) {
                                                            TimeLineRepository.getInstance(context).updateLogIdFor(timeLineCheckInData.getTimeStamp(), timeLineCheckInData.getLogId());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Object error) {
                                                    handleError((CoveApiErrorModel) error);
                                                }

                                                public void handleError(CoveApiErrorModel timeLineError) {
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Object error) {
                                handleError((CoveApiErrorModel) error);
                            }

                            public void handleError(CoveApiErrorModel timeLineError) {
                            }
                        });
                    }else {
                        // Response handling matches the place branch above, including the
                        // completion count and the choice between log and update.
                        MediaUpload.uploadMediaFile(new MediaUploadReq(type, file ), new CoveApiListener() {

                            @Override
                            public void onSuccess(Object response) {
                                handleSuccess((MediaUploadRes) response);
                            }

                            public void handleSuccess(MediaUploadRes mediaUploadRes) {
                                if (mediaUploadRes != null) {

                                    MediaListBean mediaListBean = mediaUploadRes.getMediaListBean();
                                    if(mediaListBean !=null){
                                        com.renvaria.covedb.timeline.model.MediaListBean mediaListBean1 =new com.renvaria.covedb.timeline.model.MediaListBean();
                                        mediaListBean1.setMediaClass(mediaListBean.getMediaClass());
                                        mediaListBean1.setFileUrl(mediaListBean.getFileUrl());
                                        mediaListBean1.setPriorityX(mediaListBean.getPriorityX());
                                        mediaListBean1.setMediaId(mediaListBean.getMediaId());

                                        List<com.renvaria.covedb.timeline.model.MediaListBean> list=new ArrayList<>();
                                        if (timeLineData.getCheckInData().getMediaListBeanList() != null) {
                                            list.addAll(timeLineData.getCheckInData().getMediaListBeanList());
                                        }
                                        list.add(mediaListBean1);
                                        timeLineData.getCheckInData().setMediaListBeanList(list);
                                        TimeLineRepository.getInstance(context).insertTimeLineData(timeLineData);
                                        // Place and user photo uploads add to the same list. So
                                        // one place photo and two user photos complete at three
                                        // items, whichever upload finishes last.
                                        if (list.size() < timeLineData.getCheckInData().getPhotoes().size()) {
                                            return;
                                        }

                                        TimeLineCheckInData data = FastLaneUtils.getTimeLineCheckInDataFromTimeLinePojo(timeLineData);
                                        if (!AppUtils.isEmpty(timeLineData.getLogId())) {
                                            TimeLineManager.updateCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                                                @Override
                                                public void onSuccess(Object response) {
                                                    handleSuccess((UpdateTimeLineCheckInRes) response);
                                                }

                                                public void handleSuccess(UpdateTimeLineCheckInRes UpdateTimeLineCheckInRes) {
                                                }

                                                @Override
                                                public void onError(Object error) {
                                                    handleError((CoveApiErrorModel) error);
                                                }

                                                public void handleError(CoveApiErrorModel timeLineError) {
                                                }
                                            });
                                        } else {
                                            TimeLineManager.logCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                                                @Override
                                                public void onSuccess(Object response) {
                                                    handleSuccess((TimeLineCheckInRes) response);
                                                }

                                                public void handleSuccess(TimeLineCheckInRes TimeLineCheckInRes) {
                                                    if (TimeLineCheckInRes != null) {
                                                        TimeLineCheckInData timeLineCheckInData = TimeLineCheckInRes.getTimeLineCheckInData();
                                                        if (timeLineCheckInData != null) {
                                                            TimeLineRepository.getInstance(context).updateLogIdFor(timeLineCheckInData.getTimeStamp(), timeLineCheckInData.getLogId());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Object error) {
                                                    handleError((CoveApiErrorModel) error);
                                                }

                                                public void handleError(CoveApiErrorModel timeLineError) {
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Object error) {
                                handleError((CoveApiErrorModel) error);
                            }

                            public void handleError(CoveApiErrorModel timeLineError) {
                            }
                        });
                    }
                }

            } else {
                // With no photos, the media list is set to null before conversion, so the check-in
                // is sent without media.
                timeLineData.getCheckInData().setMediaListBeanList(null);
                TimeLineCheckInData data = FastLaneUtils.getTimeLineCheckInDataFromTimeLinePojo(timeLineData);
                // This branch reads the logId from the converted request data rather than from
                // timeLineData.
                if (!AppUtils.isEmpty(data.getLogId())) {
                    TimeLineManager.updateCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                        @Override
                        public void onSuccess(Object response) {
                            handleSuccess((UpdateTimeLineCheckInRes) response);
                        }

                        public void handleSuccess(UpdateTimeLineCheckInRes UpdateTimeLineCheckInRes) {
                        }

                        @Override
                        public void onError(Object error) {
                            handleError((CoveApiErrorModel) error);
                        }

                        public void handleError(CoveApiErrorModel timeLineError) {
                        }
                    });

                }else {
                    TimeLineManager.logCheckInTimeLineEntry(new TimeLineCheckInReq(data), new CoveApiListener() {

                        @Override
                        public void onSuccess(Object response) {
                            handleSuccess((TimeLineCheckInRes) response);
                        }

                        public void handleSuccess(TimeLineCheckInRes TimeLineCheckInRes) {
                            if (TimeLineCheckInRes != null) {
                                TimeLineCheckInData timeLineCheckInData = TimeLineCheckInRes.getTimeLineCheckInData();
                                if (timeLineCheckInData != null) {
                                    TimeLineRepository.getInstance(context).updateLogIdFor(timeLineCheckInData.getTimeStamp(), timeLineCheckInData.getLogId());
                                }
                            }
                        }

                        @Override
                        public void onError(Object error) {
                            handleError((CoveApiErrorModel) error);
                        }

                        public void handleError(CoveApiErrorModel timeLineError) {
                        }
                    });
                }
            }

            // Reached once the photo loop has issued its uploads, or after the no-photo check-in.
            // The index is returned as text, so 2 becomes "2".
            return ""+position;
        }

        /**
         * Writes the bitmap at quality 30 into a fixed folder under external storage, keeping the
         * given file name. Returns the new path, or null when the permission is missing or writing
         * fails.
         */
        private String saveCompressedImage(Bitmap bitmap,String name) {


            // Only checks the permission and never asks for it. Without a grant, every photo is
            // uploaded from its original file.
            boolean hasStoragePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (hasStoragePermission) {

                OutputStream fOut = null;

                String location = Environment.getExternalStorageDirectory().toString() + "/" + "PulseBand" + "/media/photos/camera/";
                File imageStorageFile = new File(location);
                // The result of mkdirs is not checked. If the folder cannot be made, opening the
                // stream throws FileNotFoundException and null is returned.
                imageStorageFile.mkdirs();
                try {
                    String filePath=imageStorageFile.toString() + "/" + name;
                    File file = new File(filePath);
                    // An existing file with this name is replaced, so two photos with the same
                    // file name from different folders end up at one path.
                    if(file.exists()){
                        file.delete();
                    }
                    fOut = new FileOutputStream(filePath);
                    BufferedOutputStream ostream = new BufferedOutputStream(fOut);
                    // Uses the same path substring test as doInBackground to pick PNG or JPEG.
                    if (filePath.contains(".png") || filePath.contains(".PNG")){
                        bitmap.compress(Bitmap.CompressFormat.PNG, 30, ostream);
                    }else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, ostream);
                    }
                    // The stream is closed here on the success path. After an exception, fOut is
                    // closed in the finally block.
                    ostream.flush();
                    ostream.close();
                    return filePath;
                } catch (FileNotFoundException e) {

                    Log.w("TAG", "Error saving image file: " + e.getMessage());
                    return null;
                } catch (IOException e) {
                    Log.w("TAG", "Error saving image file: " + e.getMessage());
                    return null;
                } finally {
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } else {

                return null;
            }
        }

        /**
         * Runs on the UI thread. It replaces the list entry with this task's timeLineData, the
         * same object the upload callbacks add media items to, then sends the whole list to the
         * view.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Parses the index back, so "2" gives 2.
            int pos= Integer.valueOf(s);
            // Throws IndexOutOfBoundsException if the list is now shorter than that index.
            timeLines.set(pos, timeLineData);
            view.onFastlaneDataReceived(timeLines);
        }
    }

}
