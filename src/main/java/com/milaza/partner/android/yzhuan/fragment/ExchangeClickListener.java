/*
 * Click listener tied to one ExchangeRateFragment, which builds a single instance at construction
 * and keeps it in clickListener.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

final class ExchangeClickListener implements View.OnClickListener {
    final ExchangeRateFragment fragment;

    ExchangeClickListener(ExchangeRateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
