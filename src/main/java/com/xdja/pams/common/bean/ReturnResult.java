/*
 * Response envelope of code, message and payload; the tests read rtnCode and data from the JSON
 * replies, where data is a saved id or a queried bean.
 */
package com.xdja.pams.common.bean;

public class ReturnResult {
    /** 0 成功, 1 失败 */
    private String rtnCode;
    private String rtnMsg;
    private Object data;

    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
