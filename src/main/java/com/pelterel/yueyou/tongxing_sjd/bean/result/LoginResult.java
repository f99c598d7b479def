package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

/**
 * 登录 (loginByCodeDriver, loginByThirdDriver): the session's token and the driver's id.
 */
public class LoginResult extends BaseResultEntity<LoginResult.Data> {

    public static class Data {
        private String token;
        private String userId;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }
}
