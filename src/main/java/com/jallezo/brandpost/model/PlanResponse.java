package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.c;

import java.util.List;

public class PlanResponse {

    @com.jallezo.brandpost.he.a
    @c("data")
    private List<SubscriptionPlan> data = null;
    @com.jallezo.brandpost.he.a
    @c("plan_type")
    private com.jallezo.brandpost.ge.o plan_type;


    public List<SubscriptionPlan> getData() {
        return this.data;
    }

    /**
     * Returns the string form of the parsed plan_type element, or null when it is absent.
     */
    public String getPlanType() {
        com.jallezo.brandpost.ge.l planType = this.plan_type;
        if (planType != null) {
            return planType.toString();
        }
        return null;
    }

    public void setData(List<SubscriptionPlan> list) {
        this.data = list;
    }
}
