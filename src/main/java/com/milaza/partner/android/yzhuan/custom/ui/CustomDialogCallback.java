/*
 * Lets a host activity react to the simple dialog's two buttons; DialogBuilder2 finds it by
 * checking the activity's type.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

/**
 * Implemented by a host activity that acts on the buttons of the dialogs CustomDialog shows. The
 * request code is the one given to setRequestCode (0 when none was given).
 */
public interface CustomDialogCallback {

	void onPositiveButtonClicked(int requestCode);

	void onNegativeButtonClicked(int requestCode);
}
