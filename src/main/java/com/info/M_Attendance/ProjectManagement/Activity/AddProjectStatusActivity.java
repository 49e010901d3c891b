/*
 * Lets the employee add a status entry to one project. onCreate reads the project from the extras
 * and looks up the employee by a device key. The camera button adds photo names to imageNameList
 * and a thumbnail to the row, and submit starts AddProjectStatusAsynTask. That task uploads the
 * listed photos, then calls CallApiForAddProjectStatus, which sends a SOAP request with eight
 * named parameters and returns the reply text or "fail". onPostExecute then hands the reply to
 * parseAddProjectStatusResponse. imageNameList, pd and EmployeeId are activity fields that the
 * task reads.
 */
package com.info.M_Attendance.ProjectManagement.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.M_Attendance.Activity.GPSTracker;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.punchingapp.R;
import com.info.punchingapp.UploadFileFunction;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Adds a status entry (status, comments, location, photos) to the project passed in the extras
 * "ProjectId", "Status" and "ProjectName". The photos are uploaded first, then the entry is sent
 * with their names joined by ",". On "True" it returns to the project list, which reloads.
 */
public class AddProjectStatusActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to tell a camera result from any other.
     */
    static final int REQUEST_Camera_ACTIVITY_CODE = 101;

    Context context;
    TextView edt_project_name;
    EditText edt_status, edt_comments, edt_location;
    Button btn_capture, btn_submit;
    LinearLayout linear_images;
    Employee_PuhchAccessFunctionMattendance employee_puhchAccessFunction;
    MattendanceEmployeeDto empDto;
    GPSTracker gps;

    /**
     * Stays 0 when the phone-state permission is not yet granted, because onCreate returns before
     * the employee lookup.
     */
    int EmployeeId = 0;
    /**
     * imageName holds only the file name most recently handed to the camera; it joins
     * imageNameList only when the camera returns RESULT_OK.
     */
    String Project_id = "", Status = "", ProjectName = "", IMEI_Number = "", imageName = "";
    /**
     * Names of the photos taken on this screen, in capture order; doInBackground uploads each one
     * and joins them for the request.
     */
    ArrayList<String> imageNameList = new ArrayList<>();
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_project_status);
        context = this;

        // Missing extras come back null; Status becomes the starting text of the status field in
        // init.
        Project_id = getIntent().getStringExtra("ProjectId");
        Status = getIntent().getStringExtra("Status");
        ProjectName = getIntent().getStringExtra("ProjectName");

        init();
        setToolbar();

        // The location is taken from the GPS tracker when the entry is sent.
        gps = new GPSTracker(AddProjectStatusActivity.this);

        employee_puhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, so the check must come first; without the grant the
        // method returns early and empDto stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            // asked for; once granted the screen is created again with the employee
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        // Same key as the one the start screen stores the employee under.
        IMEI_Number = telephonyManager.getDeviceId();
        // getDeviceId can return null, so the hardware serial is used as the key instead.
        if (IMEI_Number == null) {
            IMEI_Number = Build.SERIAL;
        }
        // The employee is looked up by that device key; its id is sent with every status entry.
        empDto = employee_puhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEI_Number);
        EmployeeId = empDto.getEmpId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonFunction.onPhoneStatePermissionResult(this, grantResults);
    }

    @Override
    protected void onDestroy() {
        gps.stopUsingGPS();
        super.onDestroy();
    }

    /**
     * The home and up buttons enabled here are handled by onOptionsItemSelected, which closes the
     * screen.
     */
    public void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Project Status");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void init(){
        edt_project_name = findViewById(R.id.edt_project_name);
        edt_project_name.setText(ProjectName);

        // Starts with the project's current status.
        edt_status = findViewById(R.id.edt_status);
        edt_status.setText(Status);
        edt_comments = findViewById(R.id.edt_comments);
        edt_location = findViewById(R.id.edt_location);
        linear_images = findViewById(R.id.linear_images);

        btn_capture = findViewById(R.id.btn_capture);
        btn_capture.setOnClickListener(this);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_capture:
                TacPicture();
                break;
            case R.id.btn_submit:
                // Status and location may be empty; only comments are required.
                String status = edt_status.getText().toString().trim();
                String comments = edt_comments.getText().toString().trim();
                String location = edt_location.getText().toString().trim();

                if(comments.equalsIgnoreCase("")){
                    Toast.makeText(this,"Please Write Comments",Toast.LENGTH_SHORT).show();
                }else if(CommonFunction.haveInternet(getApplicationContext())){
                    String lat = "", lng = "";
                    // Without a fix lat and lng stay empty strings and are still sent.
                    if (gps.canGetLocation()) {
                        lat = String.valueOf(gps.getLatitude());
                        lng = String.valueOf(gps.getLongitude());
                    }
                    // Positional, in the order doInBackground reads them.
                    new AddProjectStatusAsynTask().execute(Project_id, status, comments, location, lat, lng, EmployeeId + "");
                }else{
                    Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Opens the camera, which writes the photo to a new file in the app folder.
     */
    public void TacPicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each shot gets a new name and so its own file; this overwrites imageName, so only the
        // latest shot's name is known when the camera returns.
        imageName = CommonFunction.CreateImageName();
        Uri mImageUri;
        // From API 23 on, the camera gets a content Uri from FileProvider, and the authority
        // string must match a provider declared with that authority; older versions get a plain
        // file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mImageUri = FileProvider.getUriForFile(this, "com.info.punchingapp.provider",
                    CommonFunction.getFileLocation(this, imageName));
        } else {
            mImageUri = Uri.fromFile(CommonFunction.getFileLocation(this, imageName));
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(takePictureIntent, REQUEST_Camera_ACTIVITY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture adds nothing, so an unfilled file name never reaches the
        // upload list.
        if (requestCode == REQUEST_Camera_ACTIVITY_CODE && resultCode == RESULT_OK) {
            Log.e("image name after taken", imageName);
            imageNameList.add(imageName);

            // A small preview of each photo taken, in a row.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 of the width and height, e.g. a 4000x3000 photo becomes 500x375,
            // enough for a thumbnail at far less memory.
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(CommonFunction.getFileLocation(this, imageName).getAbsolutePath(), options);
            ImageView imageView = new ImageView(this);
            // 100 dp converted to pixels: at density 2.0 the thumbnail is 200x200 px. The 4 px
            // margins are raw pixels, not dp.
            int size = (int) (100 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // decodeFile returns null when the file cannot be decoded; a placeholder is shown
            // then, but the name is already in the upload list.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.noimage);
            }
            linear_images.addView(imageView);
        }
    }

    /**
     * Runs the uploads and the SOAP call off the main thread, reading imageNameList and context
     * from the activity.
     */
    public class AddProjectStatusAsynTask extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pd is created once and reused, so repeated submits show the same dialog.
            if (pd == null) {
                pd = new ProgressDialog(AddProjectStatusActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                // Not cancelable, so the user cannot dismiss it while the request runs;
                // onPostExecute dismisses it.
                pd.setCancelable(false);
            }
            pd.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... strings) {
            // Positions must match the execute call in onClick: project id, status, comments,
            // location, lat, lng, employee id.
            String ProjectId = strings[0];
            String Status = strings[1];
            String Comments = strings[2];
            String Location = strings[3];
            String Lat = strings[4];
            String Long = strings[5];
            String EmployeeId = strings[6];

            // Each photo goes to the image handler first; a reply without "ok" stops here.
            for (String name : imageNameList) {
                // Uploads run one after another in list order. A failed upload returns early, so
                // later photos are not uploaded and the status is not sent, though earlier photos
                // are already uploaded.
                String uploadResponse = UploadFileFunction.upload(UrlUtil.URL_Upload_START_WORKING_IMG,
                        CommonFunction.getFileLocation(context, name).toString());
                Log.e("upload response " + name, uploadResponse);
                // The match is case-insensitive and anywhere in the reply, so "OK" and "File ok"
                // both pass.
                if (!uploadResponse.toLowerCase().contains("ok")) {
                    return "fail";
                }
            }
            // Two photos img1.jpg and img2.jpg give "img1.jpg,img2.jpg"; with no photos the
            // parameter is an empty string.
            String RealTimePhotos = TextUtils.join(",", imageNameList);

            Log.e("ProjectId",""+ProjectId);
            Log.e("Status",""+Status);
            Log.e("Comments",""+Comments);
            Log.e("Location",""+Location);
            Log.e("Lat",""+Lat);
            Log.e("Long",""+Long);
            Log.e("EmployeeId",""+EmployeeId);
            Log.e("RealTimePhotos",""+RealTimePhotos);

            // The photos string goes third here, following CallApiForAddProjectStatus's parameter
            // order rather than the array's.
            return CallApiForAddProjectStatus(ProjectId, Status, RealTimePhotos, Comments, Location, Lat, Long, EmployeeId);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("ADD STATUS POST METHOD RES from server", result);
            // Dismissed before the result is judged, so it closes on success and failure alike.
            pd.dismiss();
            // Any result containing "fail" shows the retry toast, whether it came from an upload,
            // a SOAP error or the server's own text; anything else is parsed as JSON.
            if (!result.toString().trim().contains("fail")) {
                parseAddProjectStatusResponse(result);
            }else{
                Toast.makeText(AddProjectStatusActivity.this, "Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Expects a JSON object with a "Result" key. Only "True", in any case, leaves the screen;
     * "False" or "No Record Found" shows a toast. Any other value does nothing, and bad JSON or a
     * missing key is caught and printed, so the screen keeps its input.
     */
    public void parseAddProjectStatusResponse(String responseFromServer) {
        try {
            JSONObject jsonObject = new JSONObject(responseFromServer);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                Toast.makeText(this, "Status Added Successfully!", Toast.LENGTH_SHORT).show();
                // Back to the existing project list, which reloads in onResume.
                Intent i = new Intent(AddProjectStatusActivity.this, ProjectManagementActivity.class);
                // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing project list
                // and delivers the intent to that instance instead of creating a new one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                // Closes this screen even when no project list was on the back stack and a new one
                // was started.
                finish();
            } else if (result.equalsIgnoreCase("False") || result.equalsIgnoreCase("No Record Found")) {
                Toast.makeText(this, "No record found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the worker thread. The property names below are the server's parameter names, so
     * renaming any breaks the call. Returns the reply text, or "fail" after a network or XML
     * parsing error.
     */
    @SuppressLint("LongLogTag")
    public String CallApiForAddProjectStatus(String ProjectId, String Status, String RealTimePhotos, String Comments,
                                             String Location, String Lat, String Long, String EmployeeId) {

        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ADD_PROJECT_STATUS);

        PropertyInfo pInfo1 = new PropertyInfo();
        pInfo1.setName("ProjectId");
        pInfo1.setValue(ProjectId);
        request.addProperty(pInfo1);

        PropertyInfo pInfo2 = new PropertyInfo();
        pInfo2.setName("Status");
        pInfo2.setValue(Status);
        request.addProperty(pInfo2);

        PropertyInfo pInfo3 = new PropertyInfo();
        pInfo3.setName("RealTimePhotos");
        pInfo3.setValue(RealTimePhotos);
        request.addProperty(pInfo3);

        PropertyInfo pInfo4 = new PropertyInfo();
        pInfo4.setName("Comments");
        pInfo4.setValue(Comments);
        request.addProperty(pInfo4);

        PropertyInfo pInfo5 = new PropertyInfo();
        pInfo5.setName("Location");
        pInfo5.setValue(Location);
        request.addProperty(pInfo5);

        PropertyInfo pInfo6 = new PropertyInfo();
        pInfo6.setName("Lat");
        pInfo6.setValue(Lat);
        request.addProperty(pInfo6);

        PropertyInfo pInfo7 = new PropertyInfo();
        pInfo7.setName("Long");
        pInfo7.setValue(Long);
        request.addProperty(pInfo7);

        PropertyInfo pInfo8 = new PropertyInfo();
        pInfo8.setName("EmployeeId");
        pInfo8.setValue(EmployeeId);
        request.addProperty(pInfo8);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 encode the request the way a .NET web service expects.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ADD_PROJECT_STATUS, soapEnvelope);
            // The reply is read as a single primitive, the JSON text parsed later, not as a
            // complex object.
            SoapPrimitive sp = (SoapPrimitive) soapEnvelope.getResponse();
            String res = sp.toString();
            Log.e("ADD STATUS RESPONSE", res + "---");
            return res;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return "fail";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen without sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
