/*
 * Shows dispensaries near the device's position as a searchable list or as map markers, and opens
 * a dispensary's detail screen from either view. Get_Location reads one position from GPSTracker
 * and stores it as strings; GetNearDispensaryAsyncTask sends those strings to a SOAP service off
 * the main thread. The reply, a JSON text, is parsed with Gson into the static
 * DispensaryDtoArrayList, which both the list adapter and the map markers read. The floating
 * button swaps the list for the map; each switch to the map requests it again, and onMapReady
 * redraws every marker from that shared list. DispensaryOnMap links each marker back to its
 * dispensary for the info window and its click.
 */
package com.info.M_Attendance.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.M_Attendance.Dto.DispensaryDto;
import com.info.adapter.DispensaryListAdapter;
import com.info.common.CommonFunction;
import com.info.common.UrlUtil;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DispensaryListMapActivity extends DashBoard implements
		SwipeRefreshLayout.OnRefreshListener, LocationListener,
		OnMapReadyCallback {
	/**
	 * Request code for the location settings screen opened from showSettingsAlert.
	 */
	public static final int GPS_SETTING = 40;
	private SwipeRefreshLayout swipeRefreshLayout;

	EditText et_search_procure_list;
	ListView listViewProcureList;
	/**
	 * Static, so the list is shared by every instance of this screen; parseDispansaryResponse
	 * replaces it only when the server answers "True", so a failed fetch leaves the previous
	 * results in place.
	 */
	static ArrayList<DispensaryDto> DispensaryDtoArrayList = new ArrayList<DispensaryDto>();
	static DialogInterface dialognew;
	Toolbar toolbar;
	DispensaryListAdapter dispensaryListAdapter;
	AlertDialog.Builder alertDialogGPS;
	double mLatitude = 0.0;
	double mLongitude = 0.0;
	LatLng CameraMoove_ = null;
	LinearLayout llmap;
	GoogleMap map;
	/**
	 * Stay empty strings when no GPS position was obtained, and are then sent to the server as
	 * empty Latitude and Longitude values.
	 */
	String str_currentlat = "";
	String str_currentlong = "";
	GPSTracker gps;
	TextView txtAddress;
	boolean not_first_time_showing_info_window;
	ArrayList<LatLng> LatLongListForAddress = new ArrayList<LatLng>();
	ArrayList<String> urls;
	/**
	 * Filled by latLongListForMap and read by the info window adapter and the info window click
	 * listener to find the dispensary behind a marker.
	 */
	Map<Marker, DispensaryDto> DispensaryOnMap;
	/**
	 * Built with no Looper, so it binds to the thread creating the activity, the main thread, and
	 * the toasts show there whichever code posts the message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 0 is sent when the server's Result is "False".
			if (msg.what == 0) {
				Toast.makeText(DispensaryListMapActivity.this,
						"No Record Found!", Toast.LENGTH_LONG).show();
			}
			// what 1 is sent for a "No Record Found" Result, for a parse failure, and so for the
			// fallback text CallApiForGetDispensaryFromServer returns when the call fails.
			if (msg.what == 1) {
				Toast.makeText(DispensaryListMapActivity.this,
						"Please try again later!", Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dispensary_list);
		getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		toolbar = (Toolbar) findViewById(R.id.toolbar_dispensary);
		toolbar.setTitle("Nearest Dispensaries");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getTimerView();
		// Runs before init(), yet the task it may start delivers its result on the main thread
		// only after onCreate returns, by which time init() has set the list and refresh views.
		Get_Location(DispensaryListMapActivity.this);
		init();
		// Posted so the spinner starts once the layout is attached; this fetch runs in addition to
		// any fetch already started by Get_Location.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				et_search_procure_list.setText("");
				(new GetNearDispensaryAsyncTask()).execute(str_currentlat,
						str_currentlong);
			}
		});

		final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The list's visibility is the single toggle state: VISIBLE means the list is
				// showing and the tap switches to the map, GONE means the reverse.
				if (listViewProcureList.getVisibility() == View.VISIBLE) {
					fab.setImageDrawable(ContextCompat.getDrawable(
							DispensaryListMapActivity.this,
							R.drawable.listview_icon));

					llmap.setVisibility(View.VISIBLE);
					listViewProcureList.setVisibility(View.GONE);
					toolbar.setVisibility(View.GONE);
					// Requests the map every time the map view is opened, so markers are redrawn
					// from the current DispensaryDtoArrayList.
					showMap();
				} else if (listViewProcureList.getVisibility() == View.GONE) {
					toolbar.setVisibility(View.VISIBLE);
					fab.setImageDrawable(ContextCompat.getDrawable(
							DispensaryListMapActivity.this,
							R.drawable.map_view_icon));

					llmap.setVisibility(View.GONE);
					listViewProcureList.setVisibility(View.VISIBLE);
				}
			}
		});
		listViewProcureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e("click on list>>>>>>", "click on list>>>>>>");
				ArrayList<DispensaryDto> list = new ArrayList<DispensaryDto>();
				DispensaryDto dispensaryDto = DispensaryDtoArrayList
						.get(position);
				list.add(dispensaryDto);
				// The position indexes the static list directly, so the detail screen gets the
				// entry at that index in DispensaryDtoArrayList.
				DispensaryDto districtDto = DispensaryDtoArrayList.get(position);
				Intent intent = new Intent(DispensaryListMapActivity.this,
						DispensaryDetailViewActivity.class);
				intent.putExtra("GovermentPolyClinicDto", districtDto);
				startActivity(intent);
			}
		});

		et_search_procure_list.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Lower-cased with the default locale before it is passed to the adapter's filter.
				String text = et_search_procure_list.getText().toString()
						.toLowerCase(Locale.getDefault());

				// The adapter is created only after the first response arrives, so typing before
				// then fails here; the exception is caught and the text is ignored.
				try {
					dispensaryListAdapter.filter(text);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		// gps is created in Get_Location, which onCreate always calls, so it is set by the time
		// the activity is destroyed.
		gps.stopUsingGPS();
		super.onDestroy();
	}

	public void init() {
		et_search_procure_list = (EditText) findViewById(R.id.et_search_procure_list);
		listViewProcureList = (ListView) findViewById(R.id.listViewProcureList);

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setColorSchemeResources(R.color.orange,
				R.color.green, R.color.blue);

		DispensaryOnMap = new HashMap<Marker, DispensaryDto>();
		llmap = (LinearLayout) findViewById(R.id.llmap);
	}

	@SuppressLint("LongLogTag")
	private void Get_Location(Context ctx) {
		Log.e("Location:...>>", "Location...>>>>");
		gps = new GPSTracker(DispensaryListMapActivity.this);
		// check if GPS enabled
		if (gps.canGetLocation()) {
			final double latitude = gps.getLatitude();
			final double longitude = gps.getLongitude();
			mLatitude = latitude;
			mLongitude = longitude;
			CameraMoove_ = new LatLng(mLatitude, mLongitude);
			str_currentlat = String.valueOf(mLatitude);
			str_currentlong = String.valueOf(mLongitude);
			Log.e("CURRENTmLatitude>>>>>>>>>>", mLatitude + "");
			Log.e("CURRENTmLongitude>>>>>>>>>", mLongitude + "");

			// Without a connection no request is started here and a dialog explains why; the
			// refresh posted in onCreate still runs.
			if (CommonFunction.haveInternet(ctx)) {
				new GetNearDispensaryAsyncTask().execute(str_currentlat,
						str_currentlong);
			} else {
				CommonFunction.AboutBox("Internet Connection is required!",
						DispensaryListMapActivity.this);
			}

		} else if (!CommonFunction
				.IsLocationServiceOn(DispensaryListMapActivity.this)) {
			showSettingsAlert();
		}
	}

	/**
	 * Function to show settings alert dialog On pressing Settings button will
	 * lauch Settings Options
	 */
	public void showSettingsAlert() {
		alertDialogGPS = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialogGPS.setTitle("GPS is settings");

		// Setting Dialog Message
		alertDialogGPS
				.setMessage("GPS is not enabled. Do you want to go to settings menu?");

		// On pressing Settings button
		alertDialogGPS.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Kept in a static field so the dialog can be reached after the settings
						// screen returns.
						dialognew = dialog;
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, GPS_SETTING);
						dialog.dismiss();
					}
				});

		// on pressing cancel button
		alertDialogGPS.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// Showing Alert Message
		alertDialogGPS.show();
	}

	/**
	 * Clearing the search box after starting the task makes the filter run on an empty string, so
	 * the current adapter shows its rows unfiltered until the new data arrives.
	 */
	@Override
	public void onRefresh() {
		(new GetNearDispensaryAsyncTask()).execute(str_currentlat,
				str_currentlong);
		et_search_procure_list.setText("");
	}

	/**
	 * Runs on the main thread, called from onPostExecute, so it may touch the spinner and post to
	 * the handler directly.
	 */
	public void parseDispansaryResponse(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			// getString throws if "Result" is absent, which lands in the catch below and posts the
			// "Please try again later!" message.
			String Result = jsonObj.getString("Result");
			if (Result.equalsIgnoreCase("True")) {
				JSONArray jsonneedytemplist = jsonObj
						.getJSONArray("Dispensary");
				// 1. convert JSONList to DispensaryDtoList before passing
				// to ListAdapter
				Gson gson = new Gson();
				// Gson maps each object of the "Dispensary" array onto DispensaryDto by field name
				// and replaces the shared list, so the old list object is no longer the one read
				// afterwards.
				DispensaryDtoArrayList = gson.fromJson(
						jsonneedytemplist.toString(),
						new TypeToken<List<DispensaryDto>>() {
						}.getType());
				JSONArray jsonArray = new JSONArray(gson.toJson(DispensaryDtoArrayList));

				if(DispensaryDtoArrayList.size()>0){
					for (int i = 0; i < DispensaryDtoArrayList.size(); i++) {

					}
				}

			} else if (Result.equalsIgnoreCase("False")) {
				handler.sendEmptyMessage(0);
			} else if (Result.equalsIgnoreCase("No Record Found")) {
				handler.sendEmptyMessage(1);
			}

			// The spinner is stopped here, or in the catch below when parsing throws.
			swipeRefreshLayout.setRefreshing(false);

		} catch (Exception e) {
			e.printStackTrace();
			swipeRefreshLayout.setRefreshing(false);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Blocks on the network, so it is called only from doInBackground. Returns the server's text,
	 * or a fixed JSON whose Result is "No Record Found" when the call throws an IOException or
	 * XmlPullParserException; that text then goes through parseDispansaryResponse like any reply
	 * and posts message 1.
	 */
	public String CallApiForGetDispensaryFromServer(String latitude,
			String longitude) {
		String response = null;
		String METHOD_NAME = UrlUtil.METHOD_NAME_GETDISPENSARY;
		SoapObject request = new SoapObject(UrlUtil.NAMESPACE, METHOD_NAME);
		PropertyInfo prop1 = new PropertyInfo();
		prop1.setName("Latitude");
		prop1.setValue(latitude);
		request.addProperty(prop1);

		PropertyInfo prop2 = new PropertyInfo();
		prop2.setName("Longitude");
		prop2.setValue(longitude);
		request.addProperty(prop2);

		// SOAP 1.1 with the dotNet flag set, which makes ksoap2 write the request in the form .NET
		// web services expect.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

		try {
			androidHttpTransport.call(UrlUtil.SOAP_ACTION_DISPENSARY, envelope);
			// The service returns its JSON as a single primitive string value, which is why the
			// response is cast to SoapPrimitive.
			SoapPrimitive responseStr = (SoapPrimitive) envelope.getResponse();
			response = responseStr.toString();
			Log.e("Response Get Dispensary", response + "---");
		} catch (IOException e) {
			Log.e("IOException", e.toString());
		} catch (XmlPullParserException e) {
			Log.e("Exception", e.toString());
		}
		if (response != null) {
			return response;
		} else
			return "{\"Result\":\"No Record Found\",\"Dispensary\":[{\"Result\":\"No Record Found\"}]}";
	}

	public class GetNearDispensaryAsyncTask extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String latitude = params[0];
			String longitude = params[1];
			Log.e("Latitude", latitude);
			Log.e("Longitude", longitude);
			String stringresponse = CallApiForGetDispensaryFromServer(latitude,
					longitude);
			return stringresponse;
		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			Log.e("Get Dispensary resp from server", s);
			// Any response containing the text "fail" anywhere skips parsing and only stops the
			// spinner, leaving the list and map as they were.
			if (!s.toString().trim().contains("fail")) {
				parseDispansaryResponse(s);
				try {
					// A new adapter is built over the shared list after every fetch that is not
					// skipped, including one whose Result was not "True", in which case the
					// adapter shows the previous results again.
					dispensaryListAdapter = new DispensaryListAdapter(
							DispensaryListMapActivity.this,
							DispensaryDtoArrayList);
					listViewProcureList.setAdapter(dispensaryListAdapter);
					// A non-numeric coordinate makes parseDouble throw here; the catch below then
					// skips building the URL list.
					LatLongListForAddress = getLatLongListFromMemberList(DispensaryDtoArrayList);
					swipeRefreshLayout
							.setOnRefreshListener(DispensaryListMapActivity.this);
					// 5. to make list and url list from list of distance beet
					// main list and latlong list for reverse geo-coding
					urls = createUrlListFromLatLongList(LatLongListForAddress);
					Log.e("Dispensary Dto Array list size>>>>>>>>", ""
							+ DispensaryDtoArrayList.size());
					Log.e("lat Long list size>>>>>>", ""
							+ LatLongListForAddress.size());
					Log.e("urls list size>>>>>>>", "" + urls.size());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Pull-to-refresh is wired only here, so the swipe gesture starts a fetch only
				// after a response without "fail" has arrived.
				swipeRefreshLayout
						.setOnRefreshListener(DispensaryListMapActivity.this);
			} else {
				swipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	// 2.Make LatLongList for reverse Geo-Coding from member Object

	public ArrayList<LatLng> getLatLongListFromMemberList(
			ArrayList<DispensaryDto> memberList) {
		// Empty coordinate strings become "0", so an entry with latitude "12.9" and longitude ""
		// yields LatLng(12.9, 0.0); the output keeps the input's order and length.
		ArrayList<LatLng> tempLatLongList = new ArrayList<LatLng>();
		if (memberList.size() > 0) {
			for (int i = 0; i < memberList.size(); i++) {
				String latitude = memberList.get(i).getLatitude();
				String longitude = memberList.get(i).getLongitude();
				if (latitude.equalsIgnoreCase("")) {
					latitude = "0";
				}
				if (longitude.equalsIgnoreCase("")) {
					longitude = "0";
				}
				LatLng tempLatLong = new LatLng(Double.parseDouble(latitude),
						Double.parseDouble(longitude));
				tempLatLongList.add(tempLatLong);
			}
		}

		return tempLatLongList;
	}

	// 3.Create Url for Reverse Geo-coding
	public ArrayList<String> createUrlListFromLatLongList(
			ArrayList<LatLng> tempLatLongList) {
		// One reverse-geocoding query URL per coordinate, in the same order, with the latitude and
		// longitude joined by a comma.
		ArrayList<String> urlList = new ArrayList<String>();
		for (int i = 0; i < tempLatLongList.size(); i++) {
			LatLng temp = tempLatLongList.get(i);
			String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng="
					+ tempLatLongList.get(i).latitude
					+ ","
					+ tempLatLongList.get(i).longitude;
			urlList.add(url);
		}

		return urlList;
	}

	/**
	 * Clears both the map and the marker lookup first, so calling this again after each map switch
	 * never leaves stale markers or stale entries in DispensaryOnMap.
	 */
	public void latLongListForMap(ArrayList<DispensaryDto> distanceList) {
		map.clear();
		DispensaryOnMap.clear();
		for (int i = 0; i < distanceList.size(); i++) {
			MarkerOptions markerOptions = new MarkerOptions();
			DispensaryDto tempDistanceDto = distanceList.get(i);
			String Dispensary = "";
			String latitude = tempDistanceDto.getLatitude();
			String longitute = tempDistanceDto.getLongitude();
			// An empty or non-numeric string throws here and is caught, so points gets only the
			// pairs that parse; the empty-string fallback below runs after this attempt.
			try {
				points.add(new LatLng(Double.parseDouble(latitude), Double
						.parseDouble(longitute)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			if (latitude.equalsIgnoreCase("")) {
				latitude = "0";
			}
			if (longitute.equalsIgnoreCase("")) {
				longitute = "0";
			}
			double dlatitute = Double.parseDouble(latitude);
			double dlogitude = Double.parseDouble(longitute);

			// Only entries with both values above zero get a marker. For three dispensaries where
			// the second has latitude "", that one becomes 0.0 and is skipped, leaving two
			// markers.
			if (dlatitute > (0.0) && dlogitude > 0.0) {
				Dispensary = Dispensary
						+ tempDistanceDto.getDispensaryName();

				String Disp_address = tempDistanceDto.getLocation();
				LatLng googlemap = new LatLng(dlatitute, dlogitude);

				markerOptions.position(googlemap);
				markerOptions.title(Dispensary);
				markerOptions.snippet(Disp_address);
				markerOptions.icon(BitmapDescriptorFactory
						.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
				// Runs for each marker placed, so the camera ends up centred on the last
				// dispensary in the list that passed the check, at zoom 10.
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(googlemap,
						10));
				// The same adapter type is set on every iteration; the last one set is the one the
				// map uses.
				map.setInfoWindowAdapter(new WindowInfoAdaper());// customized
				// info
				// window
				Marker marker = map.addMarker(markerOptions);
				DispensaryOnMap.put(marker, tempDistanceDto);
			}
		}
	}

	public void showMap() {
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());
		// When Play services are missing or out of date, their own error dialog is shown with
		// request code 10 and no map is requested.
		if (status != ConnectionResult.SUCCESS) {
			// Google Play Services are not available

			int requestCode = 10;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
					requestCode);
			dialog.show();

		} else {
			// Google Play Services are available
			// Getting GoogleMap object from the fragment
			SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			// onMapReady is called back with the map once it is ready; markers are drawn there,
			// not in this method.
			fragment.getMapAsync(this);
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& ActivityCompat
							.checkSelfPermission(
									this,
									Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

				return;
			}
		}
	}

	@Override
	@SuppressLint("MissingPermission")
	public void onMapReady(GoogleMap arg0) {
		map = arg0;
		// Throws SecurityException unless a location permission has been granted, so it runs only
		// when one has. The annotation only silences the lint check.
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			map.setMyLocationEnabled(true);
		}

		// Setting the type of map to street level.
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		// A marker's info window opens the dispensary's detail, as a list row does.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				Intent intent = new Intent(DispensaryListMapActivity.this, DispensaryDetailViewActivity.class);
				intent.putExtra("GovermentPolyClinicDto", DispensaryOnMap.get(marker));
				startActivity(intent);
			}
		});

		// Runs after the listeners are set, so every marker drawn can open its detail screen.
		latLongListForMap(DispensaryDtoArrayList);

	}

	/**
	 * Because getInfoWindow returns a view, the map uses it for the whole window and does not call
	 * getInfoContents.
	 */
	class WindowInfoAdaper implements GoogleMap.InfoWindowAdapter {
		List<HashMap<String, String>> list;

		@Override
		public View getInfoContents(Marker marker) {
			return getLayoutInflater().inflate(
					R.layout.custom_infowindowplaces, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {

			final View window = getLayoutInflater().inflate(
					R.layout.custom_infowindow_on_map_dispensary, null);
			final ImageView badge = (ImageView) window.findViewById(R.id.badge);
			TextView title = ((TextView) window
					.findViewById(android.support.v4.R.id.title));

			txtAddress = (TextView) window.findViewById(R.id.address);
			// The lookup is filled for every marker latLongListForMap adds, so a marker on this
			// map always has its dispensary here.
			DispensaryDto dispensaryverify = DispensaryOnMap.get(marker);

			title.setText(dispensaryverify.getDispensaryName());
			txtAddress.setText(dispensaryverify.getLocation());

			// The map draws an info window from the view returned at that moment, so an image that
			// arrives later is not seen. The first window therefore loads with a callback that
			// reopens it. This flag is set first, so the reopened window loads without the
			// callback and does not reopen again. That load clears the flag, so the next window
			// shown gets the refresh as well.
			if (not_first_time_showing_info_window) {
				not_first_time_showing_info_window = false;
				Picasso.with(DispensaryListMapActivity.this)
						.load("http://images.example/commonimage/"
								+ dispensaryverify.getDispensaryImage())
						.into(badge);
			} else {
				not_first_time_showing_info_window = true;
				// first load: re-open the info window once the image arrives
				Picasso.with(DispensaryListMapActivity.this)
						.load("http://images.example/commonimage/"
								+ dispensaryverify.getDispensaryImage())
						.into(badge, new InfoWindowRefresher(marker));
			}

			return window;

		}
	}

	/**
	 * Picasso callback that reopens a marker's info window once its image has loaded;
	 * showInfoWindow makes the map ask the adapter for a new view.
	 */
	private class InfoWindowRefresher implements
			com.squareup.picasso.Callback {
		private Marker markerToRefresh;

		private InfoWindowRefresher(Marker markerToRefresh) {
			this.markerToRefresh = markerToRefresh;
		}

		@Override
		public void onSuccess() {
			markerToRefresh.showInfoWindow();
		}

		@Override
		public void onError() {
		}
	}

	/**
	 * The location callbacks have empty bodies; the search position comes only from the single
	 * GPSTracker read in Get_Location.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Collects the coordinates that parse during each marker pass; unlike DispensaryOnMap it is
	 * not cleared between passes.
	 */
	List<LatLng> points = new ArrayList<LatLng>();

}
