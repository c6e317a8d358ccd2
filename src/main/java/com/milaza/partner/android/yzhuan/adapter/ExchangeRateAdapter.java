/*
 * Binds HExchangeRate items to rows showing an icon, a description and a point count. getView
 * inflates a row only when none is recycled and keeps the looked-up views in an
 * ExchangeRateViewHolder stored as the row's tag. The icon is chosen from four drawables by the
 * rate's type.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.valririo.yzq.hessian.param.HExchangeRate;

import java.util.List;

public final class ExchangeRateAdapter extends BaseAdapter {

    /**
     * Holds HExchangeRate items, cast in getView.
     */
    private List rates;

    private Context context;

    public ExchangeRateAdapter(List rates, Context context) {
        this.rates = rates;
        this.context = context;
    }

    public int getCount() {
        return rates.size();
    }

    public Object getItem(int position) {
        return rates.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HExchangeRate rate = (HExchangeRate) rates.get(position);

        ExchangeRateViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, then the holder is attached so recycled rows skip the
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_holder_item_exchangerate, null);

            holder = new ExchangeRateViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.point_icon);
            holder.description = (TextView) convertView.findViewById(R.id.point_description);
            holder.point = (TextView) convertView.findViewById(R.id.rate_points);

            convertView.setTag(holder);
        } else {
            holder = (ExchangeRateViewHolder) convertView.getTag();
        }

        // A type outside 1 to 4 sets no icon, so the row keeps the layout's icon, or on a recycled
        // row the previous item's icon.
        switch (rate.getType()) {
        case 1:
            holder.icon.setImageResource(R.drawable.icon_redpacket);
            break;
        case 2:
            holder.icon.setImageResource(R.drawable.icon_rmb);
            break;
        case 3:
            holder.icon.setImageResource(R.drawable.icon_iphone);
            break;
        case 4:
            holder.icon.setImageResource(R.drawable.icon_ipad);
            break;
        }
        holder.description.setText(rate.getDesc());
        // The point value is turned into text with String.valueOf, not passed as an int, which
        // setText would take as a resource id.
        holder.point.setText(String.valueOf(rate.getPoint()));
        
        return convertView;
    }

}
