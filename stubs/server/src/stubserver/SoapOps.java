// Stand-in for the app's remote web service: the SOAP methods of SGwebservice.asmx and
// TaskManagementService.asmx. Each answers the JSON text that the app reads from <MethodResult>.
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SoapOps {
	private SoapOps() {
	}

	private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";

	/** {"Result": r, name: list}; an empty list gives the given empty word ("No Record Found" or "False"). */
	private static String result(String name, List<?> list, String empty) {
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("Result", list.isEmpty() ? empty : "True");
		o.put(name, list);
		return Json.write(o);
	}

	private static String ok(boolean done) {
		return "{\"Result\":\"" + (done ? "True" : "False") + "\"}";
	}

	/** For the task callers that see a failure only in the word "fail" of the reply. */
	private static String done(boolean done) {
		return done ? ok(true) : "{\"Result\":\"False\",\"Message\":\"Request failed\"}";
	}

	/** The JSON reply, or null when the method is unknown. */
	static String handle(Store s, String method, Map<String, String> p) {
		String nr = "No Record Found";
		switch (method) {
			// ---------------------------------------------------------------- SGwebservice.asmx
			case "GetEmployeeCheckImeiNo": {
				Map<String, String> e = s.find("employee", "ImeiNo", p.get("ImeiNo"));
				List<Object> l = new ArrayList<>();
				if (e != null) l.add(s.json("employee", FormOps.empView(s, e)));
				return result("EmployeeDetail", l, nr);
			}
			case "GetDispensary":
				// none near: "False", which the locator shows as "No Record Found!"
				return result("Dispensary", s.jsonList("dispensary", nearDispensaries(s, p.get("Latitude"), p.get("Longitude"))), "False");
			case "GetDispensaryDoctorSchedule":
				return result("DoctorSchedule", s.jsonList("doctor_schedule", s.where("doctor_schedule", "DispensaryId", orNone(p.get("DispensaryId")))), nr);
			case "AddDispensaryFeedback":
				return ok(insert(s, "dispensary_feedback", p) != null);
			case "AddOPDForm":
				return ok(insert(s, "opd", p) != null);
			case "GetClass":
				return result("Class", s.jsonList("class", s.rows("class")), nr);
			case "GetSubject":
				return result("Subject", s.jsonList("subject", s.where("subject", "ClassId", orNone(p.get("ClassId")))), nr);
			case "GetTopic":
				return result("Topic", s.jsonList("topic", s.where("topic", "SubjectId", orNone(p.get("SubjectId")))), nr);
			case "GetMedia":
				return result("Media", s.jsonList("media", s.where("media", "ClassId", p.get("ClassId"), "SubjectId", p.get("SubjectId"), "TopicId", p.get("TopicId"))), nr);
			case "GetProjectManagement": {
				List<Object> l = new ArrayList<>();
				for (Map<String, String> pr : projects(s, p.get("ProjectId"))) {
					Map<String, Object> j = s.json("project", pr);
					List<Object> st = new ArrayList<>();
					for (Map<String, String> r : statuses(s, pr.get("ProjectId"))) st.add(statusJson(s, r));
					j.put("ProjectStatus", st);
					l.add(j);
				}
				return result("Project", l, nr);
			}
			case "GetProjectStatus": {
				LocalDate from = date(p.get("StartDate")), to = date(p.get("EndDate"));
				List<Object> l = new ArrayList<>();
				for (Map<String, String> r : statuses(s, orNone(p.get("ProjectId")))) {
					LocalDate d = date(r.get("StatusDate"));
					if (d != null && ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to)))) continue;
					l.add(statusJson(s, r));
				}
				return result("ProjectStatus", l, nr);
			}
			case "AddProjectStatus": {
				Map<String, String> pr = s.find("project", "ProjectId", p.get("ProjectId"));
				if (pr == null) return ok(false);
				Map<String, String> f = FormOps.fields(p);
				f.put("ProjectStatusId", "0");
				f.put("StatusDate", Store.now(ISO));
				for (String k : List.of("SupervisorNotes", "SupervisorDate", "AdminNotes", "AdminDate")) f.put(k, null);
				s.insert("project_status", f);
				pr.put("Status", p.getOrDefault("Status", pr.get("Status")));
				pr.put("UpdatedDate", Store.now(ISO));
				pr.put("UpdatedBy", p.getOrDefault("EmployeeId", ""));
				return ok(true);
			}
			case "GetProjectStatistics":
				return statistics(s, p.get("ProjectId"));
			case "UpdateProjectSupervisorStatus":
			case "UpdateProjectAdminStatus": {
				Map<String, String> r = s.find("project_status", "ProjectStatusId", p.get("ProjectStatusId"));
				if (r == null) return ok(false);
				String who = method.contains("Admin") ? "Admin" : "Supervisor";
				r.put(who + "EmployeeId", p.getOrDefault(who + "EmployeeId", "0"));
				r.put(who + "Notes", p.getOrDefault(who + "Notes", ""));
				r.put(who + "Date", Store.now(ISO));
				return ok(true);
			}
			case "GetProjectMilestone": {
				List<Object> l = new ArrayList<>();
				for (Map<String, String> m : s.where("milestone", "ProjectId", orNone(p.get("ProjectId")))) {
					Map<String, String> x = new LinkedHashMap<>();
					x.put("ProjectName", s.lookup("project", "ProjectId", m.get("ProjectId"), "ProjectName"));
					Map<String, Object> j = s.json("milestone", m, x);
					j.put("ProjectSubMilestone", s.jsonList("submilestone", s.where("submilestone", "MilestoneId", m.get("MilestoneId"))));
					l.add(j);
				}
				return result("ProjectMilestone", l, nr);
			}
			case "UpdateProjectSubMilestoneStatus": {
				Map<String, String> r = s.find("submilestone", "SubMilestoneId", p.get("SubMilestoneId"));
				if (r == null) return ok(false);
				r.put("UpToDateQuantity", p.getOrDefault("UpToDateQuantity", r.get("UpToDateQuantity")).trim());
				r.put("Remarks", p.getOrDefault("Remarks", r.get("Remarks")));
				try {
					double achieved = 100 * Double.parseDouble(r.get("UpToDateQuantity")) / Double.parseDouble(r.get("BOQQuantity"));
					r.put("AchievePer", String.valueOf(Math.round(achieved)));
					r.put("LaggingPer", String.valueOf(Math.max(0, Long.parseLong(r.get("TargetPer")) - Math.round(achieved))));
				} catch (RuntimeException e) {
					// quantity or BOQ not a number: percentages stay as they were
				}
				return ok(true);
			}
			case "AddProjectStatusComment": {
				if (s.find("project_status", "ProjectStatusId", p.get("ProjectStatusId")) == null) return ok(false);
				Map<String, String> f = FormOps.fields(p);
				f.put("StatusCommentId", "0");
				f.put("CreatedDate", Store.now(ISO));
				s.insert("status_comment", f);
				return ok(true);
			}
			case "GetProjectStatusComment": {
				List<Object> l = new ArrayList<>();
				for (Map<String, String> c : s.where("status_comment", "ProjectStatusId", orNone(p.get("ProjectStatusId")))) {
					Map<String, String> x = new LinkedHashMap<>();
					x.put("SubmittedBy", empName(s, c.get("EmployeeId")));
					x.put("MobileNo", s.lookup("employee", "EmpId", c.get("EmployeeId"), "MobileNo"));
					l.add(s.json("status_comment", c, x));
				}
				return result("StatusComment", l, nr);
			}
			// ---------------------------------------------------------------- TaskManagementService.asmx
			case "GetTaskManagementDashboardSummary": {
				int[] c = new int[4];
				for (Map<String, String> t : tasks(s, p.get("AssignByEmpId")))
					for (Map<String, String> item : items(s, t)) count(c, item, date(p.get("StartDate")), date(p.get("DueDate")));
				Map<String, Object> o = new LinkedHashMap<>();
				o.put("Total", c[0] + c[1] + c[2] + c[3]);
				o.put("Overdue", c[0]);
				o.put("Due", c[1]);
				o.put("ActionTaken", c[2]);
				o.put("Completed", c[3]);
				return result("DashboardSummary", List.of(o), "False");
			}
			case "GetEmpSubTaskCountSummary": {
				List<Object> l = new ArrayList<>();
				for (Map<String, String> e : s.where("tm_employee", "AssignByEmpId", orNone(p.get("AssignByEmpId")))) {
					int[] c = new int[4];
					for (Map<String, String> t : tasks(s, p.get("AssignByEmpId")))
						for (Map<String, String> sub : s.where("tm_subtask", "TaskManagementId", t.get("TaskManagementId")))
							if (!s.where("tm_subtask_emp", "SubTaskManagementId", sub.get("SubTaskManagementId"), "TMEmpId", e.get("TMEmpId")).isEmpty())
								count(c, sub, date(p.get("StartDate")), date(p.get("DueDate")));
					Map<String, Object> o = new LinkedHashMap<>();
					o.put("TMEmpId", Store.typed("int", e.get("TMEmpId")));
					o.put("Empname", e.get("TMEmpName"));
					o.put("Overdue", c[0]);
					o.put("Due", c[1]);
					o.put("Actiontaken", c[2]);
					o.put("Completed", c[3]);
					l.add(o);
				}
				return result("EmpCountSummary", l, "False");
			}
			case "GetCategory": {
				List<Object> l = new ArrayList<>();
				for (Map<String, String> c : s.where("tm_category", "AssignByEmpId", orNone(p.get("EmpId")))) {
					Map<String, Object> j = s.json("tm_category", c);
					List<Object> subs = new ArrayList<>();
					for (Map<String, String> sc : s.where("tm_subcategory", "TaskCategoryId", c.get("TaskCategoryId"))) subs.add(s.json("tm_subcategory", sc));
					j.put("SubCategory", subs);
					l.add(j);
				}
				return result("Category", l, "False");
			}
			case "GetCategoryWiseEmployee": {
				List<Object> l = new ArrayList<>();
				for (Map<String, String> a : s.where("tm_subcategory_emp", "TaskSubCategoryId", orNone(p.get("SubCategoryId")))) {
					Map<String, String> e = s.find("tm_employee", "TMEmpId", a.get("TMEmpId"));
					if (e == null) continue;
					Map<String, Object> o = new LinkedHashMap<>();
					o.put("TMEmpId", Store.typed("int", e.get("TMEmpId")));
					o.put("TMEmpName", e.get("TMEmpName"));
					l.add(o);
				}
				return result("CategoryEmployee", l, "False");
			}
			case "GetTaskEmployeeMaster":
				return result("TaskEmployee", s.jsonList("tm_employee", s.where("tm_employee", "AssignByEmpId", orNone(p.get("AssignByEmpId")))), "False");
			case "AddTaskCategory": {
				Map<String, String> c = s.find("tm_category", "TaskCategoryId", p.get("TaskCategoryId"));
				Map<String, String> f = FormOps.fields(p);
				if (c != null) s.update("tm_category", c, f);
				else {
					if (!f.containsKey("TaskCategoryName")) return done(false);
					f.put("TaskCategoryId", "0");
					s.insert("tm_category", f);
				}
				return ok(true);
			}
			case "DeleteTaskCategory": {
				String id = p.getOrDefault("TaskCategoryId", "").trim();
				boolean done = s.rows("tm_category").removeIf(r -> id.equals(r.get("TaskCategoryId")));
				s.rows("tm_subcategory").removeIf(r -> id.equals(r.get("TaskCategoryId")));
				return done(done);
			}
			case "AddTaskSubCategoryWithEmployee": {
				Map<String, String> f = FormOps.fields(p);
				String emps = f.remove("AddEmpDc");
				Map<String, String> sc = s.find("tm_subcategory", "TaskSubCategoryId", p.get("TaskSubCategoryId"));
				if (sc != null) s.update("tm_subcategory", sc, f);
				else {
					f.put("TaskSubCategoryId", "0");
					sc = s.insert("tm_subcategory", f);
				}
				String id = sc.get("TaskSubCategoryId");
				List<Map<String, Object>> list = Json.objects(emps);
				if (!list.isEmpty()) s.rows("tm_subcategory_emp").removeIf(r -> id.equals(r.get("TaskSubCategoryId")));
				for (Map<String, Object> e : list) {
					Map<String, String> a = new LinkedHashMap<>();
					a.put("TMEmpCatId", "0");
					a.put("TaskSubCategoryId", id);
					a.put("TMEmpId", Json.text(e.get("TMEmpId")));
					s.insert("tm_subcategory_emp", a);
				}
				return ok(true);
			}
			case "DeleteTaskSubCategory": {
				String id = p.getOrDefault("TaskSubCategoryId", "").trim();
				s.rows("tm_subcategory_emp").removeIf(r -> id.equals(r.get("TaskSubCategoryId")));
				return done(s.rows("tm_subcategory").removeIf(r -> id.equals(r.get("TaskSubCategoryId"))));
			}
			case "AddCategoryEmployeeMaster": {
				Map<String, String> f = FormOps.fields(p);
				f.put("TMEmpCatId", "0");
				s.insert("tm_subcategory_emp", f);
				return ok(true);
			}
			case "AddTaskManagementEmployee": {
				List<Map<String, Object>> list = Json.objects(p.get("AddEmpMasterDc"));
				for (Map<String, Object> e : list) {
					Map<String, String> f = new LinkedHashMap<>();
					for (Map.Entry<String, Object> x : e.entrySet()) f.put(x.getKey(), Json.text(x.getValue()));
					Map<String, String> old = s.find("tm_employee", "TMEmpId", f.get("TMEmpId"));
					if (old != null && !"0".equals(f.get("TMEmpId"))) s.update("tm_employee", old, f);
					else s.insert("tm_employee", f);
				}
				return done(!list.isEmpty());
			}
			case "DeleteTMEmployeeMaster": {
				String id = p.getOrDefault("TMEmpId", "").trim();
				s.rows("tm_subcategory_emp").removeIf(r -> id.equals(r.get("TMEmpId")));
				return done(s.rows("tm_employee").removeIf(r -> id.equals(r.get("TMEmpId"))));
			}
			case "AddTaskManagement":
				return addTasks(s, p.get("AddTaskDc"));
			case "GetTaskManagement": {
				List<Map<String, Object>> search = Json.objects(p.get("SearchJson"));
				Map<String, Object> q = search.isEmpty() ? new LinkedHashMap<>() : search.get(0);
				List<Object> l = new ArrayList<>();
				for (Map<String, String> t : s.where("tm_task", "AssignByEmpId", orNone(Json.text(q.get("AssignByEmpId"))),
						"TaskCategoryId", Json.text(q.get("TaskCategoryId")), "TaskSubCategoryId", Json.text(q.get("TaskSubCategoryId")))) {
					if ("True".equalsIgnoreCase(t.get("IsDeleted"))) continue;
					String name = Json.text(q.get("TaskName")).trim().toLowerCase();
					if (!name.isEmpty() && !t.get("TaskName").toLowerCase().contains(name)) continue;
					l.add(taskJson(s, t));
				}
				return result("Task", l, "False");
			}
			case "DeleteTaskManagementbyId": {
				Map<String, String> t = s.find("tm_task", "TaskManagementId", p.get("TaskManagementId"));
				if (t == null || "True".equalsIgnoreCase(t.get("IsDeleted"))) return done(false);
				t.put("IsDeleted", "True");
				return ok(true);
			}
			default:
				return null;
		}
	}

	/** A value that matches no row when the request left it empty or "0" (so no id means no rows). */
	private static String orNone(String v) {
		return v == null || v.trim().isEmpty() || v.trim().equals("0") ? "-" : v;
	}

	private static Map<String, String> insert(Store s, String table, Map<String, String> p) {
		Map<String, String> f = FormOps.fields(p);
		f.put(s.table(table).idCol(), "0");
		f.put("CreatedDate", Store.now(ISO));
		return s.insert(table, f);
	}

	private static String empName(Store s, String empId) {
		Map<String, String> e = s.find("employee", "EmpId", empId);
		return e == null ? "" : (e.get("EmpFirstName") + " " + e.get("EmpLastName")).trim();
	}

	// ---------------------------------------------------------------- dispensaries

	private static List<Map<String, String>> nearDispensaries(Store s, String lat, String lng) {
		double la, lo;
		List<Map<String, String>> all = new ArrayList<>();
		for (Map<String, String> d : s.rows("dispensary")) if (!"True".equalsIgnoreCase(d.get("IsDeleted"))) all.add(d);
		try {
			la = Double.parseDouble(lat.trim());
			lo = Double.parseDouble(lng.trim());
		} catch (RuntimeException e) {
			return all; // no location fix: every dispensary
		}
		double radius = Double.parseDouble(s.lookup("setting", "Name", "DispensaryRadiusKm", "Value"));
		List<Map<String, String>> near = new ArrayList<>();
		List<Double> dist = new ArrayList<>();
		for (Map<String, String> d : all) {
			double km;
			try {
				km = km(la, lo, Double.parseDouble(d.get("Latitude")), Double.parseDouble(d.get("Longitude")));
			} catch (RuntimeException e) {
				continue;
			}
			if (km > radius) continue;
			int i = 0;
			while (i < dist.size() && dist.get(i) <= km) i++;
			dist.add(i, km);
			near.add(i, d);
		}
		return near;
	}

	private static double km(double la1, double lo1, double la2, double lo2) {
		double dla = Math.toRadians(la2 - la1), dlo = Math.toRadians(lo2 - lo1);
		double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// ---------------------------------------------------------------- projects

	/** Projects named by a ProjectId that may list several ids separated by commas. */
	private static List<Map<String, String>> projects(Store s, String ids) {
		List<Map<String, String>> out = new ArrayList<>();
		if (ids == null) return out;
		List<String> want = Arrays.asList(ids.replace(" ", "").split(","));
		for (Map<String, String> pr : s.rows("project"))
			if (want.contains(pr.get("ProjectId")) && !"True".equalsIgnoreCase(pr.get("IsDeleted"))) out.add(pr);
		return out;
	}

	/** Status entries of a project, the latest first. */
	private static List<Map<String, String>> statuses(Store s, String projectId) {
		List<Map<String, String>> l = new ArrayList<>(s.where("project_status", "ProjectId", projectId));
		l.sort((a, b) -> String.valueOf(b.get("StatusDate")).compareTo(String.valueOf(a.get("StatusDate"))));
		return l;
	}

	private static Map<String, Object> statusJson(Store s, Map<String, String> r) {
		Map<String, String> x = new LinkedHashMap<>();
		Map<String, String> e = s.find("employee", "EmpId", r.get("EmployeeId"));
		x.put("EmpFirstName", e == null ? "" : e.get("EmpFirstName"));
		x.put("EmpLastName", e == null ? "" : e.get("EmpLastName"));
		x.put("MobileNo", e == null ? "" : e.get("MobileNo"));
		x.put("SupervisorName", nameOrNull(s, r.get("SupervisorEmployeeId")));
		x.put("SupervisorMobileNo", s.lookup("employee", "EmpId", r.get("SupervisorEmployeeId"), "MobileNo"));
		x.put("AdminName", nameOrNull(s, r.get("AdminEmployeeId")));
		x.put("AdminMobileNo", s.lookup("employee", "EmpId", r.get("AdminEmployeeId"), "MobileNo"));
		x.put("ProjectName", s.lookup("project", "ProjectId", r.get("ProjectId"), "ProjectName"));
		return s.json("project_status", r, x);
	}

	private static String nameOrNull(Store s, String empId) {
		String n = empName(s, empId);
		return n.isEmpty() ? null : n;
	}

	private static String statistics(Store s, String ids) {
		int total = 0, complete = 0, costOver = 0, dateOver = 0;
		List<Object> costList = new ArrayList<>(), dateList = new ArrayList<>();
		for (Map<String, String> pr : projects(s, ids)) {
			total++;
			boolean done = "Completed".equalsIgnoreCase(pr.get("Status"));
			if (done) complete++;
			try {
				double cost = Double.parseDouble(done ? pr.get("ProjectCompletionCost") : pr.get("PaymentSoFar"));
				if (cost > Double.parseDouble(pr.get("ProjectExpectedCost"))) {
					costOver++;
					costList.add(s.json("project", pr));
				}
			} catch (RuntimeException e) {
				// cost not a number: not counted
			}
			LocalDate expected = date(pr.get("ExpectedCompletionDate"));
			LocalDate end = done ? date(pr.get("CompletionDate")) : LocalDate.now();
			if (expected != null && end != null && end.isAfter(expected)) {
				dateOver++;
				dateList.add(s.json("project", pr));
			}
		}
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("TotalProject", total);
		t.put("CompleteProject", complete);
		t.put("IncompleteProject", total - complete);
		t.put("CastExceedProject", costOver);
		t.put("DateExceedProject", dateOver);
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("Result", total == 0 ? "No Record Found" : "True");
		o.put("TotalStatistic", total == 0 ? List.of() : List.of(t));
		o.put("CostExceedProjectList", costList);
		o.put("DateExceedProjectList", dateList);
		return Json.write(o);
	}

	// ---------------------------------------------------------------- tasks

	private static List<Map<String, String>> tasks(Store s, String assignBy) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> t : s.where("tm_task", "AssignByEmpId", orNone(assignBy)))
			if (!"True".equalsIgnoreCase(t.get("IsDeleted"))) out.add(t);
		return out;
	}

	/** What the counts are made of: a task's sub-tasks, or the task itself when it has none. */
	private static List<Map<String, String>> items(Store s, Map<String, String> t) {
		List<Map<String, String>> subs = s.where("tm_subtask", "TaskManagementId", t.get("TaskManagementId"));
		return subs.isEmpty() ? List.of(t) : subs;
	}

	/**
	 * Counts one task or sub-task into {overdue, due, action taken, completed} when it falls in the
	 * range: started by the range end and, unless still open, due on or after the range start.
	 */
	private static void count(int[] c, Map<String, String> item, LocalDate from, LocalDate to) {
		LocalDate start = date(item.get("StartDate")), due = date(item.get("DueDate"));
		String status = String.valueOf(item.get("Status")).replace(" ", "");
		boolean completed = status.equalsIgnoreCase("Completed");
		if (to != null && start != null && start.isAfter(to)) return;
		if (from != null && completed && due != null && due.isBefore(from)) return;
		if (completed) c[3]++;
		else if (due != null && due.isBefore(LocalDate.now())) c[0]++;
		else if (status.equalsIgnoreCase("ActionTaken")) c[2]++;
		else c[1]++;
	}

	private static Map<String, Object> taskJson(Store s, Map<String, String> t) {
		Map<String, String> x = new LinkedHashMap<>();
		x.put("AssignByEmpName", empName(s, t.get("AssignByEmpId")));
		x.put("TaskCategoryName", s.lookup("tm_category", "TaskCategoryId", t.get("TaskCategoryId"), "TaskCategoryName"));
		x.put("TaskSubCategoryName", s.lookup("tm_subcategory", "TaskSubCategoryId", t.get("TaskSubCategoryId"), "TaskSubCategoryName"));
		Map<String, Object> j = s.json("tm_task", t, x);
		List<Object> subs = new ArrayList<>();
		for (Map<String, String> st : s.where("tm_subtask", "TaskManagementId", t.get("TaskManagementId"))) {
			if ("True".equalsIgnoreCase(st.get("IsDeleted"))) continue;
			Map<String, Object> sj = s.json("tm_subtask", st);
			List<Object> emps = new ArrayList<>();
			for (Map<String, String> a : s.where("tm_subtask_emp", "SubTaskManagementId", st.get("SubTaskManagementId"))) {
				Map<String, Object> o = new LinkedHashMap<>();
				o.put("TMEmpId", Store.typed("int", a.get("TMEmpId")));
				o.put("TMEmpName", s.lookup("tm_employee", "TMEmpId", a.get("TMEmpId"), "TMEmpName"));
				emps.add(o);
			}
			sj.put("SubTaskEmployee", emps);
			subs.add(sj);
		}
		j.put("SubTask", subs);
		return j;
	}

	private static String addTasks(Store s, String json) {
		List<Map<String, Object>> list = Json.objects(json);
		for (Map<String, Object> t : list) {
			Map<String, String> f = new LinkedHashMap<>();
			for (String k : List.of("TaskCategoryId", "TaskSubCategoryId", "AssignByEmpId", "TaskName", "TaskDesc", "StartDate", "DueDate", "Priority", "Status"))
				f.put(k, Json.text(t.get(k)));
			f.put("TaskManagementId", "0");
			f.put("CreatedDate", Store.now("MM/dd/yyyy hh:mm:ss a"));
			f.put("IsDeleted", "False");
			String taskId = s.insert("tm_task", f).get("TaskManagementId");
			Object assignees = t.get("AssignEmploye");
			if (assignees instanceof List)
				for (Object e : (List<?>) assignees) {
					if (!(e instanceof Map)) continue;
					Map<String, String> a = new LinkedHashMap<>();
					a.put("TMAssignEmpId", "0");
					a.put("TaskManagementId", taskId);
					a.put("TMEmpId", Json.text(((Map<?, ?>) e).get("TMEmpId")));
					s.insert("tm_task_emp", a);
				}
			Object subs = t.get("AddSubTask");
			if (!(subs instanceof List)) continue;
			for (Object o : (List<?>) subs) {
				if (!(o instanceof Map)) continue;
				Map<?, ?> st = (Map<?, ?>) o;
				Map<String, String> g = new LinkedHashMap<>();
				for (String k : List.of("SubTaskName", "SubTaskDesc", "StartDate", "DueDate", "Priority", "Status")) g.put(k, Json.text(st.get(k)));
				g.put("SubTaskManagementId", "0");
				g.put("TaskManagementId", taskId);
				g.put("CreatedDate", Store.now("MM/dd/yyyy hh:mm:ss a"));
				g.put("IsDeleted", "False");
				String subId = s.insert("tm_subtask", g).get("SubTaskManagementId");
				Object emps = st.get("AssignEmploye");
				if (!(emps instanceof List)) continue;
				for (Object e : (List<?>) emps) {
					if (!(e instanceof Map)) continue;
					Map<String, String> a = new LinkedHashMap<>();
					a.put("TMAssignEmpId", "0");
					a.put("SubTaskManagementId", subId);
					a.put("TMEmpId", Json.text(((Map<?, ?>) e).get("TMEmpId")));
					s.insert("tm_subtask_emp", a);
				}
			}
		}
		return ok(!list.isEmpty());
	}

	// ---------------------------------------------------------------- dates

	private static final DateTimeFormatter[] DATES = {
			DateTimeFormatter.ofPattern("M/d/yyyy"), DateTimeFormatter.ofPattern("yyyy-M-d"), DateTimeFormatter.ofPattern("d-M-yyyy") };

	/** The date part of "MM/dd/yyyy[ time]", "yyyy-MM-dd[Ttime]" or "dd-MM-yyyy"; null if none. */
	static LocalDate date(String v) {
		if (v == null) return null;
		String d = v.trim().split("[ T]")[0];
		for (DateTimeFormatter f : DATES) {
			try {
				return LocalDate.parse(d, f);
			} catch (RuntimeException e) {
				// try the next form
			}
		}
		return null;
	}
}
