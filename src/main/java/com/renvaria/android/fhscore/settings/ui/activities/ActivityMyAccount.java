/*
 * Screen for viewing and editing the signed-in user's profile, acting as the view side of the
 * ContractUserProfileUpdate contract. The presenter fills the fields through setProfileDetailes,
 * and on save it reads them back through the getXFromEditText callbacks. Height, weight, stride
 * length, gender and date of birth are changed through number-picker dialogs opened by tapping the
 * fields. A phone change goes through the phone validation screen under request code 231. A new
 * picture passes through permission checks, gallery pick or camera capture, the cropper, a local
 * circular copy and an upload whose outcome updates or reverts the session profile.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ActivityPhoneValidation;
import com.renvaria.android.fhscore.profile.presenter.PresenterUpdateUserProfile;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractUserProfileUpdate;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveOnboarding;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.onboarding.model.UpdateProfilePictureReq;
import com.renvaria.coveaccess.onboarding.model.UpdateProfilePictureRes;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.permissions.PermissionUtils;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.CircularImageView;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The handlers that write into profileData (picture upload and phone change) depend on
 * setProfileDetailes having stored it first.
 */
public class ActivityMyAccount extends AppCompatActivity implements ContractUserProfileUpdate {

    /**
     * Built in onCreate with this activity as both context and contract view; every contract
     * getter below forwards one field's text into it.
     */
    PresenterUpdateUserProfile presenter;
    private EditText nameEditText, emailEditText, phoneEditText, dobEditText,
            heightEditText, weightEditText,
            strideLengthEditText, genderEditText;
    /**
     * Staging values for the numeric pickers: set when a picker opens, changed by scrolling, and
     * copied into the field only when OK is pressed, so Cancel leaves the field as it was.
     */
    private String heightValue;
    private String weightValue;
    private String strideLengthValue;
    /**
     * Staging value for the gender picker, read by its OK button.
     */
    private String selectedGender;
    private TextView saveButton;
    private ImageView profileImageView;
    /**
     * Index 0 to 11 matches Calendar's zero-based month numbering, and the same array is the
     * displayed labels of the 1 to 12 month picker.
     */
    private String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Day, month-name and year tokens of the stored date of birth, in that order; the dialog reads
     * indexes 0, 1 and 2.
     */
    private String[] dobParts;
    private String dayValue;
    private String monthName;
    /**
     * Zero-based month passed to Calendar.set and AppUtils.getAge; monthName holds the matching
     * label that is written into the field.
     */
    private int monthIndex;
    private String yearValue;
    /**
     * True when the stored date of birth has the yyyy-MM-dd shape, which selects the
     * parse-and-reformat branch over the plain split.
     */
    private boolean dobValid;
    /**
     * Holds the remote picture URL from the loaded profile, or after a crop the local path of the
     * saved circular image; setProfilePic pushes whichever is current.
     */
    private String profilePicUrl;
    private int galleryRequestCode = 1;
    private int cameraRequestCode = 2;
    private Context appContext;
    private SessionManager sessionManager;
    private ImageView backArrow;
    /**
     * Content URI handed to the camera as its output target; it is saved in onSaveInstanceState so
     * the camera result can still be cropped if the activity was recreated meanwhile.
     */
    Uri photoUri;
    private ProfileData profileData;
    /**
     * Absolute path of the last file made by createImageFile.
     */
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera URI before anything else so that onActivityResult finds it
        // after recreation.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
        setContentView(R.layout.activity_my_account);
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        saveButton = findViewById(R.id.profile_save_button);
        profileImageView = findViewById(R.id.imageView_profile);
        nameEditText = findViewById(R.id.profile_username);
        emailEditText = findViewById(R.id.profile_user_email);
        phoneEditText = findViewById(R.id.profile_phone_number);
        genderEditText = findViewById(R.id.profile_gender);
        dobEditText = findViewById(R.id.profile_date_of_birth);
        heightEditText = findViewById(R.id.profile_height);
        weightEditText = findViewById(R.id.profile_weight);
        strideLengthEditText = findViewById(R.id.profile_stride_length);
        // With focus off, a tap does not start typing and instead reaches the click listener
        // below, which asks for confirmation first.
        phoneEditText.setFocusable(false);

        phoneEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMyAccount.this);
                builder.setTitle("Edit mobile number?");
                builder.setMessage("Are you sure you want to change your mobile number?");
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(getString(R.string.change), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The flag tells the validation screen this is a number change; its reply
                        // comes back to onActivityResult under request code 231.
                        Intent intent = new Intent(ActivityMyAccount.this, ActivityPhoneValidation.class);
                        intent.putExtra("is_modify_phone_number_scenario_key", true);
                        startActivityForResult(intent, 231);

                    }
                });
                builder.show();

            }
        });
        appContext = this;
        // The session manager supplies the stored date of birth to the date dialog and persists
        // the updated profile after a picture or phone change.
        sessionManager = SessionManager.getInstance(appContext);
        backArrow = findViewById(R.id.user_profile_back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageSourceDialog();
            }
        });

        // Loading is requested right after the presenter is built; setProfileDetailes is the
        // contract callback that fills the fields, profileData and profilePicUrl.
        presenter = new PresenterUpdateUserProfile(this, this);
        presenter.loadProfileData();

        heightEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that does not parse as a number opens the picker at its minimum; the type
                // code 1 means height, 2 weight and 3 stride length in dataPicker.
                dataPicker(getResources().getString(R.string.height), getResources()
                        .getString(R.string.cms), 30, 272, 1,
                        parseFieldValue(heightEditText.getText().toString(), 30));
            }
        });
        weightEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weight is picked from 1 to 450 with unit kgs; text that is not a number opens
                // the picker at 1.
                dataPicker(getResources().getString(R.string.weight), getResources()
                        .getString(R.string.kgs), 1, 450, 2,
                        parseFieldValue(weightEditText.getText().toString(), 1));
            }
        });
        strideLengthEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stride length is picked from 10 to 150 cms, with 10 used when the field text is
                // not a number.
                dataPicker(getResources().getString(R.string.stride_length), getResources()
                        .getString(R.string.cms), 10, 150, 3,
                        parseFieldValue(strideLengthEditText.getText().toString(), 10));
            }
        });
        genderEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderPicker(getResources().getString(R.string.set_gender));

            }
        });

        dobEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is inflated on every tap; setCancelable(false) means only its
                // Cancel and OK buttons close it.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ActivityMyAccount.this, R.style.GenericDialog);
                View dobPopupView = getLayoutInflater().inflate(R.layout.date_of_birth_picker, null);
                builder.setView(dobPopupView);
                builder.setCancelable(false);

                // For example "2001-03-07" matches and takes the reformat branch, while "7 Mar
                // 2001" does not and is split directly.
                if (sessionManager.getUserDetails().getDob().matches("([0-9]{4})-([0-9]{2})-([0-9]{2})")) {
                    dobValid = true;
                } else {
                    dobValid = false;
                }
                SimpleDateFormat inputSDF = new SimpleDateFormat("yyyy-MM-dd");

                // ISO dates are reformatted to "d MMM yyyy" so both branches split into day,
                // short month name and year; for example 2001-03-07 becomes "7 Mar 2001".
                if (dobValid) {
                    SimpleDateFormat newSDF = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);

                    try {
                        Date date = inputSDF.parse(sessionManager.getUserDetails().getDob());
                        newSDF.format(date);
                        dobParts = String.valueOf(newSDF.format(date)).split(" ");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The space split expects the same day, month-name and year shape that the OK
                    // button writes.
                    dobParts = sessionManager.getUserDetails().getDob().split(" ");
                }
                // Integer.parseInt below needs this token to be numeric, and indexes 1 and 2 must
                // exist.
                dayValue = dobParts[0];
                int monthvalue = 0;
                // The month part is matched case-insensitively against the short names; a name
                // that matches none leaves the index at 0, which is January.
                for (int i = 0; i < monthNames.length; i++) {
                    if (dobParts[1].equalsIgnoreCase(monthNames[i])) {
                        monthvalue = i;
                        break;
                    }
                }
                // Taking the label from the array normalises the case, so a stored "mar" is shown
                // and written back as "Mar".
                monthName = monthNames[monthvalue];
                monthIndex = monthvalue;
                yearValue = dobParts[2];

                android.support.v7.app.AlertDialog dialog = builder.create();
                NumberPicker picker = dobPopupView.findViewById(R.id.number_picker_date);
                // Days always run from 1 to 31 whatever the month; an impossible day is clamped
                // when OK is pressed, not while scrolling.
                picker.setMaxValue(31);
                picker.setMinValue(1);
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        // Only the display is padded, so 7 shows as "07" while dayValue stays "7".
                        return String.format("%02d", value);
                    }
                });
                picker.setValue(Integer.parseInt(dayValue));
                picker.setWrapSelectorWheel(true);

                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int i, int i1) {
                        // Each listener overwrites the value parsed from the stored date, so OK
                        // uses whatever the wheels show.
                        dayValue = String.valueOf(i1);
                    }
                });

                NumberPicker npmonth = dobPopupView.findViewById(R.id.number_picker_month);
                npmonth.setMaxValue(12);
                npmonth.setMinValue(1);
                // The picker is one-based and the month index zero-based, so March (index 2) sits
                // at value 3.
                npmonth.setValue(monthvalue + 1);

                npmonth.setDisplayedValues(monthNames);
                npmonth.setWrapSelectorWheel(true);
                npmonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int i, int newVal) {
                        // Converts the one-based picker value back to the array index; value 12
                        // gives index 11, "Dec".
                        monthName = monthNames[newVal - 1];
                        monthIndex = newVal - 1;

                    }
                });
                NumberPicker npyear = dobPopupView.findViewById(R.id.number_picker_year);
                // Years are limited to 1900 through 2050; the stored year is expected to fall in
                // this range.
                npyear.setMaxValue(2050);//setting maxValue of year picker
                npyear.setMinValue(1900);//setting minValue
                npyear.setValue(Integer.parseInt(yearValue));

                npyear.setWrapSelectorWheel(true);
                npyear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int i, int newVal) {
                        yearValue = String.valueOf(newVal);

                    }
                });

                dobPopupView.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dobPopupView.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // clear() removes the current time fields so only the chosen year and
                        // month decide the month length. Day 1 is set only to make that month
                        // valid for getActualMaximum.
                        Calendar monthCalendar = Calendar.getInstance();
                        monthCalendar.clear();
                        monthCalendar.set(Integer.parseInt(yearValue), monthIndex, 1);
                        int lastDay = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        // For example 31 with February 2001 gives lastDay 28, so the day becomes
                        // 28, or 29 in 2000, and the wheel moves to match.
                        if (Integer.parseInt(dayValue) > lastDay) {
                            dayValue = String.valueOf(lastDay);
                            picker.setValue(lastDay);
                        }

                        // Passes the zero-based month index; an age under 4 shows a toast and
                        // keeps the dialog open for another choice.
                        String age = AppUtils.getAge(Integer.parseInt(yearValue), monthIndex, Integer.parseInt(dayValue));
                        int ageValue = Integer.parseInt(age);
                        if (ageValue >= 4) {

                            // Written as day, month name and year with single spaces, for example
                            // "28 Feb 2001", the shape the split branch parses.
                            dobEditText.setText(dayValue + " " + monthName + " " + yearValue);
                            dialog.dismiss();

                        } else
                            Toast.makeText(ActivityMyAccount.this, R.string.age_confirmation, Toast.LENGTH_LONG).show();
                    }
                });

                dialog.show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Saving is left to the presenter, which gathers the values through the contract
                // getters below.
                presenter.SubmitClicked();
            }

        });
    }

    /**
     * Item 0 picks from the gallery and item 1 takes a photo. Each first asks for any permissions
     * not yet granted under its own request code, and proceeds at once only when nothing is
     * missing.
     */
    private void showImageSourceDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_image));
        String[] pictureDialogItems = {
                getString(R.string.select_image_from_gallery),
                getString(R.string.select_image_from_camera)};
        builder.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The code goes into a static field because
                                // onRequestPermissionsResult switches on that field, not on the
                                // code it receives.
                                permissionRequestCode = 350;
                                // The returned array is treated as the permissions still to
                                // request, so a zero length means everything is granted.
                                permissionsToRequest = PermissionUtils.checkPermissionsHasGranted(ActivityMyAccount.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                if (permissionsToRequest.length > 0) {
                                    ActivityCompat.requestPermissions(ActivityMyAccount.this, permissionsToRequest, permissionRequestCode);
                                } else if (permissionsToRequest.length == 0) {
                                    choosePhotoFromGallary();
                                }

                                break;
                            case 1:
                                permissionRequestCode = 351;
                                // The camera path needs both camera and storage permission; if
                                // either is missing, both are checked again after the request
                                // returns.
                                permissionsToRequest = PermissionUtils.checkPermissionsHasGranted(ActivityMyAccount.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                if (permissionsToRequest.length > 0) {
                                    ActivityCompat.requestPermissions(ActivityMyAccount.this, permissionsToRequest, permissionRequestCode);
                                } else if (permissionsToRequest.length == 0) {
                                    dispatchTakePictureIntent();
                                }
                                break;
                        }
                    }
                });
        builder.show();

    }

    String[] permissionsToRequest;
    private static int permissionRequestCode;
    public void choosePhotoFromGallary() {

        // ACTION_PICK over the external image store returns the chosen image's content URI in the
        // result data.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, galleryRequestCode);
    }

    private void dispatchTakePictureIntent() {
        // Clearing the URI first means that if no file is created, the camera branch of
        // onActivityResult sees null and does not crop an old photo.
        photoUri = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On IOException photoFile stays null and the capture is skipped without a
                // message.
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus a fixed suffix; FileProvider rejects it
                // unless a provider with exactly that authority is declared.
                photoUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".my.package.name.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The photo is written to the file behind photoUri, so the result intent is not
                // needed to find it.
                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
    }

    /**
     * Rounds decimal text to the nearest whole number to seed a picker: " 170.6 " gives 171, while
     * "", "abc" or "72 kg" fail to parse and return the fallback.
     */
    private int parseFieldValue(String text, int fallback) {
        try {
            return (int) Math.round(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Dispatches on request code: gallery and camera results start the cropper, the crop result
     * sets and uploads the picture, and 231 handles the phone change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (requestCode == galleryRequestCode) {
            // A null intent, as when the picker is left without choosing, starts nothing; the
            // result code is not checked on this path.
            if (data != null) {
                Uri contentURI = data.getData();

                try {
                    // Decoding the chosen image first means a URI that cannot be opened ends in
                    // the catch block, and the cropper is never started.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
                    // Gallery and camera results both go to the cropper under its request code; gallery
                    // crops must be at least 700 by 700 and camera crops at least 100 by 100.
                    startActivityForResult(CropImage.activity(contentURI).setMinCropResultSize(700, 700).setMaxCropResultSize(1200, 1200).getIntent(this),
                            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        } else if (requestCode == cameraRequestCode) {
            // Both checks are needed: the file URI must exist and the camera must report
            // RESULT_OK, otherwise the file may hold no image.
            if (photoUri != null) {
                if (resultCode == RESULT_OK) {
                    startActivityForResult(CropImage.activity(photoUri).setMinCropResultSize(100, 100).setMaxCropResultSize(1200, 1200).getIntent(this),
                            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // The crop result is read before the result code is checked because the error branch
            // also needs its exception.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();
                try {
                    // The cropped image is made circular, shown, saved locally, and its path given
                    // to the presenter. All of this happens before the upload, so a save that runs
                    // meanwhile uses the local path.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    profileImageView.setImageBitmap(CircularImageView.getCircleBitmap(bitmap));
                    profilePicUrl = CircularImageView.saveImage(CircularImageView.getCircleBitmap(bitmap), this);
                    presenter.setProfilePic(profilePicUrl);
                    File file = new File(profilePicUrl);
                    // The upload is asynchronous; exactly one of the two callbacks below decides
                    // whether the new picture is kept or reverted.
                    CoveOnboarding.updateProfilePicture(new UpdateProfilePictureReq(file), new CoveApiListener() {
                        @Override
                        public void onSuccess(Object object) {
                            handleUpdateSuccess((UpdateProfilePictureRes) object);
                        }

                        @Override
                        public void onError(Object object) {
                            handleUpdateError((CoveApiErrorModel) object);
                        }

                        // On success, the stored profile keeps the local path and the server's new
                        // picture URL, and the whole profile is saved to the session again.
                        public void handleUpdateSuccess(UpdateProfilePictureRes object) {
                            profileData.setProfile_pic(profilePicUrl);
                            profileData.setDpUrl(object.getDpUrl());
                            sessionManager.createLoginSession(profileData);
                            Toast.makeText(ActivityMyAccount.this, getResources().getString(R.string.profile_pic_updated), Toast.LENGTH_LONG).show();

                        }

                        // On failure, the shown picture and the presenter value go back to the
                        // last server URL held in profileData, so the screen matches the server
                        // again.
                        public void handleUpdateError(CoveApiErrorModel object) {
                            profilePicUrl = profileData.getDpUrl();
                            presenter.setProfilePic(profilePicUrl);
                            GlideUtils.loadCircularImage(ActivityMyAccount.this, profilePicUrl, profileImageView, new ImageLodeListener() {
                                @Override
                                public void onImageLoaded() {
                                }
                            });
                            Toast.makeText(ActivityMyAccount.this, "Unable to update profile picture", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The exception's message is added when present, giving for example "Unable to
                // crop image: " followed by that message; with no message only the base text is
                // shown.
                Exception error = result.getError();
                Toast.makeText(this, "Unable to crop image" + (error != null && error.getMessage() != null ? ": " + error.getMessage() : ""), Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 231){
            // With no reply intent nothing changes and no dialog appears.
            if (data == null) {
                return;
            }

            // A non-empty number updates the field and the saved session profile. The confirmation
            // dialog below is shown whenever a reply intent arrived, even if it carried no number.
            String phoneNo = data.getStringExtra("phone_number");
            if(!TextUtils.isEmpty(phoneNo)){
                phoneEditText.setText(phoneNo);
                //Store new mobile number in local
                profileData.setMobileNumber(phoneNo);
                SessionManager.getInstance(appContext).createLoginSession(profileData);
            }
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ActivityMyAccount.this);
            builder.setTitle(getString(R.string.mobile_number_changed));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    /**
     * Each getter copies the field text into the presenter exactly as shown, untrimmed; the
     * presenter decides when they are called.
     */
    @Override
    public void getNameFromEditText() {
        presenter.setName(nameEditText.getText().toString());

    }

    @Override
    public void getEmailFromEditText() {
        presenter.setEmail(emailEditText.getText().toString());

    }

    @Override
    public void getPhoneNumberFromEditText() {
        presenter.setPhone_number(phoneEditText.getText().toString());

    }

    /**
     * Sends the local cropped-image path after a successful crop, otherwise the URL from the
     * loaded profile.
     */
    @Override
    public void setProfilePic() {
        presenter.setProfilePic(profilePicUrl);
    }

    @Override
    public void getDateOfBirthFromEditText() {
        presenter.setDate_of_birth(dobEditText.getText().toString());

    }

    @Override
    public void getHeightFromEditText() {
        presenter.setHeight(heightEditText.getText().toString());

    }

    @Override
    public void getWeightFromEditText() {
        presenter.setWeight(weightEditText.getText().toString());

    }

    @Override
    public void getStrideLengthFromEditText() {
        presenter.setStride_length(strideLengthEditText.getText().toString());

    }

    @Override
    public void getGenderFromEdittext() {
        presenter.setGender(genderEditText.getText().toString());
    }

    /**
     * Only validation failures are shown, as a short toast; other failure types are ignored on
     * this screen.
     */
    @Override
    public void onValidationFailed(FailureType failureType, String errorMsg) {
        if (failureType == FailureType.VALIDATION)
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills every field from the loaded profile and keeps that instance in profileData, which
     * later picture and phone updates change and re-save.
     */
    @Override
    public void setProfileDetailes(ProfileData profileModelData) {
        nameEditText.setText(profileModelData.getName());
        emailEditText.setText(profileModelData.getEmail());
        phoneEditText.setText(profileModelData.getMobileNumber());
        genderEditText.setText(profileModelData.getGender());
        dobEditText.setText(profileModelData.getDob());
        heightEditText.setText(profileModelData.getHeight());
        weightEditText.setText(profileModelData.getWeight());
        strideLengthEditText.setText(profileModelData.getStride_length());
        profileData = profileModelData;
        profilePicUrl = profileModelData.getDpUrl();
        GlideUtils.loadCircularImage(this, profileModelData.getDpUrl(), profileImageView, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {
            }
        });
    }


    /**
     * Shared numeric picker for height, weight and stride length. The range and starting value
     * come from the caller, and type selects which staging field and text field it uses.
     */
    public void dataPicker(String title, String unit, int minRange, int maxRange, int type, int value) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.GenericDialog);
        View heightPopupView = getLayoutInflater().inflate(R.layout.stride_length_custom_popup, null);
        builder.setView(heightPopupView);
        builder.setCancelable(false);

        final android.support.v7.app.AlertDialog dialog = builder.create();
        TextView unitText = heightPopupView.findViewById(R.id.unit_name);
        unitText.setText(unit);
        TextView titleText = heightPopupView.findViewById(R.id.pouup_label);
        titleText.setText(title);
        // The range is set before the value so that the starting value falls inside it.
        NumberPicker picker = heightPopupView.findViewById(R.id.number_picker);
        picker.setMaxValue(maxRange);
        picker.setMinValue(minRange);
        picker.setValue(value);

        picker.setWrapSelectorWheel(true);

        // The staging value starts as the current field text, so OK without scrolling writes the
        // text back unchanged. For example "170.6" stays "170.6", while any scroll replaces it
        // with a whole number such as "171".
        if (type == 1) {
            heightValue = heightEditText.getText().toString();
        }
        if (type == 2) {
            weightValue = weightEditText.getText().toString();
        }
        if (type == 3) {
            strideLengthValue = strideLengthEditText.getText().toString();
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int i, int i1) {
                if (type == 1) {
                    heightValue = String.valueOf(i1);

                }
                if (type == 2) {
                    weightValue = String.valueOf(i1);

                }
                if (type == 3) {
                    strideLengthValue = String.valueOf(i1);
                }
            }
        });
        // Cancel only closes the dialog; the staging value is reset from the field the next time
        // the picker opens.
        heightPopupView.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only the text field chosen by type is written before the dialog closes.
        heightPopupView.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    heightEditText.setText(heightValue);

                }
                if (type == 2) {
                    weightEditText.setText(weightValue);

                }
                if (type == 3) {
                    strideLengthEditText.setText(strideLengthValue);

                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Reuses the numeric picker layout for two entries, 0 for MALE and 1 for FEMALE. The current
     * field text chooses the starting entry, matched without regard to case.
     */
    public void genderPicker(String title) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.GenericDialog);
        View heightPopupView = getLayoutInflater().inflate(R.layout.stride_length_custom_popup, null);
        builder.setView(heightPopupView);
        builder.setCancelable(false);

        final android.support.v7.app.AlertDialog dialog = builder.create();
        TextView unitText = heightPopupView.findViewById(R.id.unit_name);
        // INVISIBLE hides the unit label but keeps its space, so the layout does not shift.
        unitText.setVisibility(View.INVISIBLE);
        TextView titleText = heightPopupView.findViewById(R.id.pouup_label);
        titleText.setText(title);
        NumberPicker picker = heightPopupView.findViewById(R.id.number_picker);
        picker.setMaxValue(1);
        picker.setMinValue(0);
        picker.setWrapSelectorWheel(true);
        // Two names match the range 0 to 1; their order follows the enum declaration, which the
        // index checks below rely on.
        picker.setDisplayedValues(GENDER_NAMES.names());
        // Non-empty text that matches neither name sets no value, so the picker keeps whatever
        // value it already has.
        if (!AppUtils.isEmpty(genderEditText.getText().toString())) {
            if (genderEditText.getText().toString().equalsIgnoreCase(ActivityMyAccount.GENDER_NAMES.names()[0]))
                picker.setValue(0);
            if (genderEditText.getText().toString().equalsIgnoreCase(ActivityMyAccount.GENDER_NAMES.names()[1]))
                picker.setValue(1);
        } else
            picker.setValue(0);
        // Start from the shown value so OK without scrolling keeps it
        selectedGender = GENDER_NAMES.names()[picker.getValue()];

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int i, int i1) {
                selectedGender = GENDER_NAMES.names()[i1];
            }
        });
        heightPopupView.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        heightPopupView.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes the enum-style name, so a field stored as "female" becomes "FEMALE" after
                // OK.
                genderEditText.setText(selectedGender);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onSaveClicked(boolean success) {

    }

    /**
     * Matches on the code stored by showImageSourceDialog, not on requestCode. Other codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (permissionRequestCode) {
            case 350:
                // An interrupted request can return empty arrays, so results are used only when
                // present and equal in length to the permissions. The grant state is then checked
                // again before continuing.
                if (grantResults.length > 0 && permissions.length == grantResults.length) {
                    if (PermissionUtils.checkPermissionsHasGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).length == 0) {
                        choosePhotoFromGallary();
                    }
                }
                break;
            case 351:
                if (grantResults.length > 0 && permissions.length == grantResults.length) {
                    if (PermissionUtils.checkPermissionsHasGranted(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).length == 0) {
                        dispatchTakePictureIntent();
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Display names for the gender picker; names() returns the constants in declaration order.
     */
    public enum GENDER_NAMES {
        MALE, FEMALE;

        /**
         * Arrays.toString gives "[MALE, FEMALE]"; cutting the first and last characters, removing
         * spaces and splitting on commas yields {"MALE", "FEMALE"}.
         */
        public static String[] names() {
            String gender = Arrays.toString(GENDER_NAMES.values());
            gender = gender.substring(1, gender.length() - 1).replace(" ", "");
            String[] gen_val = gender.split(",");
            return gen_val;
        }
    }


    /**
     * Creates an empty, uniquely named .jpg file in the app's external Pictures directory for the
     * camera to write into. The name joins a timestamp prefix with a random part added by
     * createTempFile.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir is app-specific storage; if it returns null, createTempFile falls
        // back to the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is recorded here while the camera flow itself uses the content URI built from
        // the returned file.
        photoPath = image.getAbsolutePath();
        return image;
    }
}
