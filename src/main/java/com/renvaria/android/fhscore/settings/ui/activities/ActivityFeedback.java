/*
 * Lets the user send feedback with a subject chosen from categories loaded from the server, plus
 * an email and a message. The spinner's labels and the values sent to the server are held in two
 * parallel arrays filled asynchronously in onCreate, and the selection listener turns the chosen
 * position into selectedSubject. Sending goes through PresenterFeedback: the contract methods here
 * push the current subject, content and email into the presenter. Its verdict comes back through
 * onValidationFailed or onNextClicked, and onNextClicked posts the feedback.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.presenter.PresenterFeedback;
import com.renvaria.android.fhscore.settings.presenter.contractinterfaces.ContractorFeedback;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.feedback.FeedbackCategoriesRes;
import com.renvaria.coveaccess.feedback.PostFeedBackReq;
import com.renvaria.coveaccess.feedback.PostFeedBackRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.utils.model.FailureType;

public class ActivityFeedback extends CoreAppBaseActivity implements ContractorFeedback
{
    @BindView(R.id.back_arrow_feedback)
    ImageView back_arrow;
    @BindView(R.id.spinner_subject)
    Spinner subject_spinner;
    @BindView(R.id.btn_feedback)
    Button send;
    @BindView(R.id.feedback_email)
    EditText email;
    @BindView(R.id.feedback_content)
    EditText content;
    PresenterFeedback presenter;
    /**
     * Parallel to subjectValues: index 0 holds the localized placeholder, and later entries hold
     * the option texts shown in the spinner.
     */
    private  String[] subjectLabels;
    private String[] subjectValues;
    private  String selectedSubject;
 private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // The presenter receives this activity both as its context and as its contract view.
        presenter=new PresenterFeedback(this,this);
         context=this;

         back_arrow.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });


        // Categories arrive asynchronously, and until then the spinner has no adapter.
        CoveUserAppSettings.getFeedBackCategories(new CoveApiListener<FeedbackCategoriesRes, CoveApiErrorModel>() {
            @Override
            public void onSuccess(FeedbackCategoriesRes feedbackCategoriesRes) {
                for(int i=0;i<feedbackCategoriesRes.getFields().size();i++)
                {
                    // Only a field named "category", in any case, supplies options. The arrays get
                    // one extra slot for the placeholder, so three options give arrays of length
                    // four with the options at indexes 1 to 3. If several fields match, the last
                    // one wins.
                    if(feedbackCategoriesRes.getFields().get(i).getName().equalsIgnoreCase("category"))
                    {
                        subjectLabels=new String[feedbackCategoriesRes.getFields().get(i).getOptions().size()+1];
                        subjectValues=new String[feedbackCategoriesRes.getFields().get(i).getOptions().size()+1];
                        subjectLabels[0] = getString(R.string.subject);
                        subjectValues[0]="Subject";
                        for(int j=0;j<feedbackCategoriesRes.getFields().get(i).getOptions().size();j++)
                        {
                            subjectLabels[j+1]= feedbackCategoriesRes.getFields().get(i).getOptions().get(j).getText();
                            subjectValues[j+1]= feedbackCategoriesRes.getFields().get(i).getOptions().get(j).getValue();
                        }

                    }
                }
                // If no field is named "category", only the "Subject" placeholder is offered.
                if(subjectLabels==null)
                {
                    subjectLabels=new String[]{getString(R.string.subject)};
                    subjectValues=new String[]{"Subject"};
                }
                ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(context, R.layout.feedback_spinner_item, subjectLabels);
                subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                subject_spinner.setAdapter(subjectAdapter);
            }

            @Override
            public void onError(CoveApiErrorModel coveApiErrorModel)
            {

            }
        });
        subject_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Position 0 always yields "Subject": either its label matches, or the else branch
                // reads subjectValues[0], which is also "Subject". Other positions map to the
                // server value at the same index.
                if(subjectLabels[pos].equalsIgnoreCase("Subject"))
                {
                    selectedSubject="Subject";
                }
                else
                    selectedSubject=subjectValues[pos];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.SubmitClicked();
            }
        });
    }

    /**
     * These contract methods push field values into the presenter rather than returning them.
     */
    @Override
    public void getSubject() {
        presenter.setSubject(selectedSubject);
    }

    @Override
    public void getContent() {
        presenter.setContent(content.getText().toString());
    }

    @Override
    public void getEmail() {
        presenter.setEmail(email.getText().toString());
    }

    @Override
    public void onValidationFailed(FailureType failureType, String message) {

        // Only validation failures show their message; other failure types are ignored here.
        if(failureType==FailureType.VALIDATION){
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNextClicked(boolean result) {
        // A false result posts nothing. The request reads the fields again at this point, and
        // after a successful post the email and message are cleared while the subject selection
        // stays.
        if(result){
            PostFeedBackReq postFeedBackReq=new PostFeedBackReq();
            postFeedBackReq.setEmailId(email.getText().toString());
            postFeedBackReq.setMessage(content.getText().toString());
            postFeedBackReq.setSubject(selectedSubject);

            CoveUserAppSettings.postFeedbackToServer(postFeedBackReq, new CoveApiListener<PostFeedBackRes, CoveApiErrorModel>() {
                @Override
                public void onSuccess(PostFeedBackRes postFeedBackRes)
                {
                    Toast.makeText(ActivityFeedback.this, getString(R.string.feedback_sent),Toast.LENGTH_LONG).show();
                    content.setText("");
                    email.setText("");



                }

                @Override
                public void onError(CoveApiErrorModel coveApiErrorModel) {
                    Toast.makeText(ActivityFeedback.this, "Feedback could not be sent, please try again", Toast.LENGTH_LONG).show();
                }
            });

        }
    }
}
