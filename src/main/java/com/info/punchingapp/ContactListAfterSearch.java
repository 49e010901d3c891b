/*
 * Shows the contacts found by SearchContactActivityNew, read from its static conlist, and lets the
 * user dial or text one. onCreate sets the layout and wires the views in initialize, then shows
 * the list, or shows a toast and closes when the list is empty. Tapping a row opens a dialog whose
 * buttons open the dialer or an SMS view for that contact. The search button returns to the search
 * screen and closes this one.
 */
package com.info.punchingapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.adapter.ContactAdapterForSearch;
import com.info.dto.ContactDto;

import java.util.ArrayList;

public class ContactListAfterSearch extends DashBoard
{
	Button btnSearch;
	Context context;
	Dialog intentdialog;
	TextView txtLine,txtContactTitle;
	ListView listViewContact;
	String number;
	ContactAdapterForSearch adapter;
	/**
	 * Takes the list conlist refers to when this activity is constructed; the click handler
	 * indexes into this same list, so positions match the adapter.
	 */
	ArrayList<ContactDto> contactList=SearchContactActivityNew.conlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.contacts);
		getTimerView();
		// Must run before setAdapter below, because it assigns listViewContact.
		initialize();
		adapter=new ContactAdapterForSearch(ContactListAfterSearch.this, contactList);
		if(contactList.size()>0){
			listViewContact.setAdapter(adapter);
		}else{
			Toast.makeText(getApplicationContext(),"Problem In Searching Contact Please Try Later!", Toast.LENGTH_SHORT).show();
			finish();
			
		}
	}
	

	public void initialize(){
		btnSearch=(Button)findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new OnButtonClick());
		listViewContact=(ListView)findViewById(R.id.lstContact);
		listViewContact.setOnItemClickListener(new OnListItemClick());
	}
	public class OnButtonClick implements View.OnClickListener{

		@Override
		public void onClick(View v) 
		{
			Intent intent=new Intent(getApplicationContext(),SearchContactActivityNew.class);
			startActivity(intent);
			finish();
		}
	}
	 public void btnBackClick(View v) {
		 finish();
		}
	 
	 public class OnListItemClick implements AdapterView.OnItemClickListener
	 {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
		{
			ShowMyDailog(contactList.get(position).getConContact());
			
		}
		 
	 }
	 /**
	  * number is a field that both listeners read at click time; the message button also shows a
	  * toast before opening the SMS view with request code 110.
	  */
	 public void ShowMyDailog(String contactNumber)
	 {

		 try
		 {
			 number=contactNumber;
			 intentdialog=new Dialog(ContactListAfterSearch.this);
			 intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 intentdialog.setContentView(R.layout.intentdialog);
			 intentdialog.show();
			 
			 
			  ImageButton call=(ImageButton)intentdialog.findViewById(R.id.btncall);
			  ImageButton sendMessage=(ImageButton)intentdialog.findViewById(R.id.btnsendmessage);
			 
			  call.setOnClickListener(new View.OnClickListener()
			  {
				
				@Override
				public void onClick(View v)
				{
					Intent inte=new Intent(Intent.ACTION_DIAL);
					inte.setData(Uri.parse("tel:"+number));
					startActivity(inte);
				}
			});
			  
		  sendMessage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) 
				{
					Toast.makeText(getApplicationContext(), "On Message Button Click", Toast.LENGTH_SHORT).show();
					Intent is=new Intent();
					is.setAction(Intent.ACTION_VIEW);
					is.setData(Uri.parse("smsto:"+number));
					startActivityForResult(is, 110);
				}
			});
			  
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
			
		 }

		 
	 }
}
