// Stand-in for the project's backend server: in-memory, for tests and the start command. It serves the
// endpoints of api.ApiService and api.LogRepository under http://127.0.0.1:<port>/api/.
package backend;

import com.dorbeza.onlinemonitor.model.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.IntStream;

public final class Backend {

    /** The app's date format: UTC, marked by the Z. */
    private static final DateTimeFormatter UTC =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) ->
                    new JsonPrimitive(UTC.format(date.toInstant())))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) ->
                    Date.from(Instant.from(UTC.parse(json.getAsString()))))
            .create();
    private static final Map<String, AccountDTO> accounts = new HashMap<>();
    private static final Map<String, List<OnlineLogDTO>> histories = new HashMap<>();
    /** Each saved order with the device id of the account that holds its plan. */
    private static final Map<OrderDTO, String> orders = new IdentityHashMap<>();
    private static String url;

    public static synchronized String start() {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/api/", Backend::handle);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("onlinemonitor.api", url);
        }
        return url;
    }

    public static synchronized void reset() {
        accounts.clear();
        histories.clear();
        orders.clear();
    }

    public static synchronized AccountDTO account(String deviceId) {
        return accounts.get(deviceId);
    }

    public static synchronized void setPlan(String deviceId, Subscription plan) {
        get(deviceId).setSubscription(plan);
    }

    public static synchronized void addHistory(String deviceId, String phoneId, OnlineLogDTO log) {
        histories.computeIfAbsent(deviceId + "/" + phoneId, k -> new ArrayList<>()).add(log);
    }

    private static AccountDTO get(String deviceId) {
        return accounts.computeIfAbsent(deviceId, id -> {
            AccountDTO account = new AccountDTO();
            account.setId(id);
            account.setCreatedAt(new Date());
            account.setSubscription(Subscription.TRIAL);
            account.setPhoneNumbers(new NotificationDTO[0]);
            return account;
        });
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object result;
        byte[] out;
        synchronized (Backend.class) {
            result = route(exchange, body);
            out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(result == null ? 404 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Returns the response object ("" for the Void calls), or null for 404. */
    private static Object route(HttpExchange exchange, String body) {
        // account/{deviceId}[/phone | /notification[/{id}] | /order | /transfer | /phone/{phoneId}/history]
        String[] p = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        if (p.length < 2 || !p[0].equals("account")) {
            return null;
        }
        AccountDTO account = get(p[1]);
        NotificationDTO[] numbers = account.getPhoneNumbers();
        String path = p.length == 2 ? "" : p.length == 3 ? p[2] : p.length == 4 ? p[2] + "/*" : p[4];
        switch (exchange.getRequestMethod() + " " + path) {
            case "GET ": {
                Map<String, String> query = new HashMap<>();
                for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                account.setOs(query.get("os"));
                account.setPushToken(query.get("pushToken"));
                account.setLocale(exchange.getRequestHeaders().getFirst("Accept-Language"));
                return account;
            }
            case "PUT phone": {
                PhoneDTO phone = GSON.fromJson(body, PhoneDTO.class);
                for (NotificationDTO number : numbers) {
                    if (number.getPhone() != null && phone.getId().equals(number.getPhone().getId())) {
                        number.setPhone(phone);
                        return phone;
                    }
                }
                return null;
            }
            case "POST notification": {
                NotificationDTO number = GSON.fromJson(body, NotificationDTO.class);
                number.setId(UUID.randomUUID().toString());
                number.setCreatedAt(new Date());
                PhoneDTO phone = number.getPhone() != null ? number.getPhone() : new PhoneDTO();
                phone.setId(phone.getId() != null ? phone.getId() : UUID.randomUUID().toString());
                phone.setOnline(phone.getOnline() != null && phone.getOnline());
                number.setPhone(phone);
                numbers = Arrays.copyOf(numbers, numbers.length + 1);
                numbers[numbers.length - 1] = number;
                account.setPhoneNumbers(numbers);
                return number;
            }
            case "PUT notification": {
                NotificationDTO number = GSON.fromJson(body, NotificationDTO.class);
                int i = indexOf(numbers, number.getId());
                if (i < 0) {
                    return null;
                }
                number.setCreatedAt(numbers[i].getCreatedAt());
                numbers[i] = number;
                return number;
            }
            case "DELETE notification/*": {
                int i = indexOf(numbers, p[3]);
                if (i < 0) {
                    return null;
                }
                List<NotificationDTO> rest = new ArrayList<>(Arrays.asList(numbers));
                rest.remove(i);
                account.setPhoneNumbers(rest.toArray(new NotificationDTO[0]));
                if (numbers[i].getPhone() != null) {
                    histories.remove(p[1] + "/" + numbers[i].getPhone().getId());
                }
                return "";
            }
            case "GET history":
                return histories.getOrDefault(p[1] + "/" + p[3], List.of());
            case "DELETE history":
                histories.remove(p[1] + "/" + p[3]);
                return "";
            case "POST order": {
                OrderDTO order = GSON.fromJson(body, OrderDTO.class);
                order.setId(UUID.randomUUID().toString());
                order.setCreatedAt(new Date());
                orders.put(order, p[1]);
                Subscription plan = plan(order.getProductId());
                if (plan != null) {
                    account.setSubscription(plan);
                }
                return order;
            }
            case "POST transfer": {
                String token = GSON.fromJson(body, OrderDTO.class).getPurchaseToken();
                for (Map.Entry<OrderDTO, String> order : orders.entrySet()) {
                    if (token != null && token.equals(order.getKey().getPurchaseToken())) {
                        AccountDTO owner = get(order.setValue(p[1]));
                        Subscription plan = plan(order.getKey().getProductId());
                        account.setSubscription(plan != null ? plan : owner.getSubscription());
                        if (owner != account) {
                            owner.setSubscription(Subscription.INVALID);
                        }
                        return account;
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    private static int indexOf(NotificationDTO[] numbers, String id) {
        return IntStream.range(0, numbers.length).filter(i -> numbers[i].getId().equals(id)).findFirst().orElse(-1);
    }

    /** The plan a product id buys, e.g. "1_number_1_month_" buys VALID_1_number_1_month; null if none. */
    private static Subscription plan(String productId) {
        try {
            return Subscription.valueOf("VALID_" + String.valueOf(productId).replaceAll("_+$", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
