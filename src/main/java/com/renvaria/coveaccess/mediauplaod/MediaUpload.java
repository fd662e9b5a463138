package com.renvaria.coveaccess.mediauplaod;

import com.renvaria.coveaccess.CoveApi;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadReq;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

/**
 * Stores a photo at the server, which then serves it at the address it returns.
 */
public class MediaUpload {

    public static void uploadMediaFile(MediaUploadReq req, CoveApiListener<MediaUploadRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().uploadMediaFile(CoveApi.textPart(req.getMediaClassType().name()), CoveApi.filePart("file", req.getFile())), listener);
    }
}
