/*
 * Plain holder pairing a plan name with an int plan type, with no Gson annotations and a getter
 * and setter for each.
 */
package com.jallezo.brandpost.model;

public class PlanInfo {
    String name;
    int plantype;

    public String getName() {
        return this.name;
    }

    public int getPlantype() {
        return this.plantype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlantype(int plantype) {
        this.plantype = plantype;
    }
}
