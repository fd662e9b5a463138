/*
 * Lets the user push a firmware package to the connected band over BLE OTA and shows the result in
 * a progress popup. A tap on the update button checks the WRITE_EXTERNAL_STORAGE permission. If it
 * is already granted, the update runs at once; if not, the permission is requested and
 * onRequestPermissionsResult runs the same steps after a grant. Those steps are: show the
 * non-cancelable loading dialog, copy all asset files into the private firmware folder, wait 2000
 * ms, then start OTA on firmware_file.zip from that folder. OTA progress values are routed to
 * either the failure popup or the progress popup, and the progress popup hands off to the success
 * popup at 101.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.utils.permissions.PermissionUtils;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ActivityFirmwareUpdate extends AppCompatActivity {
    /**
     * Request code shared by every requestPermissions call and the check in
     * onRequestPermissionsResult, so both sides must keep the same value.
     */
    public static final int EXTERNAL_STORAGE_PERMISSION = 222;
    /**
     * A null builder means the progress popup has not been built yet; firmwareUpdatePopupProgress
     * builds the popup only once and reuses these views after that.
     */
    AlertDialog.Builder progressPopupBuilder;
    AlertDialog progressPopup;
    TextView progressValueText;
    private ImageView backArrow;
    private Button updateFirmwareButton;
    /**
     * One dialog is reused for both the initial "Loading..." and the update phase, only its
     * message changes; both popup methods dismiss it before showing their own dialog.
     */
    private ProgressDialog loadingDialog;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_update);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);

        updateFirmwareButton = (Button) findViewById(R.id.update_firmware_button);
        updateFirmwareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three non-granted branches make the same request, so every outcome arrives
                // in onRequestPermissionsResult with EXTERNAL_STORAGE_PERMISSION.
                PermissionUtils.checkPermission(ActivityFirmwareUpdate.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {
                        ActivityCompat.requestPermissions(
                                ActivityFirmwareUpdate.this,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                },
                                EXTERNAL_STORAGE_PERMISSION
                        );
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        ActivityCompat.requestPermissions(
                                ActivityFirmwareUpdate.this,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                },
                                EXTERNAL_STORAGE_PERMISSION
                        );
                    }

                    @Override
                    public void onPermissionDisabled() {
                        ActivityCompat.requestPermissions(
                                ActivityFirmwareUpdate.this,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                },
                                EXTERNAL_STORAGE_PERMISSION
                        );
                    }

                    @Override
                    public void onPermissionGranted() {
                        // The copy runs on the main thread before the delayed task is posted, so
                        // the files are already written when OTA starts 2000 ms later.
                        loadingDialog.setMessage("Updating Firmware...");
                        loadingDialog.show();
                        copyFirmwareFromAssets();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                // OTA reads the package from the same folder
                                // copyFirmwareFromAssets fills, so an asset named
                                // firmware_file.zip must be among the copied files.
                                BluetoothAPIManager.bleOperation.OTA(new File(getFirmwareDir(), "firmware_file.zip").getPath(), new BaseBleOperation.DeviceOtaProgressCallback() {
                                    @Override
                                    public void OtaProgressCallback(int process) {
                                        // A screen closed by the back arrow shows no more dialogs;
                                        // the update itself goes on.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // The loading dialog is shown on every callback, and both
                                        // popup methods dismiss it again, so it stays visible only
                                        // for values that are neither -3 nor positive, for example
                                        // 0.
                                        loadingDialog.show();
                                        // -3 and 103 are treated as failure; other positive
                                        // values are progress.
                                        if(process == -3 || process==103){
                                            firmwareUpdatePopup(getResources().getString(R.string.update_failed), getResources().getString(R.string.firmware_update_failed_msg), R.drawable.firmware_update_info);
                                        }
                                        else if (process > 0) {
                                            firmwareUpdatePopupProgress(process);
                                        }
                                    }
                                });
                            }
                        }, 2000);


                    }
                });
            }
        });
        // The back arrow only closes the screen; it does not stop an OTA that has already started.
        backArrow = (ImageView) findViewById(R.id.back_arrow_firmware_update);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the OK button is the only way out. OK
     * dismisses the dialog and finishes the activity, which means both the success and the failure
     * outcomes end this screen.
     */
    public void firmwareUpdatePopup(String status, String message, int imageRes) {
        loadingDialog.dismiss();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.GenericDialog);
        View rootView = getLayoutInflater().inflate(R.layout.firmware_update_popup_first, null);
        alertBuilder.setView(rootView);
        alertBuilder.setCancelable(false);
        final AlertDialog dialog = alertBuilder.create();
        TextView firstText = (TextView) rootView.findViewById(R.id.textView_first);
        firstText.setText(status);
        ImageView firmwareImage = (ImageView) rootView.findViewById(R.id.imageview_firmware_update);
        firmwareImage.setImageResource(imageRes);
        TextView secondText = (TextView) rootView.findViewById(R.id.textView_second);
        secondText.setText(message);
        rootView.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * The first call inflates and shows the popup; later calls only update the bar and the text.
     * For example, 42 gives a bar at 42 and the text "42%", 100 adds the completed string to the
     * text, and 101 closes this popup and opens the success popup.
     */
    public void firmwareUpdatePopupProgress(int value) {
        loadingDialog.dismiss();
        if (progressPopupBuilder == null) {
            progressPopupBuilder = new AlertDialog.Builder(this, R.style.GenericDialog);
            View rootView = getLayoutInflater().inflate(R.layout.firmware_update_popup_second, null);
            progressPopupBuilder.setView(rootView);
            progressPopupBuilder.setCancelable(false);
            progressBar = (ProgressBar) rootView.findViewById(R.id.firmware_update_progress_bar);
            progressValueText = (TextView) rootView.findViewById(R.id.progress_value);
            progressPopup = progressPopupBuilder.show();
        }
        if (progressBar != null) {
            progressBar.setProgress(value);
            progressValueText.setText(value + "%");
        }
        if (value == 100) {
            progressValueText.setText(value + "%" + getString(R.string.completed));
        }
        if (value == 101) {
            progressPopup.dismiss();
            firmwareUpdatePopup(getResources().getString(R.string.update_sucess), getResources().getString(R.string.firmware_update_success_msg), R.drawable.firmware_update_success);
        }
    }

    /**
     * Folder under the app's internal files directory; it is the single path used both for writing
     * the copied assets and for the OTA file path.
     */
    private File getFirmwareDir() {
        return new File(getFilesDir(), "FHSFirmware");
    }

    // Copies every bundled asset file into the FHSFirmware folder in the app's private storage.
    private void copyFirmwareFromAssets() {

        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // list("") returns the entries at the asset root. An entry that cannot be opened as a
            // file throws inside the loop, and the per-file catch skips it while the other files
            // are still copied.
            files = assetManager.list("");
        } catch (IOException e) {

        }
        for (String filename : files) {

            File outFile = getFirmwareDir();
            // mkdirs runs on every pass but only creates the folder the first time; later calls
            // leave it as is.
            outFile.mkdirs();

            try {
                InputStream in = assetManager.open(filename);
                // FileOutputStream truncates any existing file, so every update overwrites the
                // earlier copies with the current assets.
                OutputStream out = new FileOutputStream(outFile.getPath() + "/" + filename);
                copyStream(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Moves data in 1024-byte chunks and writes only the count actually read, so a short last read
     * such as 300 bytes writes exactly 300. It stops at -1 and leaves closing both streams to the
     * caller.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this screen's request code are handled; any other code falls through
        // with no action.
        if (requestCode == EXTERNAL_STORAGE_PERMISSION) {
            // An empty result, which Android delivers when the request is interrupted, or lengths
            // that do not match, close the screen through the else branch.
            if (grantResults.length > 0
                    && permissions.length == grantResults.length) {
                // The current grant state is re-read instead of trusting grantResults. If the
                // permission is still denied, the method returns and the screen stays open.
                String[] denied = PermissionUtils.checkPermissionsHasGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                if (denied.length > 0) {
                    return;
                }
                // Repeats the granted path from the button listener step by step, so any change to
                // one copy has to be made to the other as well.
                loadingDialog.setMessage("Updating Firmware...");
                loadingDialog.show();
                copyFirmwareFromAssets();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        BluetoothAPIManager.bleOperation.OTA(new File(getFirmwareDir(), "firmware_file.zip").getPath(), new BaseBleOperation.DeviceOtaProgressCallback() {
                            @Override
                            public void OtaProgressCallback(int process) {
                                if (isFinishing()) {
                                    return;
                                }
                                loadingDialog.show();
                                if(process == -3 || process==103){
                                    firmwareUpdatePopup(getResources().getString(R.string.update_failed), getResources().getString(R.string.firmware_update_failed_msg), R.drawable.firmware_update_info);
                                }
                                else if (process > 0) {
                                    firmwareUpdatePopupProgress(process);
                                }
                            }
                        });
                    }
                }, 2000);
            } else {
                finish();
            }
        }
    }
}
