/*
 * A screen for searching contacts in the health department; onCreate only sets its layout. The
 * fields prepare adapters, buttons and lists of division, district, block, department, designation
 * and department type records beside plain string lists, plus database helpers.
 */
package com.info.punchingapp;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.info.database.BlockAccessFunction;
import com.info.database.DepartmentAccessFunction;
import com.info.database.DesignationDto;
import com.info.database.DistrictAccessFunction;
import com.info.database.DivisionAccessFunction;
import com.info.dto.BlockDto;
import com.info.dto.DepartmentDto;
import com.info.dto.DepartmentTypeDto;
import com.info.dto.DistrictDto;
import com.info.dto.DivisionDto;

import java.util.ArrayList;

public class SearchContactActivityForHealthDept extends DashBoard {
	ArrayAdapter<String> adapterDivision;
	ArrayAdapter<String> adapterDistrict;
	ArrayAdapter<String> adapterBlock;
	ArrayAdapter<String> adapterDepartment;

	Button btnSearch;
	Button btnDivision;
	Button btnDistrict;
	Button btnBlock;
	Button btnDepartment;
	Button btnDeptType;

	Button btnSettings;

	ArrayList<DivisionDto> divisionList = new ArrayList<DivisionDto>();
	ArrayList<DistrictDto> districtList = new ArrayList<DistrictDto>();
	ArrayList<BlockDto> blockList = new ArrayList<BlockDto>();
	ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();
	ArrayList<DesignationDto> designationList = new ArrayList<DesignationDto>();
	ArrayList<DepartmentTypeDto> departmentTypeList = new ArrayList<DepartmentTypeDto>();

	ArrayList<String> division = new ArrayList<String>();
	ArrayList<String> district = new ArrayList<String>();
	ArrayList<String> block = new ArrayList<String>();
	ArrayList<String> department = new ArrayList<String>();
	ArrayList<String> designation = new ArrayList<String>();
	ArrayList<String> departmenttype = new ArrayList<String>();

	/**
	 * These helpers are built during instance creation, before onCreate, with the activity passed
	 * as their context.
	 */
	DivisionAccessFunction divisionAccessFunction = new DivisionAccessFunction(
			this);
	DistrictAccessFunction districtAccessFunction = new DistrictAccessFunction(
			this);
	BlockAccessFunction blockAccessFunction = new BlockAccessFunction(this);
	DepartmentAccessFunction departmentAccessFunction = new DepartmentAccessFunction(
			this);

	/**
	 * Starts empty and is not set in this class.
	 */
	String IMEI_Number = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_contact_for_health_layout);

	}
}
