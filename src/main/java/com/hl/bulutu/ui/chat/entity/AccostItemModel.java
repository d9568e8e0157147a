package com.hl.bulutu.ui.chat.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * Result of adding, editing or deleting a common phrase; only errCode and errMsg are read.
 */
public class AccostItemModel extends BaseModel {
}
