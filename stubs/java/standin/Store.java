// Stand-in for the service the driver app talks to (see StandInServer and the README): written from the app's calls, not the real service.
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's state: users, sessions by token, SMS codes, and the reference data.
 */
public class Store {
    final StandInServer server;
    final JsonObject data;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Trips.Trip> trips = new LinkedHashMap<>();
    final Map<String, Trips.Order> orders = new LinkedHashMap<>();
    final Map<String, List<Map<String, String>>> incomes = new HashMap<>();
    final Map<String, List<Map<String, String>>> withdrawals = new HashMap<>();
    final Map<String, Map<String, String>> routes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    int newVersion;
    String forceUpdate;
    String remark;

    static class User {
        String id;
        String mobile;
        String userName = "";
        String avartarPath = "";
        String authentication = "3";
        String opinion = "";
        String blance = "0.00";
        String jgRegisterId = "";
        // the document photos by column name, and the car bound (car/add's params)
        transient Map<String, String> photos = new LinkedHashMap<>();
        transient Map<String, String> car;
        transient Map<String, String> card;
        // the WeChat or QQ account bound to the phone
        transient String openId;
    }

    Store(StandInServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        JsonObject version = data.getAsJsonObject("version");
        newVersion = version.get("newVersion").getAsInt();
        forceUpdate = version.get("forceUpdate").getAsString();
        remark = version.get("remark").getAsString();
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Makes and keeps a six-digit code for the phone; it goes nowhere but the log. */
    synchronized String makeSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("stand-in SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        User user = new User();
        user.id = newId();
        user.mobile = mobile;
        users.put(user.id, user);
        return user;
    }

    synchronized String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** The URL of the driver's photo under the column name, or null. */
    public synchronized String photo(String mobile, String column) {
        return userByMobile(mobile).photos.get(column);
    }

    /** The driver's audit state: "0" pending, "1" passed, "2" failed, "3" none. */
    public synchronized String authentication(String mobile) {
        return userByMobile(mobile).authentication;
    }

    /** The driver's balance. */
    public synchronized String balance(String mobile) {
        return userByMobile(mobile).blance;
    }

    /** The trip's state: "0" published, "1" booked, "2" cancelled, "3" under way, "4" completed. */
    public synchronized String tripState(String tripId) {
        return trips.get(tripId).state;
    }

    /** The id of the trip that carries the order now. */
    public synchronized String orderTrip(String orderId) {
        return orders.get(orderId).trip.id;
    }

    /** The audit of a driver's binding, as the operators do it: passed, or failed with a reason. */
    public synchronized void audit(String mobile, boolean passed, String opinion) {
        User user = userByMobile(mobile);
        user.authentication = passed ? "1" : "2";
        user.opinion = passed ? "" : opinion;
    }

    /** Publishes a version of the app, as a release would. */
    public synchronized void publishVersion(int version, String force, String note) {
        newVersion = version;
        forceUpdate = force;
        remark = note;
    }
}
