/*
 * Lets the user narrow tutorial videos by picking a class, then a subject, then a chapter, and
 * opens TutorialVideoListActivity with the three chosen ids. Each level is fetched by an AsyncTask
 * that posts a Key parameter to one URL, parses the JSON array with Gson and rewrites the matching
 * local table, then reloads the list from that table; without a connection the local table is read
 * directly. Picking an item in one level's dialog starts the load for the next level, so lists
 * fill in order: classes at creation, subjects after a class pick, chapters after a subject pick.
 * Name lists such as e_class are built in the same order as their DTO lists, so a dialog row
 * position is also the index of the DTO whose id is kept.
 */
package com.info.punchingapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.database.ChapterAccessFunction;
import com.info.database.ClassAccessFunction;
import com.info.database.SubjectAccessFunction;
import com.info.dto.ChapterDto;
import com.info.dto.ClassDto;
import com.info.dto.SubjectDto;
import com.info.service.CustomHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class VideoActivity extends DashBoard {
	
	int						divServerId, blockServerId;
	NodeList				nodes;
	Document				doc;
	
	Button							btnSettings, btnRecentVideo,btnclass,btnSubject,btnChapter,btnSearch;
	
	
	
	/**
	 * Display names kept index-aligned with classList, subjectList and chapterList; each is
	 * rebuilt from its DTO list by the get*Names helpers whenever that DTO list is reloaded.
	 */
	ArrayList<String> e_class = new ArrayList<String>();
	ArrayList<String> subject =new ArrayList<>();
	ArrayList<String>chapter = new ArrayList<>();
	ArrayList<ClassDto> classList = new ArrayList<ClassDto>();
	ArrayList<SubjectDto> subjectList = new ArrayList<SubjectDto>();
	ArrayList<ChapterDto> chapterList = new ArrayList<ChapterDto>();
	/**
	 * Progress dialog shared by all three download tasks; each task's onPreExecute replaces it,
	 * and onPostExecute dismisses whichever dialog the field holds at that moment.
	 */
	ProgressDialog		pg										= null;
	ClassAccessFunction classAccessFunction = new ClassAccessFunction(VideoActivity.this);
	SubjectAccessFunction subjectAccessFunction = new SubjectAccessFunction(VideoActivity.this);
	ChapterAccessFunction chapterAccessFunction = new ChapterAccessFunction(VideoActivity.this);
	ArrayAdapter<String> adapterDepartment,adapterClass,adapterSubject,adapterChapter;
	/**
	 * Selection state written by the dialog click handlers. classServerId and subjectServerId are
	 * read again by the subject and chapter tasks' onPostExecute to query the local tables, so
	 * they must not change while a download runs.
	 */
	String				strSelectedClass, strSelectedSubject,strSelectedChapter;

	int					selectedClassIndex, selectedSubjectIndex, selectedChapterIndex,classServerId,subjectServerId,chapterServerId;
	Dialog spinnerDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window feature requests once content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_vedio);
		getTimerView();
		initialize();
		if (haveInternet(VideoActivity.this))
		{
			// The empty-string argument is ignored, since doInBackground takes no input.
			new DownloadClassAsync().execute("");
			
			
		}
		else
		{
			// Offline: fall back to the classes stored locally
			classList.clear();
			classList = classAccessFunction.getAllClass();
			Log.e("div list in divPostexecute", "" + classList.size());
			// With an empty table e_class stays empty and the class dialog would list nothing, so
			// the message below asks for a connection instead.
			e_class = getClassNames(classList);
			if (classList.size() == 0)
				CommanDialog.AboutBoxWithoutActivityFinish("Internet Required for Search Video", VideoActivity.this);
			else
				adapterClass = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, e_class);
		}
		
		
		
	}
	

	public void initialize() 
	{
		// The view with id btnSettings is held as btnRecentVideo, given the recent-video
		// background, and hidden at start.
		btnRecentVideo = (Button) findViewById(R.id.btnSettings);
	
		btnRecentVideo.setBackgroundResource(R.drawable.recent_vedio);
		btnRecentVideo.setVisibility(View.GONE);
		
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnclass = (Button) findViewById(R.id.btnSelectClass);
		btnSubject = (Button) findViewById(R.id.btnSelectSubject);
		btnChapter = (Button) findViewById(R.id.btnSelectChapter);
		
		// Each button gets its own OnButtonClick; the listener tells them apart by view id, so one
		// shared instance would behave the same.
		btnSearch.setOnClickListener(new OnButtonClick());
		btnclass.setOnClickListener(new OnButtonClick());
		btnSubject.setOnClickListener(new OnButtonClick());
		btnChapter.setOnClickListener(new OnButtonClick());
		
		
		
	
	}

	/**
	 * Returns the app's versionCode, or 0 when the package lookup throws.
	 */
	private int getVersion()
	{
		int versionCode = 0;
		try {
			versionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public void btnBackClick(View v) {
		finish();
		
	}
	
	/**
	 * Opens RecentVedioActivity on top of this screen.
	 */
	public void btnSettings(View v) {
		startActivity(new Intent(VideoActivity.this,RecentVedioActivity.class));
		
	}
	/**
	 * Builds a fresh dialog on every call over the current e_class, so it shows whatever the last
	 * class load produced. Opening it resets the subject and chapter buttons to their
	 * placeholders, which OnButtonClick treats as not chosen, so a new class forces new subject
	 * and chapter picks even if this dialog is dismissed without a choice.
	 */
	public void showClassDialog(String title)
	{
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listview = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtTitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtTitle.setText(title);
		Log.e("div size in showDivDialog", "" + e_class.size());
		listview.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spinner_style, e_class));
		spinnerDialog.show();
		btnSubject.setText("----Subject----");
		btnChapter.setText("----Chapter-----");
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnclass.setText(e_class.get(position));
				spinnerDialog.dismiss();
				strSelectedClass = e_class.get(position);
				// The tapped row's position is used, so duplicate names still map to the entry
				// that was tapped.
				selectedClassIndex = position;
				if (selectedClassIndex != -1)
				{
					Log.e("div index in list", "" + selectedClassIndex);
					// Row position indexes classList directly, relying on e_class having been
					// built from classList in the same order; tapping row 2 takes
					// classList.get(2).getClassId().
					classServerId = classList.get(selectedClassIndex).getClassId();

					Log.e("divserverid in ShowDivDialog", "" + divServerId);
					
					
					if (haveInternet(VideoActivity.this))
					{
						// classServerId is also read by DownloadSubjectAsync.onPostExecute to
						// reload subjects from the local table.
						new DownloadSubjectAsync().execute(classServerId);
					}
					else
					{
						// Offline: read the stored subjects for this class; an empty result would
						// leave the subject dialog with no rows, hence the message.
						subjectList.clear();
						subjectList = subjectAccessFunction.getAllSubject(classServerId);
						Log.e("div list in divPostexecute", "" + subjectList.size());
						subject = getSubjectNames(subjectList);
						if (subjectList.size() == 0)
							CommanDialog.AboutBoxWithoutActivityFinish("Internet Required for Search Video", VideoActivity.this);
						else
							adapterSubject = new ArrayAdapter<String>(VideoActivity.this, android.R.layout.simple_list_item_1, subject);
					}
					
					
					
					Log.e("inSpnSelected divServerId", "" + divServerId);

				}
			}
		});
	}
	
	
	/**
	 * Same pattern as showClassDialog over the subject list; opening it resets only the chapter
	 * button, keeping the class choice.
	 */
	public void showSubjectDialog(String title)
	{
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listview = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtTitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtTitle.setText(title);
		Log.e("districts", subject.toString());
		Log.e("dis size in showDisDialog", "" + subject.size());
		listview.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spinner_style, subject));
		btnChapter.setText("----Chapter-----");
		spinnerDialog.show();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnSubject.setText(subject.get(position));
				spinnerDialog.dismiss();
				strSelectedSubject = subject.get(position);
				selectedSubjectIndex = position;
				if (selectedClassIndex != -1)
				{
					Log.e("div index in list", "" + selectedClassIndex);
					// Position maps to subjectList by index, in the same way as for classes.
					subjectServerId = subjectList.get(selectedSubjectIndex).getSubjectId();

					Log.e("divserverid in ShowDivDialog", "" + divServerId);
					
					
					if (haveInternet(VideoActivity.this))
					{
						// Ids are passed in the order class, subject; doInBackground reads
						// params[0] and params[1] in that order.
						new DownloadChapterAsync().execute(classServerId,subjectServerId);
					}
					else
					{
						// Offline: read stored chapters for the chosen class and subject pair.
						chapterList.clear();
						chapterList = chapterAccessFunction.getAllChapter(classServerId,subjectServerId);
						Log.e("div list in divPostexecute", "" + chapterList.size());
						chapter = getChaptersNames(chapterList);
						if (chapterList.size() == 0)
							CommanDialog.AboutBoxWithoutActivityFinish("Internet Required for Search Video", VideoActivity.this);
						else
							adapterChapter = new ArrayAdapter<String>(VideoActivity.this, android.R.layout.simple_list_item_1, chapter);
					}
					
					
					
					Log.e("inSpnSelected divServerId", "" + divServerId);

				}
			}
		});
	}
	
	/**
	 * Last level: a pick only records chapterServerId and starts no further load; the search
	 * button then uses the stored ids.
	 */
	public void showChapterDialog(String title)
	{
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		ListView listview = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		TextView txtTitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txtTitle.setText(title);
		Log.e("block", chapter.toString());
		listview.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spinner_style, chapter));
		spinnerDialog.show();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				btnChapter.setText(chapter.get(position));
				spinnerDialog.dismiss();
				strSelectedChapter = chapter.get(position);
				selectedChapterIndex = position;
				if (selectedChapterIndex != -1)
				{
					Log.e("chapter index in list", "" + selectedChapterIndex);
					chapterServerId = chapterList.get(selectedChapterIndex).getChapterId();

					Log.e("classid in ShowchapterDialog", "" + chapterServerId);
Log.e(" subnjectid ", ""+chapterServerId);
Log.e(" chapterid", ""+chapterServerId);

				}
			}
		});
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Dispatches the four buttons by view id. Search validates by button text, not by the stored
	 * ids, so these placeholders must match the texts the dialogs write, including the five
	 * trailing dashes of the chapter placeholder.
	 */
	@SuppressWarnings("deprecation")
	public class OnButtonClick implements View.OnClickListener
	{


		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.btnSearch:
					
					
					// Checks run class, subject, chapter; the first still showing its placeholder
					// names the missing choice, so a chosen class with the subject still at its
					// placeholder gives "Please Select Subject".
					if (btnclass.getText().toString().equalsIgnoreCase("----Class----")) 
					{
						CommonFunction.AboutBox("Please Select Class", VideoActivity.this);
						
					}
					else if (btnSubject.getText().toString().equalsIgnoreCase("----Subject----")) 
					{
						CommonFunction.AboutBox("Please Select Subject", VideoActivity.this);
						
					}
					else if (btnChapter.getText().toString().equalsIgnoreCase("----Chapter-----")) 
					{
						CommonFunction.AboutBox("Please Select Chapter", VideoActivity.this);
						
					}
					else
					{
						
					// The three ids go as int extras under CLASSID, SUBJECTID and CHAPTERID for
					// TutorialVideoListActivity to read.
					Intent	intent = new Intent(getApplicationContext(), TutorialVideoListActivity.class);
					intent.putExtra("CLASSID", classServerId);
					intent.putExtra("SUBJECTID", subjectServerId);
					intent.putExtra("CHAPTERID", chapterServerId);
					Log.e("item 0","item = intent go to totorialVedioASctivty ="  );
					startActivity(intent);
			       }
					break;
				
				
			case R.id.btnSelectClass:
				showClassDialog("Select Class");
				break;
				
			case R.id.btnSelectSubject:	
			     	// The subject dialog needs a class first, since subject holds only the
			     	// subjects loaded for the chosen class.
			     	if (btnclass.getText().toString().equals("----Class----")) {
			     		
			     		Toast.makeText(getApplicationContext(), "Please Select Class  First", Toast.LENGTH_LONG).show();
					} else {
						showSubjectDialog(" Select Subject");
					}
					
			      	break;
			case R.id.btnSelectChapter:
				// Chapters depend on both earlier picks, so both buttons must have left their
				// placeholders.
				if (btnclass.getText().toString().equals("----Class----") || btnSubject.getText().equals("----Subject----")  ) {
		     		
		     		Toast.makeText(getApplicationContext(), "Please Select Class and Subject First", Toast.LENGTH_LONG).show();
				}
				else {
					showChapterDialog("Select Chapter");
				}
				
				break;	
			}
			

		}

	}
	
	/**
	 * Runs on the background thread. Posts Key=GetClass and returns "ok" only when parseClass
	 * stored at least one class; an empty array, a non-array reply, or any exception from the post
	 * or from Gson gives "fail".
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String downloadClassData()
	{
		String result = "fail";
		String url = CommonUtilities.ATTANDANCD_APP_ALL_URL;
		try {

			// postParameters is a shared static list; building a new one per call keeps this
			// request free of pairs left by a subject or chapter request.
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetClass"));
				
			String xml = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
			Log.e("district Response", xml);
			int lenth = parseClass(xml);

			if (lenth > 0)
			{

				result = "ok";

			}

			else
			{
				result = "fail";
			}

		} // try ends here

		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", "" + e);
		}
		return result;
	}

	
	/**
	 * Replaces classList with the server's classes and stores each one through AddClass. As with
	 * subjects and chapters, existing local classes are cleared first. Returns the number
	 * stored, so 0 means nothing was saved.
	 */
	private int parseClass(String result)
	{
		int count = 0;

		JSONArray jArray;

		try
		{
			// Wrapping the reply in a JSONArray first rejects anything that is not a JSON array
			// with a JSONException, leaving count at 0.
			jArray = new JSONArray(result);

			GsonBuilder gWson = new GsonBuilder();
			Gson xml = gWson.create();
			// Gson fills a new list that replaces the classList field from the background thread;
			// onPostExecute later replaces it again from the local table. A Gson
			// JsonSyntaxException is not caught here and reaches downloadClassData's catch.
			classList = xml.fromJson(jArray.toString(), new TypeToken<List<ClassDto>>() {}.getType());
			Log.e("class list size...!", "" + classList.size());

			JSONArray classArray = new JSONArray(gWson.create().toJson(classList));
			// An empty array skips the delete, so the stored classes are kept; "[]" returns 0 and
			// downloadClassData reports "fail".
			if (classList.size() > 0)
			{
				// Storing Class Information
				classAccessFunction.deleteAllClass();

				for (int i = 0; i < classList.size(); i++)
				{
							Log.e("=============", "============" + classList.get(i).getClassId());
							Log.e("=============", "============" + classList.get(i).getClassName());

							// Three objects in the reply give three AddClass calls and a count of
							// 3.
							classAccessFunction.AddClass(classList.get(i));
							

							count = count + 1;

				}

			}

		}

		catch (JSONException e)
		{
			Log.e("exception in parse State", e.toString());

		}

		return count;

	}


	
	
	/**
	 * Same as downloadClassData with Key=GetSubject and the class id sent as ClassId, so class 7
	 * posts ClassId=7.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String downloadSubjectData(int classServerId)
	{
		String result = "fail";
		String url = CommonUtilities.ATTANDANCD_APP_ALL_URL;
		try {

		
			Log.e("===========", "========next========" + "subject"+classServerId);
			
			CommonUtilities.postParameters = new ArrayList<NameValuePair>();
			CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetSubject"));
			CommonUtilities.postParameters.add(new BasicNameValuePair("ClassId", String.valueOf(classServerId)));
			
			

			String xml = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
			Log.e("subject Response", xml);
			int lenth = parseSubject(xml);

			if (lenth > 0)
			{

				result = "ok";

			}

			else
			{
				result = "fail";
			}

		} // try ends here

		catch (Exception e)
		{
			Log.e("Problem IN DOWNLOADING", "" + e);
		}
		return result;
	}

	
	/**
	 * Mirrors parseClass for subjects: deleteAllSubject runs only when the reply holds at least
	 * one subject, and the return value is the number passed to AddSubject.
	 */
	private int parseSubject(String result)
	{
		int count = 0;

		JSONArray jArray;

		try
		{
			jArray = new JSONArray(result);

			GsonBuilder gWson = new GsonBuilder();
			Gson xml = gWson.create();
			subjectList = xml.fromJson(jArray.toString(), new TypeToken<List<SubjectDto>>() {}.getType());
			Log.e("class list size...!", "" + classList.size());

			JSONArray classArray = new JSONArray(gWson.create().toJson(subjectList));
			if (subjectList.size() > 0)
			{
				// Storing Subject Information
				subjectAccessFunction.deleteAllSubject();

				for (int i = 0; i < subjectList.size(); i++)
				{
							Log.e("=============", "============" + subjectList.get(i).getClassId());
							Log.e("=============", "============" + subjectList.get(i).geSubjectName());

							subjectAccessFunction.AddSubject(subjectList.get(i));
							

							count = count + 1;

				}

			}

		}

		catch (JSONException e)
		{
			Log.e("exception in parse State", e.toString());

		}

		return count;

	}
	
	
	
	
	
	
	
	
	/**
	 * Mirrors parseClass for chapters; the count of AddChapter calls decides whether
	 * downloadChapterData reports "ok".
	 */
	private int parseChapter(String result)
	{
		int count = 0;

		JSONArray jArray;

		try
		{
			jArray = new JSONArray(result);

			GsonBuilder gWson = new GsonBuilder();
			Gson xml = gWson.create();
			chapterList = xml.fromJson(jArray.toString(), new TypeToken<List<ChapterDto>>() {}.getType());
			Log.e("class list size...!", "" + classList.size());

			JSONArray classArray = new JSONArray(gWson.create().toJson(chapterList));
			if (chapterList.size() > 0)
			{
				// Storing Chapter Information
				chapterAccessFunction.deleteAllChapter();

				for (int i = 0; i < chapterList.size(); i++)
				{
							Log.e("=============", "============" + chapterList.get(i).getClassId());
							Log.e("=============", "============" + chapterList.get(i).geChapterName());

							chapterAccessFunction.AddChapter(chapterList.get(i));
							

							count = count + 1;

				}

			}

		}

		catch (JSONException e)
		{
			Log.e("exception in parse State", e.toString());

		}

		return count;

	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Copies names in list order, so index i of the result belongs to divList.get(i); an empty
	 * list gives an empty result. The dialogs depend on this alignment.
	 */
	public ArrayList<String> getClassNames(ArrayList<ClassDto> divList)
	{
		ArrayList<String> divName = new ArrayList<>();
		for (int i = 0; i < divList.size(); i++)
		{
			divName.add(divList.get(i).getClassName());
			
		}
		
		 Log.e("divName.size", ""+divName.size() );
		return divName;
	}
	
	
	
	/**
	 * Same alignment rule as getClassNames, for subjects.
	 */
	public ArrayList<String> getSubjectNames(ArrayList<SubjectDto> divList)
	{
		ArrayList<String> divName = new ArrayList<>();
		for (int i = 0; i < divList.size(); i++)
		{
			divName.add(divList.get(i).geSubjectName());
			
		}
		
		 Log.e("divName.size", ""+divName.size() );
		return divName;
	}
	
	
	/**
	 * Same alignment rule as getClassNames, for chapters.
	 */
	public ArrayList<String> getChaptersNames(ArrayList<ChapterDto> divList)
	{
		ArrayList<String> divName = new ArrayList<>();
		for (int i = 0; i < divList.size(); i++)
		{
			divName.add(divList.get(i).geChapterName());
			
		}
		
		 Log.e("divName.size", ""+divName.size() );
		return divName;
	}
	
	
	
	
	
	
	
	
	/**
	 * Loads classes for the first dialog: shows the shared progress dialog, calls
	 * downloadClassData off the main thread, then on "ok" reloads classList and e_class from the
	 * local table; on "fail" empties both and shows a message. Cancelling the progress dialog
	 * cancels the task and closes the activity.
	 */
	public class DownloadClassAsync extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(VideoActivity.this);
			pg.show();
			// setCancelable(false) is undone by cancelDownloading, which runs last and makes the
			// dialog cancelable with its cancel listener attached.
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
			cancelDownloading();

		}

		@Override
		protected String doInBackground(String... params)
		{
			Log.e("download Division Do in Bg", "download Division Do in Bg");
			return downloadClassData();

		}

		@Override
		protected void onPostExecute(String result)
		{
			Log.e("div post me result", result);
			if (result.equals("ok"))
			{
				try
				{
					Log.e("try me", "try me");
					classList.clear();
					// Reads back what parseClass stored rather than the parsed list, so the dialog
					// shows the local table's content.
					classList = classAccessFunction.getAllClass();
					Log.e("div list in divPostexecute", "" + classList.size());
					   
					e_class = getClassNames(classList);
					adapterClass = new ArrayAdapter<String>(VideoActivity.this, android.R.layout.simple_list_item_1, e_class);
					pg.dismiss();

				}
				catch (Exception e)
				{

				}

				super.onPostExecute(result);
			}
			else
			{
				pg.dismiss();
				// Empties both lists together so the class dialog opens with no rows rather than
				// stale names.
				classList.clear();
				e_class.clear();
				CommanDialog.AboutBox1("Problem In Loading Data..Internet Connection is Very Slow..",VideoActivity.this);

			}

		}

		/**
		 * cancel(true) may interrupt the running post; a cancelled AsyncTask skips onPostExecute,
		 * and finish() closes the whole screen, not only the dialog.
		 */
		public void cancelDownloading()
		{
			pg.setCancelable(true);

			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{

				@Override
				public void onCancel(DialogInterface dialog)
				{
					DownloadClassAsync.this.cancel(true);
					finish();
				}
			});
		}

	}
	
	/**
	 * Same flow as DownloadClassAsync for subjects, given the class id as its only parameter.
	 */
	public class DownloadSubjectAsync extends AsyncTask<Integer, String, String> {
		
		@Override
		protected void onPreExecute()
		{
			pg = new ProgressDialog(VideoActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
			cancelDownloading();

		}

		@Override
		protected String doInBackground(Integer... params)
		{
			Log.e("download District Do in Bg", "download Division Do in Bg");
			
			return downloadSubjectData(params[0]);

		}

		@Override
		protected void onPostExecute(String result)
		{

			
			Log.e("subject ke post me result", result);
			if (result.equals("ok"))
			{
				try
				{
					Log.e("try me", "try me");
					subjectList.clear();
					// Uses the classServerId field, set before execute, to read only the chosen
					// class's subjects.
					subjectList = subjectAccessFunction.getAllSubject(classServerId);
					Log.e("div list in divPostexecute", "" + subjectList.size());
					
					subject = getSubjectNames(subjectList);
					adapterSubject = new ArrayAdapter<String>(VideoActivity.this, android.R.layout.simple_list_item_1, subject);
					pg.dismiss();

				}
				catch (Exception e)
				{

				}

				super.onPostExecute(result);
			}
			else
			{
				pg.dismiss();
				subjectList.clear();
				subject.clear();
				CommanDialog.AboutBox1("Problem In Loading Data..Internet Connection is Very Slow..",VideoActivity.this);

			}

		}

		public void cancelDownloading()
		{
			pg.setCancelable(true);

			pg.setOnCancelListener(new DialogInterface.OnCancelListener()
			{

				@Override
				public void onCancel(DialogInterface dialog)
				{
					DownloadSubjectAsync.this.cancel(true);
					finish();
				}
			});
		}

	}
	
	
	
	
	/**
	 * Same flow for chapters, taking the class id then the subject id; the progress dialog is
	 * dismissed before the result is checked, so the failure branch needs no dismiss of its own.
	 */
	public class DownloadChapterAsync extends AsyncTask<Integer, String, String> {
	
	@Override
	protected void onPreExecute()
	{
		pg = new ProgressDialog(VideoActivity.this);
		pg.show();
		pg.setCancelable(false);
		pg.setMessage("Please Wait...");
		super.onPreExecute();
		cancelDownloading();

	}

	@Override
	protected String doInBackground(Integer... params)
	{
		Log.e("download District Do in Bg", "download Division Do in Bg");
		
		return downloadChapterData(params[0],params[1]);

	}

	@Override
	protected void onPostExecute(String result)
	{

		Log.e("div post me result", result);
		pg.dismiss();
		if (result.equals("ok"))
		{
			try
			{
				Log.e("try me", "try me");
				chapterList.clear();
				// Both selection fields, set before execute, pick the chapters of the chosen class
				// and subject from the local table.
				chapterList = chapterAccessFunction.getAllChapter(classServerId, subjectServerId);
				Log.e("div list in divPostexecute", "" + subjectList.size());
				
				chapter = getChaptersNames(chapterList);
				adapterChapter = new ArrayAdapter<String>(VideoActivity.this, android.R.layout.simple_list_item_1, chapter);
				pg.dismiss();

			}
			catch (Exception e)
			{

			}

			super.onPostExecute(result);
		}
		else
		{
			chapterList.clear();
			chapter.clear();
			CommanDialog.AboutBox1("Problem In Loading Data..Internet Connection is Very Slow..",VideoActivity.this);

		}

	}

	/**
	 * Same cancel behaviour as the class task: the task is cancelled and the activity finishes.
	 */
	public void cancelDownloading()
	{
		pg.setCancelable(true);

		pg.setOnCancelListener(new DialogInterface.OnCancelListener()
		{

			@Override
			public void onCancel(DialogInterface dialog)
			{
				DownloadChapterAsync.this.cancel(true);
				finish();
			}
		});
	}

}




/**
 * Posts Key=GetChapter with ClassId and SubjectId, such as 7 and 3, and returns "ok" only when
 * parseChapter stored at least one chapter; any exception gives "fail".
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
private String downloadChapterData(Integer classServerId,Integer subjectServerId)
{
	Log.e("===========", "===chapter========" + classServerId+"////"+subjectServerId);
	String result = "fail";
	String url = CommonUtilities.ATTANDANCD_APP_ALL_URL;
	try {

	
		Log.e("===========", "========next========" + "subject"+classServerId);
		
		// A fresh static list again, now holding three pairs for this request.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "GetChapter"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ClassId", String.valueOf(classServerId)));
		CommonUtilities.postParameters.add(new BasicNameValuePair("SubjectId", String.valueOf(subjectServerId)));
		

		String xml = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
		Log.e("chapter Response", xml);
		int lenth = parseChapter(xml);

		if (lenth > 0)
		{

			result = "ok";

		}

		else
		{
			result = "fail";
		}

	} // try ends here

	catch (Exception e)
	{
		Log.e("Problem IN DOWNLOADING", "" + e);
	}
	return result;
}

	
	
}
