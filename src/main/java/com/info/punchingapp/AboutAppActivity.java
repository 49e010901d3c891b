/*
 * Shows one of four informational texts in a shared layout, chosen by the integer extra "which" on
 * the launching Intent. onCreate builds a MsgDto from a string resource and a link. ShowMyDailog
 * then fills the heading, body and logo views, replacing each "{url}" placeholder in the message
 * with that link. The back button handler just finishes the activity.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.MsgDto;

public class AboutAppActivity extends DashBoard {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_layout);
		getTimerView();
		Intent it = this.getIntent();
		// getExtras() returns null when the Intent carries no extras, so this screen must be
		// started with a bundle. If the "which" key is absent, getInt yields 0, which selects the
		// first case.
		Bundle b=it.getExtras();
		int whichdailog=b.getInt("which");
		MsgDto msgDto=null;
		// Values outside 0 to 3 match no case, so the layout keeps whatever text its resources
		// define.
		switch (whichdailog) {
		case 0:
			msgDto=new MsgDto();
			msgDto.setMasg(getResources().getString(R.string.APP_AboutUs));
			msgDto.setUrl("http://citizen-portal.example/");
			ShowMyDailog(getResources().getString(R.string.about_e_gov_app),"e-Governance initiative",R.drawable.logo,msgDto);
			break;
		case 1:
			msgDto=new MsgDto();
			msgDto.setMasg(getResources().getString(R.string.Developedby));
			msgDto.setUrl("http://www.developer-company.example/");
			ShowMyDailog(getResources().getString(R.string.developer_menu),"APP DEVELOPERS",R.drawable.logo,msgDto);
			break;
		case 2:
			msgDto=new MsgDto();
			msgDto.setMasg(getResources().getString(R.string.Desclimer));
			msgDto.setUrl("http://attendance-portal.example/disclaimer.aspx");
			ShowMyDailog(getResources().getString(R.string.about_e_gov_app),"e-Governance initiative",R.drawable.logo,msgDto);
			break;
		// Reuses the disclaimer text of the previous case but with a different title resource and
		// link.
		case 3:
			msgDto=new MsgDto();
			msgDto.setMasg(getResources().getString(R.string.Desclimer));
			msgDto.setUrl("http://www.developer-company.example/");
			ShowMyDailog(getResources().getString(R.string.diclaimer_menu),"e-Governance initiative",R.drawable.logo,msgDto);
			break;
		}
		
	}
	
	private void ShowMyDailog(String Title, String Company,int id,MsgDto msgDto )
	{
		TextView txtCompany = (TextView) findViewById(R.id.txtCompany);
		TextView txtDiscription = (TextView) findViewById(R.id.txtCompanyMsg);
		ImageView imgLogo = (ImageView) findViewById(R.id.imgClogo);
		Button btnsetting=(Button)findViewById(R.id.btnSettings);
		// The shared layout has a settings button that these informational screens do not use, so
		// it is removed from layout space.
		btnsetting.setVisibility(View.GONE);
		txtCompany.setText(Company);
		txtDiscription.setLinksClickable(true);
		txtDiscription.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
		txtDiscription.setAutoLinkMask(Linkify.WEB_URLS);
		txtDiscription.setGravity(Gravity.LEFT);
		String Url=msgDto.getUrl();
		// With a link, every "{url}" token is replaced by it; for example, "See {url}" with link U
		// becomes "See U". Without a link, the message is shown unchanged.
		if (Url!=null)
		{
			String txt = msgDto.getMasg();
			txt = txt.replace("{url}", Url);
			txtDiscription.setText(txt);
		}
		else
		{
			txtDiscription.setText(msgDto.getMasg());
		}
					imgLogo.setImageResource(id);
		return;
	}
	public void btnBackClick(View v) {
		finish();
	}

}
