/*
 * Sets a new password or changes the current one. The intent's "action" extra chooses the mode:
 * "set" hides the old-password field and creates a fresh user through the application, while
 * "change" requires the old password. On confirm, the inputs go through a fixed chain of checks,
 * and the first failure shows a message and stops. If all checks pass, a spinner dialog is shown
 * and a ChangePasswordTask or SetPasswordTask is posted to the DispatchThread, with this activity
 * and the trimmed password fields available to it.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

public class ResetOrSetPassword extends Activity implements View.OnClickListener {

    ProgressDialog progressDialog;
    String oldPassword;
    private String password;
    String confirmPassword;
    CrashApplication app = null;
    HUser user = null;
    Context context = null;
    
    /**
     * The "set" default is always overwritten in onCreate by the intent extra.
     */
    private String action = "set";
    private LinearLayout backButton;
    private LinearLayout keyboardToggle;
    private LinearLayout errorLayout;
    private LinearLayout oldPasswordLayout;
    private Button confirmButton;
    private TextView errorText;
	private DispatchThread dataManager = null;
	EditText passwordInput;
	EditText confirmInput;
	EditText oldPasswordInput;
	Result result = null;
    
    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus.
     * Nothing happens when the input method is not active.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

	@Override
	public void onClick(View v) {
			if(v.equals(this.confirmButton)) {
	            // All three inputs are trimmed, so a password of only spaces counts as empty.
	            password = this.passwordInput.getText().toString().trim();
	            confirmPassword = this.confirmInput.getText().toString().trim();
	            oldPassword = this.oldPasswordInput.getText().toString().trim();
	            // Only change mode requires the old password; in set mode its hidden field is read
	            // but ignored.
	            if(StringUtil.isEmpty(oldPassword) && action.equals("change")) {
	                Toast.makeText(this.context, "请输入老密码！", Toast.LENGTH_LONG).show();
	                return;
	            }
	            if(password.equals("") || confirmPassword.equals("")) {
	            	this.errorLayout.setVisibility(View.VISIBLE);
	            	this.errorText.setText(getResources().getString(R.string.tip_blank_new_and_old_passwords_str));
	                return;
	            }
	            // Both entries must be 6 to 13 characters. For example, "abc12" (5) is rejected, a
	            // 13-character entry passes and a 14-character one fails.
	            if(password.length() < 6 || password.length() > 13 || confirmPassword.length() > 13 || confirmPassword.length() < 6) {
	            	this.errorLayout.setVisibility(View.VISIBLE);
	            	this.errorText.setText(getResources().getString(R.string.tip_invalid_length_of_passwords_str));
	                return;
	            }
	            // On a mismatch both new-password fields are cleared, so the user has to type them
	            // again.
	            if(!password.equals(confirmPassword)) {
	            	this.errorLayout.setVisibility(View.VISIBLE);
	            	this.errorText.setText(getResources().getString(R.string.tip_set_password_not_equal_each_other_str));
	                this.passwordInput.setText("");
	                this.confirmInput.setText("");
	                return;
	            }
	            if(password.equals(confirmPassword) && !password.equals("")) {
		            // StringUtil.isInvalidInput is applied to the confirmed value, which by now
		            // equals password.
		            if (StringUtil.isInvalidInput(confirmPassword)) {
		            	this.errorLayout.setVisibility(View.VISIBLE);
		            	this.errorText.setText(getResources().getString(R.string.tip_set_pre_digit_password_invalid_str));
		                this.passwordInput.setText("");
		                this.confirmInput.setText("");
		                return;
		            } 
	            	// The error message is hidden only once every check has passed.
	            	this.errorLayout.setVisibility(View.GONE);
	    			progressDialog = new ProgressDialog(this);
	    			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    			progressDialog.setTitle("更新检查");
	    			progressDialog.setMessage("更新检查中...");
	    			progressDialog.setIndeterminate(false);
	    			// The dialog can be cancelled with the back key; it is not dismissed anywhere
	    			// in this class.
	    			progressDialog.setCancelable(true);
	    			progressDialog.show();
	    			if (action.equals("change")) {
	    				Envelope letter = new Envelope();
	    				letter.callback = new ChangePasswordTask(this, letter);
	    				this.dataManager.post(letter);
	    			} else {
	    				// Only set mode writes the new password into user before posting. user
	    				// exists only in that mode, because it is created in onCreate when action
	    				// is "set".
	    				user.setPassword(confirmPassword);
	    				Envelope letter = new Envelope();
	    				letter.callback = new SetPasswordTask(this, letter);
	    				this.dataManager.post(letter);
	    			}
	            }
			} else if(v == keyboardToggle) {
	            hideKeyboard();
			}  else if(v == backButton){
				hideKeyboard();
				finish();
			}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_or_reset_password_view);
        // The caller must pass the "action" extra. If it is missing, action is null and the equals
        // call below throws.
        this.action = getIntent().getStringExtra("action");
        app = CrashApplication.getInstance();
    	this.dataManager = DispatchThread.getInstance();
        context = ResetOrSetPassword.this;
        this.confirmButton = (Button)findViewById(R.id.next_button);
        this.passwordInput = (EditText)findViewById(R.id.password_text_field);
        this.confirmInput = (EditText)findViewById(R.id.password_text_field2);
        this.oldPasswordInput = (EditText)findViewById(R.id.oldpassword_text_field);
        this.errorLayout = (LinearLayout)findViewById(R.id.error_message_wrapper);
        this.errorText = (TextView)findViewById(R.id.error_message);
        this.keyboardToggle = (LinearLayout)findViewById(R.id.btn_home);
        this.oldPasswordLayout = (LinearLayout)findViewById(R.id.old_password_wrapper);
        this.backButton = (LinearLayout)findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        // Any value other than "set" leaves the old-password field visible and user null.
        if(action.equals("set")) {
            this.oldPasswordLayout.setVisibility(View.GONE);
            user = app.createUser();
        }
        this.confirmButton.setOnClickListener(this);
        this.keyboardToggle.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
