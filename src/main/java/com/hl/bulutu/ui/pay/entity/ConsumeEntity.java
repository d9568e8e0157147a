package com.hl.bulutu.ui.pay.entity;

/**
 * One recharge in the recharge log: the price paid, the coins bought and the coins given on top.
 */
public class ConsumeEntity {

    public String pay_price;
    public int coin;
    public int give_coin;
    public String pay_time;
}
