/*
 * A modal dialog that shows a save message and, on OK, closes both itself and the screen that
 * opened it. The constructor only stores the context and the message; the views are built and the
 * button is wired in onCreate.
 */
package com.info.M_Attendance.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.info.punchingapp.R;

/**
 * Shown by SurveyActivity once the answers are saved on the server. A non-empty message replaces
 * the layout's default text. OK closes the dialog and the survey screen.
 */
public class SaveSurveyDialog extends Dialog {

    Context context;
    String message;

    public SaveSurveyDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.save_survey_dialog);
        // Not cancelable, so Back or a tap outside cannot close it. OK is the only way out, which
        // makes sure the calling screen is finished along with the dialog.
        setCancelable(false);

        TextView txtSurveyMessage = (TextView) findViewById(R.id.txtSurveyMessage);
        if (message != null && !message.equals("")) {
            txtSurveyMessage.setText(message);
        }
        Button btnSurveyOk = (Button) findViewById(R.id.btnSurveyOk);
        btnSurveyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only an Activity context can be finished; with any other context, just the
                // dialog closes.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
