package com.tencent.mobileqq.openpay.data.base;

/**
 * Stand-in for the QQ wallet SDK's BaseResponse: a result code (0 paid, -1 cancelled) and message.
 */
public class BaseResponse {
    public static final int RET_CANCEL = -1;

    public int retCode;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }

    public boolean isCancel() {
        return retCode == RET_CANCEL;
    }
}
