// Stand-in for the service the driver app talks to (see StandInServer and the README): written from the app's calls, not the real service.
package standin;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer.ServiceError;

/**
 * The driver's bank card and withdrawals from the balance that finished trips credit.
 */
class Money {
    static final String[] CARD = {"realName", "bankName", "cardNumber", "provinceCode", "provinceName", "cityId", "cityName"};

    static void register(StandInServer server) {
        Store store = server.store;
        server.endpoints.put("getByUserIdToCard", request -> request.user().card);
        server.endpoints.put("bankList", request -> {
            request.user();
            List<Object> banks = new ArrayList<>();
            for (JsonElement bank : store.data.getAsJsonArray("banks")) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("bankName", bank.getAsString());
                banks.add(row);
            }
            return banks;
        });
        server.endpoints.put("withdrawals", request -> {
            Store.User driver = request.user();
            Map<String, String> card = new LinkedHashMap<>();
            for (String key : CARD) {
                if (request.param(key).isEmpty()) {
                    throw new ServiceError(1, "请完善银行卡信息");
                }
                card.put(key, request.param(key));
            }
            String fee = request.param("fee");
            if (!fee.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(fee).signum() <= 0) {
                throw new ServiceError(1, "提现金额不正确");
            }
            BigDecimal balance = new BigDecimal(driver.blance);
            if (new BigDecimal(fee).compareTo(balance) > 0) {
                throw new ServiceError(1, "提现金额不能大于可提现余额");
            }
            card.put("id", driver.card == null ? store.newId() : driver.card.get("id"));
            driver.card = card;
            driver.blance = balance.subtract(new BigDecimal(fee)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("status", "1");
            row.put("createTime", new SimpleDateFormat(Trips.TIME, Locale.CHINA).format(new Date()));
            row.put("fee", fee);
            row.put("remark", card.get("bankName") + " " + card.get("cardNumber"));
            store.withdrawals.computeIfAbsent(driver.id, key -> new ArrayList<>()).add(0, row);
            return null;
        });
        server.endpoints.put("withdrawalsPage", request ->
                Trips.page(request, new ArrayList<Object>(store.withdrawals.getOrDefault(request.user().id, new ArrayList<>()))));
    }
}
