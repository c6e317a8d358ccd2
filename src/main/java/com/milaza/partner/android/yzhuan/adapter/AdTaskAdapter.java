/*
 * Binds a list of HAdTask items to rows of the ad-task list, picking for each row an action label
 * and whether to show a badge. getView reuses rows through AdTaskViewHolder, shows the icon from a
 * URL via IconLoader or from a resource id, and fills the subtitle and content with fallbacks. It
 * then sorts the task into one of six display types. Types 10, 2 and 4 become "go" and type 3
 * becomes "hundred". Otherwise experience mode gives "sign"; an installed package gives
 * "experience" or "go" according to the stored status; a missing package gives "install" or
 * "reward" according to whether its APK is already downloaded. The row container carries the task
 * as its tag so the shared click listener can find it.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.image.IconLoader;
import com.milaza.partner.android.yzhuan.adtask.AdTaskStore;
import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.adtask.Md5Util;
import com.milaza.partner.android.yzhuan.downloads.DownloadPaths;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告任务列表的数据适配器
 */
public final class AdTaskAdapter extends BaseAdapter {

    /**
     * These six constants are switch labels only; they just need distinct values.
     */
    final private int typeReward = 1;

    final private int typeInstall = 2;

    final private int typeExperience = 3;

    final private int typeGo = 4;

    final private int typeSign = 5;
    
    final private int typeHundred = 6;
    
    /**
     * Holds HAdTask items, cast in getView.
     */
    private List tasks;

    private View.OnClickListener clickListener;

    private IconLoader iconLoader;

    /**
     * Maps an APK package name to the action TextView of the row that was inflated for it.
     */
    private Map viewsByPackage;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Set only by the four-argument constructor.
     */
    private boolean experienceMode = false;

    /**
     * Used to look up a stored status for a package; status "6" turns an installed app into an
     * "experience" row.
     */
    private AdTaskStore taskStore = null;

    public AdTaskAdapter(Context context, List tasks,
            View.OnClickListener clickListener) {
        this.tasks = tasks;
        this.clickListener = clickListener;
        iconLoader = IconLoader.getInstance();
        viewsByPackage = new HashMap();
        inflater = LayoutInflater.from(context);
        this.context = context;
        taskStore = new AdTaskStore(context);
    }

    /**
     * The byte value is never read; choosing this constructor is what turns on experience mode.
     */
    public AdTaskAdapter(Context context, List tasks,
            View.OnClickListener clickListener, byte experience) {
        this(context, tasks, clickListener);
        experienceMode = true;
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
        HAdTask task = (HAdTask) tasks.get(position);
        //阶段点数总和
        Integer allPoints = 0;

        AdTaskViewHolder holder;
        // Inflate only when there is no recycled row; otherwise the holder stored in the row's tag
        // is reused.
        if (convertView == null) {
            holder = new AdTaskViewHolder(this);
            convertView = inflater.inflate(R.layout.view_holder_item_task, null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.task_item_icon);
            holder.badge = (ImageView) convertView.findViewById(R.id.icon_badge);
            holder.name = (TextView) convertView.findViewById(R.id.sign_text);
            holder.subtitle = (TextView) convertView
                    .findViewById(R.id.task_item_subtitle);
            holder.action = (TextView) convertView
                    .findViewById(R.id.task_item_action);
            holder.action.setTag(task.getUrl());
            holder.content = (TextView) convertView
                    .findViewById(R.id.item_task_content);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_task_container);
            convertView.setTag(holder);

            viewsByPackage.put(task.getApkPackagename(), holder.action);
        } else {
            holder = (AdTaskViewHolder) convertView.getTag();
        }

        if (task.getIcon() != null) {
            iconLoader.displayImage(task.getIcon(), holder.icon);
        } else {
            holder.icon.setImageResource(task.getIconId());
        }
        holder.name.setText(task.getName());
        
        // For type 1, each Entry in totalSteps adds its key as points; for example entries with
        // keys 20 and 30 sum to 50. Other types leave the sum at 0.
        if(task.getType().byteValue()==1){
            Map totalSteps = task.getTotalSteps();
            for (Iterator i = totalSteps.keySet().iterator(); i.hasNext();) {
                Byte stepKey = (Byte) i.next();
                Entry entry = (Entry) totalSteps.get(stepKey);
                allPoints = allPoints+(Integer)entry.getKey();
            }
            // The sum is never null, so every type-1 task takes its subtitle from getSubTitle (none
            // when it has none).
            if(allPoints!=null){
                holder.subtitle.setText(task.getSubTitle() == null ? "" : Html.fromHtml(task.getSubTitle()));
            }
        }else{
            // Tasks of other types fall back to a fixed text when they have no subtitle.
            if (task.getSubTitle() != null) {
                holder.subtitle.setText(Html.fromHtml(task.getSubTitle()));
            }else{
                holder.subtitle.setText("一天后可签到");
            }
        }
        // Content falls back first to the subtitle and then to the same fixed text.
        if(task.getContent()!=null){
            holder.content.setText(Html.fromHtml(task.getContent()));
        } else {
            if (task.getSubTitle() != null) {
                holder.content.setText(Html.fromHtml(task.getSubTitle()));
            }else{
                holder.content.setText("一天后可签到");
            }
        }

        String packageName = task.getApkPackagename();
        int taskType = -1;
        // Type checks come first, so types 10, 2, 4 and 3 ignore experience mode, install state
        // and downloads.
        if (task.getType().byteValue() == 10
                || task.getType().byteValue() == 2
                || task.getType().byteValue() == 4) {
            taskType = typeGo;
        } else if(task.getType().byteValue() == 3){
            taskType = typeHundred;
        } else if (experienceMode) {
            taskType = typeSign;
        } else if (AppUtils.isPackageInstalled(packageName, context)) {
            // An installed app counts as "experience" only when the store holds this package with
            // status "6"; otherwise it is "go".
            if (taskStore.hasTaskWithStatus(task.getApkPackagename(), "6")) {
                taskType = typeExperience;
            } else {
                taskType = typeGo;
            }
        } else {
            boolean apkExist = false;
            if (task != null && !task.equals("")) {
                // The directory is created on every bind of such a row; mkdirs does nothing if it
                // already exists.
                File taskDir = new File(DownloadPaths.apkDir);

                taskDir.mkdirs();
                // The expected download file is named by the MD5 hex of the task URL plus ".apk"
                // inside the APK directory.
                File apkfile = new File(taskDir, Md5Util.md5Hex(task
                        .getUrl())
                        + ".apk");
                apkExist = apkfile.exists();
            }

            if (apkExist) {
                taskType = typeInstall;
            } else {
                taskType = typeReward;
            }
        }
        
        // Every branch above sets taskType, so the initial -1 never reaches this switch.
        switch (taskType) {
        case typeSign:
            holder.action.setText("签到");
            holder.badge.setVisibility(View.GONE);
            break;
        case typeInstall:
            holder.action.setText("安装");
            holder.badge.setVisibility(View.GONE);
            break;
        case typeGo:
            holder.action.setText("前往");
            // The badge is shown for go, hundred and reward rows and hidden for sign, install and
            // experience rows.
            holder.badge.setImageResource(R.drawable.imageview_hint);
            holder.badge.setVisibility(View.VISIBLE);
            break;
        case typeHundred:
            holder.action.setText("+ 100w");
            holder.badge.setImageResource(R.drawable.imageview_hint);
            holder.badge.setVisibility(View.VISIBLE);
            break;
        case typeReward:
            // Shows the summed step points, for example "+50"; a reward row for a task that is not
            // type 1 shows "+0".
            holder.action.setText("+" + allPoints);
            holder.badge.setImageResource(R.drawable.imageview_hint);
            holder.badge.setVisibility(View.VISIBLE);
            break;
        case typeExperience:
            holder.action.setText("体验");
            holder.badge.setVisibility(View.GONE);
            break;
        }
        // With no listener the container gets neither tag nor handler, so rows are not clickable.
        if(clickListener!=null){
        	holder.container.setTag(task);
            holder.container.setOnClickListener(clickListener);
        }
        return convertView;
    }

}
