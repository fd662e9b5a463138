/*
 * Second profile step, letting the user pick one of three gender options: male, female or gender
 * fluid. The chosen icon and label are tinted with arrow_color and the others with
 * gender_font_color, and male is preselected when the view is created. Each tap writes its choice
 * straight into the ProfileData singleton and into selectedGender, which selectYourGender hands to
 * the presenter after Next calls SubmitClicked. On success ActivityProfile moves on to the
 * user-details fragment, and the back arrow pops the back stack.
 */
package com.renvaria.android.fhscore.profile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.PresenterGenderSelection;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractGenderSelection;
import com.renvaria.android.fhscore.profile.ui.activities.ActivityProfile;
import com.renvaria.utils.model.FailureType;
import com.example.covepreferences.data.ProfileData;

/**
 * Implements the contract the presenter calls back on; all selection state lives in this
 * fragment's fields.
 */
public class FragmentGenderSelection extends Fragment implements ContractGenderSelection {

    PresenterGenderSelection presenter;
    private ImageView maleIcon, femaleIcon, fluidIcon, backButton;
    private TextView maleLabel, femaleLabel, fluidLabel;
    /**
     * Label string of the current choice, taken from string resources; every tap sets it,
     * including a tap that clears a highlight flag, so it can differ from the three flags.
     */
    private String selectedGender;
    private Button nextButton;
    /**
     * After a tap on an unselected icon, exactly that icon's flag is true; tapping the already
     * selected icon clears its own flag.
     */
    private boolean maleSelected, femaleSelected, fluidSelected;

    public static FragmentGenderSelection newInstance(String param1, String param2) {
        FragmentGenderSelection fragment = new FragmentGenderSelection();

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
        return inflater.inflate(R.layout.fragment_fragment_gender_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        maleIcon = (ImageView) view.findViewById(R.id.imageView_male);
        femaleIcon = (ImageView) view.findViewById(R.id.imageView_female);
        fluidIcon = (ImageView) view.findViewById(R.id.imageView_gender_fluid);
        maleLabel = (TextView) view.findViewById(R.id.textview_male);
        femaleLabel = (TextView) view.findViewById(R.id.textview_female);
        fluidLabel = (TextView) view.findViewById(R.id.textview_gender_fluid);
        // Male starts highlighted and selectedGender is set to male below, but ProfileData's
        // gender is written only once an icon is tapped.
        maleSelected = true;
        // MULTIPLY blends the colour into the icon's pixels, tinting it instead of painting a flat
        // block.
        maleIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.arrow_color), android.graphics.PorterDuff.Mode.MULTIPLY);
        maleLabel.setTextColor(getResources().getColor(R.color.arrow_color));

        backButton = (ImageView) view.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous profile step, provided this fragment was added to the
                // back stack.
                getFragmentManager().popBackStack();
            }
        });


        nextButton = (Button) view.findViewById(R.id.user_details_next);
        selectedGender = getString(R.string.male);
        presenter = new PresenterGenderSelection(this, getActivity());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                presenter.SubmitClicked();
            }
        });

        maleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set before the branch, so a tap always records male in ProfileData, even when it
                // only clears the flag.
                selectedGender = getString(R.string.male);
                ProfileData.getInstance().setGender(selectedGender);

                // If male was not selected, male is highlighted and the other two are greyed. If
                // it was already selected, only the flag is cleared and the colours stay.
                if (!maleSelected) {
                    maleSelected = true;
                    maleIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.arrow_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    maleLabel.setTextColor(getResources().getColor(R.color.arrow_color));

                    femaleSelected = false;
                    femaleIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gender_font_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    femaleLabel.setTextColor(getResources().getColor(R.color.gender_font_color));

                    fluidSelected = false;
                    fluidIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gender_font_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    fluidLabel.setTextColor(getResources().getColor(R.color.gender_font_color));

                } else if (maleSelected) {
                    maleSelected = false;
                }
            }
        });

        femaleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set before the branch, so every tap records female, even a tap that only clears
                // the flag.
                selectedGender = getString(R.string.female);
                ProfileData.getInstance().setGender(selectedGender);

                // Same pattern as male: highlight female and grey the others, or just clear the
                // flag if female was already selected.
                if (!femaleSelected) {
                    femaleSelected = true;
                    femaleIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.arrow_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    femaleLabel.setTextColor(getResources().getColor(R.color.arrow_color));

                    maleSelected = false;
                    maleIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gender_font_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    maleLabel.setTextColor(getResources().getColor(R.color.gender_font_color));

                    fluidSelected = false;
                    fluidIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gender_font_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    fluidLabel.setTextColor(getResources().getColor(R.color.gender_font_color));

                } else if (femaleSelected) {
                    femaleSelected = false;
                }
            }
        });

        fluidIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedGender = getString(R.string.gender_fluid);
                ProfileData.getInstance().setGender(selectedGender);

                // Unlike the other two icons, tapping the already selected fluid icon also greys
                // its icon and label.
                if (!fluidSelected) {
                    fluidSelected = true;
                    fluidIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.arrow_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    fluidLabel.setTextColor(getResources().getColor(R.color.arrow_color));

                    maleSelected = false;
                    maleIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gender_font_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    maleLabel.setTextColor(getResources().getColor(R.color.gender_font_color));

                    femaleSelected = false;
                    femaleIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gender_font_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    femaleLabel.setTextColor(getResources().getColor(R.color.gender_font_color));

                } else if (fluidSelected) {
                    fluidSelected = false;
                    fluidIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gender_font_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                    fluidLabel.setTextColor(getResources().getColor(R.color.gender_font_color));
                }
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
    public void selectYourGender() {
        // Hands over selectedGender, which starts as male and follows the last tap.
        presenter.setGender(selectedGender);
    }

    @Override
    public void onNextClicked(boolean isSuccess) {
        // The cast requires the host activity to be ActivityProfile; on failure this screen stays
        // put.
        if (isSuccess) {
            ((ActivityProfile) getActivity()).loadUserDetailsFragment();
        }
    }

    @Override
    public void onValidationFailed(FailureType failureType, String message) {
        // Only VALIDATION failures show a toast; other failure types produce no message.
        if (failureType == FailureType.VALIDATION) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
