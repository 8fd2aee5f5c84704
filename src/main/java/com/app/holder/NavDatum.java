/*
 * Gson-mapped record for one entry of a NavData nav_data array; each private field takes the JSON
 * key named in its @SerializedName, and plain getters and setters expose them. Every value, date
 * and prices included, stays a String exactly as parsed, and a missing key leaves its field null.
 */
package com.app.holder;

import com.google.gson.annotations.SerializedName;

public class NavDatum {

    /**
     * Kept as raw text; nothing here parses it, so callers must parse the date themselves.
     */
    @SerializedName("date")
    private String mDate;
    @SerializedName("frequency")
    private String mFrequency;
    @SerializedName("fund_name")
    private String mFundName;
    /**
     * All price fields are Strings, so a value such as "12.34" must go through new BigDecimal or
     * Double.parseDouble before any arithmetic, and a null field would make that parse throw.
     */
    @SerializedName("nav_price")
    private String mNavPrice;
    @SerializedName("option")
    private String mOption;
    @SerializedName("plan")
    private String mPlan;
    @SerializedName("product_id")
    private String mProductId;
    @SerializedName("repurchase_price")
    private String mRepurchasePrice;
    @SerializedName("sale_price")
    private String mSalePrice;

    /**
     * Quotes every value, so a null field prints as mDate='null' and an empty one as mDate=''.
     */
    @Override
    public String toString() {
        return "NavDatum{" +
                "mDate='" + mDate + '\'' +
                ", mFrequency='" + mFrequency + '\'' +
                ", mFundName='" + mFundName + '\'' +
                ", mNavPrice='" + mNavPrice + '\'' +
                ", mOption='" + mOption + '\'' +
                ", mPlan='" + mPlan + '\'' +
                ", mProductId='" + mProductId + '\'' +
                ", mRepurchasePrice='" + mRepurchasePrice + '\'' +
                ", mSalePrice='" + mSalePrice + '\'' +
                '}';
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getFrequency() {
        return mFrequency;
    }

    public void setFrequency(String frequency) {
        mFrequency = frequency;
    }

    public String getFundName() {
        return mFundName;
    }

    public void setFundName(String fundName) {
        mFundName = fundName;
    }

    public String getNavPrice() {
        return mNavPrice;
    }

    public void setNavPrice(String navPrice) {
        mNavPrice = navPrice;
    }

    public String getOption() {
        return mOption;
    }

    public void setOption(String option) {
        mOption = option;
    }

    public String getPlan() {
        return mPlan;
    }

    public void setPlan(String plan) {
        mPlan = plan;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getRepurchasePrice() {
        return mRepurchasePrice;
    }

    public void setRepurchasePrice(String repurchasePrice) {
        mRepurchasePrice = repurchasePrice;
    }

    public String getSalePrice() {
        return mSalePrice;
    }

    public void setSalePrice(String salePrice) {
        mSalePrice = salePrice;
    }

}
