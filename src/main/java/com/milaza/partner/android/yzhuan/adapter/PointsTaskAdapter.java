/*
 * Binds HAdTask items to rows of the points-wall list, each showing an icon, a name, a points
 * label and an HTML subtitle. Rows are reused through a PointsTaskViewHolder kept in the row's
 * tag. The icon comes from the task's URL via IconLoader, or from its resource id when the URL is
 * null.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.image.IconLoader;
import com.valririo.yzq.hessian.param.HAdTask;

import java.util.List;

/**
 * 积分墙任务列表的数据适配器
 */
public final class PointsTaskAdapter extends BaseAdapter {

    /**
     * Holds HAdTask items, cast in getView.
     */
    private List tasks;
    
    private IconLoader iconLoader;

    private LayoutInflater inflater;
    
    public PointsTaskAdapter(Context context, List tasks) {
        this.tasks = tasks;

        iconLoader = IconLoader.getInstance();
                
        inflater = LayoutInflater.from(context);
    }
    
    public int getCount() {
        return tasks.size();
    }

    public Object getItem(int position) {
        return tasks.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Goes through getItem, so it reads the same list the count is based on.
        HAdTask task = (HAdTask) getItem(position);

        PointsTaskViewHolder holder;
        if (convertView == null) {
            holder = new PointsTaskViewHolder(this);
            convertView = inflater.inflate(R.layout.view_holder_item_points_task, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.points_task_icon);
            holder.name = (TextView) convertView.findViewById(R.id.points_task_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.points_task_subtitle);
            holder.points = (TextView) convertView.findViewById(R.id.points_task_points);

            convertView.setTag(holder);
        } else {
            holder = (PointsTaskViewHolder) convertView.getTag();
        }

        // A null icon URL falls back to the task's icon resource id.
        if( task.getIcon()!=null ) {
            iconLoader.displayImage(task.getIcon(), holder.icon);
        } else {
            holder.icon.setImageResource(task.getIconId());
        }
        holder.name.setText(task.getName());
        // The point value is followed by a fixed suffix, for example 30 gives "30积分".
        holder.points.setText(task.getPoint() + "积分");
        
        // A task without a subtitle shows none.
        if (task.getSubTitle() != null) {
            holder.subtitle.setText(Html.fromHtml(task.getSubTitle()));
        } else {
            // Clearing is needed because a recycled row may still show the previous task's
            // subtitle.
            holder.subtitle.setText("");
        }
        
        return convertView;
    }
    
}
