package com.pelterel.yueyou.tongxing_sjd.bean.result;

import com.pelterel.yueyou.tongxing_sjd.bean.model.BaseResultEntity;

import java.util.ArrayList;

/**
 * 代理列表 (agentList): the regions a driver can join.
 */
public class AgentListResult extends BaseResultEntity<ArrayList<AgentListResult.Data>> {

    public static class Data {
        private String agentName;

        public String getAgentName() {
            return agentName;
        }

        /**
         * The text the region picker shows.
         */
        @Override
        public String toString() {
            return agentName;
        }
    }
}
