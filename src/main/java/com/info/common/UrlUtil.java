/*
 * Holds the endpoint addresses and SOAP operation names the app uses to reach two web services on
 * one host: a general service addressed through its WSDL URL, and a task-management service. Each
 * operation appears as a pair of fields. One is a SOAP action, made by appending the operation
 * name to a base address. The other is the bare operation name. Every field is public, static and
 * not final, and the derived fields are computed once, when the class initializes, in the order
 * they are written.
 */
package com.info.common;

public class UrlUtil {
	/**
	 * Base address for the general service. It also serves as the namespace and as the prefix of
	 * every action and service address down to the task section. Those fields copy its value
	 * during class initialization, so assigning a new value to it at run time leaves them on the
	 * old host; change the literal instead.
	 */
	public static String BASE_URL = "http://app.server.example/";
    public static String NAMESPACE = BASE_URL;

    public static String URL =BASE_URL + "SGwebservice.asmx?WSDL";
    /**
     * Image upload handler on the same host, derived from the base address like the other
     * addresses.
     */
    public static String IMAGE_UPLOAD_URL = BASE_URL + "UploadCommonImage.ashx";
    //1
    public static String SOAP_ACTION_DISPENSARY = BASE_URL + "GetDispensary";
    /**
     * Each METHOD_NAME field repeats the last segment of its SOAP_ACTION partner as a separate
     * literal. Editing one without the other makes the pair disagree.
     */
    public static String METHOD_NAME_GETDISPENSARY = "GetDispensary";

    //2
    public static String SOAP_ACTION_DISPENSARY_FEEDBACK = BASE_URL + "AddDispensaryFeedback";
    public static String METHOD_NAME_DISPENSARY_FEEDBACK = "AddDispensaryFeedback";

    //3
    public static String SOAP_ACTION_DISPENSARY_DOCTOR_SCHEDULE = BASE_URL + "GetDispensaryDoctorSchedule";
    public static String METHOD_NAME_DISPENSARY_DOCTOR_SCHEDULE = "GetDispensaryDoctorSchedule";
   //------------------------------------------------LMS-----------------------------------------------
    //1
    public static String SOAP_ACTION_GETCLASS = BASE_URL + "GetClass";
    /**
     * The learning-content lookups (class, subject, topic and media) follow the same action and
     * method-name pattern as the dispensary group above.
     */
    public static String METHOD_NAME_GETCLASS = "GetClass";

    //2
    public static String SOAP_ACTION_GETSUBJECT = BASE_URL + "GetSubject";
    public static String METHOD_NAME_GETSUBJECT = "GetSubject";

    //3
    public static String SOAP_ACTION_GETTOPIC = BASE_URL + "GetTopic";
    public static String METHOD_NAME_GETTOPIC = "GetTopic";

    //4
    public static String SOAP_ACTION_GETMEDIA = BASE_URL + "GetMedia";
    public static String METHOD_NAME_GETMEDIA = "GetMedia";

    //1 Add OPD Form
    public static String SOAP_ACTION_ADDOPDFORM = BASE_URL + "AddOPDForm";
    public static String METHOD_NAME_ADDOPDFORM= "AddOPDForm";
    //2 Project Management
    public static String SOAP_ACTION_PROJECT_MANAGEMENT = BASE_URL + "GetProjectManagement";
    public static String METHOD_NAME_PROJECT_MANAGEMENT= "GetProjectManagement";
    //3 Employee Imei Number
    public static String SOAP_ACTION_EMPLOYEE_IMEI_NO = BASE_URL + "GetEmployeeCheckImeiNo";
    public static String METHOD_NAME_EMPLOYEE_IMEI_NO= "GetEmployeeCheckImeiNo";
    //4 Get Project Status
    public static String SOAP_ACTION_GET_PROJECT_STATUS = BASE_URL + "GetProjectStatus";
    public static String METHOD_NAME_GET_PROJECT_STATUS= "GetProjectStatus";
    //5 Add Project Status
    public static String SOAP_ACTION_ADD_PROJECT_STATUS = BASE_URL + "AddProjectStatus";
    public static String METHOD_NAME_ADD_PROJECT_STATUS= "AddProjectStatus";
    //6 Get Project Statistics
    public static String SOAP_ACTION_GET_PROJECT_STATISTICS = BASE_URL + "GetProjectStatistics";
    public static String METHOD_NAME_GET_PROJECT_STATISTICS= "GetProjectStatistics";

    /**
     * This is written as a full literal rather than built from BASE_URL, so a change to the base
     * address literal does not move it. Its current value equals that of IMAGE_UPLOAD_URL.
     */
    public static String URL_Upload_START_WORKING_IMG = "http://app.server.example/UploadCommonImage.ashx";

    //7 Update Project Supervisor Status
    public static String SOAP_ACTION_UPDATE_PROJECT_SUPERVISOR_STATUS = BASE_URL + "UpdateProjectSupervisorStatus";
    public static String METHOD_NAME_UPDATE_PROJECT_SUPERVISOR_STATUS= "UpdateProjectSupervisorStatus";

    //8 Update Project Admin Status
    public static String SOAP_ACTION_UPDATE_PROJECT_ADMIN_STATUS = BASE_URL + "UpdateProjectAdminStatus";
    public static String METHOD_NAME_UPDATE_PROJECT_ADMIN_STATUS= "UpdateProjectAdminStatus";


    //9 Get Project Milestone
    public static String SOAP_ACTION_GET_PROJECT_MILESTONE = BASE_URL + "GetProjectMilestone";
    public static String METHOD_NAME_GET_PROJECT_MILESTONE= "GetProjectMilestone";
    //10 ADD  Project Status Comments
    public  static String SOAP_ACTION_ADD_PROJECT_STATUS_COMMENTS = BASE_URL + "AddProjectStatusComment";
    public static String METHOD_NAME_ADD_PROJECT_STATUS_COMMENTS= "AddProjectStatusComment";

    //11 Get  Project Status Comments
    public  static String SOAP_ACTION_GET_PROJECT_STATUS_COMMENTS = BASE_URL + "GetProjectStatusComment";
    public static String METHOD_NAME_GET_PROJECT_STATUS_COMMENTS= "GetProjectStatusComment";
    //12  Update Project Sub Milestone Status
    public static String SOAP_ACTION_UPDATE_PROJECT_SUB_MILESTONE_STATUS = BASE_URL + "UpdateProjectSubMilestoneStatus";
    public static String METHOD_NAME_UPDATE_PROJECT_SUB_MILESTONE_STATUS= "UpdateProjectSubMilestoneStatus";

    //Task Management
    public static String BASE_URL_TASK ="http://app.server.example/";
    public static String NAMESPACE_TASK = BASE_URL_TASK;
    public static String URL_TASK = BASE_URL_TASK + "TaskManagementService.asmx";
    //1 Get Task Management
    public static String SOAP_ACTION_GET_TASKMANAGEMENT = BASE_URL_TASK + "GetTaskManagement";
    public static String METHOD_NAME_GET_TASKMANAGEMENT = "GetTaskManagement";
    //2 Add Task Management
    public static String SOAP_ACTION_ADD_TASKMANAGEMENT = BASE_URL_TASK + "AddTaskManagement";
    public static String METHOD_NAME_ADD_TASKMANAGEMENT = "AddTaskManagement";
    //3 Get category
    public static String SOAP_ACTION_GET_CATEGORY = BASE_URL_TASK + "GetCategory";
    public static String METHOD_NAME_GET_CATEGORY = "GetCategory";

    //4 Add Task Management Employee
    public static String SOAP_ACTION_ADD_TASK_MANAGEMENT_EMPLOYEE = BASE_URL_TASK + "AddTaskManagementEmployee";
    public static String METHOD_NAME_ADD_TASK_MANAGEMENT_EMPLOYEE = "AddTaskManagementEmployee";
    //5 Add Task Category
    public static String SOAP_ACTION_ADD_TASK_EMPLOYEE = BASE_URL_TASK + "AddTaskCategory";
    /**
     * Despite the field names, this pair carries the AddTaskCategory operation, and callers reach
     * that operation through these exact names.
     */
    public static String METHOD_NAME_ADD_TASK_EMPLOYEE = "AddTaskCategory";

    //6 Delete task category
    public static String SOAP_ACTION_DELETE_TASK_CATEGORY = BASE_URL_TASK + "DeleteTaskCategory";
    public static String METHOD_NAME_DELETE_TASK_CATEGORY = "DeleteTaskCategory";
    //7 Get Category wise Employee
    public static String SOAP_ACTION_GET_CATEGORY_WISE_EMPLOYEE = BASE_URL_TASK + "GetCategoryWiseEmployee";
    public static String METHOD_NAME_GET_CATEGORY_WISE_EMPLOYEE = "GetCategoryWiseEmployee";
    //8 Delete TM Assign Employee Master
    public static String SOAP_ACTION_DELETE_TM_EMPLOYEE_MASTER = BASE_URL_TASK + "DeleteTMEmployeeMaster";
    /**
     * The two fields in this pair have different name stems, but both resolve to
     * DeleteTMEmployeeMaster.
     */
    public static String METHOD_NAME_DELETE_TM_ASSIGN_MASTER = "DeleteTMEmployeeMaster";
    //9 Add Task Assign Category Employee Master
    public static String SOAP_ACTION_ADD_CATEGORY_EMPLOTEEMASTER = BASE_URL_TASK + "AddCategoryEmployeeMaster";
    public static String METHOD_NAME_ADD_CATEGORY_EMPLOTEEMASTER = "AddCategoryEmployeeMaster";
    //10 Get Task Management Dashboard summary
    public static String SOAP_ACTION_GET_TASK_MANAGEMENT_DASHBOARD_SUMMARY = BASE_URL_TASK + "GetTaskManagementDashboardSummary";
    public static String METHOD_NAME_GET_TASK_MANAGEMENT_DASHBOARD_SUMMARY = "GetTaskManagementDashboardSummary";
    //11 Get EMP Sub-task count  Summary
    public static String SOAP_ACTION_GET_EMP_SUB_TASK_COUNT_SUMMARY = BASE_URL_TASK + "GetEmpSubTaskCountSummary";
    public static String METHOD_NAME_GET_EMP_SUB_TASK_COUNT_SUMMARY = "GetEmpSubTaskCountSummary";
    //12 Get Task Assign Category Employee Master
    public static String SOAP_ACTION_GET_TASK_EMPLOYEE_MASTER = BASE_URL_TASK + "GetTaskEmployeeMaster";
    public static String METHOD_NAME_GET_TASK_EMPLOYEE_MASTER = "GetTaskEmployeeMaster";
    //13 Add Task Sub Category
    public static String SOAP_ACTION_ADD_TASK_SUB_CATEGORY_WITH_EMPLOYEE = BASE_URL_TASK + "AddTaskSubCategoryWithEmployee";
    public static String METHOD_NAME_ADD_TASK_SUB_CATEGORY_WITH_EMPLOYEE = "AddTaskSubCategoryWithEmployee";
    //14 Delete Task Management By Id
    public static String SOAP_ACTION_DELETE_TASK_MANAGEMENT_BY_ID = BASE_URL_TASK + "DeleteTaskManagementbyId";
    public static String METHOD_NAME_DELETE_TASK_MANAGEMENT_BY_ID = "DeleteTaskManagementbyId";
    //15 Delete Task Sub category
    public static String SOAP_ACTION_DELETE_TASK_SUB_CATEGORY = BASE_URL_TASK + "DeleteTaskSubCategory";
    public static String METHOD_NAME_DELETE_TASK_SUB_CATEGORY = "DeleteTaskSubCategory";

}
