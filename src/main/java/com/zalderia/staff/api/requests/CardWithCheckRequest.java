/*
 * Gson body that pairs a card number, written under the key "cardNum" despite the field name, with
 * an rrn value.
 */
package com.zalderia.staff.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardWithCheckRequest {

    @Expose
    @SerializedName("cardNum")
    private String plasticCardNumber;
    @Expose
    @SerializedName("rrn")
    private String rrn;

    /**
     * Leaves both fields null.
     */
    public CardWithCheckRequest() {
    }

    public CardWithCheckRequest(String plasticCardNumber, String rrn) {
        this.plasticCardNumber = plasticCardNumber;
        this.rrn = rrn;
    }
}
