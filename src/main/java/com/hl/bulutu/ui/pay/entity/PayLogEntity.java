package com.hl.bulutu.ui.pay.entity;

/**
 * One expenditure row (WalletBiz.getUserExpenditures); nothing reads its fields yet.
 */
public class PayLogEntity {
}
