package com.hl.bulutu.ui.pay.entity;

/**
 * One expenditure row (WalletBiz.getUserExpenditures): what the coins were spent on, and when.
 */
public class PayLogEntity {
    public String title;
    public int coin;
    public String createtime;
}
