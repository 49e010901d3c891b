// Stand-in for the app's remote web service: the in-memory store, seeded from stubs/server/seed.txt.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of rows (column name to text value, null for a database NULL). The seed file has one
 * section per table: "[name]", a tab-separated header line whose columns may carry a JSON type
 * (":int", ":num", ":bool"; untyped columns are text), then one tab-separated line per row.
 * "\N" is NULL, "{base}" is this server's own address, "{y}" is this year, "{d+N}" is the date N
 * days from today as MM/dd/yyyy and "{t+N}" the same day as yyyy-MM-ddT10:30:00. Lines starting
 * with '#' are comments.
 */
final class Store {
	static final class Table {
		final String name;
		final List<String> cols = new ArrayList<>();
		final Map<String, String> types = new LinkedHashMap<>();
		final List<Map<String, String>> rows = new ArrayList<>();

		Table(String name) {
			this.name = name;
		}

		String idCol() {
			return cols.isEmpty() ? "Id" : cols.get(0);
		}
	}

	final Map<String, Table> tables = new LinkedHashMap<>();
	final String base;
	private final Path seed;

	Store(Path seed, String base) throws IOException {
		this.seed = seed;
		this.base = base;
		load();
	}

	synchronized void load() throws IOException {
		tables.clear();
		Table cur = null;
		boolean header = false;
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			if (line.startsWith("[")) {
				cur = table(line.substring(1, line.indexOf(']')).trim());
				header = true;
				continue;
			}
			String[] cells = line.split("\t", -1);
			if (header) {
				for (String c : cells) {
					String[] p = c.trim().split(":");
					cur.cols.add(p[0]);
					cur.types.put(p[0], p.length > 1 ? p[1] : "text");
				}
				header = false;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < cur.cols.size(); i++) {
				String v = i < cells.length ? expand(cells[i]) : "";
				row.put(cur.cols.get(i), "\\N".equals(v) ? null : v);
			}
			cur.rows.add(row);
		}
	}

	private static final Pattern DAY = Pattern.compile("\\{([dt])([+-]\\d+)\\}");

	private String expand(String v) {
		v = v.replace("{base}", base).replace("{y}", now("yyyy"));
		Matcher m = DAY.matcher(v);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, Integer.parseInt(m.group(2)));
			String f = m.group(1).equals("d") ? "MM/dd/yyyy" : "yyyy-MM-dd'T'10:30:00";
			m.appendReplacement(b, new SimpleDateFormat(f, Locale.US).format(c.getTime()));
		}
		m.appendTail(b);
		return b.toString();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new java.util.Date());
	}

	synchronized Table table(String name) {
		return tables.computeIfAbsent(name, Table::new);
	}

	List<Map<String, String>> rows(String table) {
		return table(table).rows;
	}

	/** Rows whose columns equal the given values; a pair whose value is null, "" or "0" does not filter. */
	List<Map<String, String>> where(String table, String... colValue) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : rows(table)) {
			boolean ok = true;
			for (int i = 0; i + 1 < colValue.length; i += 2) {
				String v = colValue[i + 1] == null ? "" : colValue[i + 1].trim();
				if (v.isEmpty() || v.equals("0")) continue;
				if (!v.equalsIgnoreCase(String.valueOf(r.get(colValue[i])).trim())) ok = false;
			}
			if (ok) out.add(r);
		}
		return out;
	}

	/** The first row whose column equals the value, or null. */
	Map<String, String> find(String table, String col, String value) {
		if (value == null) return null;
		for (Map<String, String> r : rows(table)) if (value.trim().equalsIgnoreCase(String.valueOf(r.get(col)).trim())) return r;
		return null;
	}

	/** Value of a column of the row found by id, or "" when there is none. */
	String lookup(String table, String col, String value, String want) {
		Map<String, String> r = find(table, col, value);
		return r == null || r.get(want) == null ? "" : r.get(want);
	}

	String nextId(String table) {
		Table t = table(table);
		long max = 0;
		for (Map<String, String> r : t.rows) {
			try {
				max = Math.max(max, Long.parseLong(String.valueOf(r.get(t.idCol())).trim()));
			} catch (NumberFormatException e) {
				// non-numeric id: ignored
			}
		}
		return String.valueOf(max + 1);
	}

	/**
	 * Adds a row. Values for unknown columns add the column. A missing, empty or "0" id gets the
	 * next free number. Returns the stored row.
	 */
	synchronized Map<String, String> insert(String table, Map<String, String> values) {
		Table t = table(table);
		Map<String, String> row = new LinkedHashMap<>();
		for (String c : t.cols) row.put(c, "int".equals(t.types.get(c)) ? "0" : "");
		for (Map.Entry<String, String> e : values.entrySet()) row.put(column(t, e.getKey()), e.getValue());
		if (t.cols.isEmpty()) t.cols.add("Id");
		String id = row.get(t.idCol());
		if (id == null || id.trim().isEmpty() || id.trim().equals("0")) row.put(t.idCol(), nextId(table));
		t.rows.add(row);
		return row;
	}

	/** The table's column of that name in any case; an unknown name becomes a new text column. */
	private static String column(Table t, String name) {
		for (String c : t.cols) if (c.equalsIgnoreCase(name)) return c;
		t.cols.add(name);
		t.types.put(name, "text");
		return name;
	}

	/** Copies the values onto the row for the columns the table has (or adds them). */
	synchronized void update(String table, Map<String, String> row, Map<String, String> values) {
		Table t = table(table);
		for (Map.Entry<String, String> e : values.entrySet()) row.put(column(t, e.getKey()), e.getValue());
	}

	/** The row as a JSON object with the table's column types; extra maps add derived fields. */
	@SafeVarargs
	final Map<String, Object> json(String table, Map<String, String> row, Map<String, String>... extra) {
		Table t = table(table);
		Map<String, Object> o = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : row.entrySet()) o.put(e.getKey(), typed(t.types.get(e.getKey()), e.getValue()));
		for (Map<String, String> x : extra) for (Map.Entry<String, String> e : x.entrySet()) o.put(e.getKey(), typed(t.types.get(e.getKey()), e.getValue()));
		return o;
	}

	static Object typed(String type, String v) {
		if (v == null) return null;
		try {
			if ("int".equals(type)) return Long.parseLong(v.trim());
			if ("num".equals(type)) return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return v;
		}
		if ("bool".equals(type)) return Boolean.parseBoolean(v.trim());
		return v;
	}

	List<Map<String, Object>> jsonList(String table, List<Map<String, String>> rows) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, String> r : rows) out.add(json(table, r));
		return out;
	}

	/** A .NET DataSet as its GetXml() writes it: one element per row named tag, one child per column. */
	static String dataSet(String tag, List<Map<String, String>> rows) {
		if (rows.isEmpty()) return "<NewDataSet />";
		StringBuilder b = new StringBuilder("<NewDataSet>");
		for (Map<String, String> r : rows) {
			b.append("\n  <").append(tag).append('>');
			for (Map.Entry<String, String> e : r.entrySet()) {
				if (e.getValue() == null) continue;
				b.append("\n    <").append(e.getKey()).append('>').append(esc(e.getValue())).append("</").append(e.getKey()).append('>');
			}
			b.append("\n  </").append(tag).append('>');
		}
		return b.append("\n</NewDataSet>").toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
