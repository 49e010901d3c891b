/*
 * Shows an OPD patient form, checks its fields and sends them to a SOAP service in the background.
 * The gender field is shared state: the radio-group listener is the only code that sets it, and
 * both checkValidation and the submit handler read it. On submit, checkValidation runs first, then
 * the connectivity check; only then does AddOpdFormAsynTask call CallApiForAddOpdForm off the UI
 * thread. CallApiForAddOpdForm turns network and parse errors into a fixed fallback string.
 * onPostExecute reads that string as a failure, so the user stays on the form in that case.
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.punchingapp.R;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class OpdDetailsFormActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    EditText edt_patient_name,edt_age,edt_patient_address,edt_aadhar_card_number,edt_enter_symptoms,edt_enter_prescription,edt_others_instruction,
            edt_refer_any_hospital;
    Button btn_submit;
    Context context;
    String changeLangage;
    private RadioGroup radioGenderType;
    private RadioButton radioGenderTypeButton;
    /**
     * Holds the message of the last failed check; checkValidation overwrites it on each failure.
     */
    String msg = "";
    /**
     * Starts empty and is set only by the radio listener, so submitting before any gender is
     * picked fails with "Gender Required!".
     */
    String gender = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opd_details_forms);
        context = OpdDetailsFormActivity.this;
        // Keeps the soft keyboard closed when the form first opens, even though the screen is full
        // of text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();

    }

    private void init() {


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("OPD Details Form");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow goes through onBackPressed, so it behaves like the system back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edt_patient_name = (EditText)findViewById(R.id.edt_patient_name);
        edt_age = (EditText)findViewById(R.id.edt_age);
        edt_patient_address = (EditText)findViewById(R.id.edt_patient_address);
        edt_aadhar_card_number = (EditText)findViewById(R.id.edt_aadhar_card_number);
        edt_enter_symptoms = (EditText)findViewById(R.id.edt_enter_symptoms);
        edt_enter_prescription = (EditText)findViewById(R.id.edt_enter_prescription);
        edt_others_instruction = (EditText)findViewById(R.id.edt_others_instruction);
        edt_refer_any_hospital = (EditText)findViewById(R.id.edt_refer_any_hospital);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        radioGenderType = (RadioGroup)findViewById(R.id.radioGenderType);
        // Reads the button that is checked when the form opens; gender is not filled from this,
        // only from the listener below.
        int selectedId = radioGenderType.getCheckedRadioButtonId();
        radioGenderTypeButton = (RadioButton)findViewById(selectedId);

        radioGenderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( RadioGroup radioGenderType, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.radio_male) {
                    gender = "male";
                    Log.d("gender",gender);
                } else if (checkedId == R.id.radio_female){
                   gender = "female";

                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Only the submit button is routed here; the toolbar arrow has its own listener.
        if(view.getId() == R.id.btn_submit){
            // The patient id and employee id are always sent as the fixed string "1".
            String patientId = "1";
            // The raw, untrimmed text is read here; checkValidation trims only for its own checks,
            // so leading and trailing spaces are still sent.
            String patientName  = edt_patient_name.getText().toString();
            String age = edt_age.getText().toString();
            String address = edt_patient_address.getText().toString();
            String aadharCardNumber = edt_aadhar_card_number.getText().toString();
            String symptoms = edt_enter_symptoms.getText().toString();
            String prescription = edt_enter_prescription.getText().toString();
            String instruction = edt_others_instruction.getText().toString();
            String referHospital =edt_refer_any_hospital.getText().toString();
            String  empId = "1";
            // The input is checked before connectivity, so an empty field is reported even while
            // offline.
            if (checkValidation ()) {
                if (CommonFunction.haveInternet (getApplicationContext ())) {
                    // The argument order must match the params indices read in doInBackground (0 =
                    // patientId through 10 = empId).
                    new AddOpdFormAsynTask ().execute (patientId, patientName, gender, age, address,
                            aadharCardNumber, symptoms, prescription, instruction, referHospital, empId);
                } else {
                    Toast.makeText (getApplicationContext (),
                            getResources ().getString (R.string.no_internet_connection), Toast.LENGTH_LONG).show ();
                }
            }


        }
    }

    /**
     * Checks fields in on-screen order and stops at the first failure. It focuses that field and
     * shows an inline error, or shows a toast for gender because gender has no text field. It
     * returns true only when every check passes.
     */
    public boolean checkValidation() {

        if (edt_patient_name.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Patient Name Required!";
            edt_patient_name.requestFocus();
            edt_patient_name.setError(msg);
            return false;

        }else if (gender.toString().trim().equalsIgnoreCase("")){
            msg = "Gender Required!";
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edt_age.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Age Required!";
            edt_age.requestFocus();
            edt_age.setError(msg);
            return false;
        }else if (edt_patient_address.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Patient Address Required!";
            edt_patient_address.requestFocus();
            edt_patient_address.setError(msg);
            return false;
        }
        else if (edt_aadhar_card_number.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Aadhar Card Number Required!";
            edt_aadhar_card_number.requestFocus();
            edt_aadhar_card_number.setError(msg);
            return false;
        }
        else if (edt_aadhar_card_number.getText().toString().trim().length() < 12) {
            msg = "Invalid Aadhar Card Number!";
            edt_aadhar_card_number.requestFocus();
            edt_aadhar_card_number.setError(msg);
            return false;
        }else if (edt_enter_symptoms.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Symptoms Required!";
            edt_enter_symptoms.requestFocus();
            edt_enter_symptoms.setError(msg);
            return false;
        }else if (edt_enter_prescription.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Prescription Required!";
            edt_enter_prescription.requestFocus();
            edt_enter_prescription.setError(msg);
            return false;
        }else if (edt_others_instruction.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Instruction Required!";
            edt_others_instruction.requestFocus();
            edt_others_instruction.setError(msg);
            return false;
        }else if (edt_refer_any_hospital.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Refel Hospital Required!";
            edt_refer_any_hospital.requestFocus();
            edt_refer_any_hospital.setError(msg);
            return false;
        }

        return true;
    }


    /**
     * doInBackground runs on a worker thread; onPostExecute runs on the UI thread, which is why it
     * can show toasts and start activities.
     */
    public class AddOpdFormAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

                // The positions are fixed by the order of the execute call in onClick.
                String patientId = params[0];
                String patientName = params[1];
                String gender = params[2];
                String age = params[3];
                String address = params[4];
                String aadharCardNumber = params[5];
                String symptoms = params[6];
                String prescription = params[7];
                String instruction = params[8];
                String referHospital = params[9];
                String empId = params[10];

                // For the name, address, card number and free-text fields, only their lengths are
                // logged, not their contents.
                Log.e("PetientId",patientId);
                Log.e("PetientName","length " + patientName.length());
                Log.e("Gender",gender);
                Log.e("Age",age);
                Log.e("Address","length " + address.length());
                Log.e("AadharCardNo","length " + aadharCardNumber.length());
                Log.e("Symptoms","length " + symptoms.length());
                Log.e("Prescription","length " + prescription.length());
                Log.e("Instruction","length " + instruction.length());
                Log.e("ReferHospital","length " + referHospital.length());
                Log.e("EmpId",empId);

                // The SOAP call blocks, which is why it runs here and not on the UI thread.
                return CallApiForAddOpdForm(patientId, patientName, gender, age, address, aadharCardNumber, symptoms, prescription,
                        instruction, referHospital, empId);

        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Log.e("add otd response resp from server", s);

            // A response containing "fail" anywhere, or the "No Record Found" text returned on a
            // network error, leaves the user on the form. Any other response shows the toast,
            // opens MainNavigateActivity and closes this screen.
            if (s.toString().trim().contains("fail") || s.contains("No Record Found")) {
                // The check is case-sensitive, so a reply such as "Failed" contains no "fail" and
                // falls into the success branch.
                Toast.makeText (OpdDetailsFormActivity.this, "Your information could not be sent. Please try again.", Toast.LENGTH_LONG).show ();
            }else   {
                Toast.makeText (OpdDetailsFormActivity.this, "Your infomation send successfully!", Toast.LENGTH_LONG).show ();
                Intent intent = new Intent (OpdDetailsFormActivity.this, MainNavigateActivity.class);
                startActivity (intent);
                // Finishing removes the submitted form from the back stack, so back from
                // MainNavigateActivity does not return to it.
                finish ();
            }

        }
    }

    /**
     * Builds one SOAP request holding eleven named string properties, sends it, and returns the
     * server's simple result as text. It returns a fixed fallback string when the call throws
     * IOException or XmlPullParserException.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForAddOpdForm(String PetientId, String PetientName, String Gender, String Age, String Address,
                                       String AadharCardNo, String Symptoms, String Prescription, String Instruction,
                                       String ReferHospital, String update_EmpId)
    {

        // The namespace and method name come from UrlUtil and must match what the service at
        // UrlUtil.URL expects.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ADDOPDFORM);

        PropertyInfo propertyInfoPetientId = new PropertyInfo ();
        // Each property name is sent as written and must match the service's parameter name
        // exactly, including its spelling.
        propertyInfoPetientId.setName ("PetientId");
        propertyInfoPetientId.setValue (PetientId);
        request.addProperty (propertyInfoPetientId);

        PropertyInfo propertyInfoPetientName = new PropertyInfo ();
        propertyInfoPetientName.setName ("PetientName");
        propertyInfoPetientName.setValue (PetientName);
        request.addProperty (propertyInfoPetientName);

        PropertyInfo propertyInfoGender = new PropertyInfo ();
        propertyInfoGender.setName ("Gender");
        propertyInfoGender.setValue (Gender);
        request.addProperty (propertyInfoGender);

        PropertyInfo propertyInfoAge = new PropertyInfo ();
        propertyInfoAge.setName ("Age");
        propertyInfoAge.setValue (Age);
        request.addProperty (propertyInfoAge);
        
        PropertyInfo propertyInfoAddress = new PropertyInfo ();
        propertyInfoAddress.setName ("Address");
        propertyInfoAddress.setValue (Address);
        request.addProperty (propertyInfoAddress);

        PropertyInfo propertyInfoAadharCardNo = new PropertyInfo ();
        propertyInfoAadharCardNo.setName ("AadharCardNo");
        propertyInfoAadharCardNo.setValue (AadharCardNo);
        request.addProperty (propertyInfoAadharCardNo);

        PropertyInfo propertyInfoSymptoms = new PropertyInfo ();
        propertyInfoSymptoms.setName ("Symptoms");
        propertyInfoSymptoms.setValue (Symptoms);
        request.addProperty (propertyInfoSymptoms);

        PropertyInfo propertyInfoPrescription = new PropertyInfo ();
        propertyInfoPrescription.setName ("Prescription");
        propertyInfoPrescription.setValue (Prescription);
        request.addProperty (propertyInfoPrescription);

        PropertyInfo propertyInfoInstruction = new PropertyInfo ();
        propertyInfoInstruction.setName ("Instruction");
        propertyInfoInstruction.setValue (Instruction);
        request.addProperty (propertyInfoInstruction);

        PropertyInfo propertyInfoReferHospital = new PropertyInfo ();
        propertyInfoReferHospital.setName ("ReferHospital");
        propertyInfoReferHospital.setValue (ReferHospital);
        request.addProperty (propertyInfoReferHospital);

        PropertyInfo propertyInfoEmpId = new PropertyInfo ();
        propertyInfoEmpId.setName ("EmpId");
        propertyInfoEmpId.setValue (update_EmpId);
        request.addProperty (propertyInfoEmpId);



        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope (
                SoapEnvelope.VER11);
        // ksoap2's dotNet flag tells the serializer to format the request the way .NET services
        // expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject (request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE (
                UrlUtil.URL);
        try {

            androidHttpTransport.call (UrlUtil.SOAP_ACTION_ADDOPDFORM, envelope);
            // The cast assumes the reply is a simple value; a complex reply throws
            // ClassCastException, which the two catch blocks below do not handle.
            SoapPrimitive result = (SoapPrimitive) envelope.getResponse ();
            String resultData = result.toString ();
            Log.e ("Response Get add otd detail", resultData+"---");
            return resultData;
        } catch (IOException e) {
            Log.e ("IOException", e.toString ());
        } catch (XmlPullParserException e) {
            Log.e ("Exception", e.toString ());
        }

        // The fallback contains "No Record Found", which onPostExecute checks for, so any caught
        // failure shows the retry toast.
        return "{\"Result\":\"No Record Found\"" +
                "[{\"Result\":\"No Record Found\"}]}";
    }

}
