/*
 * Binds HHelp items to rows with a title and a content body. Rows are reused through a
 * HelpViewHolder kept in the row's tag. The title is set as plain text, while the content is first
 * passed through StringUtil.formatContent and then parsed as HTML.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.valririo.yzq.hessian.param.HHelp;

import java.util.List;

public final class HelpAdapter extends BaseAdapter {

    /**
     * Holds HHelp items, cast in getView.
     */
    private List helps;

    private Context context;

    public HelpAdapter(List helps, Context context) {
        this.helps = helps;
        this.context = context;
    }

    public int getCount() {
        return helps.size();
    }

    public Object getItem(int position) {
        return helps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HHelp help = (HHelp) helps.get(position);

        HelpViewHolder holder;
        if (convertView == null) {
            // Inflated only when no row is recycled; the holder then saves the two lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_holder_item_help, null);

            holder = new HelpViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        } else {
            holder = (HelpViewHolder) convertView.getTag();
        }
        holder.title.setText(help.getTitle());
        // Formatting runs before HTML parsing, so whatever markup formatContent produces is
        // rendered.
        holder.content.setText(Html.fromHtml(StringUtil.formatContent(help.getContent())));
        return convertView;
    }

}
