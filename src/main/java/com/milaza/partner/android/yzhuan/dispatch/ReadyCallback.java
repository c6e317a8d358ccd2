/*
 * Callback for which handlers deliver nothing; only its execute runs.
 */
package com.milaza.partner.android.yzhuan.dispatch;

public abstract class ReadyCallback extends Callback {
    
}
