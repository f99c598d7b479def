// Stand-in for the service the driver app talks to (see StandInServer and the README): written from the app's calls, not the real service.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer.Request;
import standin.StandInServer.ServiceError;

/**
 * The trip module of the stand-in: the driver's car, published trips, the passengers' orders
 * (booked through orderIn as a passenger's app would), departure and completion, transfers of
 * orders, the order records, income, bank card and withdrawals, saved routes, and the cities and districts.
 */
class Trips {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static class Trip {
        String id;
        String scheduleNumber;
        Store.User driver;
        String beginning;
        String terminal;
        String startCity;
        String startRegion;
        String endCity;
        String endRegion;
        String startTime;
        String fee;
        int passagerTotal;
        String remark;
        String channel;
        // "0" published, "1" booked, "2" cancelled, "3" under way, "4" completed
        String state = "0";
        String plateNumber;
        List<Order> orders = new ArrayList<>();

        int booked() {
            int seats = 0;
            for (Order order : orders) {
                seats += order.seats;
            }
            return seats;
        }
    }

    static class Order {
        String id;
        Trip trip;
        // the trip the order was transferred away from, and its price there
        Trip outTrip;
        String outFee = "";
        String userName;
        String mobile;
        String avartarPath = "";
        int seats;
        String fee;
        // "1" booked, "5" the passenger confirmed the arrival
        String status = "1";
        String createTime;
    }

    static void register(StandInServer server) {
        Store store = server.store;
        JsonObject data = store.data;
        server.files.put("/app/uploadImgs/province.json", provinceJson(data));

        server.endpoints.put("getCarInfo", request -> {
            Map<String, String> car = car(request.user());
            Map<String, String> info = new LinkedHashMap<>();
            info.put("id", car.get("id"));
            info.put("plateNumber", car.get("plateNumber"));
            return info;
        });
        server.endpoints.put("tripIn", request -> {
            Store.User driver = request.user();
            if (!"1".equals(driver.authentication)) {
                throw new ServiceError(1, "请先完成车主认证");
            }
            Map<String, String> car = car(driver);
            for (String key : new String[]{"beginning", "terminal", "startCity", "endCity", "fee", "passagerTotal"}) {
                if (request.param(key).isEmpty()) {
                    throw new ServiceError(1, "行程信息不完整: " + key);
                }
            }
            List<String> times = new ArrayList<>();
            if ("1".equals(request.param("repeated"))) {
                for (String time : request.param("dayType").split(",")) {
                    if (!time.trim().isEmpty()) {
                        times.add(time.trim());
                    }
                }
            } else {
                times.add(request.param("startTime"));
            }
            for (String time : times) {
                long start = time(time);
                for (Trip trip : store.trips.values()) {
                    if (trip.driver == driver && !trip.state.equals("2") && !trip.state.equals("4")
                            && Math.abs(time(trip.startTime) - start) < 30 * 60 * 1000L) {
                        throw new ServiceError(30, "与已发布的行程时间相距较短");
                    }
                }
            }
            for (String time : times) {
                Trip trip = new Trip();
                trip.id = store.newId();
                trip.scheduleNumber = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(time(time))) + trip.id;
                trip.driver = driver;
                trip.beginning = request.param("beginning");
                trip.terminal = request.param("terminal");
                trip.startCity = request.param("startCity");
                trip.startRegion = request.param("startRegion");
                trip.endCity = request.param("endCity");
                trip.endRegion = request.param("endRegion");
                trip.startTime = time;
                trip.fee = request.param("fee");
                trip.passagerTotal = Integer.parseInt(request.param("passagerTotal"));
                trip.remark = request.param("remark");
                trip.channel = request.param("channel");
                trip.plateNumber = car.get("plateNumber");
                store.trips.put(trip.id, trip);
            }
            return null;
        });
        server.endpoints.put("tripFind", request -> {
            Store.User driver = request.user();
            List<Object> trips = new ArrayList<>();
            for (Trip trip : newestFirst(store)) {
                if (trip.driver == driver) {
                    trips.add(details(trip));
                }
            }
            return page(request, trips);
        });
        server.endpoints.put("tripQu", request -> {
            request.user();
            return details(trip(store, request.param("id")));
        });
        server.endpoints.put("tripRe", request -> {
            Trip trip = ownTrip(store, request);
            if (!trip.orders.isEmpty() || trip.state.equals("3") || trip.state.equals("4")) {
                throw new ServiceError(1, "行程已有乘客或已出发，不可取消");
            }
            trip.state = "2";
            return null;
        });
        server.endpoints.put("tripOrder", request -> {
            request.user();
            Trip trip = trip(store, request.param("scheduleId"));
            List<Object> orders = new ArrayList<>();
            for (Order order : store.orders.values()) {
                if (order.trip == trip || order.outTrip == trip) {
                    Map<String, String> row = order(order);
                    row.put("state", trip.state);
                    row.put("passagerTotal", String.valueOf(trip.passagerTotal));
                    row.put("schedulePassagerCount", String.valueOf(trip.booked()));
                    orders.add(row);
                }
            }
            return orders;
        });
        server.endpoints.put("tripMinOrder", request -> {
            Store.User driver = request.user();
            Map<String, Object> last = new LinkedHashMap<>();
            Map<String, String> trip = new LinkedHashMap<>();
            List<Object> orders = new ArrayList<>();
            for (Trip candidate : newestFirst(store)) {
                if (candidate.driver == driver && !candidate.state.equals("2")) {
                    trip.put("id", candidate.id);
                    trip.put("scheduleBeginning", candidate.beginning);
                    trip.put("scheduleTerminal", candidate.terminal);
                    trip.put("scheduleStartTime", candidate.startTime);
                    trip.put("plateNumber", candidate.plateNumber);
                    trip.put("fee", candidate.fee);
                    trip.put("passagerTotal", String.valueOf(candidate.passagerTotal));
                    trip.put("schedulePassagerCount", String.valueOf(candidate.booked()));
                    trip.put("state", candidate.state);
                    trip.put("startCity", candidate.startCity);
                    trip.put("startRegion", candidate.startRegion);
                    trip.put("endCity", candidate.endCity);
                    trip.put("endRegion", candidate.endRegion);
                    for (Order order : store.orders.values()) {
                        if (order.trip == candidate || order.outTrip == candidate) {
                            orders.add(order(order));
                        }
                    }
                    break;
                }
            }
            last.put("trip", trip);
            last.put("list", orders);
            return last;
        });
        server.endpoints.put("tripMo", request -> {
            Trip trip = ownTrip(store, request);
            if (!"3".equals(request.param("state")) || !(trip.state.equals("0") || trip.state.equals("1"))) {
                throw new ServiceError(1, "行程状态不可修改");
            }
            trip.state = "3";
            return null;
        });
        server.endpoints.put("tripFinish", request -> {
            Trip trip = ownTrip(store, request);
            if (!trip.state.equals("3")) {
                throw new ServiceError(1, "行程还没有出发");
            }
            trip.state = "4";
            BigDecimal income = BigDecimal.ZERO;
            for (Order order : trip.orders) {
                income = income.add(new BigDecimal(order.fee).multiply(BigDecimal.valueOf(order.seats)));
            }
            Store.User driver = trip.driver;
            driver.blance = new BigDecimal(driver.blance).add(income).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("startCity", trip.startCity);
            row.put("startRegion", trip.startRegion);
            row.put("endCity", trip.endCity);
            row.put("endRegion", trip.endRegion);
            row.put("startTime", trip.startTime);
            row.put("fee", trip.booked() == 0 ? trip.fee
                    : income.divide(BigDecimal.valueOf(trip.booked()), 2, BigDecimal.ROUND_HALF_UP).toPlainString());
            row.put("passagerCount", String.valueOf(trip.booked()));
            row.put("totalFee", income.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            row.put("subsidyFee", "0");
            row.put("quFee", "0");
            store.incomes.computeIfAbsent(driver.id, key -> new ArrayList<>()).add(0, row);
            return null;
        });
        server.endpoints.put("tripTranPage", request -> {
            Store.User driver = request.user();
            List<Object> trips = new ArrayList<>();
            for (Trip trip : newestFirst(store)) {
                boolean matches = trip.driver != driver && (trip.state.equals("0") || trip.state.equals("1"))
                        && trip.startCity.equals(request.param("startCity")) && trip.endCity.equals(request.param("endCity"))
                        && (request.param("startRegion").isEmpty() || request.param("startRegion").equals(trip.startRegion))
                        && (request.param("endRegion").isEmpty() || request.param("endRegion").equals(trip.endRegion))
                        && (request.param("mobile").isEmpty() || request.param("mobile").equals(trip.driver.mobile))
                        && trip.passagerTotal > trip.booked();
                if (matches) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("id", trip.id);
                    row.put("channel", trip.channel);
                    row.put("fee", trip.fee);
                    row.put("passagerTotal", String.valueOf(trip.passagerTotal));
                    row.put("passagerCount", String.valueOf(trip.booked()));
                    row.put("startTime", trip.startTime);
                    row.put("avartarPath", trip.driver.avartarPath);
                    row.put("realName", trip.driver.userName);
                    row.put("remark", trip.remark);
                    trips.add(row);
                }
            }
            return page(request, trips);
        });
        server.endpoints.put("orderTransferIn", request -> {
            Store.User driver = request.user();
            Order order = store.orders.get(request.param("orderId"));
            Trip in = trip(store, request.param("inScheduleId"));
            if (order == null || order.trip.driver != driver || !order.trip.id.equals(request.param("outScheduleId"))) {
                throw new ServiceError(1, "订单不存在");
            }
            if (!order.status.equals("1") || !(order.trip.state.equals("0") || order.trip.state.equals("1"))) {
                throw new ServiceError(1, "订单不可转让");
            }
            if (in.driver == driver || in.passagerTotal - in.booked() < order.seats) {
                throw new ServiceError(1, "该行程座位不足");
            }
            String outFee = request.param("outFee");
            if (!outFee.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(outFee).compareTo(new BigDecimal(order.fee)) > 0) {
                throw new ServiceError(1, "转让金额不能高于订单金额");
            }
            order.trip.orders.remove(order);
            order.outTrip = order.trip;
            order.outFee = outFee;
            order.fee = outFee;
            order.trip = in;
            in.orders.add(order);
            in.state = "1";
            return null;
        });
        server.endpoints.put("tripIncome", request -> {
            Store.User driver = request.user();
            return page(request, new ArrayList<Object>(store.incomes.getOrDefault(driver.id, new ArrayList<>())));
        });
        server.endpoints.put("orderIn", request -> {
            Trip trip = trip(store, request.param("scheduleId"));
            int seats = Integer.parseInt(request.param("passagerCount"));
            if (!(trip.state.equals("0") || trip.state.equals("1")) || seats < 1 || trip.passagerTotal - trip.booked() < seats) {
                throw new ServiceError(1, "座位不足");
            }
            Order order = new Order();
            order.id = store.newId();
            order.trip = trip;
            order.userName = request.param("userName");
            order.mobile = request.param("mobile");
            order.avartarPath = request.param("avartarPath");
            order.seats = seats;
            order.fee = trip.fee;
            order.createTime = new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
            store.orders.put(order.id, order);
            trip.orders.add(order);
            trip.state = "1";
            Map<String, String> booked = new LinkedHashMap<>();
            booked.put("id", order.id);
            return booked;
        });
        server.endpoints.put("orderMo", request -> {
            Order order = store.orders.get(request.param("id"));
            if (order == null || !"5".equals(request.param("status"))) {
                throw new ServiceError(1, "订单不存在");
            }
            order.status = "5";
            return null;
        });
        server.endpoints.put("orderPage", request -> {
            Store.User driver = request.user();
            String[] states = {"待出发", "待出发", "已取消", "进行中", "已完成"};
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            List<Order> orders = new ArrayList<>(store.orders.values());
            orders.sort((a, b) -> b.trip.startTime.compareTo(a.trip.startTime));
            for (Order order : orders) {
                if (order.trip.driver != driver) {
                    continue;
                }
                String day = order.trip.startTime.substring(0, 10);
                Map<String, Object> row = days.computeIfAbsent(day, key -> new LinkedHashMap<>());
                row.putIfAbsent("date", day.substring(5, 7) + "月" + day.substring(8) + "日");
                Map<String, String> record = new LinkedHashMap<>();
                record.put("avartarPath", order.avartarPath);
                record.put("userName", order.userName);
                record.put("source", order.outTrip == null ? "系统订单" : "转让订单");
                record.put("status", states[Integer.parseInt(order.trip.state)]);
                record.put("orderTime", order.createTime.substring(5, 7) + "月" + order.createTime.substring(8, 16).replace(" ", "日 "));
                record.put("orderNumber", order.createTime.substring(0, 10).replace("-", "") + order.id);
                record.put("beginning", order.trip.beginning);
                record.put("terminal", order.trip.terminal);
                record.put("mobile", order.mobile);
                record.put("passagerCount", String.valueOf(order.seats));
                record.put("totalFee", new BigDecimal(order.fee).multiply(BigDecimal.valueOf(order.seats)).toPlainString());
                ((List<Object>) row.computeIfAbsent("orders", key -> new ArrayList<>())).add(record);
            }
            return page(request, new ArrayList<Object>(days.values()));
        });
        Money.register(server);
        Routes.register(server);
    }

    static Map<String, String> order(Order order) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", order.id);
        row.put("scheduleId", order.trip.id);
        row.put("isValid", order.outTrip == null ? "1" : "0");
        row.put("outScheduleId", order.outTrip == null ? "" : order.outTrip.id);
        row.put("status", order.status);
        row.put("fee", order.fee);
        row.put("outFee", order.outFee);
        row.put("userName", order.userName);
        row.put("mobile", order.mobile);
        row.put("avartarPath", order.avartarPath);
        row.put("passagerCount", String.valueOf(order.seats));
        return row;
    }

    static Map<String, String> details(Trip trip) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", trip.id);
        row.put("scheduleNumber", trip.scheduleNumber);
        row.put("beginning", trip.beginning);
        row.put("terminal", trip.terminal);
        row.put("startTime", trip.startTime);
        row.put("startCity", trip.startCity);
        row.put("startRegion", trip.startRegion);
        row.put("endCity", trip.endCity);
        row.put("endRegion", trip.endRegion);
        row.put("passagerCount", String.valueOf(trip.booked()));
        row.put("passagerTotal", String.valueOf(trip.passagerTotal));
        row.put("plateNumber", trip.plateNumber);
        row.put("fee", trip.fee);
        row.put("remark", trip.remark);
        row.put("channel", trip.channel);
        row.put("state", trip.state);
        return row;
    }

    /** One page of ten rows ({"page": [...]}), the page number from currentPage. */
    static Map<String, Object> page(Request request, List<Object> rows) {
        int page = request.param("currentPage").isEmpty() ? 1 : Integer.parseInt(request.param("currentPage"));
        int size = request.param("showCount").isEmpty() ? 10 : Integer.parseInt(request.param("showCount"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
        return answer;
    }

    static List<Trip> newestFirst(Store store) {
        List<Trip> trips = new ArrayList<>(store.trips.values());
        java.util.Collections.reverse(trips);
        return trips;
    }

    static Trip trip(Store store, String id) throws ServiceError {
        Trip trip = store.trips.get(id);
        if (trip == null) {
            throw new ServiceError(1, "行程不存在");
        }
        return trip;
    }

    static Trip ownTrip(Store store, Request request) throws ServiceError {
        Trip trip = trip(store, request.param("id"));
        if (trip.driver != request.user()) {
            throw new ServiceError(1, "行程不存在");
        }
        return trip;
    }

    static Map<String, String> car(Store.User driver) throws ServiceError {
        if (driver.car == null) {
            throw new ServiceError(1, "请先绑定车辆");
        }
        return driver.car;
    }

    static long time(String text) throws ServiceError {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            throw new ServiceError(1, "出发时间不正确: " + text);
        }
    }

    /** province.json of the download host: the provinces with their cities and districts. */
    static byte[] provinceJson(JsonObject data) {
        List<Object> provinces = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("provinces")) {
            Map<String, Object> province = new LinkedHashMap<>();
            province.put("name", element.getAsJsonObject().get("provinceName").getAsString());
            List<Object> cities = new ArrayList<>();
            for (JsonElement city : element.getAsJsonObject().getAsJsonArray("cities")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", city.getAsJsonObject().get("regionName").getAsString());
                row.put("area", city.getAsJsonObject().get("districts"));
                cities.add(row);
            }
            province.put("city", cities);
            provinces.add(province);
        }
        return StandInServer.GSON.toJson(provinces).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
