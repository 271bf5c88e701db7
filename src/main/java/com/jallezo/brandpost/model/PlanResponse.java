/*
 * Gson model for a plan reply that holds a list of SubscriptionPlan under data and a raw JSON
 * object under plan_type.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanResponse {

    @com.google.gson.annotations.Expose
    @SerializedName("data")
    private List<SubscriptionPlan> data = null;
    @com.google.gson.annotations.Expose
    @SerializedName("plan_type")
    private com.google.gson.JsonObject plan_type;


    public List<SubscriptionPlan> getData() {
        return this.data;
    }

    /**
     * Returns the plan_type object re-serialized as JSON text, so an object {"a":1} comes back as
     * the string {"a":1}; returns null when the field is null.
     */
    public String getPlanType() {
        com.google.gson.JsonElement planType = this.plan_type;
        if (planType != null) {
            return planType.toString();
        }
        return null;
    }

    public void setData(List<SubscriptionPlan> list) {
        this.data = list;
    }
}
