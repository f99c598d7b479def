/*
 * Holds six image paths for the documents used in vehicle binding: id card front and back, driving
 * license, travel license, car and policy. Each path starts as "", so a getter returns "" rather
 * than null until a setter runs. VehicleBindingsAdapter reads the id card, driving license and
 * travel license paths and treats an empty one as having no picture.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.model;

public class VehicleBindingsEntity {
    private String idCardPath = "";
    private String idCardPathBack = "";
    private String drivingLicensePath = "";
    private String travelLicensePath = "";
    private String carPath = "";
    private String policyPath = "";

    public String getIdCardPath() {
        return idCardPath;
    }

    /**
     * Setters store the value as given, null included. The adapter's TextUtils.isEmpty check
     * treats null the same as "".
     */
    public void setIdCardPath(String idCardPath) {
        this.idCardPath = idCardPath;
    }

    public String getIdCardPathBack() {
        return idCardPathBack;
    }

    public void setIdCardPathBack(String idCardPathBack) {
        this.idCardPathBack = idCardPathBack;
    }

    public String getDrivingLicensePath() {
        return drivingLicensePath;
    }

    public void setDrivingLicensePath(String drivingLicensePath) {
        this.drivingLicensePath = drivingLicensePath;
    }

    public String getTravelLicensePath() {
        return travelLicensePath;
    }

    public void setTravelLicensePath(String travelLicensePath) {
        this.travelLicensePath = travelLicensePath;
    }

    public String getCarPath() {
        return carPath;
    }

    public void setCarPath(String carPath) {
        this.carPath = carPath;
    }

    public String getPolicyPath() {
        return policyPath;
    }

    public void setPolicyPath(String policyPath) {
        this.policyPath = policyPath;
    }

    /**
     * Lists all six paths in field order, with each one quoted so an empty path shows as ''.
     */
    @Override
    public String toString() {
        return "VehicleBindingsEntity{" +
                "idCardPath='" + idCardPath + '\'' +
                ", idCardPathBack='" + idCardPathBack + '\'' +
                ", drivingLicensePath='" + drivingLicensePath + '\'' +
                ", travelLicensePath='" + travelLicensePath + '\'' +
                ", carPath='" + carPath + '\'' +
                ", policyPath='" + policyPath + '\'' +
                '}';
    }
}
