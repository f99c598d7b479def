// Stand-in for the service the driver app talks to (see StandInServer and the README): written from the app's calls, not the real service.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Request;
import standin.StandInServer.ServiceError;

/**
 * The driver's saved routes (常用行程), and the cities and districts a route is chosen from.
 */
class Routes {
    static final String[] FIELDS = {"beginning", "terminal", "startCity", "startRegion", "endCity", "endRegion",
            "passagerTotal", "fee", "remark", "carId"};

    static void register(StandInServer server) {
        Store store = server.store;
        server.endpoints.put("tripCommFind", request -> {
            Store.User driver = request.user();
            List<Object> routes = new ArrayList<>();
            for (Map<String, String> route : store.routes.values()) {
                if (route.get("userId").equals(driver.id)) {
                    routes.add(route);
                }
            }
            java.util.Collections.reverse(routes);
            return Trips.page(request, routes);
        });
        server.endpoints.put("tripCommIn", request -> {
            Map<String, String> route = route(request);
            route.put("id", store.newId());
            store.routes.put(route.get("id"), route);
            return null;
        });
        server.endpoints.put("tripCommMo", request -> {
            Map<String, String> old = own(store, request);
            Map<String, String> route = route(request);
            route.put("id", old.get("id"));
            store.routes.put(route.get("id"), route);
            return null;
        });
        server.endpoints.put("tripDel", request -> {
            store.routes.remove(own(store, request).get("id"));
            return null;
        });
        server.endpoints.put("regionHotList", request -> {
            request.user();
            List<Object> cities = new ArrayList<>();
            for (JsonElement province : store.data.getAsJsonArray("provinces")) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                    cities.add(region(city.getAsJsonObject().get("id").getAsString(), city.getAsJsonObject().get("regionName").getAsString()));
                }
            }
            return cities;
        });
        server.endpoints.put("districtList", request -> {
            request.user();
            List<Object> districts = new ArrayList<>();
            for (JsonElement province : store.data.getAsJsonArray("provinces")) {
                for (JsonElement element : province.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject city = element.getAsJsonObject();
                    if (city.get("id").getAsString().equals(request.param("regionId"))) {
                        int i = 0;
                        for (JsonElement district : city.getAsJsonArray("districts")) {
                            districts.add(region(city.get("id").getAsString() + "-" + i++, district.getAsString()));
                        }
                    }
                }
            }
            return districts;
        });
    }

    private static Map<String, String> region(String id, String name) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("regionName", name);
        return row;
    }

    private static Map<String, String> route(Request request) throws ServiceError {
        Store.User driver = request.user();
        Map<String, String> car = Trips.car(driver);
        Map<String, String> route = new LinkedHashMap<>();
        for (String key : FIELDS) {
            route.put(key, request.param(key));
        }
        for (String key : new String[]{"beginning", "terminal", "startCity", "endCity", "passagerTotal", "fee"}) {
            if (route.get(key).isEmpty()) {
                throw new ServiceError(1, "路线信息不完整: " + key);
            }
        }
        route.put("userId", driver.id);
        route.put("plateNumber", car.get("plateNumber"));
        return route;
    }

    private static Map<String, String> own(Store store, Request request) throws ServiceError {
        Map<String, String> route = store.routes.get(request.param("id"));
        if (route == null || !route.get("userId").equals(request.user().id)) {
            throw new ServiceError(1, "常用路线不存在");
        }
        return route;
    }
}
