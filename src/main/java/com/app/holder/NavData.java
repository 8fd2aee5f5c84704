/*
 * Gson-mapped response wrapper: the JSON keys message, nav_data and status map onto private fields
 * through @SerializedName, so the fields can be renamed without breaking parsing. nav_data becomes
 * a list of NavDatum entries, and any missing key leaves its field null. status is a boxed Long,
 * so an absent status reads as null rather than 0.
 */
package com.app.holder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavData {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("nav_data")
    private List<NavDatum> mNavData;
    @SerializedName("status")
    private Long mStatus;

    @Override
    public String toString() {
        return "NavData{" +
                "mMessage='" + mMessage + '\'' +
                ", mNavData=" + mNavData +
                ", mStatus=" + mStatus +
                '}';
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public List<NavDatum> getNavData() {
        return mNavData;
    }

    public void setNavData(List<NavDatum> navData) {
        mNavData = navData;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

}
