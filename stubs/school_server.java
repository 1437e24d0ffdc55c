/* A stand-in for the school's web server, which can't be had here. It answers the app's GET
   calls under app_emp/ from the rows in stubs/school_data.txt. Start it by hand with
       java stubs/school_server.java [port] [data file]
   (port 8080 by default, where constant points; port 0 takes a free one). */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class school_server {
    /* the columns after the first (the row's kind) of a school row and of a teacher row */
    static final String[] school_keys = {"uid", "school_name", "school_email", "website", "mobile", "mobile2",
            "address", "country", "state", "city", "pincode", "board_name"};
    static final String[] teacher_keys = {"uid", "id", "password", "name", "fname", "post_name", "salary",
            "residance_address", "current_address", "mobile", "email", "reg_date", "qualification", "gender", "pic"};
    /* the dashboard's sections; their rows, like notices, are: kind, school uid, teacher id or *, HTML */
    static final List<String> sections = Arrays.asList("emp_notice", "emp_myattandance", "emp_mcq",
            "classtests", "emp_hw", "attendance_emp");
    static final String wrong = "Wrong Id OR Password";

    final List<String[]> rows = new ArrayList<>();
    final HttpServer server;

    public school_server(int port, String data) throws IOException {
        for (String line : Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app_emp/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        school_server s = new school_server(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/school_data.txt");
        System.out.println("school server at http://localhost:" + s.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/app_emp/".length());
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        int status = 200;
        String body;
        String[] teacher = teacher(q);
        if (!page.equals("login") && !sections.contains(page)) {
            status = 404;
            body = "Not found";
        } else if (teacher == null) {
            body = wrong;
        } else if (page.equals("login") && q.containsKey("login")) {
            body = json(teacher, teacher_keys);
        } else if (page.equals("login") && q.containsKey("school_profile")) {
            body = json(find("school", teacher[1]), school_keys);
        } else if (page.equals("login") && q.containsKey("notifications")) {
            body = html("Notification", "notice", teacher);
        } else if (page.equals("login")) {
            status = 400;
            body = "Unknown request";
        } else {
            body = html(page, page, teacher);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("[") ? "application/json" : "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /* the teacher whose id and password match, in the school uid when one is given */
    String[] teacher(Map<String, String> q) {
        for (String[] row : rows) {
            if (row[0].equals("teacher") && row[2].equals(q.get("id")) && row[3].equals(q.get("pwd"))
                    && (!q.containsKey("uid") || row[1].equals(q.get("uid")))) {
                return row;
            }
        }
        return null;
    }

    String[] find(String kind, String uid) {
        for (String[] row : rows) {
            if (row[0].equals(kind) && row[1].equals(uid)) {
                return row;
            }
        }
        return null;
    }

    static String json(String[] row, String[] keys) {
        StringBuilder s = new StringBuilder("[{");
        for (int i = 0; i < keys.length; i++) {
            s.append(i > 0 ? "," : "").append('"').append(keys[i]).append("\":\"")
                    .append(row[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return s.append("}]").toString();
    }

    /* a page of the kind's rows for the teacher's school: those for all (*) and the teacher's own */
    String html(String title, String kind, String[] teacher) {
        StringBuilder s = new StringBuilder("<h2 align=center>" + title + "</h2><hr>");
        int n = 0;
        for (String[] row : rows) {
            if (row[0].equals(kind) && row[1].equals(teacher[1]) && (row[2].equals("*") || row[2].equals(teacher[2]))) {
                s.append("<p>").append(row[3]).append("</p>");
                n++;
            }
        }
        return n == 0 ? s.append("Not found").toString() : s.toString();
    }
}
