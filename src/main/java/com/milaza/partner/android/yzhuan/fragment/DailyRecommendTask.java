/*
 * Loads today's recommendation detail for a RewardRuleFragment through the recommend service and
 * shows it. execute stores the call's Result both on the fragment and in the Envelope payload, and
 * onResult then receives a Result. That Result is broadcast under the fragment's action, and on
 * success it fills the rank, reward and date texts.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Intent;
import android.view.View;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HDailyRecommendDetail;
import com.valririo.yzq.hessian.result.Result;

final class DailyRecommendTask extends RetryCallback {
    final RewardRuleFragment fragment;

    private final Envelope holder;

    DailyRecommendTask(RewardRuleFragment fragment, Envelope holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void execute() {
        fragment.result = YZhuanClient.getInstance().getRecommendService().selectDailyRecommendTopList();
        holder.payload = fragment.result;

    }

    @Override
    public final void onResult(Result result) {

        if(result != null){
            Intent intent = new Intent();
            // Every non-null result is broadcast, failed ones too, so listeners learn the outcome
            // before any view changes.
            intent.putExtra("callback", result);
            intent.setAction("com.milaza.DailyRuleFragment");
            fragment.getActivity().sendBroadcast(intent);

            // On failure the loading layout stays visible and the texts keep their old values.
            if (result.isSuccess()){
                HDailyRecommendDetail detail = (HDailyRecommendDetail)result.getAttachment();
                fragment.rankText.setText(fragment.getString(R.string.today_rank,detail.getRecommendCount()));
                fragment.rewardText.setText(fragment.getString(R.string.today_reward,detail.getValidCount()));
                fragment.footerText.setText(DateUtil.format(detail.getDate(),"MM-dd"));
                fragment.loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
