/*
 * Gson body with an activation flag under "isActivated" and an int limit under "limitPay". Until
 * their setters run, the two values stay false and 0.
 */
package com.zalderia.staff.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraPaymentConfigRequest {
    @Expose
    @SerializedName("isActivated")
    private boolean isActive;

    @Expose
    @SerializedName("limitPay")
    private int limit;

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean getActive() { return isActive; }

    public int getLimit() { return limit; }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
