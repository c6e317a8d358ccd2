/*
 * Caches the icon, name, subtitle and points views of one points-task row, together with the
 * owning adapter.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PointsTaskViewHolder  {

    final PointsTaskAdapter adapter;
    
    PointsTaskViewHolder(PointsTaskAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView icon;

    public TextView name;

    public TextView subtitle;

    public TextView points;
}
