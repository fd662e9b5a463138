/*
 * Offers Google, Facebook and email sign-up choices. For the two social choices, it copies the
 * returned name, email, id and picture address into the shared ProfileData singleton and then asks
 * the host ActivityProfile to show its first user-details screen. The sign-in clients are built in
 * onAttach, and the buttons wired in onViewCreated start either flow. Results come back through
 * onActivityResult, which sends request code 101 to the Google handler and every other code to the
 * Facebook callback manager. Facebook data arrives through an asynchronous Graph request whose
 * callback parses the returned JSON.
 */
package com.renvaria.android.fhscore.profile.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.ui.activities.ActivityProfile;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.data.ProfileData;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FragmentSocialLogin extends Fragment{
    private static final String logTag = FragmentSocialLogin.class.getSimpleName();
    private GoogleSignInClient googleSignInClient;
    private ImageView googleLoginButton;
    private ImageView facebookLoginButton;
    private Button emailLoginButton;
    private CallbackManager callbackManager;

    /**
     * Keys for the Bundle built by parseFacebookProfile; each one is written only when the
     * matching Graph field is present in the response.
     */
    protected final String BUNDLE_DISPLAY_NAME = "social_Name";
    protected final String BUNDLE_SOCIAL_EMAIL = "social_email";
    protected final String BUNDLE_SOCIAL_GENDER = "social_gender";
    protected final String BUNDLE_SOCIAL_BIRTHDAY = "social_birthDay";
    protected final String BUNDLE_SOCIAL_LINK = "social_socialLink";
    protected final String BUNDLE_PROFILE_IMAGE = "social_profileImage";

    public static FragmentSocialLogin newInstance(){
        return new FragmentSocialLogin();
    }

    public FragmentSocialLogin() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_social_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        facebookLoginButton = (ImageView) view.findViewById(R.id.facebook_login_btn);
        emailLoginButton = (Button) view.findViewById(R.id.email_login_btn);
        googleLoginButton = (ImageView) view.findViewById(R.id.google_login_btn);

        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInWithGoogle();
            }
        });

        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithFacebook();
            }
        });

        emailLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is requested before ProfileData is reset. The singleton is then
                // cleared and refilled with only the mobile number, so the email path starts
                // without social details left over from an earlier attempt.
                onNextClicked(true);
                if(ProfileData.getInstance() != null) {
                    String mobileNumber = ProfileData.getInstance().getMobileNumber();
                    ProfileData.clearInstance();
                    ProfileData.getInstance().setMobileNumber(mobileNumber);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Asks for profile, email and id so that handleGoogleAccount can read the display name,
        // email, id and photo from the account; the extra scope widens the consent the user is
        // asked for.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .requestEmail()
                .requestId()
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(context,gso);


        // The callback manager receives results only because onActivityResult forwards non-Google
        // request codes to it; registering the callback here ties a Facebook login success to the
        // profile request below.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        requestFacebookProfile(loginResult);
                    }

                    // Uses the fresh access token to fetch the user's own Graph object. The fields
                    // parameter names what the JSON may contain, and parseFacebookProfile checks
                    // each optional field with has(). The request runs asynchronously and calls
                    // back when it completes.
                    public void requestFacebookProfile(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        parseFacebookProfile(object);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, link");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                }
        );

    }

    /**
     * Reuses an account already signed in on this device without showing any UI; only when none
     * exists does it launch the sign-in intent, whose result returns under request code 101.
     */
    private void signInWithGoogle(){
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());
        if(account != null) {
            handleGoogleAccount(account);
        }
        else{
            startGoogleSignIn();
        }
    }

    private void startGoogleSignIn(){
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // 101 must match the check in onActivityResult; a result under any other code would be
        // passed to Facebook instead.
        startActivityForResult(signInIntent, 101);
    }

    /**
     * A null account, as passed after a failed sign-in, skips everything, so the profile is
     * untouched and the screen stays. Name and email are written even when null, while id and
     * photo are written only when present, which keeps any earlier values.
     */
    private void handleGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            String personName = account.getDisplayName();
            String firstName = account.getGivenName();
            String lastName = account.getFamilyName();
            String email = account.getEmail();
            String id = account.getId();
            Uri photoPath = account.getPhotoUrl();

            ProfileData.getInstance().setName(personName);
            ProfileData.getInstance().setEmail(email);

            if(!AppUtils.isEmpty(id)) {
                ProfileData.getInstance().setSocialMediaId(id);
            }

            if (photoPath!= null) {
                ProfileData.getInstance().setSocialProfileUrl(photoPath.toString());
            }

            onNextClicked(true);
        }
    }

    /**
     * Requires the host activity to be ActivityProfile, otherwise the cast throws
     * ClassCastException; with false, nothing happens.
     */
    public void onNextClicked(boolean isSocialLogin) {
        if(isSocialLogin) {
            ((ActivityProfile) getActivity()).loadUserdetailsFirstScreent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 101){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInTask(task);
        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; the status code is
     * logged and null is passed on, which leaves the user on this screen.
     */
    private void handleSignInTask(@NonNull Task<GoogleSignInAccount> completedTask) {

        try{
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            handleGoogleAccount(account);
        }catch (ApiException e){
            Timber.w(logTag, "signInResult:failed code=" + e.getStatusCode());
            handleGoogleAccount(null);
        }
    }

    /**
     * Copies Graph fields into both a Bundle and ProfileData, then moves to the next screen. A
     * missing "id" throws JSONException before anything is stored or any navigation happens, and
     * null is returned.
     */
    private Bundle parseFacebookProfile(JSONObject json_object) {
        String gendervalue_other = getResources().getString(R.string.gender_wontsay);
        String gendervalue_female = getResources().getString(R.string.gender_female);
        String gendervalue_male = getResources().getString(R.string.gender_male);
        try {
            Bundle bundle = new Bundle();
            String userId = json_object.getString("id");

            try {
                // The picture address is built from the user id, so it is stored together with the
                // id; if building the URL threw, neither would be saved, but parsing of the other
                // fields continues.
                URL profile_picture = new URL("https://graph.facebook.com/" + userId + "/picture?type=large");
                Log.i(logTag, profile_picture.toString());
                bundle.putString(BUNDLE_PROFILE_IMAGE, profile_picture.toString());
                ProfileData.getInstance().setSocialProfileUrl(profile_picture.toString());
                ProfileData.getInstance().setSocialMediaId(userId);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // ProfileData gets only the first name while the Bundle gets the full name: first
            // "Ana" and last "Lee" give "Ana" and "Ana Lee". With only a last name, the Bundle
            // value is " Lee" with a leading space and ProfileData's name is not set.
            String name = "";

            if (json_object.has("first_name")) {
                name = json_object.getString("first_name");
                ProfileData.getInstance().setName(name);
            }

            if (json_object.has("last_name")) {
                name = name + " " + json_object.getString("last_name");
            }
            bundle.putString(BUNDLE_DISPLAY_NAME, name);

            if (json_object.has("email")) {
                bundle.putString(BUNDLE_SOCIAL_EMAIL, json_object.getString("email"));
                ProfileData.getInstance().setEmail(json_object.getString("email"));
            }

            // The comparison is trimmed and case-insensitive: " Female" maps to the female string,
            // "male" to the male string, and any other value to the won't-say string. An absent
            // gender leaves the key unset.
            if (json_object.has("gender")) {
                if (!json_object.getString("gender").trim().toLowerCase().equals("male")) {
                    if (!json_object.getString("gender").trim().toLowerCase().equals("female")) {
                        bundle.putString(BUNDLE_SOCIAL_GENDER, gendervalue_other);
                    } else
                        bundle.putString(BUNDLE_SOCIAL_GENDER, gendervalue_female);
                } else {
                    bundle.putString(BUNDLE_SOCIAL_GENDER, gendervalue_male);
                }
            }

            if (json_object.has("birthday")) {
                bundle.putString(BUNDLE_SOCIAL_BIRTHDAY, json_object.getString("birthday"));
            }

            if (json_object.has("link")) {
                bundle.putString(BUNDLE_SOCIAL_LINK, json_object.getString("link"));
            }
            // Navigation happens here, after all fields are stored, so the next screen sees the
            // filled ProfileData.
            onNextClicked(true);
            return bundle;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Logging out first drops any cached Facebook session, so the login dialog runs again and a
     * fresh access token reaches the registered callback.
     */
    protected void loginWithFacebook() {
        String[] permissions = new String[]{"public_profile", "email"};
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(permissions));

    }
}
