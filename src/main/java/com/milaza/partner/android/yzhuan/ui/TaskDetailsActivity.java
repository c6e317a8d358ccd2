/*
 * Shows one ad task's details and drives a single action button through its download, install,
 * open and update states. onCreate reads the task from the intent, posts a TaskDetailsTask
 * envelope to the DispatchThread and registers a receiver for the check and sign actions.
 * showTaskDetails fills the views from adTask and picks the button label. onClick branches on that
 * label, so the labels set in showTaskDetails, onResume and TaskDownloadListener act as the
 * button's state. The download path writes a lingyong_log row before starting DownloadManager,
 * while the open path keeps credited seconds per APK MD5 in app settings and hands the task to a
 * background or foreground manager.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.TaskStepAdapter;
import com.milaza.partner.android.yzhuan.adtask.AdTaskManager;
import com.milaza.partner.android.yzhuan.adtask.AdTaskStore;
import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.adtask.ForegroundTaskManager;
import com.milaza.partner.android.yzhuan.adtask.JsonUtil;
import com.milaza.partner.android.yzhuan.adtask.Md5Util;
import com.milaza.partner.android.yzhuan.adtask.TextUtil;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.background.InstallReceiver;
import com.milaza.partner.android.yzhuan.model.Step;
import com.milaza.partner.android.yzhuan.custom.ui.LinearLayoutForListView;
import com.milaza.partner.android.yzhuan.db.LogDatabaseHelper;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.downloads.DownloadListener;
import com.milaza.partner.android.yzhuan.downloads.DownloadManager;
import com.milaza.partner.android.yzhuan.downloads.DownloadRequest;
import com.milaza.partner.android.yzhuan.imageloader.ImageLoader;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * When adTask is null, every click shows the finished toast and closes the screen. Otherwise
	 * the back layout finishes, and the action layout branches on the button's current text. A
	 * label that matches none of these branches makes the click do nothing.
	 */
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		if (adTask != null) {
			switch (v.getId()) {
			case R.id.goBackLayout:
				finish();
				break;
			case R.id.actionButton:
				// This is set before any branch so that onResume knows the user left through the
				// action button and rebuilds the label.
				returnedFromAction = true;
				// 用户点击了下载按钮
				if (actionButton.getText().toString()
						.equals(getResources().getString(R.string.download))) {
					// 日志记录
					AdTaskStore store = downloadLogger;
					HAdTask task = this.adTask;
					String apkName = task.getName();
					String apkPackagename = task.getApkPackagename();
					String apkMD5 = task.getApkMd5();
					String adId = String.valueOf(task.getAdId());
					String downloadUrl = task.getUrl();
					String showActivityName = task.getActivityName();
					String apkType = String.valueOf(task.getApkType());
					String showMsg = task.getShowMsg();
					String totalStepsStr = JsonUtil.toJson(task
							.getTotalSteps());
					String currentStep = Byte.toString(task.getCurrentStep());
					String processName = task.getApkProgressName();
					// A row is written only if the store has no row for this package with status
					// "2". Because replace is INSERT OR REPLACE, a row that conflicts on a unique
					// key is overwritten rather than added twice. The row starts with stage1 at 1
					// and stage2 and stage3 at 0; TaskDownloadListener later sets stage2.
					if (!store.hasTaskWithStatus(apkPackagename, "2")) {
						// The helper and database are opened for this one write and closed right
						// after it. They reuse the store's shared values object, which is cleared
						// first so that fields from an earlier write do not leak into this row.
						store.dbHelper = new LogDatabaseHelper(
								store.context, AppConfig.dbName,
								AppConfig.dbVersion);
						store.database = store.dbHelper
								.getWritableDatabase();
						store.values.clear();
						store.values.put("adid", adId);
						store.values.put("appname", apkName);
						store.values.put("pkgname", apkPackagename);
						store.values.put("pgmd5", apkMD5);
						store.values.put("totalSteps", totalStepsStr);
						store.values.put("currentStep", currentStep);
						store.values.put("activityName", showActivityName);
						store.values.put("apkType", apkType);
						store.values.put("showMsg", showMsg);
						store.values.put("process_name", processName);
						store.values.put("url", downloadUrl);
						store.values.put("stage1", 1);
						store.values.put("stage2", 0);
						store.values.put("stage3", 0);
						store.values.put("status", "0");
						// date holds the local day as eight yyyyMMdd digits, and createtime holds
						// the epoch milliseconds.
						store.values
								.put("date",
										new SimpleDateFormat("yyyyMMdd")
												.format(new Date()));
						store.values.put("createtime",
								System.currentTimeMillis());
						store.database.replace("lingyong_log", null,
								store.values);
						// close database
						store.dbHelper.close();
						store.database.close();
					}

					// The URL is trimmed before parsing. The listener shows progress on this
					// button and installs the APK when the download finishes.
					DownloadRequest request = new DownloadRequest(Uri.parse(adTask
							.getUrl().trim()));
					DownloadManager downloadManager = DownloadManager
							.getInstance(this);
					DownloadListener listener = new TaskDownloadListener(this);
					downloadManager.start(request, listener);
				}
				// 用户点击了打开
				else if (actionButton.getText()
						.equals(getResources().getString(R.string.open))) {
					returnedFromAction = true;
					// storedSeconds is the app setting keyed by the APK MD5, read in
					// showTaskDetails. With no setting, the setting is written as "10", the task
					// gets the current extraSeconds added, and extraSeconds becomes 10 for the
					// toast. For example, on a first open with extraSeconds 0 the task gains 0
					// seconds and the toast subtracts 10.
					if (storedSeconds == null) {
						// 本地持久化时间
						CrashApplication.getInstance().putSetting(
								adTask.getApkMd5(), "10");
						adTask.addSecond(extraSeconds);
						extraSeconds = 10;
					} else {
						// With a stored setting, its seconds are applied only if no pending
						// AdTaskManager task has the same ad id. Once alreadyInList is set it
						// stays true for the life of this activity. For example, a setting of "20"
						// gives extraSeconds 20, rewrites the setting as "30" and adds 20 to the
						// task.
						List<HAdTask> tasks = AdTaskManager.getInstance(this).pendingTasks;
						if(tasks != null) {
							for(int i = 0; i < tasks.size(); i++) {
								if(tasks.get(i).getAdId() == adTask.getAdId()) {
									alreadyInList = true;
								}
							}
						}
						if(!alreadyInList) {
							extraSeconds = Integer.valueOf(storedSeconds);
							// 本地持久化时间
							CrashApplication.getInstance().putSetting(
									adTask.getApkMd5(), String.valueOf(extraSeconds + 10));
							adTask.addSecond(extraSeconds);
						}

					}
					// The app is launched first and the toast is built afterwards, so the toast
					// appears over the launched app.
					AppUtils.launchApp(context, adTask.getApkPackagename());

					// 提示剩余的体验或签到时间
					Toast toast = new Toast(context);
					LinearLayout toastLayout = (LinearLayout) LayoutInflater.from(context)
							.inflate(R.layout.exit_dialog_experience, null);
					toastLayout.getBackground().setAlpha(250);
					TextView tipTitleView = (TextView) toastLayout.findViewById(R.id.toast_title);
					TextView tipMessageView = (TextView) toastLayout.findViewById(R.id.toast_message);
					// The toast counts down from the current step's Entry value minus
					// extraSeconds, so 60 required and 10 credited shows 50. Step 1 is worded as a
					// trial and every other step as a sign-in.
					Byte step = adTask.getCurrentStep();
					Map totalSteps = adTask.getTotalSteps();
					String tipMessage;
					if (step.equals(Byte.valueOf((byte) 1))) {
						tipMessage = "[" + adTask.getName() + "]体验"
								+ (((Integer) ((Entry) totalSteps.get(step)).getValue()) - extraSeconds)
								+ "秒后获得奖励";
					} else {
						tipMessage = "[" + adTask.getName() + "]签到"
								+ (((Integer) ((Entry) totalSteps.get(step)).getValue()) - extraSeconds)
								+ "秒后获得奖励";
					}
					tipMessageView.setText(Html.fromHtml("<font color='white'>" + tipMessage + "</font>"));
					tipTitleView.setText(Html.fromHtml("<font color='yellow'>特别提示</font>"));
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 250);
					toast.setView(toastLayout);
					toast.show();

					// An apkType of 1 goes to AdTaskManager and any other value to
					// ForegroundTaskManager. Either manager receives the same task object whose
					// seconds were just adjusted.
					if(adTask.getApkType() == 1)
					{
						AdTaskManager.getInstance(this).addTask(adTask);
					}
					else
					{
						ForegroundTaskManager.getInstance(this).addTask(adTask);
					}

				}
				// 用户点击了安装
				else if (actionButton.getText().equals(
						getResources().getString(R.string.install))
						|| actionButton.getText().equals(
								getResources().getString(R.string.install_app))) {
					// The file name is the MD5 of the task URL plus .apk. TaskDownloadListener
					// renames finished downloads to this same name, so this branch finds the file
					// that the download produced.
					String fileName = Md5Util.md5Hex(adTask.getUrl()) + ".apk";
					AppUtils.installApk(context, fileName);
				}
				// 用户点击了更新
				else if (actionButton.getText().equals(
						getResources().getString(R.string.update))) {
					// 不做处理
				} else if (actionButton.getText().equals("打开")
						|| actionButton.getText().equals("体验不够")) {
					AppUtils.launchApp(context, adTask.getApkPackagename());
				} else if (actionButton.getText().equals(
						getResources().getString(R.string.update_app))) {
					showToast("请到官方升级最近版");
				}
				break;
			default:
				break;
			}
		} else {
			Toast.makeText(context, "此任务已完成", 1000).show();
			finish();
		}
	}

	/**
	 * Views must be bound before loadTaskDetails because its answer fills them. The intent must
	 * carry an HAdTask under "ad" and a string under "comeFrom", since both are dereferenced at
	 * once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_details);
		context = this;
		backButton = (LinearLayout) findViewById(R.id.goBackLayout);
		actionLayout = (LinearLayout) findViewById(R.id.actionButton);
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		iconView = (ImageView) findViewById(R.id.adIcon);
		image1View = (ImageView) findViewById(R.id.stepImage1);
		image2View = (ImageView) findViewById(R.id.stepImage2);
		nameView = (TextView) findViewById(R.id.adName);
		subtitleView = (TextView) findViewById(R.id.adSubtitle);
		stepList = (LinearLayoutForListView) findViewById(R.id.stepList);
		contentView = (TextView) findViewById(R.id.adContent);
		introView = (TextView) findViewById(R.id.appIntro);
		actionButton = (TextView) findViewById(R.id.actionButtonText);
		stepsLayout = (LinearLayout) findViewById(R.id.explainSteps);
		rootLayout = (RelativeLayout) findViewById(R.id.root_wrapper);
		
		// 表示动作的处理
		backButton.setOnClickListener(this);
		actionLayout.setOnClickListener(this);
		// 获取传递过来的数据以加载界面
		adTask = (HAdTask) getIntent().getSerializableExtra("ad");
		adId = adTask.getAdId();
		comeFrom = getIntent().getStringExtra("comeFrom");
		// 任务管理器
		taskManager = DispatchThread.getInstance();
		// 任务持久化管理器
		downloadLogger = new AdTaskStore(context);
		// 缓存管理器
		imageLoader = ImageLoader.getInstance();
		rootLayout.setVisibility(View.VISIBLE);

		// fromTryPlay becomes true for any comeFrom value other than "TryPlayFragment".
		if(!comeFrom.equals("TryPlayFragment"))
		{
			fromTryPlay = true;
		}

		loadTaskDetails();
		
		// The receiver is registered on this activity and unregistered in onDestroy, which skips
		// the call only if the receiver was never created.
		IntentFilter filter = new IntentFilter();  
        filter.addAction(AppConfig.checkAction);
        filter.addAction(AppConfig.signAction);
        installReceiver = new TaskDetailsInstallReceiver(this);
        context.registerReceiver(installReceiver, filter);  

	}

	@Override
	protected void onDestroy() {
		if (installReceiver != null) {
			unregisterReceiver(installReceiver);
		}
		super.onDestroy();
	}

	/**
	 * This does work only after the action button was used. When the wait is zero and the task is
	 * type 1, it shows a missed-reward toast unless rewarded is set, then rebuilds the label from
	 * device state. An installed app with a status "6" row gives "体验不够", an installed app
	 * otherwise gives "打开", a downloaded APK gives install, and anything else gives "下载". When a
	 * wait remains, it reloads the details, but only after the first answer has arrived.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (returnedFromAction) {
			if (toNextTime == 0) {
				if (adTask != null && adTask.getType() == 1) {
					if (adTask.getApkType() == 1) {
						if (!rewarded) {
							showToast("差一点就能拿到奖励了呢 可惜了！");
						}
					} else {
						actionButton.setText(getResources().getString(R.string.install_app));
						if (!rewarded) {
							showToast("亲   需要完成注册才可以得到相应的奖励呢！");
						}
					}
					if (AppUtils.isInstalled(this, adTask.getApkPackagename())) {
						if (downloadLogger.hasTaskWithStatus(adTask.getApkPackagename(), "6")) {
							actionButton.setText("体验不够");
						} else {
							actionButton.setText("打开");
						}
					} else if (AppUtils.apkExists(Md5Util.md5Hex(adTask.getUrl()))) {
						actionButton.setText(getResources().getString(R.string.install));
					} else {
						actionButton.setText("下载");
					}
				}
			} else if (!firstLoad) {
				loadTaskDetails();
			}
		}
	}
	
	/**
	 * Each call posts a new Envelope to the DispatchThread with a fresh TaskDetailsTask, which
	 * holds both this activity and that envelope.
	 */
	void loadTaskDetails(){
		Envelope letter = new Envelope();
		letter.callback = new TaskDetailsTask(this, letter);
		taskManager.post(letter);
	}

	/** Runs on every answer to TaskDetailsTask, before its success check. */
	void onLoadFinished() {
		firstLoad = false;
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * 用加载到的任务数据填充界面
	 */
	@SuppressWarnings("unchecked")
	void showTaskDetails() {
		if (adTask.getType() == 1) {
			// This is null when nothing is stored for this MD5, which sends the open path to its
			// first-run branch. The call replaces the field's initial "0".
			storedSeconds = CrashApplication.getInstance().getSetting(adTask.getApkMd5());
			currentStep = adTask.getCurrentStep();
			toNextTime = adTask.getToNextTime();
			steps = new ArrayList();
			Map totalSteps = adTask.getTotalSteps();
			for (Byte stepNo : (Set<Byte>) totalSteps.keySet()) {
				Step step = new Step();
				step.whichStep = stepNo;
				step.entry = (Entry) totalSteps.get(stepNo);
				steps.add(step);
			}
			stepAdapter = new TaskStepAdapter(steps, this, currentStep, toNextTime);
			stepList.setAdapter(stepAdapter);
			imageLoader.displayImage(adTask.getImg1(), image1View);
			imageLoader.displayImage(adTask.getImg2(), image2View);
		} else {
			image1View.setVisibility(View.GONE);
			image2View.setVisibility(View.GONE);
			stepsLayout.setVisibility(View.GONE);
		}
		imageLoader.displayImage(adTask.getIcon(), iconView);
		nameView.setText(adTask.getName());
		// the subtitle is HTML, as the task lists show it
		subtitleView.setText(Html.fromHtml(adTask.getSubTitle()));
		contentView.setText(TextUtil.formatContent(adTask.getContent()));
		introView.setText(TextUtil.formatContent(adTask.getIntro()));
		loadingLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		if (adTask.getType() == 1) {
			if (toNextTime == 0) {
				if (AppUtils.isInstalled(context, adTask.getApkPackagename())) {
					actionButton.setText(R.string.open);
				} else if (AppUtils.apkExists(Md5Util.md5Hex(adTask.getUrl()))) {
					actionButton.setText(R.string.install);
				} else {
					actionButton.setText(getResources().getString(R.string.download));
				}
			} else {
				// 显示下一次可以进行的时间
				actionButton.setText(getString(R.string.tv_day_affter,
						DateUtil.reformat(DateUtil.formatTime(adTask.getToNextTime(),
								"yyyy-MM-dd HH:mm:ss"), "HH:mm")));
			}
		} else if (adTask.getType() == 3) {
			actionButton.setText(getResources().getString(R.string.update_app));
		} else if (adTask.getType() == 4) {
			actionButton.setText(getResources().getString(R.string.title_sign_everyday));
		}
		actionLayout.setVisibility(View.VISIBLE);
	}

	TaskStepAdapter stepAdapter;
	ImageLoader imageLoader;
	Context context;
	HAdTask adTask;
	ImageView iconView, image1View, image2View;
	TextView nameView, subtitleView, contentView, introView, actionButton;
	private LinearLayout backButton;
	LinearLayout actionLayout, stepsLayout, loadingLayout;
	LinearLayoutForListView stepList;
	ScrollView scrollView;
	public String pageTitle = null;
	Integer adId = null;
	List steps;
	AdTaskStore downloadLogger = null;
	Result result = null;
	private DispatchThread taskManager = null;

	boolean fromTryPlay = false;
	
	private String comeFrom = null;

	// 任务表示 体验任务会用到 当前第几步
	Byte currentStep = null;

	private int reservedOne = 0;
	private int reservedTwo = 0;
	/**
	 * This is the wait before the task can be done again, where 0 means the action is available
	 * now. showTaskDetails sets it from the task and onResume checks it.
	 */
	long toNextTime = 0;

	/**
	 * This stays true until the first TaskDetailsTask answer arrives, which keeps onResume from
	 * posting a second load while the first is still running.
	 */
	boolean firstLoad = true;
	private RelativeLayout rootLayout;

	/**
	 * onResume reads this to hold back its missed-reward toasts.
	 */
	boolean rewarded = false;

	private InstallReceiver installReceiver;
	String action;

	private boolean returnedFromAction = false;
	/**
	 * These are the seconds already credited for this APK, as stored in app settings; null means
	 * none are stored.
	 */
	String storedSeconds = "0";
	/**
	 * These are the seconds added to the task on the latest open; the toast subtracts them from
	 * the step's total.
	 */
	private int extraSeconds = 0;
	private boolean alreadyInList = false;

}
