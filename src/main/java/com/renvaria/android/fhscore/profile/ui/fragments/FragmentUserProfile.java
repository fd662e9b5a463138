/*
 * Shows editable profile fields and a profile photo, acting as the view side of
 * ContractUserProfileUpdate for PresenterUpdateUserProfile, which is created once the views exist.
 * Save goes straight to the presenter, and the getXFromEditText methods push each field's current
 * text into the presenter when called. Tapping the photo offers gallery or camera. Each picked
 * image passes through the crop activity, and the crop result is made circular, shown, saved to a
 * file, and its path handed to the presenter.
 */
package com.renvaria.android.fhscore.profile.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.PresenterUpdateUserProfile;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractUserProfileUpdate;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.CircularImageView;
import com.example.covepreferences.data.ProfileData;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FragmentUserProfile extends Fragment implements ContractUserProfileUpdate {

    PresenterUpdateUserProfile presenter;
    private TextView saveButton;
    private ImageView profileImageView;
    private EditText usernameEditText, emailEditText,phoneNumberEditText,genderEditText ,dateOfBirthEditText, heightEditText,weightEditText, strideLengthEditText;


    public static FragmentUserProfile newInstance() {
        return new FragmentUserProfile();
    }

    public FragmentUserProfile() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_user_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saveButton = view.findViewById(R.id.profile_save_button);
        profileImageView = view.findViewById(R.id.imageView_profile);
        usernameEditText = view.findViewById(R.id.profile_username);
        emailEditText = view.findViewById(R.id.profile_user_email);
        phoneNumberEditText = view.findViewById(R.id.profile_phone_number);
        genderEditText = view.findViewById(R.id.profile_gender);
        dateOfBirthEditText = view.findViewById(R.id.profile_date_of_birth);
        heightEditText = view.findViewById(R.id.profile_height);
        weightEditText = view.findViewById(R.id.profile_weight);
        strideLengthEditText = view.findViewById(R.id.profile_stride_length);
        profileImageView = view.findViewById(R.id.imageView_profile);
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageSourceDialog();
            }
        });
        // The presenter is built only after all views are found, because the contract methods it
        // may call read these EditTexts.
        presenter = new PresenterUpdateUserProfile(this,getActivity());

        saveButton.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Uses getActivity for the dialog and resource strings, so it must run while the fragment is
     * attached, as it does from the image click.
     */
    private void showImageSourceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.select_image));

        // The item index decides the action: 0 is the gallery entry and 1 the camera entry, so the
        // array order and the switch cases must change together.
        builder.setItems(new String[]{getString(R.string.select_image_from_gallery), getString(R.string.select_image_from_camera)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        choosePhotoFromGallary();
                        break;
                    case 1:
                        openCamera();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Request codes for the two image sources. onActivityResult tests them before the crop
     * library's code, so they must stay distinct from it.
     */
    private int GALLERY = 1, CAMERA = 2;
    private String imagePath;

    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // A pick over external images returns the chosen content URI in the result intent's data,
        // which the GALLERY branch reads.
        startActivityForResult(galleryIntent, GALLERY);
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA);
    }

    /**
     * Results arrive in two rounds: a gallery or camera result starts the crop activity, and its
     * result comes back here under the crop request code. Only the crop branch looks at
     * resultCode; the other two rely on data being non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Loading the bitmap can throw IOException for an unreadable URI; in that case
                    // no crop is started.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), contentURI);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

                    // Gallery images are cropped to between 700 and 1200 pixels per side.
                    Intent mCropIntent = CropImage.activity(contentURI)
                            .setMinCropResultSize(700, 700)
                            .setMaxCropResultSize(1200, 1200)
                            .getIntent(getActivity());
                    startActivityForResult(mCropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);


                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"Unable to load the selected image",Toast.LENGTH_SHORT).show();
                }

            }

        } else if (requestCode == CAMERA) {
            // A cancelled capture returns no data
            if (data != null && data.getExtras() != null) {
                // The camera returns a small bitmap under the "data" extra. It is written out to a
                // Uri so the crop activity can open it, with tighter limits of 50 to 100 pixels.
                bitmap = (Bitmap) data.getExtras().get("data");

                Uri cameraUri = CircularImageView.getImageUri(getActivity(),bitmap);
                if (cameraUri == null) {
                    Toast.makeText(getActivity(),"Unable to load the selected image",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent mCropIntent = CropImage.activity(cameraUri)
                        .setMinCropResultSize(50, 50)
                        .setMaxCropResultSize(100, 100)
                        .getIntent(getActivity());
                startActivityForResult(mCropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        }
        else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped file is reread from its URI and circle-masked once for display and
                // again for saving; the saved path is what the presenter receives.
                try { Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);

                    profileImageView.setImageBitmap(CircularImageView.getCircleBitmap(bitmap1));

                    imagePath = CircularImageView.saveImage(CircularImageView.getCircleBitmap(bitmap1), getActivity());
                    presenter.setProfilePic(imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Throwable error = result.getError();
                Toast.makeText(getActivity(),"Unable to crop the image",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setProfileDetailes(ProfileData profileAttributes) {

    }

    @Override
    public void setProfilePic() {

    }

    /**
     * Each of these getters reads its field at call time and passes the raw text, possibly empty,
     * to the matching presenter setter; no parsing or trimming is done here.
     */
    @Override
    public void getNameFromEditText() {
        presenter.setName(usernameEditText.getText().toString());

    }

    @Override
    public void getEmailFromEditText() {
        presenter.setEmail(emailEditText.getText().toString());

    }

    @Override
    public void getPhoneNumberFromEditText() {
        presenter.setPhone_number(phoneNumberEditText.getText().toString());

    }

    @Override
    public void getDateOfBirthFromEditText() {
        presenter.setDate_of_birth(dateOfBirthEditText.getText().toString());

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

    @Override
    public void onSaveClicked(boolean click) {
        // Shows a fixed toast only when the presenter reports true; false does nothing.
        if (click==true){
            Toast.makeText(getActivity(),"clicked",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onValidationFailed(FailureType failureType, String faiureMessage) {
        // Only VALIDATION failures reach the user, as a short toast with the presenter's message;
        // other failure types are ignored here.
        if(failureType==FailureType.VALIDATION){
            Toast.makeText(getActivity(),faiureMessage,Toast.LENGTH_SHORT).show();

        }
    }

    public void onButtonPressed(Uri uri) {

    }
}
