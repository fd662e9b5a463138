/*
 * Final onboarding page, with a skip link and a connect button that both end onboarding the same
 * way. Once the view exists, onViewCreated looks up both controls and a HelpManager for the host
 * activity. Either click calls helpManager.onboardingPage(), then opens ActivityPhoneValidation as
 * the root of a new task. It then finishes the hosting activity, so the user cannot go back to
 * onboarding with Back.
 */
package com.renvaria.android.fhscore.onboarding.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ActivityPhoneValidation;
import com.example.covepreferences.HelpManager;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentOnboardingFifth#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentOnboardingFifth extends Fragment {
    private TextView skipView;
    private Button connectButton;
    private HelpManager helpManager;

    /**
     * The framework recreates fragments through this no-argument constructor, for example after a
     * configuration change.
     */
    public FragmentOnboardingFifth() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FragmentOnboardingFifth.
     */
    public static FragmentOnboardingFifth newInstance() {
        FragmentOnboardingFifth fragment = new FragmentOnboardingFifth();
        Bundle args = new Bundle();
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
        return inflater.inflate(R.layout.fragment_fragment_onboarding_fifth, container, false);

    }

    /**
     * Views are looked up here because this runs after onCreateView has returned the inflated
     * layout. The ids skip and connect must exist in that layout for the listeners below to be
     * attached.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skipView = view.findViewById(R.id.skip);
        connectButton = view.findViewById(R.id.connect);
        helpManager  = HelpManager.getInstance(getActivity());

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                helpManager.onboardingPage();
                Intent intent = new Intent(getContext(), ActivityPhoneValidation.class);
                // CLEAR_TASK takes effect only together with NEW_TASK. The pair wipes the existing
                // task, so ActivityPhoneValidation becomes its only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same sequence as the skip link. A change to the exit flow has to be made in both
                // listeners.
                helpManager.onboardingPage();
                Intent intent = new Intent(getContext(), ActivityPhoneValidation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
