/*
 * Collects the user's name, email and an optional profile picture as the first step of profile
 * setup, filling the fields from the shared ProfileData singleton when it already holds values.
 * Tapping the picture offers gallery or camera. Once the needed runtime permissions are present,
 * the chosen image goes through a CropImage crop step, is turned into a circular bitmap and saved,
 * and its path is passed to the presenter. The Next button calls presenter.SubmitClicked. The
 * contract methods copy the current field text and image path into the presenter, and
 * onValidationFailed and onNextClicked take its verdict back. A successful submit asks
 * ActivityProfile to show the gender fragment.
 */
package com.renvaria.android.fhscore.profile.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.PresenterEnterUserDetailsFirstScreen;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractEnterUserDetailsFirstScreen;
import com.renvaria.android.fhscore.profile.ui.activities.ActivityProfile;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.permissions.PermissionUtils;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.CircularImageView;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.data.ProfileData;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements the contract the presenter talks back through; besides the widgets, it keeps the
 * image path to submit and the state of pending permission and camera requests.
 */
public class FragmentEnterUserDetailsFirstScreen extends Fragment implements ContractEnterUserDetailsFirstScreen {

    PresenterEnterUserDetailsFirstScreen presenter;
    private EditText nameField, emailField;
    private Button nextButton;
    private ImageView profileImageView;
    /**
     * Static, so shared by every instance; set to 350 (gallery) or 351 (camera) just before
     * permissions are requested, and read back in onRequestPermissionsResult to decide which
     * action to resume.
     */
    private static int permissionRequestCode;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the gallery pick (1), the
     * camera capture (2) and the crop step apart by these.
     */
    private int galleryRequestCode = 1;
    private int cameraRequestCode = 2;
    /**
     * Result of the last PermissionUtils check; a non-empty array is passed straight to
     * requestPermissions, and an empty one lets the action go ahead at once.
     */
    String[] permissions;
    String currentPhotoPath;
    /**
     * Content Uri handed to the camera as EXTRA_OUTPUT; the photo is written there, so the crop
     * starts from this Uri rather than from the returned Intent. It is reset to null on every
     * launch, so a failed setup never crops an older photo.
     */
    Uri cameraImageUri;
    /**
     * Local path of the picture to submit, set from the saved social profile image or from the
     * cropped circular image; it stays null if neither happened.
     */
    private String profileImagePath;
    public static FragmentEnterUserDetailsFirstScreen newInstance() {
        FragmentEnterUserDetailsFirstScreen fragment = new FragmentEnterUserDetailsFirstScreen();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_enter_user_details_first_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = (Button) view.findViewById(R.id.user_details_next);
        nameField = (EditText) view.findViewById(R.id.username);
        emailField = (EditText) view.findViewById(R.id.user_email);

        // Moves focus by hand on the keyboard's Next action; returning true consumes that action,
        // and any other action falls through to default handling.
        nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    emailField.requestFocus();
                    return true;
                }
                return false;
            }
        });

        profileImageView = (ImageView) view.findViewById(R.id.imageView_profile);
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageSourceDialog();
            }
        });



        // Prefill only non-empty values, so fields stay blank rather than showing empty or null
        // text.
        if (ProfileData.getInstance() != null) {
            if (!AppUtils.isEmpty(ProfileData.getInstance().getName()))
                nameField.setText(ProfileData.getInstance().getName());

            if (!AppUtils.isEmpty(ProfileData.getInstance().getEmail()))
                emailField.setText(ProfileData.getInstance().getEmail());

            // The same URL is loaded twice: once as a raw bitmap, copied into app storage so it
            // can be submitted, and once into the circular view for display.
            if (!AppUtils.isEmpty(ProfileData.getInstance().getSocialProfileUrl())) {
                GlideUtils.loadImageNoCache(getActivity(), ProfileData.getInstance().getSocialProfileUrl(), new SimpleTarget() {

                    @Override
                    public void onResourceReady(Object resource, GlideAnimation animation) {
                        Bitmap bmp = (Bitmap) resource;
                        saveProfileBitmap(bmp, animation);
                    }

                    public void saveProfileBitmap(Bitmap bmp,
                                                  GlideAnimation<? super Bitmap> bitmapGlideAnimation) {


                        // A fixed name, so each load overwrites the previous copy.
                        final String fileNameToSave = "_profile_img.jpg";
                        String fileName = getContext().getFilesDir() + "/" + fileNameToSave;

                        FileOutputStream fos = null;
                        try {
                            // openFileOutput with MODE_PRIVATE writes into getFilesDir(), so the
                            // File built below points at this same file.
                            fos = getContext().openFileOutput(fileNameToSave, Context.MODE_PRIVATE);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();

                            bmp.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                            // JPEG at quality 70 is what reaches the file on disk.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);

                            fos.flush();
                            fos.close();

                            File f = new File(getContext().getFilesDir() + "/" + fileNameToSave);
                            // Set only after the write and close succeed; any exception leaves
                            // profileImagePath at its earlier value.
                            profileImagePath =  f.getAbsolutePath();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                GlideUtils.loadCircularImage(getActivity(), ProfileData.getInstance().getSocialProfileUrl(), profileImageView, new ImageLodeListener() {
                    @Override
                    public void onImageLoaded() {
                    }
                });
            }
        }

        presenter = new PresenterEnterUserDetailsFirstScreen(this, getActivity());

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                presenter.SubmitClicked();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void getNameFromEditText() {
        // Hands the raw, untrimmed text to the presenter.
        presenter.setName(nameField.getText().toString());
    }

    @Override
    public void getEmailFromEditText() {
        presenter.setEmail(emailField.getText().toString());
    }

    @Override
    public void setProfilePic() {
        // Passes profileImagePath, which is null if no picture was loaded or chosen.
        presenter.setProfilePic(profileImagePath);
    }

    @Override
    public void onValidationFailed(FailureType failureType, String message) {

        // Only VALIDATION failures show a toast; other failure types are dropped without any
        // message.
        if (failureType == FailureType.VALIDATION) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onNextClicked(boolean isSuccess) {
        // The cast requires the host activity to be ActivityProfile; any other host throws
        // ClassCastException.
        if (isSuccess) {
            ((ActivityProfile) getActivity()).loadGenderFragment();
        }
    }

    /**
     * The item index picks the source: 0 is the gallery, needing WRITE_EXTERNAL_STORAGE, and 1 is
     * the camera, needing CAMERA and WRITE_EXTERNAL_STORAGE. If any permission is missing it is
     * requested and the action resumes in onRequestPermissionsResult; otherwise the action starts
     * at once.
     */
    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.select_image));
        final String[] itemsStrings = {getString(R.string.select_image_from_gallery),
                getString(R.string.select_image_from_camera)};
        builder.setItems(itemsStrings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Stored before the request so onRequestPermissionsResult knows to resume
                        // the gallery pick.
                        permissionRequestCode = 350;
                        permissions = PermissionUtils.checkPermissionsHasGranted(getContext(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                        if (permissions.length > 0) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    permissions,
                                    permissionRequestCode);
                        } else if (permissions.length == 0) {
                            choosePhotoFromGallary();
                        }
                        break;
                    case 1:
                        // Stored before the request so onRequestPermissionsResult knows to resume
                        // the camera launch.
                        permissionRequestCode = 351;
                        permissions = PermissionUtils.checkPermissionsHasGranted(getContext(),
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        if (permissions.length > 0) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    permissions,
                                    permissionRequestCode);
                        } else if (permissions.length == 0) {
                            launchCamera();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        builder.show();
    }

    /**
     * ACTION_PICK on the external images collection; the result returns under galleryRequestCode
     * with the chosen image's Uri in data.getData().
     */
    public void choosePhotoFromGallary() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, galleryRequestCode);
    }

    /**
     * The camera is started only when some app handles ACTION_IMAGE_CAPTURE and the target file
     * could be created; otherwise nothing happens and nothing is reported.
     */
    private void launchCamera() {
        cameraImageUri = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, which skips the launch below.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // A content Uri from FileProvider lets the camera app write into this app's
                // external files directory; the authority string has to name a provider the app
                // declares, or getUriForFile throws.
                cameraImageUri = FileProvider.getUriForFile(getContext(),
                        getActivity().getApplicationContext().getPackageName() + ".my.package.name.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        }
    }

    /**
     * Works in three stages. A gallery pick or camera capture starts the CropImage activity on the
     * image Uri, limiting results to between 100x100 and 1200x1200 pixels. The crop result is then
     * made circular, shown, saved and sent to the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String profileImgPath = "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (requestCode == galleryRequestCode) {
            // A null Intent, as when the pick is cancelled, skips the crop.
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Decoding throws IOException for an unreadable Uri, which also skips the crop
                    // step.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), contentURI);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

                    Intent cropIntent = CropImage.activity(contentURI)
                            .setMinCropResultSize(100, 100)
                            .setMaxCropResultSize(1200, 1200)
                            .getIntent(getActivity());

                    startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == cameraRequestCode) {
            // Crops only when the capture finished with RESULT_OK and a target Uri exists; a
            // cancelled capture leaves the current picture unchanged.
            if ((cameraImageUri != null) && (resultCode == Activity.RESULT_OK)) {
                Intent cropIntent = CropImage.activity(cameraImageUri)
                        .setMinCropResultSize(100, 100)
                        .setMaxCropResultSize(1200, 1200)
                        .getIntent(getActivity());
                startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Reads the crop outcome, with its result Uri or error, from the returned Intent.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                    // getCircleBitmap runs twice on the same source: once for display here and
                    // once for the saved copy.
                    Bitmap circularBitmap = CircularImageView.getCircleBitmap(bitmap);

                    profileImageView.setImageBitmap(circularBitmap);
                    // saveImage returns the path it wrote, and that path replaces any path from
                    // the social profile image.
                    profileImgPath = CircularImageView.saveImage(CircularImageView.getCircleBitmap(bitmap), getActivity());

                    profileImagePath = profileImgPath;

                    // Sent to the presenter right away as well as through the later setProfilePic
                    // callback.
                    presenter.setProfilePic(profileImagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
               Exception error = result.getError();
               Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches on the stored permissionRequestCode, not on the requestCode argument. The grant
     * array is not trusted on its own: the permissions are checked again, and the action resumes
     * only if none are still missing. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (permissionRequestCode) {
            case 350:
                if (grantResults.length > 0 &&
                        permissions.length == grantResults.length) {
                    String[] tempPermissions = PermissionUtils.checkPermissionsHasGranted(getContext(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    if (tempPermissions.length > 0) {
                    } else {
                        choosePhotoFromGallary();
                    }
                }
                break;
            case 351:
                if (grantResults.length > 0 &&
                        permissions.length == grantResults.length) {
                    String[] tempPermissions = PermissionUtils.checkPermissionsHasGranted(getContext(),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    if (tempPermissions.length > 0) {
                    } else {
                        launchCamera();
                    }
                }
                break;
            default:
                // Any other stored code falls through to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates an empty, uniquely named target file: the prefix is JPEG_ plus a yyyyMMdd_HHmmss
     * stamp and an underscore, createTempFile adds a random part, and the suffix is .jpg. The file
     * goes in the app's external Pictures directory, and its path is kept in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path of the created file
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
}
