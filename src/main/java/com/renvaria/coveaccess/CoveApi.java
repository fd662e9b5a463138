package com.renvaria.coveaccess;

import android.content.Context;

import com.renvaria.coveaccess.constants.CoveApiHeaderConstants;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import com.renvaria.coveaccess.prefs.PreferenceManager;
import com.renvaria.coveaccess.utils.CoveUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Cove REST client: one Retrofit instance whose base address is the stored server setting.
 */
public class CoveApi {

    /** This app's client number at the Cove server; the device agent starts with it. */
    private static final String CLIENT_ID = "3";

    static Retrofit retrofit;
    private static CoveApiService service;

    public static void initCoveApi(Context context) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : getCustomHeaders().entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
                return chain.proceed(request.build());
            }
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(PreferenceManager.getInstance().getServerUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(CoveApiService.class);
    }

    public static CoveApiService getService() {
        return service;
    }

    public static String getClientId() {
        return CLIENT_ID;
    }

    /** The x-clove-* headers that every request carries; those not known yet are left out. */
    public static Map<String, String> getCustomHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(CoveApiHeaderConstants.HTTP_HEADER_CLOVE_API_VERSION, CoveApiHeaderConstants.X_CLOVE_API_VERSION);
        headers.put(CoveApiHeaderConstants.HTTP_HEADER_TIMEZONE, String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000));
        PreferenceManager preferences = PreferenceManager.getInstance();
        if (preferences.getDeviceAgent() != null) {
            headers.put(CoveApiHeaderConstants.HTTP_HEADER_DEVICE_AGENT, preferences.getDeviceAgent());
        }
        if (preferences.getUserId() != null) {
            headers.put(CoveApiHeaderConstants.HTTP_HEADER_USER_ID, preferences.getUserId());
        }
        return headers;
    }

    /**
     * Sends a call and reports as DeviceInfoManager does: a 2xx response with a body to onSuccess
     * (a response model gets the HTTP code), any other response to onError with its code, and a
     * transport failure through CoveUtil.buildErrorObject.
     */
    public static <T> void enqueue(Call<T> call, final CoveApiListener<? super T, ? super CoveApiErrorModel> listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (body instanceof CoveApiResponseBaseModel) {
                        ((CoveApiResponseBaseModel) body).setCode(response.code());
                    }
                    listener.onSuccess(body);
                } else {
                    listener.onError(new CoveApiErrorModel(CoveUtil.getErrorMessage(response.code()), response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onError(CoveUtil.buildErrorObject(t));
            }
        });
    }

    /** A file as a form part under the given name. */
    public static MultipartBody.Part filePart(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /** A plain value as a form part. */
    public static RequestBody textPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
