/*
 * Caches the title and content views of one help row, together with the owning adapter.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.widget.TextView;

public final class HelpViewHolder  {
    
    final HelpAdapter adapter;
    
    public HelpViewHolder(HelpAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView title;
    
    public TextView content;
    
}
