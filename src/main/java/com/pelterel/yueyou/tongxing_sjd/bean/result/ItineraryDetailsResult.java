package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.io.Serializable;

/**
 * 行程详情 (tripQu): one published trip.
 */
public class ItineraryDetailsResult extends BaseResultEntity<ItineraryDetailsResult.Data> {

    public static class Data implements Serializable {
        private String id;
        private String beginning;
        private String terminal;

        public String getId() {
            return id;
        }

        public String getBeginning() {
            return beginning;
        }

        public String getTerminal() {
            return terminal;
        }
    }
}
