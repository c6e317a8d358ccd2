/*
 * Caches the icon, description and points views of one exchange-rate row, together with the owning
 * adapter.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ExchangeRateViewHolder  {
    
    final ExchangeRateAdapter adapter;
    
    public ExchangeRateViewHolder(ExchangeRateAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView icon;
    
    public TextView description;
    
    public TextView point;
    
}
