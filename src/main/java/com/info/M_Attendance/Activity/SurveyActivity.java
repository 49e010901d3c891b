/*
 * Runs a survey audit screen: it fetches the questions for the audit id held in shared preferences
 * on a background task, parses them into QuestionsDto objects, and builds one ViewFlipper page per
 * question. Listeners on each generated widget write answers straight back into questionList,
 * using the list index they captured when the page was built. Next and Previous flip pages and
 * relabel themselves through setNavigationButton. Save validates every question, then a second
 * background task posts answers and findings through the shared CommonUtilities.postParameters
 * list and opens an exit dialog on success. The shared mainLayout field must point at the page
 * being built, because every create helper appends to it.
 */
package com.info.M_Attendance.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.info.M_Attendance.Dto.FindingDto;
import com.info.M_Attendance.Dto.QuestionsDto;
import com.info.M_Attendance.Dto.SurveyDto;
import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.info.service.CustomHttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description : Take Survey
 */
public class SurveyActivity extends DashBoard {
	Context con;
	Toolbar mToolbar;
	LinearLayout mainLayout, save_done_layout, findingsLayout;
	Dialog helpDialog, myDialog;
	/**
	 * Score text read from the submit response by parseResponse and shown by showResultDialog; it
	 * stays null until a response parses.
	 */
	String resultscore;
	ProgressDialog pg;
	ImageButton btnsettings;
	SurveyDto auditDto;
	/**
	 * Findings that setFindings serializes into the "findings" post parameter; onCreate creates it
	 * empty.
	 */
	ArrayList<FindingDto> findinglist;
	Button btnnext, btnprivious, btnsubmit;
	int selectedIndex;
	ViewFlipper viewFlipper;
	/**
	 * Length in milliseconds of each page slide animation.
	 */
	int duration = 150;
	/**
	 * Sent as the "status" post parameter; OnButtonClick sets it to "Done" just before starting
	 * the submit task.
	 */
	String status = "";
	int listindex = 0;
	String surveyAuditId = "";
	/**
	 * Question position checked by checkValidation_messageNext, which moves it forward only when a
	 * rating or yes/no question passes.
	 */
	int currentIndex = 0;
	String type = "";
	/**
	 * Moves UI work onto the thread that created the activity: message 0 builds the question pages
	 * once parsing ends, and message 1 opens the score dialog.
	 */
	Handler updateUIHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				prepareQuestions();
				break;
			case 1:
				showResultDialog();
				break;
			}
		}
	};
	/**
	 * One entry per parsed question; its position is the page position in viewFlipper and the
	 * listindex captured by every widget listener on that page.
	 */
	ArrayList<QuestionsDto> questionList;
	/**
	 * Lookup table whose positions are the type ids used by setQuestions and both validators.
	 */
	ArrayList<String> questionstypes;

	/**
	 * Requesting the no-title feature before setContentView is required; Android rejects window
	 * features requested after content has been set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode keeps the layout size fixed and shifts the window, so the focused answer box
		// stays visible above the soft keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_survey);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_survey);
		toolbar.setTitle(getResources().getString(R.string.survey));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// The audit id must be read before the question task starts, because getQuestionsList
		// sends it as "aid".
		surveyAuditId = SharedPreference.getSharedPrefer(getApplicationContext(),
				SharedPreference.ASSIGNED_SURVEY_AUDIT_ID);
		Log.e("audit id", "audit id : " + surveyAuditId);
		TimerMethod();
		auditDto = (SurveyDto) getIntent().getSerializableExtra("auditDto");
		findinglist = new ArrayList<FindingDto>();
		// The task starts before setQuestionType and initialize, but onPostExecute runs on the
		// main thread only after onCreate returns, so questionList, questionstypes and the views
		// exist by the time parsing uses them.
		new QuestionsListAsyncTask().execute("");
		setQuestionType();
		con = this;
		initialize();

	}

	/**
	 * @Description : To set question types in list; the index of each type is its type id
	 * (textbox(0), textarea(1), radio(2), checkbox(3), dropdown(4), rating / yes-no(5))
	 */
	public void setQuestionType() {
		// The entry at position 5 is the literal "none"; a question whose type strips and
		// lowercases to "none" is drawn as yes/no or as a rating, depending on its IsYesNo flag.
		questionstypes = new ArrayList<String>();
		questionstypes.add("textbox");
		questionstypes.add("textarea");
		questionstypes.add("radio");
		questionstypes.add("checkbox");
		questionstypes.add("dropdown");
		questionstypes.add("none");
	}

	/**
	 * @Description : Initializing View Here
	 */
	public void initialize() {
		questionList = new ArrayList<QuestionsDto>();
		btnsubmit = (Button) findViewById(R.id.btnsave);
		btnnext = (Button) findViewById(R.id.btnnext);
		btnprivious = (Button) findViewById(R.id.btnprivious);
		// One listener class serves all three buttons and tells them apart by view id.
		btnnext.setOnClickListener(new OnButtonClick());
		btnprivious.setOnClickListener(new OnButtonClick());
		save_done_layout = (LinearLayout) findViewById(R.id.save_done_layout);
		findingsLayout = (LinearLayout) findViewById(R.id.findingsLayout);
		btnsubmit.setOnClickListener(new OnButtonClick());
		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
	}

	/**
	 * @Description : Create the question objects by parsing jason array
	 */
	public void parseJasonOject(String reponce) {
		// Expects an object with a "qList" array plus "status" and "type" strings. A missing key
		// or unparsable text, including the "0" that getQuestionsList returns on a network
		// failure, jumps to the catch; questions parsed so far stay in the list, but message 0 is
		// never sent, so no pages are built.
		try {
			JSONObject jasonObject = new JSONObject(reponce);
			JSONArray jsonArray = jasonObject.getJSONArray("qList");
			String status = jasonObject.getString("status");
			type = jasonObject.getString("type");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject auditObj = jsonArray.getJSONObject(i);
				QuestionsDto qisnDto = new QuestionsDto();
				qisnDto.setQuestionId(auditObj.getInt("id"));
				qisnDto.setType(auditObj.getString("type"));
				qisnDto.setTitle(auditObj.getString("title"));
				qisnDto.setWeight(auditObj.getDouble("wg"));
				qisnDto.setGroupName(auditObj.getString("GroupName"));
				qisnDto.setYesNo(auditObj.getBoolean("IsYesNo"));
				String Lables = auditObj.getString("lables");
				qisnDto.setLablesString(Lables);
				// Labels are split on commas, so "Good,Fair,Poor" gives three options and a label
				// can never itself hold a comma.
				qisnDto.setLables(Lables.split(","));

				// Only an audit whose status is exactly "In Progress" gets its saved value and
				// rating restored; in any other status a dropdown gets the marker "sele", which
				// matches no label.
				if (status.equals("In Progress")) {
					qisnDto.setSelectedAnswer(auditObj.getString("value"));
					qisnDto.setRating(auditObj.getInt("rating"));
				} else if (qisnDto.getType().toLowerCase().replace(" ", "").equals("dropdown")) {
					qisnDto.setSelectedAnswer("sele");
				}
				qisnDto.setStatus(status);
				questionList.add(qisnDto);
			}
			// Page building waits until every question is in the list, so the "n/total" counter in
			// setQuestionGroup sees the final size.
			updateUIHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.e("Exception in parserjasonobj", e.toString());
			Toast.makeText(this, "Please Try Later!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * @Description : Set layout parameter and creating dynamic views for each question
	 */
	public void prepareQuestions() {

		// Each pass creates a fresh mainLayout that setQuestions fills and adds to the flipper, so
		// the helpers called inside always append to the current question's page.
		for (int i = 0; i < questionList.size(); i++) {

			mainLayout = new LinearLayout(this);
			mainLayout.setBackgroundColor(getResources().getColor(R.color.titlebackgroundcolor));

			mainLayout.setOrientation(LinearLayout.VERTICAL);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			mainLayout.setWeightSum(6);
			mainLayout.setLayoutParams(params);
			// Padding is in raw pixels, not dp.
			mainLayout.setPadding(12, 50, 12, 25);
			QuestionsDto qudto = questionList.get(i);
			// Types are compared with spaces removed and in lower case, so "Drop Down" becomes
			// "dropdown" and maps to 4; a type not in the table gives -1, falls to the default
			// branch, and adds no page for that question.
			setQuestions(questionstypes.indexOf(qudto.getType().replace(" ", "").toLowerCase()), qudto, i);
		}

	}

	/**
	 * @Description : Create Questions Dynamically
	 */
	public void setQuestions(int id, QuestionsDto dto, int listindex) {
		// Every branch fills mainLayout and then adds it, so page order follows questionList
		// order.
		switch (id) {
		case 0:
			createTextField(dto, listindex);
			viewFlipper.addView(mainLayout);
			break;

		case 1:
			createTextArea(dto, listindex);
			viewFlipper.addView(mainLayout);
			break;
		case 2:
			createSingleChoice(dto, listindex);
			viewFlipper.addView(mainLayout);
			break;

		case 3:
			createCheckBox(dto, listindex);
			viewFlipper.addView(mainLayout);
			break;
		case 4:
			createDropDown(dto, listindex);
			viewFlipper.addView(mainLayout);
			break;
		case 5:
			// Type id 5 covers two widgets: three fixed Yes/No/N/A buttons when the question is
			// flagged yes/no, otherwise a 1–10 seek bar.
			if (dto.isYesNo()) {
				createYesNoSingleChoice(dto, listindex);
				viewFlipper.addView(mainLayout);
			} else {
				createRating(dto, listindex);
				viewFlipper.addView(mainLayout);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @Description : Create Multiple Checkbox
	 */
	public void createCheckBox(QuestionsDto dto, final int listindex) {
		// A stored answer holds the checked labels joined by ":", so "Red:Blue" pre-checks those
		// two boxes; checkedanswer starts from the same pieces so later edits extend the saved
		// selection.
		final ArrayList<String> checkedanswer = new ArrayList<String>();
		final String[] lables = dto.getLables();
		setQuestionGroup(dto.getGroupName(), listindex);
		setQuestionTitle(dto.getTitle());
		String[] anserArray = dto.getSelectedAnswer().split(":");
		final ArrayList<String> selected = new ArrayList<String>(anserArray.length);
		for (String s : anserArray) {
			selected.add(s);
			checkedanswer.add(s);
		}
		for (int i = 0; i < lables.length; i++) {
			CheckBox rb = new CheckBox(this);
			rb.setTag(i);
			rb.setText(lables[i]);
			// Ids start at 20000 so they differ from the 10000-based radio ids; the same ids
			// repeat on every checkbox page.
			rb.setId(20000 + i);
			rb.setTextColor(getResources().getColor(R.color.text_color_grey));
			rb.setChecked(false);
			if (selected.contains(lables[i])) {
				// Pre-checking happens before the listener is attached further down, so restoring
				// a saved answer does not run the listener.
				rb.setChecked(true);
			}
			float d = getResources().getDisplayMetrics().density;
			// Adds 10 dp of left padding converted to pixels with rounding; at density 2.0 that is
			// (int)(20 + 0.5) = 20 px.
			rb.setPadding(rb.getPaddingLeft() + (int) (10.0f * d + 0.5f), rb.getPaddingTop(), rb.getPaddingRight(),
					rb.getPaddingBottom());
			LinearLayout.LayoutParams llpSingleChoice = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			llpSingleChoice.topMargin = (int) d;
			// The final top margin is the 10 px from setMargins, which replaces the density value
			// assigned just before.
			llpSingleChoice.setMargins(0, 10, 0, 0);
			rb.setLayoutParams(llpSingleChoice);
			rb.setButtonDrawable(R.drawable.checkboxstyle);
			rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// A check appends the label, and an uncheck removes its first equal entry; the
					// answer is then rebuilt from the whole list.
					if (isChecked) {
						numChecked++;
						answer = answer + buttonView.getText().toString();
						Log.e("checked anserw", "" + buttonView.getText().toString());
						checkedanswer.add(buttonView.getText().toString());
					} else {
						Log.e("remove anserw", "" + buttonView.getText().toString());
						checkedanswer.remove(buttonView.getText().toString());
						numChecked--;
					}
					String ans = "";
					// Joins with ":" and trims the trailing separator on the last item: [Red,
					// Blue] gives "Red:", then "Red:Blue:", then "Red:Blue".
					for (int i = 0; i < checkedanswer.size(); i++) {
						ans = ans + checkedanswer.get(i) + ":";
						if (i == checkedanswer.size() - 1) {
							ans = ans.substring(0, ans.length() - 1);
						}
						Log.e("ans", ans + "");
					}
					// An empty selection is stored as null, which both validators count as
					// unanswered.
					if (ans.equals("")) {
						ans = null;
					}
					questionList.get(listindex).setSelectedAnswer(ans);
				}
			});

			mainLayout.addView(rb);

		}
	}

	/**
	 * @Description : Create Single Choice
	 */
	public void createSingleChoice(QuestionsDto dto, final int listindex) {
		final String[] lables = dto.getLables();
		// The stored answer is split on ":" the same way as for checkboxes, and a button whose
		// label matches is pre-checked before its listener is attached.
		String[] anserArray = dto.getSelectedAnswer().split(":");
		final ArrayList<String> selected = new ArrayList<String>(anserArray.length);
		for (String s : anserArray) {
			selected.add(s);

		}
		setQuestionGroup(dto.getGroupName(), listindex);
		setQuestionTitle(dto.getTitle());
		RadioGroup radioGroup = new RadioGroup(getApplicationContext());
		for (int i = 0; i < lables.length; i++) {
			RadioButton rb = new RadioButton(this);
			rb.setTag(i);
			rb.setText(lables[i]);
			rb.setChecked(false);
			// RadioGroup tracks its checked child by id, so each button in the group gets a
			// distinct id.
			rb.setId(10000 + i);
			rb.setTextColor(getResources().getColor(R.color.text_color_grey));
			if (selected.contains(lables[i])) {
				rb.setChecked(true);
			}
			float d = getResources().getDisplayMetrics().density;
			rb.setPadding(rb.getPaddingLeft() + (int) (10.0f * d + 0.5f), rb.getPaddingTop(), rb.getPaddingRight(),
					rb.getPaddingBottom());
			RadioGroup.LayoutParams llpSingleChoice = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			llpSingleChoice.topMargin = (int) d;
			rb.setLayoutParams(llpSingleChoice);
			rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Inside the group, checking one button unchecks the previous one, so the
					// listener fires false for the old button and true for the new; only the true
					// call writes the answer.
					if (isChecked) {
						numChecked++;
						Log.e("checked anserw", "" + buttonView.getText().toString());
						questionList.get(listindex).setSelectedAnswer(buttonView.getText().toString());
					} else {
						Log.e("remove anserw", "" + buttonView.getText().toString());
						numChecked--;
					}
				}
			});
			radioGroup.addView(rb);
		}
		mainLayout.addView(radioGroup);
	}

	/**
	 * @Description : Create Yes No Single Choice
	 */
	public void createYesNoSingleChoice(QuestionsDto dto, final int listindex) {
		// The labels are fixed, so the server's "lables" string is not used for yes/no questions.
		final String[] lables = { "Yes", "No", "N/A" };
		String[] anserArray = dto.getSelectedAnswer().split(":");
		final ArrayList<String> selected = new ArrayList<String>(anserArray.length);
		for (String s : anserArray) {
			selected.add(s);

		}
		setQuestionGroup(dto.getGroupName(), listindex);
		setQuestionTitle(dto.getTitle());
		RadioGroup radioGroup = new RadioGroup(getApplicationContext());
		for (int i = 0; i < lables.length; i++) {
			RadioButton rb = new RadioButton(this);
			rb.setTag(i);
			rb.setText(lables[i]);
			rb.setChecked(false);
			rb.setId(10000 + i);
			if (selected.contains(lables[i])) {
				rb.setChecked(true);
			}
			float d = getResources().getDisplayMetrics().density;
			rb.setPadding(rb.getPaddingLeft() + (int) (10.0f * d + 0.5f), rb.getPaddingTop(), rb.getPaddingRight(),
					rb.getPaddingBottom());
			RadioGroup.LayoutParams llpSingleChoice = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			llpSingleChoice.topMargin = (int) d;
			rb.setLayoutParams(llpSingleChoice);
			rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						numChecked++;
						Log.e("checked answer", "" + buttonView.getText().toString());
						questionList.get(listindex).setSelectedAnswer(buttonView.getText().toString());
						questionList.get(listindex).setSelectedAnswer(buttonView.getText().toString());
						String yesNoValue = buttonView.getText().toString();
						// Maps the choice to a rating with each line overriding only on a match:
						// "Yes" gives 10, "No" gives 0 then 1, and "N/A" gives 10. None of the
						// three yields 0.
						int score = yesNoValue.equals("Yes") ? 10 : 0;
						score = yesNoValue.equals("No") ? 1 : score;
						score = yesNoValue.equals("N/A") ? 10 : score;
						questionList.get(listindex).setRating(score);

					} else {
						Log.e("remove answer", "" + buttonView.getText().toString());
						numChecked--;
					}
				}
			});
			radioGroup.addView(rb);
		}
		mainLayout.addView(radioGroup);
	}

	/**
	 * @Description : Create Text Box
	 */
	public void createTextField(QuestionsDto qusdto, final int listindex) {
		// The group header and title must be added before the input, because each helper appends
		// to mainLayout in call order.
		setQuestionGroup(qusdto.getGroupName(), listindex);
		setQuestionTitle(qusdto.getTitle());
		EditText textfield = new EditText(this);
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
		// A weight of 1 lets the box take the free vertical space in the weighted page.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(0, 3, 0, 2);
		textfield.setLayoutParams(params);
		textfield.setSingleLine(true);
		textfield.setHint("Single Line ");
		// The saved text is set before the watcher is added, so restoring it does not write back
		// into the question.
		textfield.setText(qusdto.getSelectedAnswer());

		textfield.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		textfield.setInputType(InputType.TYPE_CLASS_TEXT);
		textfield.setBackgroundResource(R.drawable.editbox_background);
		textfield.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stores the whole current text on every keystroke, so the question always holds
				// what is on screen.
				questionList.get(listindex).setSelectedAnswer(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mainLayout.addView(textfield);

	}

	/**
	 * @Description : Create Text Area
	 */
	public void createTextArea(QuestionsDto qusdto, final int listindex) {
		setQuestionGroup(qusdto.getGroupName(), listindex);
		setQuestionTitle(qusdto.getTitle());
		EditText textfield = new EditText(this);
		// Converts 120 dp to pixels for a fixed box height; at density 3.0 that is 360 px.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
				getResources().getDisplayMetrics());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		params.setMargins(0, 3, 0, 2);
		textfield.setLayoutParams(params);
		textfield.setSingleLine(false);
		textfield.setHint("Multi Line ");
		// Min and max lines are both 5 and gravity is top, so text starts at the top of a box that
		// neither grows nor shrinks.
		textfield.setMinLines(5);
		textfield.setMaxLines(5);
		textfield.setGravity(Gravity.TOP);
		textfield.setText(qusdto.getSelectedAnswer());
		textfield.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		// The multi-line flag lets the Enter key insert line breaks instead of ending input.
		textfield.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		textfield.setBackgroundResource(R.drawable.editbox_background);
		textfield.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				questionList.get(listindex).setSelectedAnswer(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mainLayout.addView(textfield);

	}

	/**
	 * @Description : Create Drop down List
	 */
	public void createDropDown(QuestionsDto qusdto, final int listindex) {
		final String[] lables = qusdto.getLables();
		setQuestionGroup(qusdto.getGroupName(), listindex);
		setQuestionTitle(qusdto.getTitle());
		Spinner spinner = new Spinner(this);
		spinner.setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables));
		spinner.setPrompt("Select");
		// Finds the saved answer among the labels; a value that matches none, such as the "sele"
		// marker, gives -1.
		List<String> generrornumber = new ArrayList<String>(Arrays.asList(lables));
		int indexOfError = generrornumber.indexOf(questionList.get(listindex).getSelectedAnswer());
		spinner.setSelection(indexOfError);

		spinner.setLayoutParams(
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		mainLayout.addView(spinner);
		// The listener is attached after setSelection, and Android's Spinner reports its shown
		// selection to this listener once it is laid out, so the displayed label is stored even if
		// the user never opens the list.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				questionList.get(listindex).setSelectedAnswer(lables[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * @Description : Create Rating
	 */
	public void createRating(QuestionsDto qusdto, final int listindex) {
		// Shows a seek bar from 0 to 10 with an "n/10" label to its right, both seeded from the
		// question's saved rating.
		setQuestionGroup(qusdto.getGroupName(), listindex);
		setQuestionTitle(qusdto.getTitle());
		LinearLayout layout = new LinearLayout(getApplicationContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		final TextView textview = new TextView(getApplicationContext());
		textview.setText(qusdto.getRating() + "/10");
		textview.setTextColor(getResources().getColor(R.color.text_color_grey));
		textview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		textview.setTextSize(16);
		SeekBar sb = new SeekBar(getApplicationContext());
		sb.setThumb(getResources().getDrawable(R.drawable.red_scrubber_control));
		sb.setProgressDrawable(getResources().getDrawable(R.drawable.red_scrubber_progress));
		sb.incrementProgressBy(qusdto.getRating());
		sb.setProgress(qusdto.getRating());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		sb.setLayoutParams(params);
		params.setMargins(0, 20, 0, 0);
		// The maximum is set after the progress, so a saved rating is first set on the default
		// 0–100 range and then clamped to 10 if it is larger.
		sb.setMax(10);
		// The listener is attached after the starting progress, so the saved rating is shown
		// without being written back.
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// A rating of 0 is pushed up to 1, so dragging to the far left shows "1/10" and
				// stores 1; the inner setProgress call runs this listener again with 1.
				if (progress == 0) {
					seekBar.setProgress(1);
					progress++;
				}
				Log.e("progress", String.valueOf(progress));
				// A rating question keeps an empty answer, and its value travels only through the
				// rating, which is what the validators check for type 5.
				questionList.get(listindex).setSelectedAnswer("");
				questionList.get(listindex).setRating(progress);
				textview.setText(String.valueOf(progress) + "/10");

			}
		});
		// The bar is added first so the score text sits to its right, and the bar's weight of 1
		// gives it the remaining width.
		layout.addView(sb);
		layout.addView(textview);
		mainLayout.addView(layout);
	}

	/**
	 * @Description : Set Question Title
	 */
	public void setQuestionTitle(String title) {
		// Adds the question text to the current page below whatever was added before it, which in
		// the create helpers is the group header.
		TextView textview = new TextView(getApplicationContext());
		textview.setText(title);
		textview.setTextColor(getResources().getColor(R.color.text_color_grey));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 20;
		params.bottomMargin = 10;
		textview.setLayoutParams(params);
		textview.setTextSize(15);
		textview.setPadding(8, 0, 0, 0);
		mainLayout.addView(textview);
	}

	/**
	 * @Description : Set Question Group Title
	 */
	public void setQuestionGroup(String title, int listindex) {
		// Builds a row with the group name and a "Question : n/total" counter; for listindex 2 of
		// 7 questions it reads "Question : 3/7".
		LinearLayout lay = new LinearLayout(this);
		lay.setOrientation(LinearLayout.HORIZONTAL);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lay.setWeightSum(1);
		lay.setLayoutParams(params);
		TextView textview = new TextView(getApplicationContext());
		textview.setText(title);
		textview.setTextColor(getResources().getColor(R.color.text_color_grey));
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		params1.topMargin = 20;
		params1.bottomMargin = 10;
		textview.setLayoutParams(params1);
		textview.setTextSize(18);
		textview.setPadding(8, 0, 0, 0);
		lay.addView(textview);

		int totalQ = questionList.size();
		TextView textviewSpin = new TextView(getApplicationContext());
		textviewSpin.setText("Question : " + (listindex + 1) + "/" + totalQ);
		textviewSpin.setTextColor(getResources().getColor(R.color.text_color_grey));
		// Both text views share one weighted layout params object, so they split the row's spare
		// width equally.
		textviewSpin.setLayoutParams(params1);
		textviewSpin.setTextSize(12);
		textviewSpin.setPadding(8, 0, 10, 0);
		lay.addView(textviewSpin);

		mainLayout.addView(lay);

	}

	/**
	 * Runs on the background thread from doInBackground and returns "0" if the post throws.
	 */
	@SuppressLint("LongLogTag") public String getQuestionsList() {
		Log.e("location:", "getquestion run");
		String result = "0";
		// Replaces the shared static parameter list; submitAnswer and NEW replace the same field
		// later.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "questionList"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("aid", surveyAuditId));

		String url = "";

		// Builds a query-string copy only for the log line, trimming the trailing "&", as in
		// "Key=questionList&aid=<id>".
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			url = url + CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";

		}

		Log.e(" url ", CommonUtilities.SURVEY_URL + "?"
				+ (url.length() > 0 ? url.substring(0, url.length() - 1) : url) + "");

		try {
			result = CustomHttpClient.executeHttpPost(CommonUtilities.SURVEY_URL,
					CommonUtilities.postParameters);
			Log.e("Questions List...Json Responce from web..>>>", result);

		} catch (Exception e) {
			Log.e("Problem in Questions List", e + "");
		}
		return result;
	}

	/**
	 * Reads the flipper's current page: the first page turns Previous into "Skip", which
	 * OnButtonClick treats as leave, and the last page greys out and disables Next.
	 */
	@SuppressLint("WrongConstant") public void setNavigationButton() {
		Log.e("Displayed chield", viewFlipper.getDisplayedChild() + "");
		if (viewFlipper.getDisplayedChild() == 0) {
			btnprivious.setText("Skip");
		} else {
			btnprivious.setEnabled(true);
			btnprivious.setText("Previous");
		}
		if (viewFlipper.getDisplayedChild() == questionList.size() - 1) {
			btnnext.setText("Next");
			btnnext.setEnabled(false);
			btnnext.setTextColor(Color.GRAY);
			// The suppressed lint check covers the literal duration passed to makeText here.
			Toast.makeText(this, "There is no more question left.", 1000).show();

		} else {

			btnnext.setText("Next");
			btnnext.setEnabled(true);
			btnnext.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Offsets are fractions of the parent's width: this slide starts one full width to the right
	 * and ends in place, and OnButtonClick pairs it with outToLeftAnimation for Next.
	 */
	private Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(duration);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	private Animation outToLeftAnimation() {

		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(duration);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	/**
	 * Mirror of the Next pair: the new page enters from one width to the left while
	 * outToRightAnimation moves the old one out, both for Previous.
	 */
	private Animation inFromLeftAnimation() {

		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(duration);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	private Animation outToRightAnimation() {

		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(duration);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	/**
	 * Filled by the validators and shown by OnButtonClick when validation fails.
	 */
	String validationmessage = "";

	/**
	 * Walks the questions in list order and returns false at the first failure, with a message
	 * naming its position among the recognized types.
	 */
	public boolean checkValidation() {
		validationmessage = "";
		boolean valid = false;
		int questionnumber = 1;
		String selectedanswer = "";
		for (int i = 0; i < questionList.size(); i++) {
			if (questionstypes.contains(questionList.get(i).getType().replace(" ", "").toLowerCase())) {
				Log.v("questionstypes", questionList.get(i).getType());
				selectedanswer = questionList.get(i).getSelectedAnswer();

				int index = questionstypes
						.indexOf(questionList.get(i).getType().replace(" ", "").toLowerCase());
				Log.v("typeindex", String.valueOf(index));
				Log.v("selectedanswer", selectedanswer);
				// Type 5 fails only for a non-yes/no rating of 0; yes/no questions pass whatever
				// their rating.
				if (index == 5) {
					if (questionList.get(i).getRating() == 0 && !questionList.get(i).isYesNo()) {
						validationmessage = "Rating is Zero in question number " + questionnumber + "";
						return valid;
					}
				} else if (selectedanswer == null || selectedanswer.trim().equals("")) {
					validationmessage = "Please select/enter answer for question number " + questionnumber + "";
					return valid;
				}
				// The count advances only for recognized types, which matches the pages built,
				// since unknown types get none.
				questionnumber++;
			}
		}
		return true;
	}

	/**
	 * Checks only the question at currentIndex. A type-5 question that passes moves currentIndex
	 * forward; the text and choice types report blank answers but never move it, and a type
	 * outside the table returns true.
	 */
	public boolean checkValidation_messageNext() {
		validationmessage = "";
		Log.v("listnumber", String.valueOf(currentIndex));
		boolean valid = true;
		int questionnumber = 1;
		String selectedanswer = "";
		if (questionstypes.contains(questionList.get(currentIndex).getType().replace(" ", "").toLowerCase())) {
			Log.v("questionstypes", questionList.get(currentIndex).getType());
			selectedanswer = questionList.get(currentIndex).getSelectedAnswer();

			int index = questionstypes
					.indexOf(questionList.get(currentIndex).getType().replace(" ", "").toLowerCase());
			Log.v("typeindex", String.valueOf(index));
			Log.v("selectedanswer", selectedanswer);
			if (index == 5) {
				if (questionList.get(currentIndex).getRating() == 0
						&& !questionList.get(currentIndex).isYesNo()) {
					validationmessage = "Rating is Zero in question number " + questionnumber + "";
					valid = false;
				} else {
					currentIndex++;
				}
			} else if (index == 0) {
				if (selectedanswer == null || selectedanswer.trim().equals("")) {
					validationmessage = "Please select/enter answer for question number " + questionnumber
							+ "";
					valid = false;
				}
			} else if (index == 1) {
				if (selectedanswer == null || selectedanswer.trim().equals("")) {
					validationmessage = "Please select/enter answer for question number " + questionnumber
							+ "";
					valid = false;
				}
			} else if (index == 2) {
				if (selectedanswer == null || selectedanswer.trim().equals("")) {
					validationmessage = "Please select/enter answer for question number " + questionnumber
							+ "";
					valid = false;
				}

			} else if (index == 3) {
				if (selectedanswer == null || selectedanswer.trim().equals("")) {
					validationmessage = "Please select/enter answer for question number " + questionnumber
							+ "";
					valid = false;
				}
			} else if (index == 4) {
				if (selectedanswer == null || selectedanswer.trim().equals("")) {
					validationmessage = "Please select/enter answer for question number " + questionnumber
							+ "";
					valid = false;
				}
			}

		}

		return valid;
	}

	/**
	 * Shows a plain alert titled with the app's alert string, whose OK button only closes it.
	 */
	public static void AboutBoxForDialog(String message, Context con) {
		AlertDialog dia = new AlertDialog.Builder(con)
				.setTitle(con.getResources().getString(R.string.alert)).setMessage(message)
				.setPositiveButton(con.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}).show();
	}

	/**
	 * numChecked rises on every check and falls on every uncheck across all choice pages; answer
	 * collects the checked checkbox labels with no separator.
	 */
	int numChecked = 0;
	String answer = "";

	/**
	 * Expects a JSON array whose first object has a "result" field. Any parse failure is swallowed
	 * and the previous resultscore is returned, which is null if nothing has parsed yet;
	 * SubmitAnswer treats null or "fail" as a failed submit.
	 */
	@SuppressLint("LongLogTag") public String parseResponse(String response) {
		try {
			JSONArray jas = new JSONArray(response);
			JSONObject jo = null;
			jo = jas.getJSONObject(0);
			resultscore = jo.getString("result");
			Log.e("json responce Answer....>>>>>", "" + resultscore);
		} catch (Exception e) {
		}
		return resultscore;
	}

	/**
	 * Runs on the background thread, posts the payload built by setSelectedAnserToSubmit, and
	 * returns "0" if the post throws.
	 */
	@SuppressLint("LongLogTag") public String submitAnswer() {
		String result = "0";
		CommonUtilities.postParameters = setSelectedAnserToSubmit();

		Log.e("POST PARAMETERS", "" + CommonUtilities.postParameters.size());
		String url = "";

		// The query string is built only for the log line.
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			url = url + CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		Log.e("url", CommonUtilities.SURVEY_URL + "?"
				+ (url.length() > 0 ? url.substring(0, url.length() - 1) : url + ""));
		try {
			result = CustomHttpClient.executeHttpPost(CommonUtilities.SURVEY_URL,
					CommonUtilities.postParameters);
			Log.e("Submit questions res>>>>>>", result + "");
		} catch (Exception e) {
			Log.e("Problem in Open Issues List", e + "");
		}
		return result;
	}

	/**
	 * Sends one JSON object per question with "id" and "r" as strings, "w" as the numeric weight
	 * and "value" as the stored answer. A question that throws is logged and left out while the
	 * rest go on.
	 */
	@SuppressLint("LongLogTag") public ArrayList<NameValuePair> setSelectedAnserToSubmit() {
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		JSONArray jsonArray = new JSONArray();
		Log.v("questionList", String.valueOf(questionList.size()));
		for (int i = 0; i < questionList.size(); i++) {
			try {
				String key = "q" + (i + 1);
				String id = String.valueOf(questionList.get(i).getQuestionId());
				String value = questionList.get(i).getSelectedAnswer();
				int rating = questionList.get(i).getRating();

				JSONObject jsonObject = new JSONObject();
				jsonObject.accumulate("id", id);
				jsonObject.accumulate("value", value);
				jsonObject.accumulate("w", questionList.get(i).getWeight());
				jsonObject.accumulate("r", String.valueOf(rating));
				jsonArray.put(jsonObject);
				Log.v("jsonObject", jsonObject.toString());
			} catch (Exception e) {
				Log.e("error in setting answer", e.toString());
			}
		}
		String arrayAnserToSubmit = jsonArray.toString();
		Log.e("json array...submit", arrayAnserToSubmit);
		// Parameters go in this order: Key, audit, Aid, status, findings, CompanyKey.
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "insertAuditNew"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("audit", arrayAnserToSubmit));
		CommonUtilities.postParameters.add(new BasicNameValuePair("Aid", this.surveyAuditId));
		CommonUtilities.postParameters.add(new BasicNameValuePair("status", status));
		String finding = setFindings();
		CommonUtilities.postParameters.add(new BasicNameValuePair("findings", finding));

		// The company key comes from the "checkedLoginState" preferences and is an empty string
		// when it was never stored.
		String key = getSharedPreferences("checkedLoginState", Context.MODE_APPEND).getString("companyKey", "").toString();
		Log.e("companyKey from sharedPref", "companyKey from sharedPref" + key);
		CommonUtilities.postParameters.add(new BasicNameValuePair("CompanyKey", key));
		return CommonUtilities.postParameters;
	}

	/**
	 * Emits one object per finding with Pty, desc, id, fimg and a fixed "Open" status. A finding
	 * with a null description is logged and skipped, and an exception at any step, including the
	 * file-location lookup used only for logging, drops that finding through the catch.
	 */
	public String setFindings() {
		String jsonArrayPturl = "";
		JSONArray jsonArrayFinding = new JSONArray();
		for (int i = 0; i < findinglist.size(); i++) {
			try {
				String Pty = String.valueOf(findinglist.get(i).getPriority());
				String desc = findinglist.get(i).getDescription();
				String img = findinglist.get(i).getImageName();
				Log.e("pey and desc", Pty + " " + desc);
				if (Pty != null && desc != null) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.accumulate("Pty", Pty);
					jsonObject.accumulate("desc", desc);
					jsonObject.accumulate("id", findinglist.get(i).getId());
					Log.e("File Path", CommonFunction.getFileLocation(getApplicationContext(), img).toString());
					if (img != null && !img.equals("")) {
					}
					jsonObject.accumulate("fimg", img);
					jsonObject.accumulate("status", "Open");
					jsonArrayFinding.put(jsonObject);
				} else {
					Log.e("null", "null " + i);
				}
			} catch (Exception e) {
				Log.e("error in setting answer", e.toString());
			}
			// The string is refreshed after each finding, so an empty list returns "" rather than
			// "[]".
			jsonArrayPturl = jsonArrayFinding.toString();
		}
		Log.e("findings", jsonArrayPturl);
		return jsonArrayPturl;
	}

	/**
	 * Builds one pair per question named q1, q2 and so on, holding "id,value,rating"; question id
	 * 7 answered "Yes" with rating 10 at the first position gives q1 = "7,Yes,10". It replaces the
	 * shared parameter list.
	 */
	public ArrayList<NameValuePair> NEW() {
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		for (int i = 0; i < questionList.size(); i++) {
			String key = "q" + (i + 1);
			String value = "";
			String id = String.valueOf(questionList.get(i).getQuestionId());
			value = questionList.get(i).getSelectedAnswer();
			int rating = questionList.get(i).getRating();
			value = id + "," + value + "," + rating;
			Log.e("Answer to submit", value);
			CommonUtilities.postParameters.add(new BasicNameValuePair(key, value));
		}

		return CommonUtilities.postParameters;

	}

	/**
	 * Handler message 1 opens this dialog; its close button dismisses the dialog and also finishes
	 * the activity.
	 */
	public void showResultDialog() {

		myDialog = new Dialog(SurveyActivity.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.show_result_dialog);

		myDialog.show();
		// Views are looked up after show, using the content view set above.
		TextView txtDialogScore = (TextView) myDialog.findViewById(R.id.txtscore);
		txtDialogScore.setText(resultscore + "");
		Button btnCrossDialog = (Button) myDialog.findViewById(R.id.btncrossdialog);
		btnCrossDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				finish();
			}
		});
	}

	/**
	 * Shows a non-cancelable progress dialog, loads the questions off the main thread, then parses
	 * them on the main thread.
	 */
	private class QuestionsListAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			pg = new ProgressDialog(SurveyActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {
			return getQuestionsList();

		}

		@Override
		protected void onPostExecute(String result) {
			// pg is shared with SubmitAnswer and is nulled once dismissed, so each task creates
			// its own dialog in onPreExecute.
			pg.dismiss();
			pg = null;
			parseJasonOject(result);

			super.onPostExecute(result);
		}
	}

	/**
	 * Posts the answers off the main thread behind the shared progress dialog and handles the
	 * parsed reply on the main thread.
	 */
	class SubmitAnswer extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... urls) {
			return submitAnswer();

		}

		@SuppressLint("LongLogTag") @Override
		protected void onPostExecute(String result) {
			Log.e("Response of Submit>>>>>>>>>>>>>", "Response of Submit>>>>>>>>>>>>>");
			pg.dismiss();
			pg = null;
			String temp = parseResponse(result);
			// On success the stored audit id is reset to "0" before the exit dialog opens; on
			// failure it is kept so the survey can be retried.
			if (temp == null || temp.equalsIgnoreCase("fail")) {
				Toast.makeText(getApplicationContext(), "Please Try Later!", Toast.LENGTH_LONG).show();
			} else {
				Log.e("Status submit condn", "Status submit condn");
				SharedPreference.setSharedPrefer(
						getApplicationContext(), SharedPreference.ASSIGNED_SURVEY_AUDIT_ID, "0");
				ShowDialogExit();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			pg = new ProgressDialog(SurveyActivity.this);
			pg.show();
			pg.setCancelable(false);
			pg.setMessage("Please Wait...");
			super.onPreExecute();
		}
	}

	/**
	 * Takes a View so it can serve as a click handler; it closes the screen.
	 */
	public void btnBackClick(View view) {
		this.finish();
	}

	/**
	 * Opens SaveSurveyDialog after a successful submit.
	 */
	public void ShowDialogExit() {
		SaveSurveyDialog sever_dialog = new SaveSurveyDialog(this, "");
		sever_dialog.show();
	}

	/**
	 * The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnsave) {
				// Saving validates every question, not just the shown page; on failure the message
				// from checkValidation is shown and nothing is sent.
				if (checkValidation()) {
					status = "Done";
					Log.e("submit Answer", "submit Answer");
					new SubmitAnswer().execute("");
				} else {
					CommonFunction.AboutBox(validationmessage, SurveyActivity.this);
				}
			}
			if (v.getId() == R.id.btnnext) {
				// A "Finish" label closes the screen; any other label moves to the next page.
				if (btnnext.getText().toString().equals("Finish")) {
					finish();
				} else {
					// Animations must be set before showNext so the flip uses the slide that
					// matches its direction.
					viewFlipper.setInAnimation(inFromRightAnimation());
					viewFlipper.setOutAnimation(outToLeftAnimation());
					viewFlipper.showNext();
					// Called after the flip because it reads the page now shown.
					setNavigationButton();
				}
			}
			if (v.getId() == R.id.btnprivious) {

				// A "Skip" label, set on the first page, closes the screen instead of moving back.
				if (btnprivious.getText().toString().equals("Skip")) {
					finish();
				} else {
					viewFlipper.setInAnimation(inFromLeftAnimation());
					viewFlipper.setOutAnimation(outToRightAnimation());
					viewFlipper.showPrevious();
					setNavigationButton();
				}
			}
		}
	}
}
