/*
 * Caches the views of one ad-task row, looked up once when AdTaskAdapter inflates the row and
 * found again through the row's tag, along with the owning adapter.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdTaskViewHolder  {
    
    final AdTaskAdapter adapter;

    public ImageView icon;

    public ImageView badge;
    
    public TextView name;

    public TextView subtitle;

    public TextView action;
    
    public TextView content;
    
    LinearLayout container;
    
    AdTaskViewHolder(AdTaskAdapter adapter) {
        this.adapter = adapter;
    }
}
