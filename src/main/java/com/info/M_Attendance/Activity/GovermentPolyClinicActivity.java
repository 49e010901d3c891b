/*
 * Shows one dispensary passed in the launching Intent as a serialized DispensaryDto under
 * GovermentPolyClinicDto. The screen shows its image, name, address, formatted phone number,
 * opening hours and contact name, plus a button that opens the feedback screen. onCreate starts
 * DispensaryDoctorSchedule, which calls a SOAP service with the dispensary id on a background
 * thread. Its onPostExecute passes the JSON reply to parseDispansaryResponse, which turns the
 * DoctorSchedule array into DTOs and binds them to the RecyclerView through
 * GovermentClinicTimingAdapter.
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

public class GovermentPolyClinicActivity extends AppCompatActivity
{
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    GovermentClinicTimingAdapter adapter;
    Context context;
    Toolbar toolbar;
    ImageView image_view;
    TextView txt_title,txt_address,txtphone,txthours,txt_doctor_name;
    RatingBar ratingbar_value;
    Button btn_feedback;
    DispensaryDto dto;
    /**
     * Replaced by the parsed list when the schedule arrives; empty until then.
     */
    ArrayList<DispensaryDoctorScheduleDto> dispensaryDoctorScheduleDto = new ArrayList<>();
    String DispensaryId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goverment_poly_clinic);
        this.context=this;

        // getExtras() returns null when the Intent carries no extras, and the DTO must be present,
        // or this line or the next throws a NullPointerException.
        dto = (DispensaryDto) getIntent().getExtras().getSerializable("GovermentPolyClinicDto");
        DispensaryId=dto.getDispensaryId();

        // Started before init() sets up the RecyclerView. This works because onPostExecute runs on
        // the main thread and cannot run until onCreate has returned.
        new DispensaryDoctorSchedule().execute(DispensaryId);


        init();

        String imgURL=null;
        try {
            imgURL = "http://portal.example/commonimage/" + dto.getDispensaryImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The image loader is configured with default settings each time this screen is created.
        imageLoader.init((ImageLoaderConfiguration.createDefault(context)));

        // The noimage drawable is shown while loading, when the address is empty and when loading
        // fails; loaded images are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.noimage)
                .showImageOnFail(R.drawable.noimage)
                .showImageOnLoading(R.drawable.noimage)
                .build();

        imageLoader.displayImage(imgURL, image_view,options);

        txt_title.setText(dto.getDispensaryName());
        txt_address.setText(dto.getLocation());
        String contact=dto.getLandLineNo();

        // Formats the landline as the first four characters, " - ", then characters 4 to 10, so
        // "01234567890" becomes "0123 - 4567890". A number shorter than 11 characters, or null,
        // throws and is caught, leaving txtphone unset; characters past the eleventh are dropped.
        try {
            String firstPart = contact.substring(0, 4);
            String secondPart = contact.substring(4, 11);
             contact = firstPart + " - " + secondPart;

            txtphone.setText(contact);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        txthours.setText(dto.getOpenHours());
        txt_doctor_name.setText(dto.getPOCName());


    }

    private void init()
    {
            // The toolbar becomes the action bar with the up arrow shown.
            toolbar=(Toolbar)findViewById(R.id.toolbar_clinic);
            toolbar.setTitle("Goverment Poly Clinic");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        image_view=(ImageView)findViewById(R.id.image_view);
        txt_title=(TextView)findViewById(R.id.txt_title);
        txt_address=(TextView)findViewById(R.id.txt_address);
        txtphone=(TextView)findViewById(R.id.txtphone);
        txthours=(TextView)findViewById(R.id.txthours);
        txt_doctor_name=(TextView)findViewById(R.id.txt_doctor_name);
        ratingbar_value=(RatingBar)findViewById(R.id.ratingbar_value);
        btn_feedback=(Button)findViewById(R.id.btn_feedback);


        btn_feedback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same feedback screen and extras as DispensaryDetailViewActivity.
                Intent intent = new Intent(GovermentPolyClinicActivity.this, FeedbackDispensaryActivity.class);
                // Extras are looked up by exact key, so these names, including the spelling
                // DispensariID, must stay in step with the reading side.
                intent.putExtra("DispensaryName", dto.getDispensaryName());
                intent.putExtra("DispensaryAddress", dto.getLocation());
                intent.putExtra("DispensariID", dto.getDispensaryId());
                startActivity(intent);
            }
        });



    }


    /**
     * Its result is never null, because the API call returns either the server text or a fallback
     * string.
     */
    public class DispensaryDoctorSchedule extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String dispensaryId = params[0];
            Log.e("DispensaryId", dispensaryId);

            String apiResp = CallApiForGetDispensaryFromServer(dispensaryId);

            return apiResp;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Get Dispensary Doctor Schedule resp from server", result);

            // A reply containing "fail" anywhere is skipped and the list stays empty; every other
            // reply goes to the parser.
            if (!result.toString().trim().contains("fail"))
            {
            parseDispansaryResponse(result);
            }


        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetDispensaryFromServer(String dispensaryID) {

        String resp = "";
        SoapObject Request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_DISPENSARY_DOCTOR_SCHEDULE);
        //Add properties in Request
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("DispensaryId");
        propertyInfo.setValue(dispensaryID);
        Request.addProperty(propertyInfo);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 format the request the way .NET-based SOAP services expect.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(Request);
        //Send request
        HttpTransportSE aht = new HttpTransportSE(UrlUtil.URL);
        try
        {
            aht.call(UrlUtil.SOAP_ACTION_DISPENSARY_DOCTOR_SCHEDULE, soapEnvelope);
            //Get response
            SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
            resp = response.toString();
            Log.e("Response Get Dispensary Doctor schedule", resp + "---");
            return resp;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        // The fallback does not contain "fail", so onPostExecute still passes it to
        // parseDispansaryResponse.
        String finalResp = "{\"Result\":\"No Record Found\"" +
                "[{\"Result\":\"No Record Found\"}]" +
                "}";

        return finalResp;
    }

    @SuppressLint("LongLogTag")
    public void parseDispansaryResponse(String resp) {
        try
        {
            String resutl;
            JSONObject obj = new JSONObject(resp);

            resutl = obj.getString("Result");

            if (resutl.equalsIgnoreCase("True")) {
                JSONArray jsonArray = obj.getJSONArray("DoctorSchedule");
                Gson gson = new Gson();
                // The TypeToken keeps the List element type that erasure would lose, so Gson
                // builds DispensaryDoctorScheduleDto objects rather than maps.
                dispensaryDoctorScheduleDto = gson.fromJson(jsonArray.toString(), new TypeToken<List<DispensaryDoctorScheduleDto>>() {}.getType());
                Log.e("dispensary Doctor Schedule Dto size", dispensaryDoctorScheduleDto.size() + "");


                // A new adapter is built for the new list rather than updating an existing one.
                adapter = new GovermentClinicTimingAdapter(context, dispensaryDoctorScheduleDto);
                recyclerView.setAdapter(adapter);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
