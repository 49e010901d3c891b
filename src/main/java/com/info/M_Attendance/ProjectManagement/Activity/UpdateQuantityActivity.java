/*
 * Lets the user send a new up-to-date quantity and optional remarks for one sub-milestone. onClick
 * checks that the quantity is not empty and the network is up, then starts UpdateQuantityAsynTask.
 * Its doInBackground calls CallApiForUpdateQuantity, which sends a SOAP request with three named
 * parameters and returns the reply text or "fail". onPostExecute passes any other reply to
 * parseUpdateQuantityResponse, which reads the JSON "Result".
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Updates the up-to-date quantity (and remarks) of one sub-milestone, whose id and name come in
 * the extras "sub_milestone_id" and "sub_milestone_Name". Closes itself when the server answers
 * "True".
 */
public class UpdateQuantityActivity extends AppCompatActivity implements View.OnClickListener {

    TextView edt_sub_milestone_name;
    EditText edt_quantity, edt_remarks;
    Button btn_submit;
    /**
     * Both stay null if the extras are missing; the name is only displayed, while the id is sent
     * to the server.
     */
    String sub_milestone_id = "", sub_milestone_Name = "";
    /**
     * Created on the first submit and reused for later ones.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_quantity);

        sub_milestone_id = getIntent().getStringExtra("sub_milestone_id");
        sub_milestone_Name = getIntent().getStringExtra("sub_milestone_Name");

        init();
        setToolbar();
    }

    public void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Update Quantity");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void init(){
        edt_sub_milestone_name = findViewById(R.id.edt_sub_milestone_name);
        edt_sub_milestone_name.setText(sub_milestone_Name);

        edt_quantity = findViewById(R.id.edt_quantity);
        edt_remarks = findViewById(R.id.edt_remarks);

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                String quantity = edt_quantity.getText().toString().trim();
                String remarks = edt_remarks.getText().toString().trim();

                // Only emptiness is checked: the quantity text goes to the server exactly as
                // typed, and remarks may be empty.
                if(quantity.equalsIgnoreCase("")){
                    Toast.makeText(this,"Please Enter Quantity",Toast.LENGTH_SHORT).show();
                }else if(CommonFunction.haveInternet(getApplicationContext())){
                    // Positional: sub-milestone id, quantity, remarks.
                    new UpdateQuantityAsynTask().execute(sub_milestone_id, quantity, remarks);
                }else{
                    Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Runs the SOAP call off the main thread so the screen is not blocked while it waits.
     */
    public class UpdateQuantityAsynTask extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(UpdateQuantityActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                // The user cannot dismiss it; onPostExecute closes it whatever the result.
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Positions follow the execute call in onClick: id, quantity, remarks.
            String SubMilestoneId = strings[0];
            String UpToDateQuantity = strings[1];
            String Remarks = strings[2];

            Log.e("SubMilestoneId",""+SubMilestoneId);
            Log.e("UpToDateQuantity",""+UpToDateQuantity);
            Log.e("Remarks",""+Remarks);

            return CallApiForUpdateQuantity(SubMilestoneId, UpToDateQuantity, Remarks);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Update quantity RES from server", result);
            pd.dismiss();
            // A result containing "fail" anywhere shows the retry toast and keeps the screen open,
            // whether it came from a network or parse error or from the server's own text.
            if (!result.toString().trim().contains("fail")) {
                parseUpdateQuantityResponse(result);
            }else{
                Toast.makeText(UpdateQuantityActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only a "Result" of "True", in any case, closes the screen; "False" and "No Record Found"
     * show a toast. Any other value does nothing, and unparsable JSON is caught and printed,
     * leaving the form as it was.
     */
    public void parseUpdateQuantityResponse(String responseFromServer) {
        try {
            JSONObject jsonObject = new JSONObject(responseFromServer);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                Toast.makeText(this, "Quantity Updated Successfully!", Toast.LENGTH_SHORT).show();
                // Returns to the previous screen without a result Intent.
                finish();
            } else if (result.equalsIgnoreCase("False") || result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(this, "No record found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForUpdateQuantity(String SubMilestoneId, String UpToDateQuantity, String Remarks) {

        // The property names below are the server's parameter names; all three values are sent as
        // strings.
        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_UPDATE_PROJECT_SUB_MILESTONE_STATUS);

        PropertyInfo pInfo1 = new PropertyInfo();
        pInfo1.setName("SubMilestoneId");
        pInfo1.setValue(SubMilestoneId);
        request.addProperty(pInfo1);

        PropertyInfo pInfo2 = new PropertyInfo();
        pInfo2.setName("UpToDateQuantity");
        pInfo2.setValue(UpToDateQuantity);
        request.addProperty(pInfo2);

        PropertyInfo pInfo3 = new PropertyInfo();
        pInfo3.setName("Remarks");
        pInfo3.setValue(Remarks);
        request.addProperty(pInfo3);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Encodes the request the way a .NET web service expects.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            // A blocking network call, allowed only off the main thread, which is why it is
            // reached from doInBackground.
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_UPDATE_PROJECT_SUB_MILESTONE_STATUS, soapEnvelope);
            SoapPrimitive sp = (SoapPrimitive) soapEnvelope.getResponse();
            String res = sp.toString();
            Log.e("Update quantity RESPONSE", res + "---");
            return res;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // Reached only after a caught IOException or XmlPullParserException; "fail" is the text
        // onPostExecute tests for.
        return "fail";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
