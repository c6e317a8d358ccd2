/*
 * Shows the ad task list with an optional banner and routes a tapped task to a tab or an activity.
 * The first onCreateView caches the pull-list view, reads the ad type from online config and posts
 * a BannerLoader. loadTasks posts a DailyTaskLoader that carries a RecommendLoader envelope with
 * it. onResume may call loadTasks again, up to a stored refresh count. The tasks, banners and
 * slider fields read by onItemClick and onDestroy are not assigned in this class.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.AdTaskAdapter;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.custom.sliding.BannerPager;
import com.milaza.partner.android.yzhuan.imageloader.ImageLoader;
import com.milaza.partner.android.yzhuan.ui.DailyAttendanceActivity;
import com.milaza.partner.android.yzhuan.ui.ExtensionActivity;
import com.milaza.partner.android.yzhuan.ui.NewUserGiude;
import com.milaza.partner.android.yzhuan.ui.ShareActivity;
import com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity;
import com.milaza.partner.android.yzhuan.ui.WebActivity;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TaskListFragment2 extends CachedViewFragment implements AdapterView.OnItemClickListener {

    ImageLoader imageLoader;
    public LayoutInflater inflater = null;
    PullListView listView;
    DispatchThread loader = null;
    ArrayList tasks = null;
    AdTaskAdapter adapter = null;
    BannerPager slider = null;
    Result result = null;
    ArrayList banners = null;
    LinearLayout emptyLayout;
    /**
     * Default "3", replaced by the online parameter on the first onCreateView.
     */
    String adType = "3";
    /**
     * Built once per fragment instance, at construction.
     */
    View.OnClickListener clickListener = new TaskClickListener3(this);
    private CrashApplication app;

    public TaskListFragment2() {
        super();
    }

    /**
     * RecommendLoader is only built here and handed to DailyTaskLoader. Only dailyHolder is posted
     * directly.
     */
    final void loadTasks(){
        Envelope recommendHolder = new Envelope();
        recommendHolder.callback = new RecommendLoader(this, recommendHolder);

        Envelope dailyHolder = new Envelope();
        dailyHolder.callback = new DailyTaskLoader(this, dailyHolder,recommendHolder);
        // Uses loader, which onCreateView assigns only on first creation, so this needs a created
        // view first.
        loader.post(dailyHolder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view cached earlier returns here; the image loader and inflater are refreshed either
        // way, the rest only on first creation.
        View view = detachView();

        imageLoader = ImageLoader.getInstance();

        this.inflater = inflater;

        if (view == null) {
            view = inflater.inflate(R.layout.pullview, container, false);

            cachedView = view;

            emptyLayout = (LinearLayout) view.findViewById(R.id.loading_layout);

            listView = (PullListView) view.findViewById(R.id.pull_view);

            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(false);
            // This fragment handles row taps itself, through onItemClick.
            listView.setOnItemClickListener(this);

            loader = DispatchThread.getInstance();

            app = CrashApplication.getInstance();

            // Requests fresh online parameters before the channel-keyed lookup below.
            MobclickAgent.updateOnlineConfig(getActivity());

            // the ad type is an online parameter keyed by the channel
            this.adType = MobclickAgent.getConfigParams(getActivity(),app.getChannel()).trim();

            Envelope holder = new Envelope();

            holder.callback = new BannerLoader(this, holder);

            loader.post(holder);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // slider is not assigned in this class and may still be null here.
        if (slider != null) slider.stop();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HAdTask selected = null;
        // The list offset depends on banners. With banners null, position 1 maps to tasks index
        // 0; otherwise position 2 does.
        if(banners == null){
            selected = (HAdTask)tasks.get(position - 1);
        } else {
            selected = (HAdTask)tasks.get(position - 2);
        }

        // Names are tested in order and the first match wins. The two tab cases need the host
        // activity to implement TabSelectListener, or the cast throws.
        if(selected.getName().equals("试玩应用")){
            ((TabSelectListener)getActivity()).selectTab(0);
        } else if(selected.getName().equals("应用签到")){
            ((TabSelectListener)getActivity()).selectTab(1);
        } else if(selected.getName().equals("邀请朋友")){
            startActivity(new Intent(getActivity(), ShareActivity.class));
            // The slide-in transition is applied only for activities started in these name
            // branches, not in the web or detail cases.
            getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        } else if(selected.getName().equals("每日签到")){
            Intent intent = new Intent(getActivity(), DailyAttendanceActivity.class);
            intent.putExtra("ad", selected);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        }  else if(selected.getName().equals("新手任务")){
            Intent intent = new Intent(getActivity(), NewUserGiude.class);
            intent.putExtra("ad", selected);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        } else if(selected.getName().equals("每日推广王")){
            startActivity(new Intent(getActivity(), ExtensionActivity.class));
            getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        } else if(selected.getType().byteValue() == 2){
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("ad", selected);
            getActivity().startActivity(intent);
        } else {
        // All other tasks open the detail screen, tagged with comeFrom set to TryPlayFragment.
        Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
        intent.putExtra("comeFrom", "TryPlayFragment");
        intent.putExtra("ad", selected);
        getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The counter is kept as a string setting under needRefresh.
        String refresh = app.getSetting("needRefresh");

        // reload while the stored refresh counter is below 3
        if(!StringUtil.isEmpty(refresh)){
           try {
            // Example: "0" loads and stores "1", and "2" loads and stores "3", while "3" or more
            // does nothing. A non-numeric value throws NumberFormatException, which is swallowed,
            // so nothing loads and the setting stays.
            int refreshCount = Integer.parseInt(refresh);
            if(refreshCount < 3) {
                loadTasks();
                refreshCount = refreshCount + 1;
                // Stored after posting, so three resumes after a reset to 0 trigger three loads.
                app.putSetting("needRefresh",String.valueOf(refreshCount));
            }
           }catch (Exception e){
           }

        }

        // Umeng session tracking resumes with the app key and the current channel on every resume.
        MobclickAgent.onResume(getActivity(), AppConfig.umengAppKey, CrashApplication.getInstance().getChannel());
    }

}
