/*
 * Copies four values from a NetworkCard (first and last name, email and birth date). Phone and
 * card number are not copied, so they never appear in this body.
 */
package com.zalderia.staff.api.requests;

import com.zalderia.staff.network.NetworkCard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCardRequest {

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
    @SerializedName("birthDate")
    private String mBirthDate;

    /**
     * Only the email can be changed afterwards, through setEmail; the other three keep the values
     * read here.
     */
    public UpdateCardRequest(NetworkCard networkCard){
        mFirstName = networkCard.getFirstName();
        mLastName = networkCard.getLastName();
        mEmail = networkCard.getEmail();
        mBirthDate = networkCard.getBirthDate();
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }
}
