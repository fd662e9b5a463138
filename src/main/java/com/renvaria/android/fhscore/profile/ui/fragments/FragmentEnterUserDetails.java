/*
 * Collects date of birth, height, weight and stride length through modal number-picker dialogs and
 * shows each confirmed choice in its EditText. Height, weight and stride are passed to
 * PresenterEnterUserDetails as soon as a dialog's OK is pressed. Date of birth is only read from
 * its field when getDateOfBirthFromEditText is called. The dialog's wheel listener and its OK
 * handler share the values being picked through fields, so each dialog resets those fields when it
 * opens. When onNextClicked gets true, it opens the Bluetooth scan screen and asks CoveFitness for
 * default step and sleep goals, storing each returned goal through UserDataManager.
 */
package com.renvaria.android.fhscore.profile.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.PresenterEnterUserDetails;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractEnterUserDetails;
import com.renvaria.android.fhscore.profile.ui.activities.ActivityProfile;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveFitness;
import com.renvaria.coveaccess.fitness.ActivityBaseUnit;
import com.renvaria.coveaccess.fitness.ActivityType;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.FitnessGoal;
import com.example.covepreferences.data.GoalSettingsData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentEnterUserDetails#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentEnterUserDetails extends Fragment implements ContractEnterUserDetails {

    private Button nextButton;
    private EditText dateOfBirthEditText,heightEditText,weightEditText,strideLengthEditText;
    private ImageView backButton;
    /**
     * Matches the starting value 165 that the height dialog is always opened with, so OK without
     * moving the wheel commits 165.
     */
    private String height = "165";
    /**
     * Matches the starting value 56 that the weight dialog is always opened with.
     */
    private String weight = "56";
    /**
     * Created in onViewCreated, so the get...FromEditText callbacks must not run before the view
     * exists or this is still null.
     */
    PresenterEnterUserDetails presenter;
    /**
     * Pending date picks shared between the wheel listeners and OK. day is a number string, month
     * is an abbreviation from months, and year is four digits.
     */
    private String day,month,year;
    private String[] months={"Jan","Feb","Mar","Apr","May","Jun",
            "Jul","Aug","Sep","Oct","Nov","Dec"};
    /**
     * Today as [dd, MM, yyyy], taken once when the view is created. It sets the date dialog's
     * starting values and the latest year that can be picked.
     */
    private String[] dateParts;
    /**
     * Zero-based month (Jan = 0), as Calendar.set expects; kept next to month because month holds
     * only the display abbreviation.
     */
    private int monthIndex;
    private UserDataManager userDataManager;

    /**
     * Last confirmed stride in whole centimetres and the stride dialog's starting value. It starts
     * at 100 and is replaced when a height is confirmed.
     */
    int strideLength = 100;
    /**
     * Pending stride text while the stride dialog is open; OK parses it back into strideLength.
     */
    private String strideLengthText;


    public FragmentEnterUserDetails() {
        // Required empty public constructor
    }


    /**
     * Factory method for a new instance of this fragment.
     *
     * @return A new instance of fragment FragmentEnterUserDetails.
     */

    public static FragmentEnterUserDetails newInstance() {
        return new FragmentEnterUserDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_enter_user_details, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = (Button)view.findViewById(R.id.user_details_next);
        dateOfBirthEditText = (EditText) view.findViewById(R.id.date_of_birth);
        heightEditText = (EditText) view.findViewById(R.id.height);
        weightEditText= (EditText) view.findViewById(R.id.weight);
        strideLengthEditText= (EditText) view.findViewById(R.id.stride_length);
        backButton = (ImageView)view.findViewById(R.id.back_button);
        userDataManager = UserDataManager.getInstance(getContext());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this step off the activity's back stack, so the previous step shows again.
                getFragmentManager().popBackStack();
            }
        });



        // The month part is one-based, so "03" becomes index 2, which is "Mar". The day part keeps
        // its leading zero, so an untouched day reaches the field as "07" rather than "7".
        String todaysDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        dateParts = todaysDate.split("/");
        day = dateParts[0];
        month = months[Integer.parseInt(dateParts[1])-1];
        year = dateParts[2];

        // The presenter gets this fragment as its view and the activity, and it must exist before
        // the Next listener below can fire.
        presenter = new PresenterEnterUserDetails(this,getActivity());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.SubmitClicked();
            }
        });

        dateOfBirthEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.GenericDialog);
                View view = getLayoutInflater().inflate(R.layout.date_of_birth_picker, null);
                builder.setView(view);
                builder.setCancelable(false);
                // Each opening resets the pending values to today, so the wheels never start from
                // an earlier choice and a cancelled dialog leaves no stale picks.
                day = dateParts[0];
                month = months[Integer.parseInt(dateParts[1])-1];
                monthIndex = Integer.parseInt(dateParts[1])-1;
                year = dateParts[2];

                AlertDialog dialog = builder.create();
                NumberPicker picker = (NumberPicker) view.findViewById(R.id.number_picker_date);

                // The day range is always 1 to 31 whatever the month, so a date like 31 Feb can be
                // picked; OK moves it to the last day of the chosen month.
                picker.setMaxValue(31);
                picker.setMinValue(1);
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int i) {
                        // Shows days as two digits; this is display only, since the listener
                        // stores the plain value.
                        return String.format("%02d", i);
                    }
                });
                picker.setValue(Integer.parseInt(day));
                picker.setWrapSelectorWheel(true);


                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                        // Only the new value i1 is kept; the day is read from this field, not from
                        // the wheel, when OK is pressed.
                        day = String.valueOf(i1);
                    }
                });

                NumberPicker monthPicker = (NumberPicker) view.findViewById(R.id.number_picker_month);
                monthPicker.setMaxValue(12);
                monthPicker.setMinValue(1);
                monthPicker.setValue(Integer.parseInt(dateParts[1]));
                monthPicker.setDisplayedValues(months);
                monthPicker.setWrapSelectorWheel(true);
                monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                        // i1 runs from 1 to 12, so both the abbreviation and the Calendar index
                        // are taken as i1 - 1.
                        month = months[i1-1];
                        monthIndex = i1-1;
                    }
                });

                NumberPicker yearPicker = (NumberPicker) view.findViewById(R.id.number_picker_year);
                // The range runs from 1900 to the current year, so no future year can be picked;
                // the date itself can still lie in the future this year.
                yearPicker.setMaxValue(Integer.parseInt(dateParts[2]));
                yearPicker.setMinValue(1900);
                yearPicker.setValue(Integer.parseInt(year));
                yearPicker.setWrapSelectorWheel(true);
                yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                        year = String.valueOf(i1);
                    }
                });

                // Cancel only closes the dialog; the field keeps its last confirmed text, though
                // the pending day, month and year fields keep whatever was spun.
                view.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Calendar monthCalendar = Calendar.getInstance();
                        // clear() wipes the time and other fields, and the day is set to 1, so the
                        // calendar stays in the chosen month. For February in a non-leap year,
                        // getActualMaximum gives 28, and a picked 31 becomes 28.
                        monthCalendar.clear();
                        monthCalendar.set(Integer.parseInt(year), monthIndex, 1);
                        int lastDay = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        if (Integer.parseInt(day) > lastDay) {
                            day = String.valueOf(lastDay);
                            // The wheel is moved to the clamped day too, so it matches the stored
                            // value if the age check below keeps the dialog open.
                            picker.setValue(lastDay);
                        }

                        // AppUtils.getAge returns a string, which is parsed here. Under 4 the
                        // toast shows and the dialog stays open for another pick. The zero-based
                        // monthIndex is what gets passed.
                        if (Integer.parseInt(AppUtils.getAge(Integer.parseInt(year), monthIndex, Integer.parseInt(day))) >= 4) {
                            // The date is stored as display text such as "7 Mar" plus the year,
                            // and getDateOfBirthFromEditText passes this exact string on.
                            dateOfBirthEditText.setText(day+" "+month+" "+year);
                            dateOfBirthEditText.setFocusable(true);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), R.string.age_confirmation, Toast.LENGTH_LONG).show();
                        }

                    }
                });
                dialog.show();

            }
        });

        heightEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Height range is 30 to 272 cm; type 1 also recomputes the stride on OK.
                dataPicker(getResources().getString(R.string.height),getResources().getString(R.string.cms),30,272,1,165);
            }
        });

        weightEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weight range is 1 to 450 kg, always opened at 56.
                dataPicker(getResources().getString(R.string.weight),getResources().getString(R.string.kgs),1,450,2,56);
            }
        });

        strideLengthEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stride range is 10 to 150 cm, opened at the last confirmed or derived stride. A
                // derived stride always fits, since 30 × 0.413 gives 12 and 272 × 0.413 gives 112.
                dataPicker(getResources().getString(R.string.stride_length),getResources().getString(R.string.cms),10,150,3,strideLength);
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
    public void getDateOfBirthFromEditText() {
        // The raw field text is passed on, which is empty until a date has been confirmed.
        presenter.setDate_of_birth(dateOfBirthEditText.getText().toString());
    }

    @Override
    public void getHeightFromEditText(String height) {
        presenter.setHeight(height);
    }

    @Override
    public void getWeightFromEditText(String weight) {
        presenter.setWeight(weight);
    }

    @Override
    public void getStrideLengthFromEditText(String strideLength) {
        presenter.setStride_length(strideLength);
    }

    @Override
    public void onValidationFailed(FailureType failureType, String message) {
        // Only VALIDATION failures are shown, as a short toast; any other type is ignored here.
        if (failureType == FailureType.VALIDATION) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * pickerType chooses the field: 1 is height, 2 is weight and 3 is stride. setValue is the
     * wheel's starting position, and the matching pending field is reset to it below.
     */
    public void dataPicker(String value, final String unit, int minValue, int maxValue, final int pickerType, int setValue){


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.GenericDialog);
        View view = getLayoutInflater().inflate(R.layout.stride_length_custom_popup, null);
        builder.setView(view);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();


        TextView selectedUnit = (TextView) view.findViewById(R.id.unit_name);
        selectedUnit.setText(unit);
        TextView height_text = (TextView) view.findViewById(R.id.pouup_label);
        height_text.setText(value);

        NumberPicker picker = (NumberPicker) view.findViewById(R.id.number_picker);

        picker.setMaxValue(maxValue);
        picker.setMinValue(minValue);
        picker.setValue(setValue);
        picker.setWrapSelectorWheel(true);

        // Resetting the pending value keeps OK in step with the wheel's starting position when the
        // user confirms without spinning.
        if (pickerType==1) {
            height = "165";
        }
        if (pickerType==2){
            weight = "56";
        }

        if (pickerType==3){
            strideLengthText = String.valueOf(this.strideLength);
        }

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                if (pickerType == 1) {
                    height = String.valueOf(i1);
                }
                if (pickerType == 2) {
                    weight = String.valueOf(i1);
                }
                if (pickerType == 3) {
                    strideLengthText = String.valueOf(i1);
                }
            }
        });
        view.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (pickerType == 1) {
                    heightEditText.setText(height + " " + unit);
                    heightEditText.setFocusable(true);
                    getHeightFromEditText(height);
                    // The stride is taken as 41.3% of height and cut to an int, so 165 gives
                    // 68.145, which becomes 68. It overwrites any stride chosen earlier, and the
                    // stride field shows the bare number here.
                    strideLength = (int) (Integer.parseInt(height) * 0.413);
                    strideLengthText = String.valueOf(strideLength);
                    getStrideLengthFromEditText(strideLengthText);
                    strideLengthEditText.setText("" + strideLength);
                }
                if (pickerType == 2) {
                    weightEditText.setText(weight + " " + unit);
                    weightEditText.setFocusable(true);
                    getWeightFromEditText(weight);
                }
                if (pickerType == 3) {
                    strideLengthEditText.setText(strideLengthText + " " + unit);
                    strideLengthEditText.setFocusable(true);
                    // Saved as the new starting value for the next stride dialog.
                    strideLength = Integer.parseInt(strideLengthText);
                    getStrideLengthFromEditText(strideLengthText);
                }

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onNextClicked(boolean status) {

        // False does nothing here; the user stays on this screen.
        if (status) {

            ((ActivityProfile) getActivity()).startBluetoothActivity();

            String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            // The default walking goal is 10000 steps from today, with the date formatted as
            // yyyy-MM-dd.
            CreateFitnessGoalRequest request = new CreateFitnessGoalRequest(ActivityType.WALK, ActivityBaseUnit.STEPS, 1,10000, today);
            CoveFitness.createFitnessGoal(request, new CoveApiListener<CreateFitnessGoalResponse, CoveApiErrorModel>() {
                @Override
                public void onSuccess(CreateFitnessGoalResponse response) {
                    saveFitnessGoal(response);
                }

                @Override
                public void onError(CoveApiErrorModel failure) {
                    onFailure(failure);
                }

                public void saveFitnessGoal(CreateFitnessGoalResponse response) {
                    // Every field of the returned goal is copied onto the object from
                    // FitnessGoal.getInstance() before it is saved as the steps goal.
                    FitnessGoal fitnessGoal = FitnessGoal.getInstance();
                    fitnessGoal.setActivityBaseUnit(response.fitnessGoal.activityBaseUnit);
                    fitnessGoal.setActivityType(response.fitnessGoal.activityType);
                    fitnessGoal.setCreatedDate(response.fitnessGoal.createdDate);
                    fitnessGoal.setGoalId(response.fitnessGoal.goalId);
                    fitnessGoal.setModifiedDate(response.fitnessGoal.modifiedDate);
                    fitnessGoal.setStartDate(response.fitnessGoal.startDate);
                    fitnessGoal.setTarget(response.fitnessGoal.target);
                    fitnessGoal.setTargetAchieved(response.fitnessGoal.targetAchieved);
                    fitnessGoal.setTargetedDays(response.fitnessGoal.targetedDays);

                    userDataManager.saveFitnessGoalSteps(fitnessGoal);

                    // If no goal settings are stored yet, they start from
                    // GoalSettingsData.getInstance(). Whatever setSteps(10000) returns is what
                    // gets saved, so the steps setting matches the goal just requested.
                    userDataManager.saveGoalSettings((userDataManager.getGoalSttingsData() == null ? GoalSettingsData.getInstance() : userDataManager.getGoalSttingsData()).setSteps(10000));
                }

                public void onFailure(CoveApiErrorModel failure) {

                }
            });

            // The default sleep goal is 480 minutes from today, which matches the 8 hours written
            // to goal settings below.
            CreateFitnessGoalRequest sleepRequest = new CreateFitnessGoalRequest(ActivityType.SLEEP, ActivityBaseUnit.MINUTES, 1, 480, today);
            CoveFitness.createFitnessGoal(sleepRequest, new CoveApiListener<CreateFitnessGoalResponse, CoveApiErrorModel>() {
                @Override
                public void onSuccess(CreateFitnessGoalResponse response) {
                    saveFitnessGoal(response);
                }

                @Override
                public void onError(CoveApiErrorModel failure) {
                    onFailure(failure);
                }

                public void saveFitnessGoal(CreateFitnessGoalResponse response) {
                    FitnessGoal fitnessGoal = FitnessGoal.getInstance();
                    fitnessGoal.setActivityBaseUnit(response.fitnessGoal.activityBaseUnit);
                    fitnessGoal.setActivityType(response.fitnessGoal.activityType);
                    fitnessGoal.setCreatedDate(response.fitnessGoal.createdDate);
                    fitnessGoal.setGoalId(response.fitnessGoal.goalId);
                    fitnessGoal.setModifiedDate(response.fitnessGoal.modifiedDate);
                    fitnessGoal.setStartDate(response.fitnessGoal.startDate);
                    fitnessGoal.setTarget(response.fitnessGoal.target);
                    fitnessGoal.setTargetAchieved(response.fitnessGoal.targetAchieved);
                    fitnessGoal.setTargetedDays(response.fitnessGoal.targetedDays);

                    // Stored as the sleep goal, separate from the steps goal saved by the first
                    // request. The two requests run independently, so either one can succeed
                    // alone.
                    userDataManager.saveFitnessGoalSleep(fitnessGoal);

                    // The same null fallback as the steps branch is used, here recording 8 sleep
                    // hours, which is 480 minutes / 60.
                    userDataManager.saveGoalSettings((userDataManager.getGoalSttingsData() == null ? GoalSettingsData.getInstance() : userDataManager.getGoalSttingsData()).setSleep_hours(8));
                }

                public void onFailure(CoveApiErrorModel failure) {

                }
            });
        }
    }

    public void onButtonPressed(Uri uri) {
    }
}
