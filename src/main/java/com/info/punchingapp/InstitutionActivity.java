/*
 * Lists the departments stored for one block and one department type, both passed in as intent
 * extras, and lets the user narrow the list by typing. initialize reads the extras and queries
 * DepartmentAccessFunction before onCreate builds the adapter, so the adapter wraps the loaded
 * list. Tapping a row hands that department's server id and name back to the calling activity with
 * RESULT_OK and finishes.
 */
package com.info.punchingapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.info.adapter.InstitutionAdapter;
import com.info.database.DepartmentAccessFunction;
import com.info.dto.DepartmentDto;

import java.util.ArrayList;

public class InstitutionActivity extends DashBoard {

  InstitutionAdapter adapter;
  LinearLayout no_result_layout;
  EditText edtSearchInstitution;
  ImageView imageViewCancel;
  ListView istitutionlistview;
  /**
   * Block and type ids come from the launching intent; deptServerId is set from the tapped row.
   */
  int deptServerId, deptTypeServerId, blockServerId;

  ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.activity_institution);
    // Must come before the adapter is built, because initialize replaces departmentList with the
    // loaded list; otherwise the adapter would hold the empty initial list.
    initialize();
    adapter = new InstitutionAdapter(this, departmentList);
    istitutionlistview.setAdapter(adapter);

    istitutionlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        deptServerId = departmentList.get(position).getDepartmentServerId();
        Log.e("list click", "list click");
        Intent i = new Intent();
        i.putExtra("DepartmentId", deptServerId);
        i.putExtra("DepartmentName", departmentList.get(position).getDepartmentName());
        // The caller reads "DepartmentId" and "DepartmentName" from this intent, which sets no
        // target component and only carries the result.
        setResult(RESULT_OK, i);
        finish();
      }
    });

    edtSearchInstitution.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The cancel icon shows only while the search box holds text.
        if (s.length() == 0) {
          imageViewCancel.setVisibility(View.GONE);
        } else {
          imageViewCancel.setVisibility(View.VISIBLE);
        }

        if (adapter != null) {
          // Filtering runs on every change with the full current text, including an empty string
          // once the box is cleared.
          adapter.filter(s.toString());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    imageViewCancel.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Clearing the text fires onTextChanged with length 0, which hides this icon and refilters
        // with an empty string.
        edtSearchInstitution.setText("");
      }
    });

  }

  private void initialize() {

    // A missing extra defaults to 0.
    deptTypeServerId = getIntent().getIntExtra("DepartmentTypeId", 0);
    blockServerId = getIntent().getIntExtra("BlockServerId", 0);
    istitutionlistview = (ListView) findViewById(R.id.institutionlistview);
    no_result_layout = (LinearLayout) findViewById(R.id.no_result_layout);

    edtSearchInstitution = (EditText) findViewById(R.id.edtSearchInstitution);
    imageViewCancel = (ImageView) findViewById(R.id.imageViewCancel);
    departmentList = getAllDeptByBlockAndDeptType(blockServerId, deptTypeServerId);
  }

  public ArrayList<DepartmentDto> getAllDeptByBlockAndDeptType(int BlockServerId, int DepartmentTypeServerId) {
    DepartmentAccessFunction departmentAccessFunction = new DepartmentAccessFunction(this);
    // The department type id is passed first and the block id second.
    ArrayList<DepartmentDto> departmentList = departmentAccessFunction.getDeptByBlockAndDeptId(
        DepartmentTypeServerId, BlockServerId);
    Log.e("departmentList size in getalldeptbyblockandDeptType", "" + departmentList.size());
    return departmentList;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
