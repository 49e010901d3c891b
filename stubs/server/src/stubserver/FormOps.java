// Stand-in for the app's remote web service: the form POST operations of AttendanceHandler.ashx and
// ESurvey.ashx, named by the "Key" (or "key") field.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FormOps {
	private FormOps() {
	}

	/** Employee row with the names the handlers join in (designation, department, places); no password. */
	static Map<String, String> empView(Store s, Map<String, String> e) {
		Map<String, String> v = new LinkedHashMap<>(e);
		v.remove("Password");
		v.put("Designation", s.lookup("designation", "DesignationId", e.get("DesignationId"), "Designation"));
		v.put("DepartmentType", s.lookup("department_type", "DepartmentTypeId", e.get("DepartmentTypeId"), "DepartmentType"));
		v.put("DepartmentName", s.lookup("department", "DepartmentId", e.get("DepartmentId"), "DepartmentName"));
		v.put("DepartmentLat", s.lookup("department", "DepartmentId", e.get("DepartmentId"), "DepartmentLat"));
		v.put("DepartmentLong", s.lookup("department", "DepartmentId", e.get("DepartmentId"), "DepartmentLong"));
		v.put("DivisionName", s.lookup("division", "DivisionId", e.get("DivisionId"), "DivisionName"));
		v.put("DistrictName", s.lookup("district", "DistrictId", e.get("DistrictId"), "DistrictName"));
		v.put("BlockName", s.lookup("block", "BlockId", e.get("BlockId"), "BlockName"));
		return v;
	}

	private static List<Map<String, String>> views(Store s, List<Map<String, String>> emps) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> e : emps) out.add(empView(s, e));
		return out;
	}

	/** The request fields without the operation name. */
	static Map<String, String> fields(Map<String, String> p) {
		Map<String, String> m = new LinkedHashMap<>(p);
		m.keySet().removeIf(k -> k.equalsIgnoreCase("Key"));
		return m;
	}

	private static List<Map<String, String>> pick(List<Map<String, String>> rows, String... cols) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : rows) {
			Map<String, String> o = new LinkedHashMap<>();
			for (String c : cols) o.put(c, r.get(c));
			out.add(o);
		}
		return out;
	}

	/** The field as an id to match, or "-" (matches nothing) when it is empty or "0". */
	private static String id(Map<String, String> p, String name) {
		String v = p.get(name) == null ? "" : p.get(name).trim();
		return v.isEmpty() || v.equals("0") ? "-" : v;
	}

	private static boolean has(Map<String, String> p, String name) {
		return p.get(name) != null && !p.get(name).trim().isEmpty();
	}

	/** The reply text, or null when the operation is unknown. */
	static String handle(Store s, String key, Map<String, String> p) {
		switch (key.trim().toLowerCase()) {
			case "getemployeechecklogin": {
				for (Map<String, String> e : s.rows("employee"))
					if (has(p, "UserName") && p.get("UserName").trim().equalsIgnoreCase(e.get("UserName"))
							&& String.valueOf(p.get("Password")).equals(e.get("Password"))) return "ok";
				return "Fail";
			}
			case "getemployeecheckimeino": {
				Map<String, String> e = s.find("employee", "ImeiNo", p.get("ImeiNo"));
				return e == null ? "Fail" : Store.dataSet("Table1", List.of(empView(s, e)));
			}
			case "getallemployee": {
				if (p.containsKey("ImeiNo")) {
					Map<String, String> e = s.find("employee", "ImeiNo", p.get("ImeiNo"));
					return e == null ? "Not Exist" : Store.dataSet("Table", List.of(empView(s, e)));
				}
				String dept = has(p, "DepartmentId") ? p.get("DepartmentId") : p.get("deptId");
				return Store.dataSet("Table", views(s, s.where("employee", "DivisionId", p.get("DivisionId"), "DistrictId", p.get("DistrictId"),
						"BlockId", p.get("BlockId"), "DepartmentTypeId", p.get("DepartmentTypeId"), "DepartmentId", dept)));
			}
			case "insertdevice": {
				Map<String, String> f = fields(p);
				f.remove("DeviceId");
				Map<String, String> d = s.find("device", "ImeiNo", p.get("ImeiNo"));
				if (d == null) d = s.insert("device", f);
				else s.update("device", d, f);
				d.put("CreatedDate", Store.now("yyyy-MM-dd'T'HH:mm:ss"));
				return Store.dataSet("Table", pick(List.of(d), "DeviceId"));
			}
			case "getadd":
				return Store.dataSet("Table1", pick(s.where("ad", "DepartmentTypeId", p.get("DepartmentTypeId")), "AddId", "url", "title", "image"));
			case "getappversion":
				return Store.dataSet("Table", pick(s.rows("app_version"), "AppVersionId"));
			case "updateappversion": {
				if (s.rows("app_version").isEmpty() || !has(p, "AppVersionId")) return "fail";
				s.rows("app_version").get(0).put("AppVersionId", p.get("AppVersionId").trim());
				return "ok";
			}
			case "getversion":
				return s.rows("app_version").isEmpty() ? "0" : s.rows("app_version").get(0).get("Version");
			case "getalltopcontact":
				// The anganwadi screen asks by department type and reads Table1; the older contact
				// screen asks by division and reads Table.
				if (has(p, "DepartmentTypeId"))
					return Store.dataSet("Table1", s.where("top_contact", "DepartmentTypeId", p.get("DepartmentTypeId")));
				return Store.dataSet("Table", s.where("top_contact", "DivisionId", p.get("DivisionId")));
			case "getmaxcount": {
				long max = 0;
				for (Map<String, String> r : s.where("top_contact", "DivisionId", p.get("DivisionId")))
					max = Math.max(max, Long.parseLong(r.get("Version")));
				Map<String, String> r = new LinkedHashMap<>();
				r.put("Maxversion", String.valueOf(max));
				return Store.dataSet("Table", List.of(r));
			}
			case "getemployeemappingchart":
				return Store.dataSet("Table1", s.where("chart", "EmpId", id(p, "EmpId")));
			case "news":
				// Same split as the top contacts: the anganwadi news screen sends its department type.
				if (has(p, "DepartmentTypeId")) return Store.dataSet("Table1", s.where("news", "DepartmentTypeId", p.get("DepartmentTypeId")));
				return Store.dataSet("Table", s.rows("news"));
			case "gettasklistbyempid":
				return Store.dataSet("Table1", s.where("task", "EmpId", id(p, "EmpId")));
			case "gettaskcommentbytaskid":
				return Store.dataSet("Table1", s.where("task_comment", "Id", id(p, "TaskId")));
			case "insertepf": {
				Map<String, String> f = fields(p);
				f.put("CreatedDate", Store.now("yyyy-MM-dd'T'HH:mm:ss"));
				s.insert("epf", f);
				// The anganwadi screen looks for "Ok", the department screen for "Save".
				return "Ok, Data Saved";
			}
			case "getfeedbackcategory":
				return Store.dataSet("Table1", s.rows("feedback_category"));
			case "feedbackinsert": {
				Map<String, String> f = fields(p);
				f.put("CreatedDate", Store.now("yyyy-MM-dd'T'HH:mm:ss"));
				s.insert("feedback", f);
				return "ok";
			}
			case "getgovtleavecalendar":
				return Store.dataSet("Table1", s.where("leave_calendar", "DepartmentTypeId", p.get("DepartmentTypeId"), "LeaveYear", p.get("LeaveYear")));
			case "getleavetype":
				return Store.dataSet("Table1", s.rows("leave_type"));
			case "insertleave": {
				if (s.find("employee", "EmpId", p.get("EmpId")) == null || s.find("leave_type", "LeaveTypeId", p.get("LeaveTypeId")) == null) return "fail";
				Map<String, String> f = fields(p);
				f.put("Status", "Pending");
				f.put("CreatedDate", Store.now("yyyy-MM-dd'T'HH:mm:ss"));
				s.insert("leave_application", f);
				return "ok";
			}
			case "getdepartmenttype":
				return Store.dataSet("Table", s.rows("department_type"));
			case "getalldivision":
				return Store.dataSet("Table", s.rows("division"));
			case "getalldistrict":
				return Store.dataSet("Table", s.where("district", "DivisionId", p.get("DivisionId")));
			case "getallblock":
				return Store.dataSet("Table", s.where("block", "DistrictId", p.get("DistrictId")));
			case "getallsector":
				return Store.dataSet("Table", s.where("sector", "BlockId", p.get("BlockId")));
			case "getalldepartment":
				return Store.dataSet("Table", s.where("department", "SectorId", p.get("SectorId"), "BlockId", p.get("BlockId"),
						"DepartmentTypeId", p.get("DepartmentTypeId")));
			case "getalldesignation": {
				// Designations belong to a department type; the request names a department.
				String type = s.lookup("department", "DepartmentId", p.get("DepartmentId"), "DepartmentTypeId");
				return Store.dataSet("Table", pick(s.where("designation", "DepartmentTypeId", type.isEmpty() ? "-" : type), "DesignationId", "Designation"));
			}
			case "insertemployee": {
				Map<String, String> f = fields(p);
				f.remove("EmpId");
				f.put("EmpImage", f.getOrDefault("EmpImagePath", ""));
				f.remove("EmpImagePath");
				Map<String, String> e = s.find("employee", "ImeiNo", p.get("ImeiNo"));
				if (e == null) {
					f.put("IsApproved", "Yes");
					f.put("IsDeleted", "False");
					f.put("IsLogin", "false");
					f.put("IsTaskManagement", "False");
					f.put("CreatedDate", Store.now("yyyy-MM-dd'T'HH:mm:ss"));
					f.put("EmpCode", "EMP" + s.nextId("employee"));
					s.insert("employee", f);
				} else s.update("employee", e, f);
				return "ok";
			}
			case "changerequestdetail": {
				if (s.find("employee", "EmpId", p.get("EmpId")) == null) return "fail";
				Map<String, String> f = fields(p);
				f.put("CreatedDate", Store.now("yyyy-MM-dd'T'HH:mm:ss"));
				s.insert("change_request", f);
				return "ok";
			}
			case "insertattendance": {
				Map<String, String> f = fields(p);
				f.remove("AttendanceId");
				f.put("ServerDateTime", Store.now("MM/dd/yyyy HH:mm:ss"));
				s.insert("attendance", f);
				return "Ok";
			}
			case "insertattendancejson": {
				List<Object> saved = new ArrayList<>();
				for (Map<String, Object> o : Json.objects(p.get("JsonString"))) {
					Map<String, String> f = new LinkedHashMap<>();
					for (Map.Entry<String, Object> e : o.entrySet()) f.put(e.getKey(), Json.text(e.getValue()));
					f.remove("AttendanceId");
					f.put("ServerDateTime", Store.now("MM/dd/yyyy HH:mm:ss"));
					Map<String, String> row = s.insert("attendance", f);
					Map<String, Object> ack = new LinkedHashMap<>();
					ack.put("AttendanceLocal_Id", Store.typed("int", row.get("AttendanceLocal_Id")));
					ack.put("AttendanceId", Store.typed("int", row.get("AttendanceId")));
					saved.add(ack);
				}
				return Json.write(saved);
			}
			case "helpnumber": {
				List<Map<String, String>> rows = s.where("helpline", "DistrictId", id(p, "DistrictId"));
				if (rows.isEmpty()) rows = defaultHelp(s);
				return Json.write(s.jsonList("helpline", rows));
			}
			case "getclass":
				return Json.write(s.jsonList("class", s.rows("class")));
			case "getsubject":
				return Json.write(s.jsonList("subject", s.where("subject", "ClassId", p.get("ClassId"))));
			case "getchapter":
				return Json.write(s.jsonList("chapter", s.where("chapter", "ClassId", p.get("ClassId"), "SubjectId", p.get("SubjectId"))));
			case "getvideo":
				// The older tutorial list: the videos of one chapter, keys as TutorialVideoDto's fields.
				return Json.write(s.jsonList("video", s.where("video", "ClassId", id(p, "ClassId"), "SubjectId", id(p, "SubjectId"),
						"ChapterId", id(p, "ChapterId"))));
			case "questionlist":
				return questionList(s, p.get("aid"));
			case "insertauditnew":
				return insertAudit(s, p);
			default:
				return null;
		}
	}

	/** The state-wide help line: the helpline rows with DistrictId 0. */
	private static List<Map<String, String>> defaultHelp(Store s) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : s.rows("helpline")) if ("0".equals(r.get("DistrictId"))) out.add(r);
		return out;
	}

	private static String questionList(Store s, String aid) {
		Map<String, String> audit = s.find("audit", "AuditId", aid);
		Map<String, Object> o = new LinkedHashMap<>();
		List<Object> q = new ArrayList<>();
		if (audit != null) {
			for (Map<String, String> r : s.where("question", "AuditId", aid)) {
				Map<String, Object> j = s.json("question", r);
				j.remove("AuditId");
				Map<String, String> ans = null;
				for (Map<String, String> a : s.where("audit_answer", "Aid", aid)) if (a.get("id").equals(r.get("id"))) ans = a;
				j.put("value", ans == null ? "" : ans.get("value"));
				j.put("rating", ans == null ? 0 : Store.typed("int", ans.get("r")));
				q.add(j);
			}
		}
		o.put("qList", q);
		o.put("status", audit == null ? "" : audit.get("status"));
		o.put("type", audit == null ? "" : audit.get("type"));
		return Json.write(o);
	}

	private static String insertAudit(Store s, Map<String, String> p) {
		Map<String, String> audit = s.find("audit", "AuditId", p.get("Aid"));
		Map<String, Object> res = new LinkedHashMap<>();
		if (audit == null) {
			res.put("result", "fail");
			return Json.write(List.of(res));
		}
		String aid = audit.get("AuditId");
		for (Map<String, Object> a : Json.objects(p.get("audit"))) {
			String id = Json.text(a.get("id"));
			s.rows("audit_answer").removeIf(r -> aid.equals(r.get("Aid")) && id.equals(r.get("id")));
			Map<String, String> f = new LinkedHashMap<>();
			f.put("AnswerId", "0");
			f.put("Aid", aid);
			f.put("id", id);
			f.put("value", Json.text(a.get("value")));
			f.put("w", Json.text(a.get("w")));
			f.put("r", Json.text(a.get("r")));
			s.insert("audit_answer", f);
		}
		for (Map<String, Object> a : Json.objects(p.get("findings"))) {
			Map<String, String> f = new LinkedHashMap<>();
			f.put("FindingId", "0");
			f.put("Aid", aid);
			for (Map.Entry<String, Object> e : a.entrySet()) if (!e.getKey().equals("id")) f.put(e.getKey(), Json.text(e.getValue()));
			s.insert("finding", f);
		}
		audit.put("status", has(p, "status") ? p.get("status") : audit.get("status"));
		audit.put("CompanyKey", String.valueOf(p.getOrDefault("CompanyKey", "")));
		res.put("result", audit.get("status"));
		res.put("Aid", aid);
		return Json.write(List.of(res));
	}
}
