package com.ning.libnet.net2;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope {"code", "msg"}: code 200 is success, any other code is a failure
 * whose msg is shown to the user.
 */
public class BaseModel {
    @SerializedName(value = "code", alternate = {"errCode"})
    public int errCode;
    @SerializedName(value = "msg", alternate = {"errMsg"})
    public String errMsg;
}
