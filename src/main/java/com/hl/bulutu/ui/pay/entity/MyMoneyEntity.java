package com.hl.bulutu.ui.pay.entity;

/**
 * The user's coin balance.
 */
public class MyMoneyEntity {

    public String balance;
}
