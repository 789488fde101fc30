/*
 * Request body that carries a social-network login as a type code, an id and a token.
 */
package com.zalderia.staff.api.requests;

import com.zalderia.staff.models.SocialNetwork;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardWithSocialRequest {

    @Expose
    @SerializedName("socialType")
    private String socialType;
    @Expose
    @SerializedName("socialId")
    private String socialId;
    @Expose
    @SerializedName("socialToken")
    private String socialToken;

    public CardWithSocialRequest(SocialNetwork socialNetwork, String socialId, String socialToken) {
        // Only FACEBOOK and VK map to a code ("FB" and "VK"). Any other value, null included,
        // throws RuntimeException before socialId and socialToken are assigned.
        if (socialNetwork == SocialNetwork.FACEBOOK)
            this.socialType = "FB";
        else if (socialNetwork == SocialNetwork.VK)
            this.socialType = "VK";
        else
            throw new RuntimeException("Invalid socialNetwork " + socialNetwork);
        this.socialId = socialId;
        this.socialToken = socialToken;
    }
}
