/*
 * Wraps one long referrer id, written under the JSON key "referId".
 */
package com.zalderia.staff.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferrerRequest {

    @Expose
    @SerializedName("referId")
    private long referId;

    public ReferrerRequest(long referId){
        this.referId = referId;
    }
}
