/*
 * Binds a list of StringPair rows to a list widget, putting first into the title view and second
 * into the picture view of each row. getView recycles row views and keeps their two TextViews in a
 * ViewHolder stored as the view's tag, so findViewById runs only once per inflated row.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.model.StringPair;

import java.util.List;

public final class ListItemAdapter extends BaseAdapter {
	private List items;
	private Context context;
	public ListItemAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions; nothing in a row's contents goes into its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every element must be a StringPair, or this cast throws ClassCastException.
		StringPair item = (StringPair) items.get(position);
		// A ViewHolder keeps references to children views to avoid unnecessary calls
		// to findViewById() on each row.
		ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no need
		// to re-inflate it. We only inflate a new View when the convertView supplied
		// by ListView is null.
		if (convertView == null) {
			// Inflating with a null root means the layout params of the XML root aren't resolved
			// against the parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_image, null);

			// Creates a ViewHolder and store references to the two children views
			// we want to bind data to.
			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.detailView = (TextView) convertView.findViewById(R.id.picture);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the two TextViews.
			holder = (ViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		holder.titleView.setText(item.first);
		holder.detailView.setText(item.second);
		return convertView;
	}
}
