/*
 * Edits one account field of the current user: Alipay, phone, Tenpay, QQ or nickname. The choice
 * comes from the byte "what" extra, which sets the title, the label and fieldKey in onCreate.
 * onCreate also restores the user's password from the stored encrypted setting. On confirm,
 * onClick checks the input with rules for that field, writes it into the shared user and posts an
 * UpdateAccountTask through postUpdate. The PasswordCallback path saves a newly entered password,
 * encrypted with DesCipher, into the app settings and on the user, then posts the same update.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordCallback;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.adtask.FormatValidator;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingActivity extends BaseActivity implements View.OnClickListener, PasswordCallback {
	
	private TextView titleText;
	private TextView labelText;
	private LinearLayout backButton;
	private EditText inputField;
	private Button confirmButton;
	String inputValue;
	CrashApplication app;
	Context context;
	HUser user = null;
	
	/**
	 * 0 when the extra is missing. Then no case matches: the title and fieldKey stay unset, and
	 * confirm posts an update with the user unchanged.
	 */
	private byte settingType = 0;
	private DispatchThread dataManager = null;
	Result result = null;
	String fieldKey = null;
	
	/**
	 * Every path that changes the user ends here, handing this activity and the envelope to
	 * UpdateAccountTask.
	 */
	private void postUpdate() {
		Envelope letter = new Envelope();
		letter.callback = new UpdateAccountTask(this, letter);
		this.dataManager.post(letter);
	}

	@Override
	public final void onInvalidInput(int status) {
		Toast.makeText(this, "密码不能为空", 1000).show();
	}

	@Override
	public final void onPasswordEntered(String password) {
		// The password is stored encrypted in the settings and kept in plain form on user before
		// the update is posted.
		app.putSetting("user.userPassword", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER", password));
		user.setPassword(password);
		this.postUpdate();
	}

	@Override
	public final void onStatusChanged(int status) {
		
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.next_button:
			inputValue = inputField.getText().toString().trim();
			switch(settingType) {
			// A mobile or landline number is accepted as an Alipay account first. The break inside
			// the if leaves the switch, skipping the email check.
			case 1: //支付宝校验
				if (FormatValidator.isMobileNumber(inputValue) || FormatValidator.isPhoneNumber(inputValue)) {
					user.setUserAlipay(inputValue);
					break;
				}
				String regex = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(inputValue);
				if(!matcher.matches()){
					Toast.makeText(context, "支付宝格式不符合请比对！", Toast.LENGTH_LONG).show();
					// On any failed check, inputValue is cleared and the method returns before
					// postUpdate, so nothing is sent.
					inputValue = null;
					return;
				}
				user.setUserAlipay(inputValue);
				break;
			case 2://手机号码校验
				if (!FormatValidator.isMobileNumber(inputValue) && !FormatValidator.isPhoneNumber(inputValue)){
					Toast.makeText(context, "手机号码格式不符合请比对！", Toast.LENGTH_LONG).show();
					inputValue = null;
					return;
				}
				user.setUserPhone(inputValue);
				break;
			case 3://财付通
				if (StringUtil.isInvalidInput(inputValue)){
					Toast.makeText(context, "财付通格式不符合请比对！", Toast.LENGTH_LONG).show();
					inputValue = null;
					return;
				}
				user.setUserTenpay(inputValue);
				break;
			case 4://qq帐号
				// Digits only, at least one: "12345" passes, while "" and "12a" fail.
				if (!inputValue.matches("^[0-9]+$")){
					Toast.makeText(context, "qq格式不符合请比对！", Toast.LENGTH_LONG).show();
					inputValue = null;
					return;
				}
				user.setUserQQ(inputValue);
				break;
			case 5:
				// The nickname only has to be non-empty after trimming.
				if(StringUtil.isEmpty(inputValue)){
					Toast.makeText(context, "昵称不能空！", Toast.LENGTH_LONG).show();
					inputValue = null;
					return;
				}
				user.setUserName(inputValue);
				break;
			}
			postUpdate();
			break;
		case R.id.btn_back:
			finish();
			break;			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd_view);
		settingType = getIntent().getByteExtra("what", (byte)0);
		titleText = (TextView) findViewById(R.id.body_title);
		labelText = (TextView) findViewById(R.id.pwd_label_text);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		inputField = (EditText) findViewById(R.id.pwd_text_field);
		confirmButton = (Button) findViewById(R.id.next_button);
		
		app = CrashApplication.getInstance();
		user = app.getUser();
		// Loads the stored password into user, so it is set before any edit is posted.
		user.setPassword(DesCipher.decrypt("CIPHER_KEY_PLACEHOLDER", app.getSetting("user.userPassword")));
		this.dataManager = DispatchThread.getInstance();
		context = this;
		switch(settingType){
		case 1:
			titleText.setText("修改支付宝");
			labelText.setText("支付宝");
			fieldKey = "user.userAlipay";
			break;
		case 2:
			titleText.setText("修改手机号");
			labelText.setText("手机号");
			fieldKey = "user.userPhone";
			break;
		case 3:
			titleText.setText("修改财付通");
			labelText.setText("财付通");
			fieldKey = "user.userTenpay";
			break;
		case 4:
			titleText.setText("修改QQ号");
			labelText.setText("QQ号");
			fieldKey = "user.userQQ";
			break;
		case 5:
			titleText.setText("修改昵称");
			labelText.setText("昵称");
			fieldKey = "user.userName";
			break;
		}
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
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
