/*
 * Base of all dispatch callbacks; DispatchThread runs execute on its worker thread, and here it
 * does nothing.
 */
package com.milaza.partner.android.yzhuan.dispatch;

public class Callback {
    public void execute() {
        
    }
}
