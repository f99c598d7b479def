// Stand-in for the service the driver app talks to (see StandInServer and the README): written from the app's calls, not the real service.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.Flat;
import standin.StandInServer.ServiceError;

/**
 * The endpoints of the stand-in, by the last part of their path.
 */
class Modules {

    static void register(StandInServer server) {
        Store store = server.store;
        registerComm(server);
        Cars.register(server);
        Trips.register(server);

        server.endpoints.put("getCode", request -> {
            String mobile = request.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ServiceError(1, "手机号码格式不正确");
            }
            store.makeSmsCode(mobile);
            return null;
        });
        server.endpoints.put("loginByCodeDriver", request -> {
            String mobile = request.param("mobile");
            checkSmsCode(store, mobile, request.param("code"));
            Store.User user = store.userByMobile(mobile);
            user.jgRegisterId = request.param("jgRegisterId");
            return login(store, user);
        });
        server.endpoints.put("loginByThirdDriver", request -> {
            for (Store.User user : store.users.values()) {
                if (!request.param("openId").isEmpty() && request.param("openId").equals(user.openId)) {
                    user.jgRegisterId = request.param("jgRegisterId");
                    return login(store, user);
                }
            }
            throw new ServiceError(8, "请先绑定手机号");
        });
        server.endpoints.put("registerDriverThird", request -> {
            String mobile = request.param("mobile");
            if (request.param("openId").isEmpty()) {
                throw new ServiceError(1, "没有第三方账号");
            }
            checkSmsCode(store, mobile, request.param("code"));
            Store.User user = store.userByMobile(mobile);
            user.openId = request.param("openId");
            user.jgRegisterId = request.param("jgRegisterId");
            if (user.userName.isEmpty()) {
                user.userName = request.param("userName");
            }
            if (user.avartarPath.isEmpty()) {
                user.avartarPath = request.param("headPhotoPath");
            }
            return login(store, user);
        });
        server.endpoints.put("userQuDriver", request -> request.user());
        server.endpoints.put("logout", request -> {
            store.sessions.remove(request.param("token"));
            request.user();
            return null;
        });
        server.endpoints.put("checkUpdate", request -> {
            Version version = new Version();
            version.newVersion = store.newVersion;
            version.forceUpdate = store.forceUpdate;
            version.remark = store.remark;
            version.url = "https://download.carpool.example/app/driver-" + store.newVersion + ".apk";
            server.files.put("/app/driver-" + store.newVersion + ".apk", apk(store.newVersion));
            return version;
        });
    }

    /** The reference data's lines, provinces and cities, answered as the app reads them. */
    static void registerComm(StandInServer server) {
        JsonObject data = server.store.data;
        server.endpoints.put("lineList", request -> {
            String[] keys = {"beginProvince", "beginCity", "beginRegion", "endProvince", "endCity", "endRegion"};
            List<Map<String, String>> lines = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("lines")) {
                Map<String, String> line = new LinkedHashMap<>();
                boolean matches = true;
                for (int i = 0; i < keys.length; i++) {
                    String value = element.getAsJsonArray().get(i).getAsString();
                    line.put(keys[i], value);
                    String wanted = request.param(keys[i]);
                    matches &= wanted.isEmpty() || wanted.equals(value);
                }
                if (matches) {
                    lines.add(line);
                }
            }
            return lines;
        });
        server.endpoints.put("provinceList", request -> {
            request.user();
            List<Map<String, String>> provinces = new ArrayList<>();
            for (JsonElement province : data.getAsJsonArray("provinces")) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String key : new String[]{"provinceCode", "provinceName", "shortName"}) {
                    row.put(key, province.getAsJsonObject().get(key).getAsString());
                }
                provinces.add(row);
            }
            return provinces;
        });
        server.endpoints.put("regionList", request -> {
            request.user();
            List<Map<String, String>> cities = new ArrayList<>();
            for (JsonElement province : data.getAsJsonArray("provinces")) {
                if (province.getAsJsonObject().get("provinceCode").getAsString().equals(request.param("provinceCode"))) {
                    for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cities")) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("id", city.getAsJsonObject().get("id").getAsString());
                        row.put("regionName", city.getAsJsonObject().get("regionName").getAsString());
                        cities.add(row);
                    }
                }
            }
            return cities;
        });
    }

    static class Version implements Flat {
        int newVersion;
        String forceUpdate;
        String url;
        String remark;
    }

    static class Login {
        String token;
        String userId;
    }

    static Login login(Store store, Store.User user) {
        Login login = new Login();
        login.token = store.openSession(user);
        login.userId = user.id;
        return login;
    }

    static void checkSmsCode(Store store, String mobile, String code) throws ServiceError {
        String sent = store.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new ServiceError(2, "验证码错误");
        }
        store.smsCodes.remove(mobile);
    }

    /** The update's package: a zip that names its version. */
    static byte[] apk(int version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("versionCode=" + version + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
