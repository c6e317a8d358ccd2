/*
 * Fetches the recommended task list, filters it by the fragment's ad type and appends it to the
 * fragment's shared task list, then appends fixed entry cards after it. The fixed cards carry type
 * 10 and names that TaskClickListener3 matches to decide where a tap goes, so a name changed here
 * must be changed there too. The adapter is notified once, after all entries are in.
 */
package com.milaza.partner.android.yzhuan.fragment;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

final class RecommendLoader extends RetryCallback{

        RecommendLoader(TaskListFragment2 fragment, Envelope holder) {
            super();
            this.fragment = fragment;
            this.holder = holder;
        }

        private final Envelope holder;
		final TaskListFragment2 fragment;

        @Override
        public final void execute() {
            fragment.result = YZhuanClient.getInstance().getAdTaskService()
                .selectRecommendList();
            holder.payload = fragment.result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onResult(Result result) {
            // A null value adds no fetched tasks, but the fixed cards below are still appended.
            if (result.getValue() != null) {
                // adType "1" keeps the result of filterNonSilentTasks and "0" that of
                // filterSilentTasks; any other value passes the list and the activity to
                // filterInstallableTasks.
                if(fragment.adType.equals("1")){
                    fragment.tasks.addAll(AppUtils.filterNonSilentTasks((List)result.getValue()));
                }else if(fragment.adType.equals(String.valueOf(0))){
                    fragment.tasks.addAll(AppUtils.filterSilentTasks((List)result.getValue()));
                }else {
                    fragment.tasks.addAll(AppUtils.filterInstallableTasks((List)result.getValue(),fragment.getActivity()));
                }
            }
            //添加试玩应用
            HAdTask ad = new HAdTask();
            // Appended without clearing, so these cards follow whatever fragment.tasks already
            // holds.
            ad.setName("试玩应用");
            ad.setSubTitle("奖励  100元+");
            ad.setType((byte)10);
            ad.setContent("空闲之时下载专属您的应用，还能获取奖励哦！");
            ad.setIconId(R.drawable.try_play);
            fragment.tasks.add(ad);
            // The second fixed card is added only when the stored setting user.isFresh equals "1";
            // when present it sits between the first card and the invite card.
            if(CrashApplication.getInstance().getSetting("user.isFresh").equals(String.valueOf(1))){
                //添加新手任务
                ad = new HAdTask();
                ad.setName("新手任务");
                ad.setSubTitle("奖励  1元+");
                ad.setType((byte) 10);
                ad.setContent("只有新人才能获取大量金币的渠道，千万别错过哦！");
                ad.setIconId(R.drawable.fresh);
                fragment.tasks.add(ad);
            }
            //添加邀请朋友
            ad = new HAdTask();
            ad.setName("邀请朋友");
            ad.setType((byte)10);
            ad.setSubTitle("奖励  100元+");
            ad.setContent("邀请成功即获得奖励！");
            ad.setIconId(R.drawable.invite_friends);
            fragment.tasks.add(ad);
            //添加应用签到
            ad = new HAdTask();
            ad.setName("应用签到");
            ad.setType((byte)10);
            ad.setSubTitle("奖励  100元+");
            ad.setContent("持续完成前面的任务，获取更丰厚的奖励！");
            ad.setIconId(R.drawable.signin_apply);
            fragment.tasks.add(ad);
            fragment.adapter.notifyDataSetChanged();
        }
    }
