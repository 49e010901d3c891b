/*
 * Shows the detail screen for one dispensary, passed in the launching Intent as a serialized
 * DispensaryDto. onCreate reads that DTO, starts a background SOAP call for the dispensary's
 * doctor schedule, binds the views in init, loads the dispensary image and fills the text fields.
 * When the call finishes, onPostExecute hands the JSON reply to parseDispansaryResponse, which
 * builds the schedule list and attaches it to the RecyclerView. The dto, context and view fields
 * are shared by all these steps, and the feedback button forwards the dispensary's name, location
 * and id to FeedbackDispensaryActivity.
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.M_Attendance.Adapter.GovermentClinicTimingAdapter;
import com.info.M_Attendance.Dto.DispensaryDoctorScheduleDto;
import com.info.M_Attendance.Dto.DispensaryDto;
import com.info.common.UrlUtil;
import com.info.punchingapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DispensaryDetailViewActivity extends AppCompatActivity {
    Toolbar toolbar;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;

    GovermentClinicTimingAdapter adapter;

    TextView txt_title, txt_address , txt_doctor_name;
    TextView txtphone, txthours;
    RatingBar ratingbar_value;
    ImageView image_view;
    Button btn_feedback;

    String DispensaryId;
    Context context;

    /**
     * Starts empty and is replaced by the list Gson builds when a schedule reply with Result
     * "True" arrives.
     */
    ArrayList<DispensaryDoctorScheduleDto> dispensaryDoctorScheduleDto = new ArrayList<>();

    DispensaryDto dto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goverment_poly_clinic);
        context = DispensaryDetailViewActivity.this;
        // Assumes the Intent carries extras with this key, since dto is read straight away and a
        // missing extra fails here.
        dto = (DispensaryDto) getIntent().getExtras().getSerializable("GovermentPolyClinicDto");
        DispensaryId = dto.getDispensaryId();
        // Starting the task before init() is safe because onPostExecute runs on the main thread
        // only after onCreate has returned, and by then recyclerView is bound.
        new DispensaryDoctorSchedule().execute(DispensaryId);
        init();
        String uri = null;
        try {
            // The image URL is the fixed image host path plus the dispensary's image file name.
            uri = "http://clinic-images.example/commonimage/" + dto.getDispensaryImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The noimage drawable is shown while loading, for an empty URI and on failure, and loaded
        // images are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.noimage)
                .showImageOnFail(R.drawable.noimage)
                .showImageOnLoading(R.drawable.noimage)
                .build();

        imageLoader.displayImage(uri, image_view, options);

        txt_title.setText(dto.getDispensaryName());
        txt_address.setText(dto.getLocation());
        String PhoneNumber = dto.getLandLineNo();
        try {
            // Split the landline into a 4-digit area code and a 7-digit number
            String AreaCode = PhoneNumber.substring(0, 4);
            String Phone = PhoneNumber.substring(4, 11);
            // For example, a landline of 01123456789 gives area code 0112 and number 3456789,
            // shown as "0112 - 3456789"; characters past the eleventh are dropped.
            String FinalPhone = AreaCode + " - " + Phone;
            txtphone.setText(FinalPhone);
        } catch (Exception e) {
            // A null number or one shorter than eleven characters throws in substring, and the
            // phone field keeps whatever the layout set.
            e.printStackTrace();
        }

        txthours.setText(dto.getOpenHours());
        txt_doctor_name.setText(dto.getPOCName());
    }

    /**
     * Must run after dto is assigned, because the toolbar title comes from it, and before any
     * schedule reply is parsed, because that reply uses recyclerView.
     */
    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_clinic);
        toolbar.setTitle(dto.getDispensaryName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());

//  Set LayoutManager on Recycler View
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        image_view = (ImageView) findViewById(R.id.image_view);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txtphone = (TextView) findViewById(R.id.txtphone);
        txthours = (TextView) findViewById(R.id.txthours);
        txt_doctor_name = (TextView) findViewById(R.id.txt_doctor_name);

        ratingbar_value = (RatingBar) findViewById(R.id.ratingbar_value);
        btn_feedback = (Button) findViewById(R.id.btn_feedback);


        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DispensaryDetailViewActivity.this, FeedbackDispensaryActivity.class);

                // These extra keys, including the spelling "DispensariID", must match what the
                // feedback screen reads.
                intent.putExtra("DispensaryName", dto.getDispensaryName());
                intent.putExtra("DispensaryAddress", dto.getLocation());
                intent.putExtra("DispensariID", dto.getDispensaryId());

                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // android.R.id.home is the up arrow enabled in init, so tapping it closes this screen and
        // returns to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Takes the dispensary id as its only parameter, runs the blocking SOAP call on a worker
     * thread and returns the raw reply text to the main thread.
     */
    public class DispensaryDoctorSchedule extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String DispensariID = params[0];
            Log.e("DispensaryId", DispensariID);
            String response = CallApiForGetDispensaryFromServer(DispensariID);
            return response;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Get Dispensary Doctor Schedule resp from server", result);
            String FinalJson = result.toString().trim();
            // Any reply containing "fail" anywhere is dropped, and the schedule list then stays
            // empty with no adapter set.
            if (!FinalJson.contains("fail")) {
                parseDispansaryResponse(result);

            }

        }
    }


    /**
     * Only a Result of "True", compared without case, fills the list. "False", "No Record Found"
     * and any other value leave the screen unchanged, and any JSON or Gson error is caught and
     * logged.
     */
    @SuppressLint("LongLogTag")
    public void parseDispansaryResponse(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String messageStatus = jsonObject.getString("Result");
            if (messageStatus.equalsIgnoreCase("True")) {
                JSONArray jsonArray = jsonObject.getJSONArray("DoctorSchedule");

                Gson gson = new Gson();
                dispensaryDoctorScheduleDto = gson.fromJson(jsonArray.toString(), new TypeToken<List<DispensaryDoctorScheduleDto>>() {
                }.getType());
                Log.e("dispensary Doctor Schedule Dto size", dispensaryDoctorScheduleDto.size() + "");
                // A new adapter is built on each successful parse rather than updating an existing
                // one.
                adapter = new GovermentClinicTimingAdapter(context, dispensaryDoctorScheduleDto);
                recyclerView.setAdapter(adapter);

            } else if (messageStatus.equalsIgnoreCase("False")) {

            } else if (messageStatus.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Performs a blocking network call, so it must run off the main thread, as the AsyncTask does.
     * The request is a SOAP 1.1 envelope with a single DispensaryId property, and the dotNet flag
     * makes ksoap2 encode it in the form .NET web services expect.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForGetDispensaryFromServer(String DispensariID) {

        String method_name = UrlUtil.METHOD_NAME_DISPENSARY_DOCTOR_SCHEDULE;
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, method_name);
        PropertyInfo propInfo = new PropertyInfo();
        propInfo.setName("DispensaryId");
        propInfo.setValue(DispensariID);
        request.addProperty(propInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

        String SOAP_ACTION = UrlUtil.SOAP_ACTION_DISPENSARY_DOCTOR_SCHEDULE;

        SoapPrimitive response;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // The cast expects the service to return a simple value, the JSON text, and a complex
            // response object would throw here, an error these catches do not handle.
            response = (SoapPrimitive) envelope.getResponse();
            String FinalResponse = response.toString();
            Log.e("Response Get Dispensary Doctor schedule", FinalResponse + "---");
            return FinalResponse;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // After an IOException or XmlPullParserException, this fixed reply with Result "No Record
        // Found" is returned. It contains no "fail", so onPostExecute still passes it to the
        // parser.
        String msgStatusFailure = "{\"Result\":\"No Record Found\"" +
                "[{\"Result\":\"No Record Found\"}]}";
        return msgStatusFailure;

    }

}
