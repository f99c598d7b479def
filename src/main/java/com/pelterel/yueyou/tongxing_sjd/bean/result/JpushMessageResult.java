package com.pelterel.yueyou.tongxing_sjd.bean.result;

import java.io.Serializable;

/**
 * The extra of a push (JPush's EXTRA_EXTRA): what happened (type) and to which trip.
 */
public class JpushMessageResult implements Serializable {
    private JpushMessageContent extrasparam;

    public JpushMessageContent getExtrasparam() {
        return extrasparam;
    }

    public static class JpushMessageContent implements Serializable {
        // "2" a new order, "3" the passengers have all arrived
        private String type;
        private String scheduleId;
        private String avatar;
        private String headPhotoPath;
        private String userName;
        private String mobile;
        // "0" (or none) an order of the system, else a transferred one
        private String orderSource;

        public String getType() {
            return type;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHeadPhotoPath() {
            return headPhotoPath;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderSource() {
            return orderSource;
        }
    }
}
