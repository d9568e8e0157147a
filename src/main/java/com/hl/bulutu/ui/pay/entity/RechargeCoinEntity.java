package com.hl.bulutu.ui.pay.entity;

/**
 * A coin package on sale. is_first_give 1 marks the first-recharge bonus first_give_coin, paid out
 * with give_coin on top of amount.
 */
public class RechargeCoinEntity {

    public int id;
    public int amount;
    public String price;
    public int give_coin;
    public int first_give_coin;
    public int is_first_give;
}
