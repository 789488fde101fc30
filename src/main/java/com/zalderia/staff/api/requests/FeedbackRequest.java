/*
 * Feedback body with message, pushId, rating and recall under the JSON keys shown. It is filled
 * only through setters, so anything left unset stays null, 0 or false; by default Gson omits the
 * null message.
 */
package com.zalderia.staff.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {

    @Expose
    @SerializedName("message")
    private String mMessage;

    @Expose
    @SerializedName("pushId")
    private int mPushId;

    @Expose
    @SerializedName("rating")
    private int mRating;

    @Expose
    @SerializedName("recall")
    private boolean mRecall;

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setPushId(int pushId) {
        this.mPushId = pushId;
    }

    public void setRating(int rating) {
        this.mRating = rating;
    }

    public void setRecall(boolean recall) {
        this.mRecall = recall;
    }
}
