/*
 * Routes a tap on a banner page to a screen chosen from the tapped HAdTask: a web page, an
 * activities screen, or a short toast when neither applies. It reads the banner list that
 * BannerLoader stored in the fragment, indexed by the page position the banner pager reports.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.listener.OnItemClickListener;
import com.milaza.partner.android.yzhuan.ui.ActivitiesActivity;
import com.milaza.partner.android.yzhuan.ui.WebActivity;
import com.valririo.yzq.hessian.param.HAdTask;

/**
 * Opens the screen for a tapped banner page. The index is the page position, which matches the
 * order of banners.
 */
final class BannerItemClickListener implements OnItemClickListener {

        BannerItemClickListener(BannerLoader loader) {
            this.loader = loader;
        }

		final BannerLoader loader;

        @SuppressLint("ShowToast")
        @Override
        public final void onItemClick(int index) {
            // Taps are ignored while the fragment has no banner list, as after a banner load that
            // returned no value.
            if (loader.fragment.banners != null) {
                HAdTask ad = (HAdTask) loader.fragment.banners
                    .get(index);
                // The subtitle test wins: subtitle "worldcup" always opens ActivitiesActivity,
                // even when a URL is set. Otherwise a non-null URL opens WebActivity with a
                // right-to-left slide; for example, a URL with subtitle "sale" goes to
                // WebActivity.
                if(ad.getUrl() != null && !ad.getSubTitle().equals("worldcup")){
                    Intent intent = new Intent(loader.fragment.getActivity(),
                        WebActivity.class);
                    intent.putExtra("ad", ad);
                    loader.fragment.getActivity().startActivity(intent);
                    loader.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                }else if (ad.getSubTitle().equals("worldcup")) {
                    Intent intent = new Intent(loader.fragment.getActivity(), ActivitiesActivity.class);
                    intent.putExtra("ad", ad);
                    loader.fragment.startActivity(intent);
                }else{
                    // Reached only when the URL is null and the subtitle is not "worldcup", so no
                    // screen is opened.
                    Toast.makeText(loader.fragment.getActivity(), "活动即将开始，敬请留意", Toast.LENGTH_SHORT)
                        .show();
                }
            }

        }
    }
