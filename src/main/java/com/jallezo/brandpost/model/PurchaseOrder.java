/*
 * Holds one purchase record from JSON: an id, a plan name, a point count, a total amount, and an
 * expiry stored in the nested PurchaseExpiry, which exposes only a seconds value.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseOrder {

    @Expose
    @SerializedName("expiry_date")
    private PurchaseExpiry expiryDate;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("plan_name")
    private String planName;

    @Expose
    @SerializedName("point_count")
    private int pointCount;

    /**
     * totalAmount is an int, so a fractional amount in the JSON makes Gson throw instead of
     * rounding.
     */
    @Expose
    @SerializedName("total_amount")
    private int totalAmount;

    public PurchaseExpiry getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(PurchaseExpiry expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * A non-static inner class, so creating one in Java needs an enclosing order, as in order.new
     * PurchaseExpiry(); sec has no setter and is filled only by parsing.
     */
    public class PurchaseExpiry{

        @Expose
        @SerializedName("sec")
        private int sec;

        public int getSec() {
            return sec;
        }


    }
}
