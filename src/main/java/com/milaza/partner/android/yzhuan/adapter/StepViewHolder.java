/*
 * Caches the index, name, points and status views of one task-step row, together with the owning
 * adapter.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.widget.TextView;

public final class StepViewHolder  {
    
    final TaskStepAdapter adapter;
    
    public StepViewHolder(TaskStepAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView index;
    
    public TextView stepName;
    
    public TextView pointText;
    
    public TextView statusText;
    
}
