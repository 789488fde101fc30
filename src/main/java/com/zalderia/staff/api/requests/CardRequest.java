/*
 * Request body that copies the six values of a NetworkCard (first and last name, email, phone,
 * birth date and card number) into fields written under the JSON keys named by @SerializedName.
 * The setters then let a caller overwrite any single value before the object is serialized.
 */
package com.zalderia.staff.api.requests;

import com.zalderia.staff.network.NetworkCard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardRequest {

    @Expose
    @SerializedName("firstName")
    private String mFirstName;
    @Expose
    @SerializedName("lastName")
    private String mLastName;
    @Expose
    @SerializedName("email")
    private String mEmail;
    @Expose
    @SerializedName("phone")
    private String mPhone;
    @Expose
    @SerializedName("birthDate")
    private String mBirthDate;
    @Expose
    @SerializedName("cardNum")
    private String cardNum;

    /**
     * Each getter is read once, so later changes to networkCard do not show up here. A null
     * networkCard throws NullPointerException on the first call.
     */
    public CardRequest(NetworkCard networkCard){
        mFirstName = networkCard.getFirstName();
        mLastName = networkCard.getLastName();
        mEmail = networkCard.getEmail();
        mPhone = networkCard.getPhone();
        mBirthDate = networkCard.getBirthDate();
        cardNum = networkCard.getCardNum();
    }

    /**
     * Each setter replaces one copied value; the class has no getters.
     */
    public void setBirthDate(String birthDate) {
        this.mBirthDate = birthDate;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }
}
