package com.milaza.partner.android.yzhuan.background;

import android.content.BroadcastReceiver;

/**
 * Base of the app's own receivers: each subclass is registered in code by its screen for the
 * actions it handles and unregistered when the screen goes away.
 */
public abstract class InstallReceiver extends BroadcastReceiver {
}
