/*
 * Holds one string, written under the JSON key "code", which is set in the constructor and read
 * back through getCode.
 */
package com.zalderia.staff.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeRequest {

    @Expose
    @SerializedName("code")
    private String mCode;

    public CodeRequest(String pCode){
        mCode = pCode;
    }

    public String getCode(){
        return mCode;
    }
}
