/*
 * Handles taps on task list rows by reading the HAdTask stored as the view's tag and choosing a
 * destination. Rows are matched first by name: the fixed cards from RecommendLoader either switch
 * a tab through the host activity's TabSelectListener or open a screen. Other names fall through
 * to a choice by type. The host activity must implement TabSelectListener for the tab cards to
 * work.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Intent;
import android.view.View;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.ui.DailyAttendanceActivity;
import com.milaza.partner.android.yzhuan.ui.ExtensionActivity;
import com.milaza.partner.android.yzhuan.ui.NewUserGiude;
import com.milaza.partner.android.yzhuan.ui.ShareActivity;
import com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity;
import com.milaza.partner.android.yzhuan.ui.WebActivity;
import com.valririo.yzq.hessian.param.HAdTask;

final class TaskClickListener3 implements View.OnClickListener {

    final TaskListFragment2 fragment;

    TaskClickListener3(TaskListFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View v) {
        HAdTask ad = (HAdTask) v.getTag();
        // The try-play card selects tab 0 and the sign-in card selects tab 1 on the host activity;
        // no new screen starts.
        if (ad.getName().equals("试玩应用")) {
            ((TabSelectListener) fragment.getActivity()).selectTab(0);
        } else if (ad.getName().equals("应用签到")) {
            ((TabSelectListener) fragment.getActivity()).selectTab(1);
        } else if (ad.getName().equals("邀请朋友")) {
            Intent intent = new Intent(fragment.getActivity(), ShareActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        } else if (ad.getName().equals("每日签到")) {
            Intent intent = new Intent(fragment.getActivity(), DailyAttendanceActivity.class);
            intent.putExtra("ad", ad);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        } else if (ad.getName().equals("新手任务")) {
            Intent intent = new Intent(fragment.getActivity(), NewUserGiude.class);
            intent.putExtra("ad", ad);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        } else if (ad.getName().equals("每日推广王")) {
            Intent intent = new Intent(fragment.getActivity(), ExtensionActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        } else {
            // Every fixed card RecommendLoader adds has a name matched above, so its type 10 never
            // reaches this check. Type 2 opens WebActivity, and any other type opens
            // TaskDetailsActivity.
            if (ad.getType().byteValue() == 2) {
                Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                intent.putExtra("ad", ad);
                fragment.getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getActivity(), TaskDetailsActivity.class);
                intent.putExtra("comeFrom", "TryPlayFragment");
                intent.putExtra("ad", ad);
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}
