/*
 * Declares an empty class with no fields or methods.
 */
package com.info.M_Attendance.ProjectManagement.Adapter;

public class SetImageAdapter
{
}
