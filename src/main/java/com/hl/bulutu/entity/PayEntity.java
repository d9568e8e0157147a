package com.hl.bulutu.entity;

/**
 * An order to pay: pay_info is the provider's order string (WeChat PayReq JSON or Alipay order),
 * handed unread to PayUtils.
 */
public class PayEntity {
    private String pay_info;

    public String getPay_info() {
        return pay_info;
    }
}
