/*
 * Shows and edits the daily steps and sleep goals. onCreate loads the locally stored
 * GoalSettingsData and the steps and sleep FitnessGoal records from UserDataManager and fills the
 * two value labels. Tapping a row opens dataPicker with type 1 (steps) or type 2 (sleep hours).
 * The fields stepsTarget and sleepHours carry the picked value from the picker listener to the OK
 * handler. On OK, a steps goal is written to the connected band first and sent to the server only
 * after the band confirms, while a sleep goal goes straight to the server in minutes. Each server
 * success saves the returned goal and the picked value locally.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveFitness;
import com.renvaria.coveaccess.fitness.ActivityBaseUnit;
import com.renvaria.coveaccess.fitness.ActivityType;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalResponse;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.FitnessGoal;
import com.example.covepreferences.data.GoalSettingsData;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

import java.util.Date;

public class ActivityGoalSettings extends CoreAppBaseActivity {
    private Context context;
    private RelativeLayout stepsLayout;
    private RelativeLayout sleepLayout;
    private TextView stepsGoalValue;
    /**
     * Hours kept as a string; it is parsed and multiplied by 60 whenever it is sent to the server.
     */
    private String sleepHours = "8";
    /**
     * Overwritten each time the steps picker opens, so 10000 only holds until the first steps
     * dialog.
     */
    private int stepsTarget = 10000;
    /**
     * The picker works on indices into this array, so index 0 maps to 1000 and index 24 to 25000.
     * For example, a picker value of 9 means a target of 10000.
     */
    private String[] stepsOptions = new String[]{"1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000", "11000", "12000", "13000", "14000", "15000", "16000", "17000", "18000", "19000", "20000", "21000", "22000", "23000", "24000", "25000"};
    private TextView sleepGoalValue;
    private ImageView backArrow;
    private UserDataManager userDataManager;

    /**
     * Holds the values picked on this screen. When nothing is saved yet it comes from
     * GoalSettingsData.getInstance(), and it is saved back in every successful server callback.
     */
    private GoalSettingsData goalSettings;

    /**
     * A null stepsGoal or sleepGoal means no server goal is known locally, which makes the OK
     * handler create a new goal instead of updating one by goalId.
     */
    private FitnessGoal stepsGoal;
    private FitnessGoal sleepGoal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_settings);
        this.context = this;
        userDataManager = UserDataManager.getInstance(context);
        stepsLayout = (RelativeLayout) findViewById(R.id.steps_layout);
        sleepLayout = (RelativeLayout) findViewById(R.id.sleep_layout);
        sleepGoalValue = (TextView) findViewById(R.id.sleep_goal_value);
        stepsGoalValue = (TextView) findViewById(R.id.steps_goal_value);
        backArrow = (ImageView) findViewById(R.id.back_arrow_goal_settings);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (userDataManager.getGoalSttingsData() != null) {
            goalSettings = userDataManager.getGoalSttingsData();
            userDataManager.getGoalSttingsData().getSleep_hours();
            userDataManager.getGoalSttingsData().getSteps();
        } else {
            goalSettings = GoalSettingsData.getInstance();
        }
        if (userDataManager.getFitnessGoalStepsData() != null) {
            stepsGoal = userDataManager.getFitnessGoalStepsData();
            // The label shows the stored server target; with no stored goal it keeps the layout's
            // text.
            stepsGoalValue.setText(stepsGoal.target + " " + getResources().getString(R.string.steps));
        }
        if (userDataManager.getFitnessGoalSleepData() != null) {
            // The target is turned into hours with integer division: 480 minutes shows "8 Hr", and
            // 450 minutes shows "7 Hr".
            sleepGoal = userDataManager.getFitnessGoalSleepData();
            // the sleep target is stored in minutes
            sleepGoalValue.setText(String.valueOf(sleepGoal.target / 60) + " Hr");
        }
        stepsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps picker runs over array indices 0 to 24, and its labels come from
                // stepsOptions inside dataPicker.
                dataPicker(getResources().getString(R.string.set_steps_goal), getResources().getString(R.string.steps), 0, stepsOptions.length - 1, 1, 1);
            }
        });
        sleepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sleep picker uses the hour values 4 to 12 directly, with no display array.
                dataPicker(getResources().getString(R.string.set_sleep_goal), getResources().getString(R.string.hr), 4, 12, 2, 8);
            }
        });

    }

    // type 1 picks the steps goal, type 2 the sleep goal in hours
    public void dataPicker(String labelName, String unit, int startValue, int endValue, final int type, int defaultValue) {
        // Builds one non-cancelable dialog around a NumberPicker and sets its starting position
        // from the saved settings. It also seeds the field matching type, so pressing OK without
        // scrolling still sends the value shown. Cancel only dismisses the dialog; OK applies the
        // current value.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.GenericDialog);
        View rootView = getLayoutInflater().inflate(R.layout.stride_length_custom_popup, null);
        alertBuilder.setView(rootView);
        alertBuilder.setCancelable(false);
        final AlertDialog dialog = alertBuilder.create();


        TextView unitText = (TextView) rootView.findViewById(R.id.unit_name);
        unitText.setText(unit);

        TextView labelText = (TextView) rootView.findViewById(R.id.pouup_label);
        labelText.setText(labelName);

        NumberPicker numberPicker = (NumberPicker) rootView.findViewById(R.id.number_picker);
        numberPicker.setMaxValue(endValue);
        numberPicker.setMinValue(startValue);
        numberPicker.setWrapSelectorWheel(true);
        // For steps, the saved goal is looked up in stepsOptions by its text and the picker is
        // moved to that index; for example, a saved 12000 gives index 11.
        if (type == 1) {
            numberPicker.setDisplayedValues(stepsOptions);
            if (goalSettings.getSteps() != 0) {
                int defaultStepsGoal = -1;
                for (int i = 0; i < stepsOptions.length; i++) {
                    if (stepsOptions[i].equalsIgnoreCase(String.valueOf(userDataManager.getGoalSttingsData().getSteps()))) {
                        defaultStepsGoal = i;
                        break;
                    }
                }
                numberPicker.setValue(defaultStepsGoal);
            } else {
                numberPicker.setValue(0);
            }
            // Seeds stepsTarget from the starting position so that it matches what the dialog
            // shows.
            stepsTarget = Integer.parseInt(stepsOptions[numberPicker.getValue()]);
        }
        if (type == 2) {
            // A saved value of 0 means no sleep goal yet, so the picker starts at 8 hours;
            // otherwise it starts at the saved hours.
            if (goalSettings.getSleep_hours() == 0) {
                sleepHours = "8";
                numberPicker.setValue(Integer.parseInt(sleepHours));
            } else {
                numberPicker.setValue(userDataManager.getGoalSttingsData().getSleep_hours());
            }
            sleepHours = String.valueOf(numberPicker.getValue());
        }
        // newVal is an index into stepsOptions for steps, but a number of hours for sleep.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (type == 1) {
                    stepsTarget = Integer.parseInt(stepsOptions[newVal]);

                }
                if (type == 2) {
                    sleepHours = String.valueOf(newVal);
                }

            }
        });

        rootView.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rootView.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // The goal is written to the band only while it is connected. Without a
                    // connection, a toast is shown and nothing is sent to the band or the server.
                    final int pickedSteps = stepsTarget;
                    if (BluetoothAPIManager.bleOperation.isConnected()) {
                        BluetoothAPIManager.bleOperation.command_setGoal(stepsTarget, new BaseBleOperation.ResultNotifyCallback() {
                            @Override
                            public void onResultNotify(boolean isSuccess) {
                                if (isSuccess) {
                                    // The label changes only after the band confirms the new goal.
                                    stepsGoalValue.setText(pickedSteps + " " + unit);
                                    if (stepsGoal != null) {
                                        // Updates the existing server goal by its goalId with the
                                        // new target.
                                        CoveFitness.updateFitnessGoal(stepsGoal.goalId, new UpdateFitnessGoalRequest(1, pickedSteps), new CoveApiListener<UpdateFitnessGoalResponse, CoveApiErrorModel>() {
                                            @Override
                                            public void onSuccess(UpdateFitnessGoalResponse response) {
                                                // Copies every field of the returned goal into
                                                // FitnessGoal.getInstance() and saves it as the
                                                // steps goal, then stores the picked target in
                                                // goalSettings. Local records change only inside
                                                // onSuccess.
                                                FitnessGoal goal = FitnessGoal.getInstance();
                                                goal.setActivityBaseUnit(response.data.activityBaseUnit);
                                                goal.setActivityType(response.data.activityType);
                                                goal.setCreatedDate(response.data.createdDate);
                                                goal.setGoalId(response.data.goalId);
                                                goal.setModifiedDate(response.data.modifiedDate);
                                                goal.setStartDate(response.data.startDate);
                                                goal.setTarget(response.data.target);
                                                goal.setTargetAchieved(response.data.targetAchieved);
                                                goal.setTargetedDays(response.data.targetedDays);
                                                userDataManager.saveFitnessGoalSteps(goal);
                                                goalSettings.setSteps(pickedSteps);
                                                userDataManager.saveGoalSettings(goalSettings);
                                            }

                                            @Override
                                            public void onError(CoveApiErrorModel errorModel) {
                                                Toast.makeText(context, "Could not save the steps goal", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        // With no known steps goal, a WALK goal in STEPS is
                                        // created, starting on today's date formatted as
                                        // yyyy-MM-dd.
                                        CoveFitness.createFitnessGoal(new CreateFitnessGoalRequest(ActivityType.WALK, ActivityBaseUnit.STEPS, 1, pickedSteps, AppUtils.formatDate(new Date(), "yyyy-MM-dd")), new CoveApiListener<CreateFitnessGoalResponse, CoveApiErrorModel>() {
                                            @Override
                                            public void onSuccess(CreateFitnessGoalResponse response) {
                                                FitnessGoal goal = FitnessGoal.getInstance();
                                                goal.setActivityBaseUnit(response.fitnessGoal.activityBaseUnit);
                                                goal.setActivityType(response.fitnessGoal.activityType);
                                                goal.setCreatedDate(response.fitnessGoal.createdDate);
                                                goal.setGoalId(response.fitnessGoal.goalId);
                                                goal.setModifiedDate(response.fitnessGoal.modifiedDate);
                                                goal.setStartDate(response.fitnessGoal.startDate);
                                                goal.setTarget(response.fitnessGoal.target);
                                                goal.setTargetAchieved(response.fitnessGoal.targetAchieved);
                                                goal.setTargetedDays(response.fitnessGoal.targetedDays);
                                                userDataManager.saveFitnessGoalSteps(goal);
                                                // The created goal is the one a later change updates.
                                                stepsGoal = userDataManager.getFitnessGoalStepsData();
                                                goalSettings.setSteps(pickedSteps);
                                                userDataManager.saveGoalSettings(goalSettings);
                                            }

                                            @Override
                                            public void onError(CoveApiErrorModel errorModel) {
                                                Toast.makeText(context, "Could not save the steps goal", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                } else {
                                    // Shown when the band reports that the goal write failed.
                                    Toast.makeText(context, context.getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(context, context.getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
                    }
                }
                // Sleep needs no band connection. Its label is set before the server answers, so
                // it shows the new value even if the request does not succeed.
                if (type == 2) {
                    sleepGoalValue.setText(sleepHours + " Hr");
                    if (sleepGoal != null) {
                        // Hours are sent as minutes, so 8 hours becomes a target of 480.
                        CoveFitness.updateFitnessGoal(sleepGoal.goalId, new UpdateFitnessGoalRequest(1, Integer.parseInt(sleepHours) * 60), new CoveApiListener<UpdateFitnessGoalResponse, CoveApiErrorModel>() {
                            @Override
                            public void onSuccess(UpdateFitnessGoalResponse response) {
                                FitnessGoal goal = FitnessGoal.getInstance();
                                goal.setActivityBaseUnit(response.data.activityBaseUnit);
                                goal.setActivityType(response.data.activityType);
                                goal.setCreatedDate(response.data.createdDate);
                                goal.setGoalId(response.data.goalId);
                                goal.setModifiedDate(response.data.modifiedDate);
                                goal.setStartDate(response.data.startDate);
                                goal.setTarget(response.data.target);
                                goal.setTargetAchieved(response.data.targetAchieved);
                                goal.setTargetedDays(response.data.targetedDays);
                                userDataManager.saveFitnessGoalSleep(goal);
                                goalSettings.setSleep_hours(Integer.parseInt(sleepHours));
                                userDataManager.saveGoalSettings(goalSettings);
                            }

                            @Override
                            public void onError(CoveApiErrorModel errorModel) {
                                sleepGoalValue.setText(String.valueOf(sleepGoal.target / 60) + " Hr");
                                Toast.makeText(context, "Could not save the sleep goal", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // With no known sleep goal, a SLEEP goal in MINUTES is created with the
                        // same hours × 60 target, starting today.
                        CoveFitness.createFitnessGoal(new CreateFitnessGoalRequest(ActivityType.SLEEP, ActivityBaseUnit.MINUTES, 1, Integer.parseInt(sleepHours) * 60, AppUtils.formatDate(new Date(), "yyyy-MM-dd")), new CoveApiListener<CreateFitnessGoalResponse, CoveApiErrorModel>() {
                            @Override
                            public void onSuccess(CreateFitnessGoalResponse response) {
                                FitnessGoal goal = FitnessGoal.getInstance();
                                goal.setActivityBaseUnit(response.fitnessGoal.activityBaseUnit);
                                goal.setActivityType(response.fitnessGoal.activityType);
                                goal.setCreatedDate(response.fitnessGoal.createdDate);
                                goal.setGoalId(response.fitnessGoal.goalId);
                                goal.setModifiedDate(response.fitnessGoal.modifiedDate);
                                goal.setStartDate(response.fitnessGoal.startDate);
                                goal.setTarget(response.fitnessGoal.target);
                                goal.setTargetAchieved(response.fitnessGoal.targetAchieved);
                                goal.setTargetedDays(response.fitnessGoal.targetedDays);
                                userDataManager.saveFitnessGoalSleep(goal);
                                // The created goal is the one a later change updates.
                                sleepGoal = userDataManager.getFitnessGoalSleepData();
                                goalSettings.setSleep_hours(Integer.parseInt(sleepHours));
                                userDataManager.saveGoalSettings(goalSettings);
                            }

                            @Override
                            public void onError(CoveApiErrorModel errorModel) {
                                Toast.makeText(context, "Could not save the sleep goal", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                // The dialog closes right away; the band and server callbacks arrive later and
                // update the labels and the saved data after it is gone.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
