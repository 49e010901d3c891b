/*
 * Collects feedback for one dispensary and sends it to a SOAP service. onClick requires only the
 * feedback text, checks connectivity, then starts AddDispensaryFeedbackAsynTask with five
 * positional strings. doInBackground passes them to CallApiForAddDispensaryFeedback, which returns
 * the service's string reply or a fallback JSON. onPostExecute dismisses the progress dialog and,
 * unless the reply contains "fail", lets parseFeedbackResponse choose between closing the screen
 * and a retry message based on the Result field.
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.punchingapp.R;

import java.io.IOException;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Feedback on one dispensary, named by the extras "DispensaryName", "DispensaryAddress" and
 * "DispensariID". Sends name, mobile number, rating and feedback text and closes on "True".
 */
public class FeedbackDispensaryActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView txt_title, txt_address;
    EditText edt_name, edt_mobile_no, edt_feedback;
    RatingBar ratingbar_feedback;
    Button btn_submit;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which gives null for an extra
     * the caller did not supply.
     */
    String DispensaryName = "", DispensaryAddress = "", DispensariID = "";
    /**
     * Created on the first submission and reused by later ones, so repeated taps never stack
     * several dialogs.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_dispensary);
        // Keeps the keyboard closed until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        DispensaryName = getIntent().getStringExtra("DispensaryName");
        DispensaryAddress = getIntent().getStringExtra("DispensaryAddress");
        DispensariID = getIntent().getStringExtra("DispensariID");

        init();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Feedback");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_title.setText(DispensaryName);
        txt_address.setText(DispensaryAddress);

        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_mobile_no = (EditText) findViewById(R.id.edt_mobile_no);
        edt_feedback = (EditText) findViewById(R.id.edt_feedback);
        ratingbar_feedback = (RatingBar) findViewById(R.id.ratingbar_feedback);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            String name = edt_name.getText().toString().trim();
            String mobileNo = edt_mobile_no.getText().toString().trim();
            String feedback = edt_feedback.getText().toString().trim();
            // The cast truncates half stars: 3.5 is sent as "3", and an untouched bar is sent as
            // "0".
            String rating = ((int) ratingbar_feedback.getRating()) + "";

            // Only the feedback text is mandatory; empty name and mobile strings are sent as they
            // are.
            if (feedback.equalsIgnoreCase("")) {
                edt_feedback.requestFocus();
                edt_feedback.setError("Feedback Required!");
            } else if (CommonFunction.haveInternet(getApplicationContext())) {
                // Positional, in the order doInBackground reads them.
                new AddDispensaryFeedbackAsynTask().execute(DispensariID, name, mobileNo, rating, feedback);
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    public class AddDispensaryFeedbackAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(FeedbackDispensaryActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                // Not cancelable, so the dialog stays until onPostExecute dismisses it.
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String DispensaryId = params[0];
            String Name = params[1];
            String MobileNo = params[2];
            String Rating = params[3];
            String Feedback = params[4];

            Log.e("DispensaryId", DispensaryId);
            Log.e("Name", Name);
            Log.e("MobileNo", MobileNo);
            Log.e("Rating", Rating);
            Log.e("Feedback", Feedback);

            // A blocking network call, which is why it runs here on the worker thread.
            return CallApiForAddDispensaryFeedback(DispensaryId, Name, MobileNo, Rating, Feedback);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("Add dispensary feedback resp from server", s);
            pd.dismiss();
            // Any reply containing "fail" shows the retry toast without being parsed; every other
            // reply is treated as JSON.
            if (!s.toString().trim().contains("fail")) {
                parseFeedbackResponse(s);
            } else {
                Toast.makeText(FeedbackDispensaryActivity.this, "Please try again later!", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void parseFeedbackResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If "Result" is missing or the reply is not JSON, the exception is caught and nothing
            // is shown; the dialog is already dismissed at that point.
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                Toast.makeText(FeedbackDispensaryActivity.this, "Your feedback send successfully!", Toast.LENGTH_LONG).show();
                finish();
            } else if (result.equalsIgnoreCase("False") || result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(FeedbackDispensaryActivity.this, "Please try again later!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForAddDispensaryFeedback(String DispensaryId, String Name, String MobileNo,
                                                  String Rating, String Feedback) {

        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_DISPENSARY_FEEDBACK);

        // The property names must match the service's parameter names; each value is sent as a
        // string.
        PropertyInfo propertyInfoDispensaryId = new PropertyInfo();
        propertyInfoDispensaryId.setName("DispensaryId");
        propertyInfoDispensaryId.setValue(DispensaryId);
        request.addProperty(propertyInfoDispensaryId);

        PropertyInfo propertyInfoName = new PropertyInfo();
        propertyInfoName.setName("Name");
        propertyInfoName.setValue(Name);
        request.addProperty(propertyInfoName);

        PropertyInfo propertyInfoMobileNo = new PropertyInfo();
        propertyInfoMobileNo.setName("MobileNo");
        propertyInfoMobileNo.setValue(MobileNo);
        request.addProperty(propertyInfoMobileNo);

        PropertyInfo propertyInfoRating = new PropertyInfo();
        propertyInfoRating.setName("Rating");
        propertyInfoRating.setValue(Rating);
        request.addProperty(propertyInfoRating);

        PropertyInfo propertyInfoFeedback = new PropertyInfo();
        propertyInfoFeedback.setName("Feedback");
        propertyInfoFeedback.setValue(Feedback);
        request.addProperty(propertyInfoFeedback);

        // SOAP 1.1 with dotNet set makes ksoap2 encode the request the way ASP.NET services
        // expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_DISPENSARY_FEEDBACK, envelope);
            // The service is expected to return a single primitive, a JSON text such as
            // {"Result":"True"}; its string form goes back to onPostExecute.
            SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
            String resultData = result.toString();
            Log.e("Response Add Dispensary Feedback", resultData + "---");
            return resultData;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Reached only after an IOException or XmlPullParserException, and parseFeedbackResponse
        // maps it to the retry toast.
        return "{\"Result\":\"No Record Found\"}";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in init.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
