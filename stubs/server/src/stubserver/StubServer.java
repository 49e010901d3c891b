// Stand-in for the app's remote web service (the SOAP services, the AttendanceHandler/ESurvey form
// handlers, the upload handlers and the image folders), answering by path on 127.0.0.1.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Usage: StubServer [port] [seed file] [upload folder]. Routes, whatever the host of an absolute
 * (proxied) request URI:
 * <ul>
 * <li>POST *.asmx: SOAP 1.1, the method is the first element of the Body (SoapOps)</li>
 * <li>POST *AttendanceHandler.ashx, *ESurvey.ashx: form fields, operation in "Key"/"key" (FormOps)</li>
 * <li>POST other *.ashx: file upload (multipart, each file part is saved), answers "ok"</li>
 * <li>GET anything else: the uploaded file of that name, else a small generated PNG</li>
 * <li>GET /__store lists the tables, GET /__store/&lt;table&gt; gives its rows as JSON, POST /__reset reloads the seed</li>
 * </ul>
 */
public final class StubServer {
	private static Store store;
	private static Path files;
	private static final Object LOCK = new Object();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.txt");
		files = Paths.get(args.length > 2 ? args[2] : "target/server-files");
		Files.createDirectories(files);
		store = new Store(seed, "http://127.0.0.1:" + port + "/");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		server.createContext("/", StubServer::serve);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		log("listening on 127.0.0.1:" + port + ", seed " + seed + ", uploads " + files);
	}

	private static void log(String s) {
		System.out.println(Store.now("HH:mm:ss") + " " + s);
		System.out.flush();
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path == null || path.isEmpty()) path = "/";
		String lower = path.toLowerCase();
		String method = ex.getRequestMethod();
		try {
			byte[] body = readAll(ex.getRequestBody());
			synchronized (LOCK) {
				if (lower.startsWith("/__store")) inspect(ex, path);
				else if (lower.equals("/__reset")) reset(ex);
				else if (lower.endsWith(".asmx") && method.equals("POST")) soap(ex, path, body);
				else if ((lower.endsWith("attendancehandler.ashx") || lower.endsWith("esurvey.ashx")) && method.equals("POST")) form(ex, path, body);
				else if (lower.endsWith(".ashx") && method.equals("POST")) upload(ex, path, body);
				else if ((method.equals("GET") || method.equals("HEAD")) && !lower.endsWith(".asmx") && !lower.endsWith(".ashx")) image(ex, path);
				else reply(ex, 405, "text/plain", "method not allowed");
			}
		} catch (Exception e) {
			log("ERROR " + method + " " + path + ": " + e);
			e.printStackTrace(System.out);
			reply(ex, 500, "text/plain", "error: " + e);
		} finally {
			ex.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		in.transferTo(b);
		return b.toByteArray();
	}

	private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
		reply(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code, head ? -1 : data.length == 0 ? -1 : data.length);
		if (!head && data.length > 0) {
			try (OutputStream o = ex.getResponseBody()) {
				o.write(data);
			}
		}
	}

	/** Case-insensitive map of the fields, names as sent. */
	private static Map<String, String> params() {
		return new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			into.put(k, v);
		}
	}

	// ------------------------------------------------------------------------------ form handlers

	private static void form(HttpExchange ex, String path, byte[] body) throws IOException {
		Map<String, String> p = params();
		parseForm(ex.getRequestURI().getRawQuery(), p);
		parseForm(new String(body, StandardCharsets.UTF_8), p);
		String key = p.getOrDefault("Key", "");
		String out = FormOps.handle(store, key, p);
		log("POST " + path + " Key=" + key + " " + shortened(p) + " -> " + (out == null ? "unknown key" : shortened(out)));
		reply(ex, 200, "text/plain; charset=utf-8", out == null ? "fail" : out);
	}

	private static String shortened(Object o) {
		String s = String.valueOf(o).replace("\n", " ");
		return s.length() > 160 ? s.substring(0, 160) + "..." : s;
	}

	// ------------------------------------------------------------------------------ SOAP

	private static void soap(HttpExchange ex, String path, byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element call = null;
		Map<String, String> p = params();
		try {
			Document doc = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
			Element bodyEl = firstChild(doc.getDocumentElement(), "Body");
			call = bodyEl == null ? null : firstChild(bodyEl, null);
		} catch (Exception e) {
			log("POST " + path + " bad SOAP body: " + e);
		}
		// The method is taken from the first element inside the SOAP Body, and the SOAPAction
		// header is never read, unlike .NET .asmx services, which by default pick the method from
		// that header.
		String method = call == null ? "" : call.getLocalName();
		if (call != null) {
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent());
		}
		String ns = call == null || call.getNamespaceURI() == null ? "http://app.server.example/" : call.getNamespaceURI();
		String out = method.isEmpty() ? null : SoapOps.handle(store, method, p);
		log("POST " + path + " SOAP " + method + " " + shortened(p) + " -> " + (out == null ? "fault" : shortened(out)));
		String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>";
		if (out == null) {
			String msg = method.isEmpty() ? "Server did not recognize the request body." : "Server did not recognize the value of HTTP Header SOAPAction: " + ns + method + ".";
			reply(ex, 500, "text/xml; charset=utf-8", env + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
					+ Store.esc(msg) + "</faultstring><detail /></soap:Fault></soap:Body></soap:Envelope>");
			return;
		}
		reply(ex, 200, "text/xml; charset=utf-8", env + "<" + method + "Response xmlns=\"" + Store.esc(ns) + "\"><" + method + "Result>"
				+ Store.esc(out) + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
		return null;
	}

	// ------------------------------------------------------------------------------ uploads

	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
	private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:\\s*;\\s*filename=\"([^\"]*)\")?", Pattern.CASE_INSENSITIVE);

	private static void upload(HttpExchange ex, String path, byte[] body) throws IOException {
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		String handler = path.substring(path.lastIndexOf('/') + 1);
		List<String> saved = new ArrayList<>();
		Matcher bm = BOUNDARY.matcher(type);
		if (type.toLowerCase().startsWith("multipart/") && bm.find()) {
			byte[] delim = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length;
				if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				int next = indexOf(body, delim, start);
				if (headEnd < 0 || next < 0) break;
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int end = next - 2; // the CRLF before the next delimiter
				Matcher dm = DISPOSITION.matcher(head);
				if (dm.find() && dm.group(2) != null && end >= headEnd + 4) {
					String name = Paths.get(dm.group(2).replace('\\', '/')).getFileName().toString();
					byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
					save(handler, dm.group(1), name, data);
					saved.add(name);
				}
				pos = next;
			}
		} else if (body.length > 0) {
			Map<String, String> q = params();
			parseForm(ex.getRequestURI().getRawQuery(), q);
			String name = q.getOrDefault("FileName", q.getOrDefault("name", "upload-" + store.nextId("upload") + ".bin"));
			save(handler, "", Paths.get(name).getFileName().toString(), body);
			saved.add(name);
		}
		log("POST " + path + " upload " + saved + " -> " + (saved.isEmpty() ? "fail" : "ok"));
		reply(ex, 200, "text/plain; charset=utf-8", saved.isEmpty() ? "fail" : "ok");
	}

	private static void save(String handler, String field, String name, byte[] data) throws IOException {
		Files.write(files.resolve(name), data);
		Map<String, String> r = new LinkedHashMap<>();
		r.put("UploadId", "0");
		r.put("Handler", handler);
		r.put("Field", field);
		r.put("FileName", name);
		r.put("Size", String.valueOf(data.length));
		r.put("CreatedDate", Store.now("yyyy-MM-dd'T'HH:mm:ss"));
		store.insert("upload", r);
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ------------------------------------------------------------------------------ images

	private static void image(HttpExchange ex, String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		name = URLDecoder.decode(name, StandardCharsets.UTF_8);
		if (name.isEmpty()) {
			reply(ex, 404, "text/plain", "not found");
			return;
		}
		Path f = files.resolve(Paths.get(name).getFileName().toString());
		if (Files.isRegularFile(f)) {
			String n = name.toLowerCase();
			String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
			log("GET " + path + " -> uploaded file " + f.getFileName());
			reply(ex, 200, type, Files.readAllBytes(f));
			return;
		}
		log("GET " + path + " -> generated png");
		reply(ex, 200, "image/png", png(name));
	}

	/** A 96x64 PNG: a colour taken from the name, with a lighter band across the middle. */
	static byte[] png(String name) throws IOException {
		int w = 96, h = 64, hash = name.hashCode();
		int r = 64 + (hash & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + ((hash >> 16) & 0x7f);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			boolean band = y > h / 3 && y < 2 * h / 3;
			for (int x = 0; x < w; x++) {
				raw.write(band ? (r + 255) / 2 : r);
				raw.write(band ? (g + 255) / 2 : g);
				raw.write(band ? (b + 255) / 2 : b);
			}
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw.toByteArray());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
		chunk(out, "IHDR", ihdr.array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ------------------------------------------------------------------------------ test access

	private static void inspect(HttpExchange ex, String path) throws IOException {
		String name = path.length() > "/__store/".length() ? path.substring("/__store/".length()) : "";
		if (name.isEmpty()) {
			StringBuilder b = new StringBuilder();
			for (Store.Table t : store.tables.values()) b.append(t.name).append('\t').append(t.rows.size()).append('\n');
			reply(ex, 200, "text/plain; charset=utf-8", b.toString());
			return;
		}
		if (!store.tables.containsKey(name)) {
			reply(ex, 404, "text/plain", "no table " + name);
			return;
		}
		reply(ex, 200, "application/json; charset=utf-8", Json.write(store.jsonList(name, store.rows(name))));
	}

	private static void reset(HttpExchange ex) throws IOException {
		store.load();
		try (Stream<Path> s = Files.list(files)) {
			for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.deleteIfExists(p);
		}
		log("store reset from seed");
		reply(ex, 200, "text/plain", "ok");
	}
}
