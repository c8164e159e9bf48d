/*
 * Stand-in for the app's server: the account and teen-mode API and the two H5 pages of the logout
 * screens, with its state in memory. Run from the project's root: java stubs/server/StubServer.java
 * It listens on localhost:8765, the port that src/main/res/values/strings.xml names.
 *
 * API: POST, form fields, reply {"code":0,"msg":"ok","data":...}; an error reply has code 1 and msg.
 *   /api/user/logoutAccount        marks the account for deletion: true; false when already marked
 *   /api/user/giveUpLogoutAccount  clears that mark: true when there was one, else false
 *   /api/teen/state                true while teen mode is on
 *   /api/teen/openPassword         password: stores it and turns teen mode on: 1; 2 when already on
 *   /api/teen/checkPassword        password: true when it is the stored one
 *   /api/teen/closePassword        password: right: 4 and teen mode off; wrong: 3; teen mode off: error
 * Pages: GET /h5/logout/condition-one, /h5/agreement/logoutAgreement.html
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    private static final String CONDITION_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>账号注销</title></head><body>"
            + "<h3>注销账号须知</h3><p>注销后，账号的信息将被清除，手机号与第三方账号将被释放。</p>"
            + "<p><button onclick=\"android.gotoLogoutWebViewActivity()\">阅读《注销协议》</button></p>"
            + "<p><button onclick=\"android.logoutAccount()\">确认注销</button> "
            + "<button onclick=\"android.finish()\">取消</button></p>"
            + "<script>function handleBack() { android.finish(); }</script></body></html>";

    private static final String AGREEMENT_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>注销协议</title></head><body><h3>注销协议</h3>"
            + "<p>1. 注销后，账号将无法登录，其中的信息将被清除且无法恢复。</p>"
            + "<p>2. 注销后，账号绑定的手机号与第三方账号将被释放。</p>"
            + "<p>3. 注销申请提交后可以放弃注销。</p></body></html>";

    private static boolean markedForDeletion;
    private static String teenPassword;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("Stub server on http://localhost:8765/");
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String password = form.getOrDefault("password", "");
        String type = "application/json; charset=utf-8";
        String body;
        switch (path) {
            case "/api/user/logoutAccount":
                body = ok(!markedForDeletion);
                markedForDeletion = true;
                break;
            case "/api/user/giveUpLogoutAccount":
                body = ok(markedForDeletion);
                markedForDeletion = false;
                break;
            case "/api/teen/state":
                body = ok(teenPassword != null);
                break;
            case "/api/teen/openPassword":
                body = ok(teenPassword == null ? 1 : 2);
                if (teenPassword == null) {
                    teenPassword = password;
                }
                break;
            case "/api/teen/checkPassword":
                body = ok(password.equals(teenPassword));
                break;
            case "/api/teen/closePassword":
                if (teenPassword == null) {
                    body = "{\"code\":1,\"msg\":\"青少年模式未开启\"}";
                } else if (password.equals(teenPassword)) {
                    teenPassword = null;
                    body = ok(4);
                } else {
                    body = ok(3);
                }
                break;
            case "/h5/logout/condition-one":
                type = "text/html; charset=utf-8";
                body = CONDITION_PAGE;
                break;
            case "/h5/agreement/logoutAgreement.html":
                type = "text/html; charset=utf-8";
                body = AGREEMENT_PAGE;
                break;
            default:
                body = null;
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + form + " -> " + body);
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String ok(Object data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> form = new HashMap<>();
        for (String pair : query.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                form.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
