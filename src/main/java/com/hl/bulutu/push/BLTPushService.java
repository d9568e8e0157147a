/*
 * Subclasses the igexin PushService without changes, giving the app its own push service class.
 */
package com.hl.bulutu.push;

import com.igexin.sdk.PushService;

public class BLTPushService extends PushService {

}
