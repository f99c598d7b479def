package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

/**
 * 第三方注册 (registerDriverThird): the session's token and the new driver's id.
 */
public class ThirdLoginResult extends BaseResultEntity<ThirdLoginResult.Data> {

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
