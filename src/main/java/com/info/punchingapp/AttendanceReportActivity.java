/*
 * Date-range picker screen for a punch report. Two EditText fields hold from and to dates as
 * dd/MM/yyyy text, and tapping either field or its button opens one shared DatePickerDialog.
 * forwhich records which end is being edited: 0 at start fills both fields, 1 fills the from field
 * and 2 the to field. updateDisplay writes mYear/mMonth/mDay into the chosen field. The picker
 * callback rejects dates after the day the screen opened, and fields change only while
 * haveInternet reports a connection; otherwise a toast is shown.
 */
package com.info.punchingapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AttendanceReportActivity extends DashBoard {
	EditText edtdatefrom;
	EditText edtdateto;
	Button btnfromdate;
	Button btntodate;
	String fromdate;
	String todate;
	public int forwhich = 0;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * cYear/cMonth/cDay hold the date captured at start and are not changed by the picker, so they
	 * act as the upper bound for selectable dates.
	 */
	private int cYear;
	private int cMonth;
	private int cDay;
	Button btnsearch;
	ListView punchList;
	ProgressDialog progDailog;

	/**
	 * The id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.employee_punch_report_layout);
		initialize();
	}

	public void initialize() {
		punchList = (ListView) findViewById(R.id.lstPunch);
		btnfromdate = (Button) findViewById(R.id.btnfromdate);
		btntodate = (Button) findViewById(R.id.btntodate);
		edtdatefrom = (EditText) findViewById(R.id.edtfromdate);
		edtdateto = (EditText) findViewById(R.id.edttodate);
		btnfromdate.setOnClickListener(new OnButtonClick());
		btntodate.setOnClickListener(new OnButtonClick());
		edtdatefrom.setOnClickListener(new OnButtonClick());
		edtdateto.setOnClickListener(new OnButtonClick());
		// The current date must be set before updateDisplay, which reads mYear/mMonth/mDay.
		// Because forwhich is still 0, both fields then get today's date.
		setCurrentDate();
		updateDisplay();
	}

	public void setCurrentDate() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		cYear = c.get(Calendar.YEAR);
		cMonth = c.get(Calendar.MONTH);
		cDay = c.get(Calendar.DAY_OF_MONTH);
	}

	// updates the date in the EditText fields
	private void updateDisplay() {
		if (haveInternet(getApplicationContext())) {
			Date dt1 = new Date();
			// The day is set to 1 before the year and month change. Otherwise a current day such
			// as the 31st could roll the date over; for example, the 31st with setMonth(1) becomes
			// a day in March. The real day is applied last.
			dt1.setDate(1);
			dt1.setYear(mYear - 1900);
			dt1.setMonth(mMonth);
			dt1.setDate(mDay);

			// Despite its name, this holds whichever date was just chosen, and the switch below
			// writes it to the field selected by forwhich.
			fromdate = new SimpleDateFormat("dd/MM/yyyy").format(dt1);
			Log.e("Date", fromdate);

			switch (forwhich) {

			case 0:
				edtdatefrom.setText(fromdate);
				edtdateto.setText(fromdate);
				break;
			case 1:
				edtdatefrom.setText(fromdate);
				break;
			case 2:
				edtdateto.setText(fromdate);
				break;

			}
		} else {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.no_internet_connection),
					Toast.LENGTH_LONG).show();

		}
	}

	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			Log.e("date", mDay + "/" + mMonth + "1/" + mYear);
			Date d = new Date();

			d.setDate(mDay);
			d.setMonth(mMonth);
			d.setYear(mYear - 1900);

			// d2 rebuilds the start-of-screen date so the chosen date can be compared against it.
			Date d2 = new Date();

			d2.setDate(cDay);
			d2.setMonth(cMonth);
			d2.setYear(cYear - 1900);

			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			String dateselected = sdf.format(d);
			sdf = new SimpleDateFormat("MM/dd/yyyy");
			String datetoday = sdf.format(d2);
			Log.e("date d1 and d2", dateselected + " " + datetoday);
			// Equality is tested on the formatted MM/dd/yyyy strings, so the time of day does not
			// matter for the same calendar day, and before() accepts any earlier date. Picking
			// tomorrow fails both tests and shows the toast.
			if (dateselected.equals(datetoday) || d.before(d2)) {
				// The fields are refreshed only while no progress dialog reference is held.
				if (progDailog == null) {
					updateDisplay();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Date must be less then or equal to today's date",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	// listener for click on button (show datepicker)
	class OnButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// There is no return here, but each view has a single id, so at most one branch runs
			// per click.
			if (v.getId() == R.id.btnfromdate || v.getId() == R.id.edtfromdate) {
				forwhich = 1;
				// showDialog builds the dialog through onCreateDialog on first use and reuses it
				// afterwards. Its initial date therefore comes from mYear/mMonth/mDay at the first
				// call.
				showDialog(DATE_DIALOG_ID);

			}
			if (v.getId() == R.id.btntodate || v.getId() == R.id.edttodate) {
				forwhich = 2;
				showDialog(DATE_DIALOG_ID);
				return;
			}
		}
	}

	// this method creates the Dialog box
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		}
		// Any other id yields null, meaning no dialog is created.
		return null;
	}
}
