package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Stands in for the app's HTTP back end (net/api/ApiService): the JDK's HttpServer on 127.0.0.1
 * with Gson. Paths: /admin/CALL for each ApiService call, /api/professions_introduce, /img/FILE
 * (the PNGs of server/img/ and uploaded files), /intro/NAME (a course's page).
 * Fixed data comes from /server/backend-data.json (admin account and institution, forms, levels,
 * schools, professions, teachers, course introductions, seed students); students, their XJ
 * (certificate) records, login tokens, payment orders and uploads live in memory.
 * JSON answers are {code, info, data}: 1 done, 0 refused with the reason in info, -1 for a missing
 * or unknown token header (every call but login). upload_img and top_up?type=alipay answer text.
 * Billing stand-in: orders stay unpaid until markPaid is called on this object.
 * Run alone: java -cp gson.jar:DIR server.BackendServer PORT
 */
public class BackendServer {
    private static final String[] SLOTS = {"", "_two"};
    private static final String[] SLOT_KEYS = {"professions_id", "professions_name", "school_id", "school_name",
            "layer_id", "layer_name", "form_name", "batch"};
    private static final String[] TEXT_KEYS = {"name", "id_number", "phone", "birthday", "from", "xj_number",
            "industry", "address", "emergency_name", "emergency_phone", "wechat", "qq"};
    private static final String[] XJ_KEYS = {"id_card", "id_card_reverse", "blue_background",
            "education_background", "work_background", "skills"};

    private final JsonObject data;
    private final JsonObject admin;
    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    private final List<JsonObject> students = new ArrayList<>();
    private final Map<Integer, JsonObject> xj = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1;

    /** port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("BackendServer at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private BackendServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(resource("backend-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        admin = data.getAsJsonObject("admin");
        for (JsonElement e : data.getAsJsonArray("students")) {
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                p.put(f.getKey(), f.getValue().getAsString());
            }
            addStudent(p);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/admin/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The only way an order becomes paid. */
    public synchronized void markPaid(String outTradeNo) {
        if (orders.containsKey(outTradeNo)) {
            orders.get(outTradeNo).addProperty("is_pay", true);
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String call = path.equals("/api/professions_introduce") ? "professions_introduce"
                    : path.startsWith("/admin/") ? path.substring(7) : "";
            Object answer = path.startsWith("/img/") || path.startsWith("/intro/") ? file(path)
                    : !call.equals("login") && !tokens.contains(ex.getRequestHeaders().getFirst("token"))
                    ? result(-1, "登录已失效，请重新登录", null) : answer(call, ex.getRequestMethod(), p, type, body);
            if (answer instanceof byte[]) {
                String mime = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, mime == null ? "application/octet-stream" : mime, (byte[]) answer);
            } else if (answer != null) {
                String text = answer.toString();
                send(ex, 200, answer instanceof JsonElement ? "application/json; charset=utf-8"
                        : text.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A JsonObject envelope, a String for the text answers, or null for an unknown call. */
    private Object answer(String call, String method, Map<String, String> p, String type, byte[] body) throws IOException {
        switch (call) {
            case "login":
                if (!admin.get("name").getAsString().equals(p.get("admin"))
                        || !admin.get("password").getAsString().equals(p.get("password"))) {
                    return result(0, "账号或密码错误", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject user = new JsonObject();
                user.addProperty("token", token);
                user.add("institutions_id", admin.get("institutions_id"));
                return result(1, "登录成功", wrap(user));
            case "admin_info":
                JsonObject info = new JsonObject();
                info.addProperty("logo", img(admin.get("logo").getAsString()));
                return result(1, "ok", info);
            case "home":
                return result(1, "ok", home());
            case "layer_list":
            case "get_school_list":
            case "get_professions_list":
                int layerId = num(p.get("layer_id"));
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(call.equals("layer_list") ? "layers" : call.equals("get_school_list") ? "schools" : "professions")) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.add("id", o.get("id"));
                    r.add("name", o.get("name"));
                    if (call.equals("layer_list")) {
                        r.addProperty("form_name", formName(o));
                    }
                    if (call.equals("layer_list")
                            || call.equals("get_school_list") && o.getAsJsonArray("layers").contains(new JsonPrimitive(layerId))
                            || call.equals("get_professions_list") && o.get("layer").getAsInt() == layerId && o.get("school").getAsInt() == num(p.get("school_id"))) {
                        list.add(r);
                    }
                }
                return result(1, "ok", list);
            case "teacher_list":
                return result(1, "ok", wrap(data.getAsJsonArray("teachers")));
            case "students_add":
                Object added = addStudent(p);
                return added instanceof String ? result(0, (String) added, null) : result(1, "添加成功", (JsonObject) added);
            case "students_list":
                return result(1, "ok", wrap(search(p)));
            case "students_edit":
                JsonObject s = null;
                for (JsonObject each : students) {
                    s = each.get("id").getAsInt() == num(p.get("id")) ? each : s;
                }
                String why = s == null ? "学生不存在" : method.equals("GET") ? null : save(s, p);
                return why != null ? result(0, why, null) : result(1, method.equals("GET") ? "ok" : "修改成功", s);
            case "upload_img":
                return upload(type, body);
            case "certificate_edit":
            case "get_xj":
                JsonObject record = xj.get(num(p.get("students_id")));
                if (record == null) {
                    return result(0, "学生不存在", null);
                }
                if (call.equals("get_xj")) {
                    return result(1, "ok", record);
                }
                boolean any = false;
                for (String k : XJ_KEYS) {
                    if (p.containsKey(k)) {
                        record.addProperty(k, p.get(k));
                        any = true;
                    }
                }
                return any ? result(1, "保存成功", null) : result(0, "请上传图片", null);
            case "top_up":
                return topUp(p.get("type"), p.get("price"));
            case "weixin_notify_query":
                JsonObject order = orders.get(p.get("out_trade_no"));
                return order == null ? result(0, "订单不存在", null)
                        : result(1, order.get("is_pay").getAsBoolean() ? "支付成功" : "尚未支付", order);
            case "professions_introduce":
                JsonElement groups = data.getAsJsonObject("introduce").get(String.valueOf(num(p.get("institutions_id"))));
                JsonArray out = groups == null ? new JsonArray() : groups.getAsJsonArray().deepCopy();
                for (JsonElement g : out) {
                    for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                        JsonObject item = e.getAsJsonObject();
                        item.addProperty("url", "http://127.0.0.1:" + getPort() + "/intro/"
                                + URLEncoder.encode(item.get("name").getAsString(), "UTF-8").replace("+", "%20"));
                        item.addProperty("img", img(item.get("img").getAsString()));
                    }
                }
                return result(1, "ok", out);
            default:
                return null;
        }
    }

    /** Form counts (each student once per form of its slots), teacher and profession rankings. */
    private JsonObject home() {
        JsonArray formNames = data.getAsJsonArray("forms");
        int[] formCount = new int[formNames.size()];
        Map<Integer, Integer> byTeacher = new HashMap<>();
        Map<Integer, Integer> byProfession = new HashMap<>();
        for (JsonObject s : students) {
            byTeacher.merge(s.get("teacher_id").getAsInt(), 1, Integer::sum);
            Set<Integer> forms = new HashSet<>();
            for (String x : SLOTS) {
                if (s.has("professions_id" + x)) {
                    byProfession.merge(s.get("professions_id" + x).getAsInt(), 1, Integer::sum);
                    forms.add(find("layers", s.get("layer_id" + x).getAsInt()).get("form").getAsInt());
                }
            }
            for (int f : forms) {
                formCount[f]++;
            }
        }
        JsonObject home = new JsonObject();
        JsonArray form = new JsonArray();
        for (int i = 0; i < formCount.length; i++) {
            JsonObject f = new JsonObject();
            f.add("name", formNames.get(i));
            f.addProperty("count", formCount[i]);
            form.add(f);
        }
        home.add("form", form);
        List<JsonObject> teachers = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("teachers")) {
            JsonObject r = new JsonObject();
            r.add("teacher_name", e.getAsJsonObject().get("name"));
            r.addProperty("count", byTeacher.getOrDefault(e.getAsJsonObject().get("id").getAsInt(), 0));
            r.add("address", e.getAsJsonObject().get("address"));
            teachers.add(r);
        }
        home.add("teacher", ranked(teachers));
        List<JsonObject> professions = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("professions")) {
            JsonObject pr = e.getAsJsonObject();
            Integer count = byProfession.get(pr.get("id").getAsInt());
            if (count != null) {
                JsonObject r = new JsonObject();
                r.add("professions_name", pr.get("name"));
                r.addProperty("count", count);
                r.add("school_name", find("schools", pr.get("school").getAsInt()).get("name"));
                professions.add(r);
            }
        }
        home.add("professions", ranked(professions));
        return home;
    }

    /** Most students first; sort is the rank from 1. */
    private static JsonArray ranked(List<JsonObject> rows) {
        rows.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            r.addProperty("sort", out.size() + 1);
            out.add(r);
        }
        return out;
    }

    /** The stored student, or the reason it was refused. */
    private Object addStudent(Map<String, String> p) {
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId);
        String why = save(s, p);
        if (why != null) {
            return why;
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId);
        record.addProperty("students_id", nextId);
        xj.put(nextId++, record);
        students.add(s);
        return s;
    }

    /** Checks the form, then writes it into s; level, school and form follow from each profession. */
    private String save(JsonObject s, Map<String, String> p) {
        if (empty(p.get("name")) || empty(p.get("id_number")) || empty(p.get("phone"))) {
            return "请填写姓名、身份证号和手机号";
        }
        JsonObject teacher = find("teachers", num(p.get("teacher_id")));
        if (teacher == null) {
            return "请选择一位老师";
        }
        JsonObject[] chosen = new JsonObject[SLOTS.length];
        for (int i = 0; i < SLOTS.length; i++) {
            String id = p.get("professions_id" + SLOTS[i]);
            if (id != null && (chosen[i] = find("professions", num(id))) == null) {
                return "专业不存在";
            }
        }
        if (chosen[0] == null && chosen[1] == null) {
            return "请选择报读专业";
        }
        for (String k : TEXT_KEYS) {
            s.addProperty(k, p.containsKey(k) ? p.get(k) : "");
        }
        s.addProperty("sex", num(p.get("sex")));
        s.addProperty("is_students", num(p.get("is_students")));
        s.addProperty("is_del", 0);
        s.add("institutions_id", admin.get("institutions_id"));
        s.add("teacher_id", teacher.get("id"));
        s.add("teacher_name", teacher.get("name"));
        s.add("contact_us_id", teacher.get("contact_us_id"));
        s.add("contact_us_name", teacher.get("contact_us_name"));
        for (int i = 0; i < SLOTS.length; i++) {
            String x = SLOTS[i];
            for (String k : SLOT_KEYS) {
                s.remove(k + x);
            }
            if (chosen[i] != null) {
                JsonObject layer = find("layers", chosen[i].get("layer").getAsInt());
                JsonObject school = find("schools", chosen[i].get("school").getAsInt());
                s.add("professions_id" + x, chosen[i].get("id"));
                s.add("professions_name" + x, chosen[i].get("name"));
                s.add("school_id" + x, school.get("id"));
                s.add("school_name" + x, school.get("name"));
                s.add("layer_id" + x, layer.get("id"));
                s.add("layer_name" + x, layer.get("name"));
                s.addProperty("form_name" + x, formName(layer));
                s.addProperty("batch" + x, p.containsKey("batch" + x) ? p.get("batch" + x) : "");
            }
        }
        return null;
    }

    /** Name, phone or id number containing search; page from 1, limit per page. */
    private JsonArray search(Map<String, String> p) {
        String q = p.containsKey("search") ? p.get("search") : "";
        long limit = num(p.get("limit")) > 0 ? num(p.get("limit")) : 10;
        long from = (Math.max(1, num(p.get("page"))) - 1) * limit;
        JsonArray out = new JsonArray();
        int hit = 0;
        for (JsonObject s : students) {
            if ((s.get("name").getAsString().contains(q) || s.get("phone").getAsString().contains(q)
                    || s.get("id_number").getAsString().contains(q)) && hit++ >= from && out.size() < limit) {
                out.add(s);
            }
        }
        return out;
    }

    /** Multipart parts "img" (the file) and "folder"; keeps the file and answers its URL as text. */
    private Object upload(String type, byte[] body) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String folder = "upload";
        String fileName = null;
        byte[] file = null;
        for (int at = all.indexOf(boundary), next; at >= 0; at = next) {
            next = all.indexOf(boundary, at + boundary.length());
            int headEnd = all.indexOf("\r\n\r\n", at);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(all.substring(at, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = all.substring(headEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"folder\"")) {
                folder = new String(content, StandardCharsets.UTF_8).replaceAll("\\W", "");
            } else if (head.contains("name=\"img\"")) {
                fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*|(?s).*", "$1");
                file = content;
            }
        }
        if (file == null) {
            return result(0, "请上传图片", null);
        }
        String name = folder + "-" + (uploads.size() + 1) + (fileName.matches(".*\\.\\w+") ? fileName.replaceAll(".*(\\.\\w+)", "$1") : ".png");
        uploads.put(name, file);
        return img(name);
    }

    /** wechat: an unpaid order with a QR image; alipay: the payment page as HTML. */
    private Object topUp(String type, String price) {
        if (price == null || !price.matches("\\d{1,9}(\\.\\d*)?|\\.\\d+") || Double.parseDouble(price) == 0) {
            return result(0, "金额不正确", null);
        }
        String amount = String.format("%.2f", Double.parseDouble(price));
        boolean wechat = "wechat".equals(type);
        if (!wechat && !"alipay".equals(type)) {
            return result(0, "不支持的支付方式", null);
        }
        JsonObject order = new JsonObject();
        String no = (wechat ? "WX" : "ALI") + System.currentTimeMillis() + (orders.size() + 1);
        order.addProperty("out_trade_no", no);
        order.addProperty("url", img("qr.png"));
        order.addProperty("price", amount);
        order.addProperty("is_pay", false);
        orders.put(no, order);
        return wechat ? result(1, "下单成功", order) : "<html><head><meta charset=\"utf-8\"><title>支付宝支付</title></head>"
                + "<body><h3>支付宝支付</h3><p>订单号：" + no + "</p><p>金额：¥" + amount + "</p></body></html>";
    }

    /** /img/FILE: the bytes of an upload or a placeholder PNG; /intro/NAME: that course's page. */
    private Object file(String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/intro/")) {
            for (JsonElement groups : data.getAsJsonObject("introduce").getAsJsonArray(admin.get("institutions_id").getAsString())) {
                for (JsonElement e : groups.getAsJsonObject().getAsJsonArray("list")) {
                    if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                        return "<html><head><meta charset=\"utf-8\"></head><body><h2>" + name + "</h2><img src=\"/img/"
                                + e.getAsJsonObject().get("img").getAsString() + "\"></body></html>";
                    }
                }
            }
            return null;
        }
        InputStream in = name.contains("/") ? null : resource("img/" + name);
        return uploads.containsKey(name) ? uploads.get(name) : in == null ? null : readAll(in);
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String formName(JsonObject layer) {
        return data.getAsJsonArray("forms").get(layer.get("form").getAsInt()).getAsString();
    }

    private String img(String file) {
        return "http://127.0.0.1:" + getPort() + "/img/" + file;
    }

    private static JsonObject result(int code, String info, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("info", info);
        r.add("data", data);
        return r;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static InputStream resource(String name) {
        return BackendServer.class.getResourceAsStream("/server/" + name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
