/*
 * Lets the user narrow a video search by picking a class, then a subject, then a topic from list
 * dialogs, and sends the three chosen ids to a SOAP service to fetch matching media. On creation
 * it fetches the class list from the server in the background and rewrites the local class table
 * with it, while the class dialog itself reads that table. Subject and topic lists are fetched
 * from the server each time their field is tapped, and their dialog opens when the reply arrives.
 * Each SOAP call runs in doInBackground of an AsyncTask, and onPostExecute, on the main thread,
 * parses the JSON text the service returns. A successful media search fills the static mediaList
 * and then opens EducationVideoTutorialListActivity.
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.M_Attendance.Dto.MediaDto;
import com.info.M_Attendance.Dto.SubjectClassDto;
import com.info.M_Attendance.Dto.TopicDto;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.database.M_Attendance.ClassNameAccessFunction;
import com.info.dto.ClassDto;
import com.info.punchingapp.R;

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

/**
 * One onClick handles the three picker fields and the submit button, so the activity registers
 * itself as the listener for all four in init.
 */
public class SearchEducationVideoActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Context context;
    EditText edt_select_class, edt_select_subject, edt_select_topic;
    Button btn_submit;
    /**
     * Filled two ways: parseDispansaryResponse puts the server reply here, and a tap on the class
     * field replaces it with the rows read from the local table. Both replace the list object
     * rather than add to it.
     */
    ArrayList<ClassDto> classList = new ArrayList<>();
    /**
     * Static, so it outlives this activity object and is shared by every instance.
     * parseMediaDispansaryResponse assigns it before starting the list screen.
     */
    public static ArrayList<MediaDto> mediaList = new ArrayList<>();
    /**
     * Reloaded from the server on every tap of the subject field. Its order matches the rows of
     * the subject dialog, so a clicked position is an index into this list.
     */
    ArrayList<SubjectClassDto> subjectList = new ArrayList<>();
    /**
     * Reloaded from the server on every tap of the topic field. Its order matches the topic dialog
     * rows, so a clicked position is an index into this list.
     */
    ArrayList<TopicDto> topicList = new ArrayList<>();
    /**
     * Each dialog is rebuilt from scratch every time its list is opened, and the field keeps only
     * the latest one.
     */
    Dialog spinnerDialog, subjectDialog, TopicDialog;
    private int pos;
    /**
     * These stay "" until an item is picked in the matching dialog. Picking a class resets the
     * subject and topic ids to "", picking a subject resets the topic id.
     */
    private String class_Id = "", subject_Id = "", topic_Id = "";
    /**
     * Created when the activity object is constructed, before onCreate, with the activity as its
     * context. Reads and rewrites the local class table.
     */
    ClassNameAccessFunction classNameAccessFunction = new ClassNameAccessFunction(this);
    /**
     * Holds the text of the last failed check from checkValidation.
     */
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_education_video_activity);
        context = SearchEducationVideoActivity.this;

        // On a fresh activity object classList is always empty here, so the class fetch runs on
        // every creation. Its result lands in the local table, and the class dialog reads it from
        // there.
        if (classList.isEmpty()) {
            new GetClassAsynTask().execute();
        }
        init();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above installs the toolbar, so getSupportActionBar
        // returns it here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setTitle("Search Video");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edt_select_class = (EditText) findViewById(R.id.edt_select_class);
        edt_select_subject = (EditText) findViewById(R.id.edt_select_subject);
        edt_select_topic = (EditText) findViewById(R.id.edt_select_topic);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        edt_select_class.setOnClickListener(this);
        edt_select_subject.setOnClickListener(this);
        edt_select_topic.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_select_class: {
                // If getClassName throws, the cleared list is kept, and the dialog below opens
                // with no rows.
                classList.clear();
                try {
                    classList = classNameAccessFunction.getClassName();
                    Log.e("classList through Database>>>>>>", "" + classList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is shown even when the table held no rows, for example before the
                // first server fetch has been stored.
                ShowClassListDialog("Select Class");
            }
            break;
            case R.id.edt_select_subject: {
                // The shown class text is set only by a pick in the class dialog, and that pick
                // also clears the subject and topic, so a non-empty text means class_Id holds a
                // chosen id.
                if (edt_select_class.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select Class first.", SearchEducationVideoActivity.this);
                } else {
                    if (CommonFunction.haveInternet(getApplicationContext())) {
                        subjectList.clear();
                        // The subject dialog is opened from onPostExecute once the reply arrives,
                        // not here.
                        new SearchEducationVideoActivity.GetSubjectAsynTask().execute(class_Id);
                    }
                }
            }
            break;
            case R.id.edt_select_topic: {
                if (edt_select_subject.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select Subject first.", SearchEducationVideoActivity.this);
                } else {
                    if (CommonFunction.haveInternet(getApplicationContext())) {
                        // Cleared before the fetch so a failed reply leaves an empty dialog
                        // instead of the previous subject's topics.
                        topicList.clear();
                        new GetTopicAsynTask().execute(subject_Id);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
            case R.id.btn_submit: {
                if (CommonFunction.haveInternet(getApplicationContext())) {
                    if (checkValidation()) {
                        mediaList.clear();
                        // The argument order must match the indexes read in
                        // GetMediaAsynTask.doInBackground: 0 is the class, 1 the subject, 2 the
                        // topic.
                        new GetMediaAsynTask().execute(class_Id, subject_Id, topic_Id);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Checks the fields in order class, subject, topic and stops at the first one whose trimmed
     * text is empty. That field's message is stored in msg and shown in an alert before returning
     * false, so only one message appears per press. Returns true only when all three hold text.
     */
    public boolean checkValidation() {
        if (edt_select_class.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Class Name Required!";
            CommonFunction.AlertBox(msg, SearchEducationVideoActivity.this);
            return false;
        } else if (edt_select_subject.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Subject Name Required!";
            CommonFunction.AlertBox(msg, SearchEducationVideoActivity.this);
            return false;
        } else if (edt_select_topic.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "Topic Name Required!";
            CommonFunction.AlertBox(msg, SearchEducationVideoActivity.this);
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("LongLogTag")
    public void parseMediaDispansaryResponse(String response) {
        String s;
        JSONObject job = null;
        try {
            mediaList.clear();
            job = new JSONObject(response);
            s = job.getString("Result");

            if (s.equalsIgnoreCase("True")) {
                JSONArray arr = job.getJSONArray("Media");
                Gson gson = new Gson();
                // Gson builds an ArrayList for a List type, which is why the result can be held in
                // the ArrayList field.
                mediaList = gson.fromJson(arr.toString(), new TypeToken<List<MediaDto>>() {
                }.getType());

                // mediaList is filled before the next screen is started, so the list is ready by
                // the time that screen is created.
                Intent intent = new Intent(SearchEducationVideoActivity.this, EducationVideoTutorialListActivity.class);
                startActivity(intent);
                Log.e("mediaList size.......", "" + mediaList.size());
            } else if (s.equalsIgnoreCase("False")) {
                Toast.makeText(SearchEducationVideoActivity.this, "No Data Found.", Toast.LENGTH_LONG).show();
            } else if (s.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            // Reached also when the reply is not valid JSON, in which case mediaList stays empty
            // and no screen opens.
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetMediaFromServer(String class_Id, String subject_Id, String topic_Id) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETMEDIA);
        PropertyInfo classId = new PropertyInfo();
        classId.setName("ClassId");
        classId.setValue(class_Id);
        request.addProperty(classId);

        PropertyInfo subjectId = new PropertyInfo();
        subjectId.setName("SubjectId");
        subjectId.setValue(subject_Id);
        request.addProperty(subjectId);

        PropertyInfo topicId = new PropertyInfo();
        topicId.setName("TopicId");
        topicId.setValue(topic_Id);
        request.addProperty(topicId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // With dotNet set, ksoap2 encodes the request in the form that .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL);
        SoapPrimitive response1 = null;
        try {
            ht.call(UrlUtil.SOAP_ACTION_GETMEDIA, envelope);
            // The service replies with a single primitive value, the JSON text that
            // parseMediaDispansaryResponse reads.
            response1 = (SoapPrimitive) envelope.getResponse();
            String res1;
            res1 = response1.toString();
            Log.e("Response Get media", res1 + "---");
            return res1;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // On an IOException or XmlPullParserException the fixed text below is returned instead of
        // a server reply and handed to the parser.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    @SuppressLint("LongLogTag")
    public void parseDispansaryResponse(String response) {
        String s;
        JSONObject job = null;
        try {
            classList.clear();
            job = new JSONObject(response);
            s = job.getString("Result");

            if (s.equalsIgnoreCase("True")) {
                JSONArray arr = job.getJSONArray("Class");
                Gson gson = new Gson();
                classList = gson.fromJson(arr.toString(), new TypeToken<List<ClassDto>>() {
                }.getType());
                Log.e("classList size", "" + classList.size());
                // Replace the cached class table with the fresh list
                if (classList.size() > 0) {
                    // The whole table is emptied first, so only the ids in this reply remain after
                    // the inserts below.
                    classNameAccessFunction.deleteAllTableData("table_class_name");
                    for (int i = 0; i < classList.size(); i++) {
                        classNameAccessFunction.addClassName(classList.get(i));
                    }
                    return;
                }
            } else if (s.equalsIgnoreCase("False")) {
            } else if (s.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetClassFromServer() {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETCLASS);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL);
        SoapPrimitive response1 = null;
        try {
            ht.call(UrlUtil.SOAP_ACTION_GETCLASS, envelope);
            response1 = (SoapPrimitive) envelope.getResponse();
            String res1;
            res1 = response1.toString();
            Log.e("Response Get class", res1 + "---");
            return res1;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    @SuppressLint("LongLogTag")
    public void parseTopicDispansaryResponse(String response) {
        String s;
        JSONObject job = null;
        try {
            topicList.clear();
            job = new JSONObject(response);
            s = job.getString("Result");

            if (s.equalsIgnoreCase("True")) {
                JSONArray arr = job.getJSONArray("Topic");
                Gson gson = new Gson();
                topicList = gson.fromJson(arr.toString(), new TypeToken<List<TopicDto>>() {
                }.getType());
                Log.e("topicList size", "" + topicList.size());
            } else if (s.equalsIgnoreCase("False")) {
            } else if (s.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetSubjectFromServer(String class_Id) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETSUBJECT);
        PropertyInfo classId = new PropertyInfo();
        classId.setName("ClassId");
        classId.setValue(class_Id);
        request.addProperty(classId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL);
        SoapPrimitive response1 = null;
        try {
            ht.call(UrlUtil.SOAP_ACTION_GETSUBJECT, envelope);
            response1 = (SoapPrimitive) envelope.getResponse();
            String res1;
            res1 = response1.toString();
            Log.e("Response Get subject", res1 + "---");
            return res1;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    @SuppressLint("LongLogTag")
    public void parseSubjectDispansaryResponse(String response) {
        String s;
        JSONObject job = null;
        try {
            subjectList.clear();
            job = new JSONObject(response);
            s = job.getString("Result");

            if (s.equalsIgnoreCase("True")) {
                JSONArray arr = job.getJSONArray("Subject");
                Gson gson = new Gson();
                subjectList = gson.fromJson(arr.toString(), new TypeToken<List<SubjectClassDto>>() {
                }.getType());
                Log.e("subjectList size", "" + subjectList.size());
            } else if (s.equalsIgnoreCase("False")) {
            } else if (s.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public String CallApiForGetTopicFromServer(String subject_Id) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GETTOPIC);
        PropertyInfo subjectId = new PropertyInfo();
        subjectId.setName("SubjectId");
        subjectId.setValue(subject_Id);
        request.addProperty(subjectId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL);
        SoapPrimitive response1 = null;
        try {
            ht.call(UrlUtil.SOAP_ACTION_GETTOPIC, envelope);
            response1 = (SoapPrimitive) envelope.getResponse();
            String res1;
            res1 = response1.toString();
            Log.e("Response Get topic", res1 + "---");
            return res1;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    /**
     * Builds a list dialog from the class names currently in classList. A pick stores that class's
     * id and name and clears the lower levels.
     */
    private void ShowClassListDialog(String title) {
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.spinercustom);
        spinnerDialog.show();

        ListView lv = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txttitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txttitle.setText(title);
        // Names are added in classList order, so a row position is also an index into classList.
        final ArrayList classArrayList = new ArrayList<String>();
        for (int i = 0; i < classList.size(); i++) {
            classArrayList.add(classList.get(i).getClassName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, classArrayList);
        lv.setAdapter(arrayAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spinnerDialog.dismiss();
                // The id is kept as text for the SOAP call; an id of 7 becomes "7".
                class_Id = classList.get(position).getClassId() + "";
                pos = position;
                edt_select_class.setText((String) classArrayList.get(position));
                // The subject and topic picked for another class no longer apply.
                subject_Id = topic_Id = "";
                edt_select_subject.setText("");
                edt_select_topic.setText("");
                Log.e("class_Id of edit text", class_Id);
            }
        });
    }

    /**
     * Same dialog layout as the class picker, filled from subjectList. It is shown only after the
     * adapter is set.
     */
    private void showSubjectDialog(String title) {
        subjectDialog = new Dialog(SearchEducationVideoActivity.this);
        subjectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subjectDialog.setContentView(R.layout.spinercustom);

        ListView lv = (ListView) subjectDialog.findViewById(R.id.spinneritemlist);
        TextView txttitle = (TextView) subjectDialog.findViewById(R.id.txtdialogtitle);
        txttitle.setText(title);
        final ArrayList subjectArrayList = new ArrayList<String>();
        for (int i = 0; i < subjectList.size(); i++) {
            subjectArrayList.add(subjectList.get(i).getSubjectName());
        }
        Log.e("div  subjectName_List", "" + subjectArrayList.size());

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, subjectArrayList);
        lv.setAdapter(arrayAdapter);
        subjectDialog.show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edt_select_subject.setText((String) subjectArrayList.get(position));
                // Looks up the id by the clicked position, which matches because the name list was
                // built in subjectList order.
                subject_Id = subjectList.get(position).getSubjectId() + "";
                // The topic picked for another subject no longer applies.
                topic_Id = "";
                edt_select_topic.setText("");
                Log.e("SUBJECT ID.......", "" + subject_Id);
                subjectDialog.dismiss();
            }
        });
    }

    /**
     * Same dialog layout, filled from topicList. A pick here clears nothing else, since topic is
     * the last level.
     */
    private void showTopicDialog(String title) {
        TopicDialog = new Dialog(SearchEducationVideoActivity.this);
        TopicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TopicDialog.setContentView(R.layout.spinercustom);

        ListView lv = (ListView) TopicDialog.findViewById(R.id.spinneritemlist);
        TextView txttitle = (TextView) TopicDialog.findViewById(R.id.txtdialogtitle);
        txttitle.setText(title);

        final ArrayList topicArrayList = new ArrayList<String>();
        for (int i = 0; i < topicList.size(); i++) {
            topicArrayList.add(topicList.get(i).getTopicName());
        }
        Log.e("div  subjectName_List", "" + topicArrayList.size());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_style, topicArrayList);
        lv.setAdapter(arrayAdapter);
        TopicDialog.show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edt_select_topic.setText((String) topicArrayList.get(position));
                // The id is read by the same index as the clicked name, since both come from
                // topicList in the same order.
                topic_Id = topicList.get(position).getTopicId() + "";
                Log.e("TOPIC ID.......", "" + topic_Id);
                TopicDialog.dismiss();
            }
        });
    }

    /**
     * Runs the media call off the main thread and hands the reply to parseMediaDispansaryResponse
     * on the main thread. It expects exactly three string arguments.
     */
    public class GetMediaAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String ClassId = strings[0];
            String SubjectId = strings[1];
            String TopicId = strings[2];
            Log.e("ClassId", ClassId);
            Log.e("SubjectId", SubjectId);
            Log.e("TopicId", TopicId);
            String response = CallApiForGetMediaFromServer(ClassId, SubjectId, TopicId);
            return response;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("Get media resp from server", response);
            // The match is case-sensitive and anywhere in the text. A reply of {"Result":"False"}
            // has no lowercase "fail", so it still reaches the parser, which shows No Data Found.
            if (!response.toString().trim().contains("fail")) {
                parseMediaDispansaryResponse(response);
            }
        }
    }

    /**
     * Started from onCreate. Its reply only refreshes classList and the local table; the class
     * dialog is not opened.
     */
    public class GetClassAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return CallApiForGetClassFromServer();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("Get class resp from server", response);
            if (!response.toString().trim().contains("fail")) {
                parseDispansaryResponse(response);
            }
        }
    }

    /**
     * Takes the class id as its only argument. After parsing, it opens the subject dialog from
     * whatever subjectList now holds.
     */
    public class GetSubjectAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String ClassId = strings[0];
            Log.e("ClassId", ClassId);
            return CallApiForGetSubjectFromServer(ClassId);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("Get subject resp from server", response);
            // A reply that arrives after the screen was left opens no dialog.
            if (!isFinishing() && !response.toString().trim().contains("fail")) {
                parseSubjectDispansaryResponse(response);
                // Opened whatever the Result was, so a False reply shows an empty dialog.
                showSubjectDialog("Select Subject");
            }
        }
    }

    /**
     * Takes the subject id as its only argument, fetches that subject's topics, and opens the
     * topic dialog after parsing.
     */
    public class GetTopicAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String SubjectId = strings[0];
            Log.e("topicID", SubjectId);
            return CallApiForGetTopicFromServer(SubjectId);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("Get topic resp from server", response);
            if (!isFinishing() && !response.toString().trim().contains("fail")) {
                parseTopicDispansaryResponse(response);
                // As with subjects, the dialog opens even when the reply yields no topics.
                showTopicDialog("Select Topic");
            }
        }
    }
}
