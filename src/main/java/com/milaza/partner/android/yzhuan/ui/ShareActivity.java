/*
 * Shows the invite screen and shares the invite link through UMSocialService. onCreate wires the
 * views, shows a progress dialog and posts an InviteAdTask. Once shareContent is known,
 * onShareContentReady builds the share service and closes the dialog. The share and copy buttons
 * read adTask and shareService. adTask is never assigned in this class and must be set before
 * onShareContentReady runs; shareService stays null until that call, so btn_share works only after
 * it.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.imageloader.ImageLoader;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class ShareActivity extends BaseActivity implements View.OnClickListener{
	ImageLoader imageLoader;
	ImageView qrImage;
	TextView shareTitle, shareDesc, shareUrlText;
	UMSocialService shareService = null;
	private final String testTag = "TestData";
    final SHARE_MEDIA defaultPlatform = SHARE_MEDIA.SINA;
    private Button copyUrlButton;
    private Button comingSoonButton;
    private ClipboardManager clipboard;
    private RelativeLayout root;
    private LinearLayout backButton;
    private LinearLayout shareButton;
    private TextView titleText;
    private TextView shareNowText;
	
	Result result = null;
	private DispatchThread dataManager = null;
	HAdTask adTask = null;
	String shareContent = null;

	/** 初始化友盟分享服务及各平台的SSO授权 **/
	static void initShareService(ShareActivity activity) {
		activity.shareService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		// The QZone target URL is set before the QZone handler is registered below.
		QZoneSsoHandler.setTargetUrl(activity.adTask.getUrl());
		activity.getResources().getString(R.string.share_content_str);
		activity.shareService.setShareContent(activity.shareContent);
		activity.shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		activity.shareService.getConfig().setSsoHandler(new QZoneSsoHandler(activity));
		activity.shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		SocializeConfig config = activity.shareService.getConfig();
		// Adds a follow on defaultPlatform, which is SINA.
		config.addFollow(activity.defaultPlatform, "YOUR_WEIBO_UID");
		config.setOauthDialogFollowListener(new ShareFollowListener(activity));
	}
	
	/** The invite task has arrived: InviteAdTask itself puts its texts and image into the views. */
	void updateViews(ShareActivity activity) {
	}

	/** shareContent is known: set up the share service and close the progress dialog. */
	void onShareContentReady() {
		initShareService(this);
		dismissProgressDialog();
	}

	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btn_share:

			// 直接分享，底部分享栏
			/**设置微信好友分享内容**/
			shareService.getConfig().supportWXPlatform(this,"YOUR_WECHAT_APP_ID","http://m.babytree.com/app/#area-1")
					.setWXTitle("零用宝值得你拥有");
			shareService.setShareContent(shareContent);

			/**设置微信朋友圈分享内容**/
			shareService.getConfig().supportWXCirclePlatform(this,"YOUR_WECHAT_APP_ID","http://m.babytree.com/app/#area-1").setCircleTitle("零用宝不错");

			/**手机QQ支持**/
			shareService.getConfig().supportQQPlatform(this, true, adTask.getUrl());
			// The QQ content carries the same text and the adTask URL as the other platforms.
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent(shareContent);
			qqShareContent.setTargetUrl(adTask.getUrl());
			qqShareContent.setTitle("分享零用宝");
			qqShareContent.setTargetUrl(adTask.getUrl());
			shareService.setShareMedia(qqShareContent);
			
			 // Sets the order in which the share panel lists WeChat Circle, Sina, WeChat and
			 // Tencent.
			 shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.TENCENT);
			shareService.setShareContent(shareContent);
			// Opens the share panel with the content set above.
			shareService.openShare(this, false);
			break;
		case R.id.btn_back:
    		finish();
    		break;
		case R.id.btn_share_comingsoon:
			Toast.makeText(this.getBaseContext(), "该功能稍后将开放", Toast.LENGTH_LONG).show();
			break;
		case R.id.btn_copy_share_url:
			// Puts the invite URL on the clipboard; adTask must already be loaded.
			clipboard.setText(adTask.getUrl());
			Toast.makeText(this, "一键安装推广包网址，已经复制到剪贴板！", 1000).show();
		break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_view);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		shareButton = (LinearLayout) findViewById(R.id.btn_share);
		titleText = (TextView) findViewById(R.id.body_title);
		shareNowText = (TextView) findViewById(R.id.share_label);
		shareTitle = (TextView) findViewById(R.id.share_qr_title);
		shareDesc = (TextView) findViewById(R.id.share_qr_desc);
		shareUrlText = (TextView) findViewById(R.id.share_url_text);
		qrImage = (ImageView) findViewById(R.id.share_qr_image);
		copyUrlButton = (Button) findViewById(R.id.btn_copy_share_url);
		comingSoonButton = (Button) findViewById(R.id.btn_share_comingsoon);
		root = (RelativeLayout) findViewById(R.id.root);
		this.imageLoader = ImageLoader.getInstance();
		this.dataManager = DispatchThread.getInstance();
    	titleText.setText("分享零用宝");
		shareNowText.setText("立即分享");
		root.setVisibility(View.VISIBLE);
		// Works on newer systems too, because the content ClipboardManager there extends the text
		// one cast to here.
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		comingSoonButton.setOnClickListener(this);
		copyUrlButton.setOnClickListener(this);
		// The dialog stays up until onShareContentReady dismisses it.
		showProgressDialog(null);
		Envelope letter = new Envelope();
		letter.callback = new InviteAdTask(this, letter);
		this.dataManager.post(letter);
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}
}
