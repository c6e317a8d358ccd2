/*
 * Implemented by the host activity to hear which exchange rate was tapped.
 */
package com.milaza.partner.android.yzhuan.fragment;

import com.valririo.yzq.hessian.param.HExchangeRate;

public interface ExchangeSelectListener {
    void onExchangeSelected(HExchangeRate rate);
}
