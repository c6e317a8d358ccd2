/*
 * Fetches the banner list, builds a sliding header from it, then sets up the task list and starts
 * loading tasks. execute stores the server result; onResult fills the fragment's shared fields
 * banners, slider, tasks and adapter, which BannerItemClickListener and the other task loaders
 * read afterwards. The task list setup runs whether or not banners came back.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adapter.AdTaskAdapter;
import com.milaza.partner.android.yzhuan.custom.sliding.BannerPager;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class BannerLoader extends RetryCallback{

        BannerLoader(TaskListFragment2 fragment, Envelope holder) {
            super();
            this.fragment = fragment;
            this.holder = holder;
        }

		final TaskListFragment2 fragment;
        private final Envelope holder;

        @Override
        public final void execute() {
            // The result is kept both in the fragment's shared result field and in the envelope's
            // payload.
            fragment.result = YZhuanClient.getInstance().getAdTaskService()
                .selectBannerList();
            holder.payload = fragment.result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onResult(Result result) {
            //处理服务器返回的轮播列表
            fragment.banners = (ArrayList) result.getValue();
            // With no banner list, no header is built and the list shows only tasks.
            if (fragment.banners != null) {
            	//初始化轮播图
                fragment.slider = new BannerPager(fragment.getActivity());
                fragment.slider.setPageLineHorizontalGravity(Gravity.RIGHT);
                for (int i = 0; i < fragment.banners.size(); i++) {
                    HAdTask item = ((HAdTask) fragment.banners
                        .get(i));
                    // One page per entry, in banners order. BannerItemClickListener relies on the
                    // page index matching the list position.
                    View view = fragment.inflater.inflate(R.layout.custom_slider_layout, null);
                    ImageView image = (ImageView) view.findViewById(R.id.custom_slider_image);
                    TextView title = (TextView) view.findViewById(R.id.custom_slider_text);
                    title.setText(item.getName());
                    fragment.imageLoader.displayImage(item.getBannerImg(), image);
                    fragment.slider.addView(view);
                }
                // A list header needs AbsListView.LayoutParams; the height is a fixed 300 pixels.
                fragment.slider.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 300));
                // The header is added before setAdapter below, since ListView on older Android
                // versions rejects addHeaderView after an adapter is set.
                fragment.listView.addHeaderView(fragment.slider);
                fragment.slider.setParentListView(fragment.listView);
                // The listener reads fragment.banners through this loader, so each page index maps
                // straight to the same list position.
                fragment.slider.setOnItemClickListener(new BannerItemClickListener(this));
                fragment.slider.startPlay();
            }
            
            //加载子任务列表数据
            fragment.tasks = new ArrayList<>();
            fragment.adapter = new AdTaskAdapter(fragment.getActivity(), fragment.tasks,
                                fragment.clickListener);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.loadTasks();
            
            //隐藏正在加载
            fragment.emptyLayout.setVisibility(View.GONE);
        }
    }
