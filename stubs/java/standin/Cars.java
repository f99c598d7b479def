// Stand-in for the service the driver app talks to (see StandInServer and the README): written from the app's calls, not the real service.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ServiceError;

/**
 * The car module of the stand-in: document photos, the car binding and its audit, brands,
 * models and agents.
 */
class Cars {
    static final String[] PHOTOS = {"avartarPath", "idCardPath", "drivingLicensePath", "travelLicensePath"};

    static void register(StandInServer server) {
        Store store = server.store;
        JsonObject data = store.data;

        server.endpoints.put("carEnclosureList", request -> {
            Store.User user = request.user();
            List<Map<String, String>> photos = new ArrayList<>();
            for (Map.Entry<String, String> photo : user.photos.entrySet()) {
                photos.add(column(photo.getKey(), photo.getValue()));
            }
            return photos;
        });
        server.endpoints.put("uploadFile", request -> {
            Store.User user = request.user();
            String column = request.param("columnName");
            if (!java.util.Arrays.asList(PHOTOS).contains(column)) {
                throw new ServiceError(1, "不支持的照片类型");
            }
            if (request.file == null || request.file.length == 0) {
                throw new ServiceError(1, "没有收到照片");
            }
            String name = request.fileName.substring(request.fileName.lastIndexOf('.'));
            String path = "/uploads/" + user.id + "/" + column + "-" + store.newId() + name;
            server.files.put(path, request.file);
            String url = "https://download.carpool.example" + path;
            user.photos.put(column, url);
            if (column.equals("avartarPath")) {
                user.avartarPath = url;
            }
            return column(column, url);
        });
        server.endpoints.put("add", request -> {
            Store.User user = request.user();
            for (String key : new String[]{"realName", "idCardNo", "plateNumber", "region", "brandId", "modelId",
                    "avartarPath", "idCardPath", "drivingLicensePath", "travelLicensePath"}) {
                if (request.param(key).isEmpty()) {
                    throw new ServiceError(1, "资料不完整: " + key);
                }
            }
            if (request.param("idCardNo").length() != 18) {
                throw new ServiceError(1, "身份证号码不正确");
            }
            if (model(data, request.param("brandId"), request.param("modelId")) == null) {
                throw new ServiceError(1, "没有这个车型");
            }
            user.userName = request.param("realName");
            user.car = new LinkedHashMap<>(request.params);
            user.car.put("id", store.newId());
            user.authentication = "0";
            user.opinion = "";
            return null;
        });
        server.endpoints.put("agentList", request -> {
            request.user();
            List<Map<String, String>> agents = new ArrayList<>();
            for (JsonElement agent : data.getAsJsonArray("agents")) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("agentName", agent.getAsString());
                agents.add(row);
            }
            return agents;
        });
        server.endpoints.put("brandList", request -> {
            request.user();
            List<Map<String, String>> brands = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("brands")) {
                JsonObject brand = element.getAsJsonObject();
                Map<String, String> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "brandName", "company", "country", "weight"}) {
                    row.put(key, brand.get(key).getAsString());
                }
                row.put("tags", "");
                brands.add(row);
            }
            return brands;
        });
        server.endpoints.put("modelList", request -> {
            request.user();
            List<Map<String, String>> models = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("brands")) {
                JsonObject brand = element.getAsJsonObject();
                if (brand.get("id").getAsString().equals(request.param("brandId"))) {
                    for (int i = 0; i < brand.getAsJsonArray("models").size(); i++) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("id", brand.get("id").getAsString() + "-" + i);
                        row.put("modelName", brand.getAsJsonArray("models").get(i).getAsString());
                        models.add(row);
                    }
                }
            }
            return models;
        });
    }

    /** The model's name, or null when the brand has no such model. */
    static String model(JsonObject data, String brandId, String modelId) {
        for (JsonElement element : data.getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject();
            for (int i = 0; i < brand.getAsJsonArray("models").size(); i++) {
                if (brand.get("id").getAsString().equals(brandId) && modelId.equals(brandId + "-" + i)) {
                    return brand.getAsJsonArray("models").get(i).getAsString();
                }
            }
        }
        return null;
    }

    private static Map<String, String> column(String name, String value) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("columnName", name);
        row.put("columnValue", value);
        return row;
    }
}
