package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

/**
 * Purchase record from the server; amounts and counts are ints.
 */
public class PurchaseOrder {

    /**
     * Expiry is a nested object, not a plain date; the value lives in PurchaseExpiry.sec.
     */
    @a
    @c("expiry_date")
    private PurchaseExpiry expiryDate;

    @a
    @c("id")
    private String id;

    @a
    @c("plan_name")
    private String planName;

    @a
    @c("point_count")
    private int pointCount;

    @a
    @c("total_amount")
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
     * Non-static inner class, so it is normally created through deserialization together with its
     * order.
     */
    public class PurchaseExpiry{

        @a
        @c("sec")
        private int sec;

        /**
         * Only a getter exists; the value comes solely from the JSON sec key.
         */
        public int getSec() {
            return sec;
        }


    }
}
