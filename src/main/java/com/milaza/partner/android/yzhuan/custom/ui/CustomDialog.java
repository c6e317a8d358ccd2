/*
 * Collects dialog settings into an arguments Bundle through chained setters. show() then creates a
 * DialogBuilder2 with those arguments and adds it to the fragment manager. Title and message
 * resources are resolved right away with the context, while button labels are stored as resource
 * ids so the dialog can resolve them and recognise the exit button. If a setter is called twice,
 * the last value wins.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 * Builder of a simple dialog (title, message, up to two buttons), got from
 * DialogBuilder2.create / newInstance. show() adds it as a DialogBuilder2 under the tag. Each
 * button closes the dialog and tells the host activity when it is a CustomDialogCallback; the
 * button that says R.string.exit also ends the app.
 */
public final class CustomDialog {

	private final Context context;
	private final FragmentManager fragmentManager;
	/**
	 * The keys are shared with DialogBuilder2; a button whose id is never set reads as 0 there and
	 * is not shown.
	 */
	private final Bundle args = new Bundle();
	/**
	 * The tag used when setTag is not called.
	 */
	private String tag = "custom-tag";

	CustomDialog(Context context, FragmentManager fragmentManager) {
		this.context = context;
		this.fragmentManager = fragmentManager;
	}

	public CustomDialog setTitle(int resId) {
		args.putCharSequence(DialogBuilder2.ARG_TITLE, context.getText(resId));
		return this;
	}

	public CustomDialog setMessage(int resId) {
		args.putCharSequence(DialogBuilder2.ARG_MESSAGE, context.getText(resId));
		return this;
	}

	public CustomDialog setMessage(String message) {
		args.putCharSequence(DialogBuilder2.ARG_MESSAGE, message);
		return this;
	}

	public CustomDialog setPositiveButton(int resId) {
		// The id itself is stored, not its text, because the button's listener compares it with
		// R.string.exit.
		args.putInt(DialogBuilder2.ARG_POSITIVE, resId);
		return this;
	}

	public CustomDialog setNegativeButton(int resId) {
		args.putInt(DialogBuilder2.ARG_NEGATIVE, resId);
		return this;
	}

	public CustomDialog setRequestCode(int requestCode) {
		args.putInt(DialogBuilder2.ARG_REQUEST_CODE, requestCode);
		return this;
	}

	/**
	 * Height of the buttons, in dp.
	 */
	public CustomDialog setHeight(int height) {
		// The value is in dp; DialogBuilder2 converts it to pixels and applies it only when it is
		// above 0.
		args.putInt(DialogBuilder2.ARG_HEIGHT, height);
		return this;
	}

	/**
	 * The fragment tag the dialog is shown under.
	 */
	public CustomDialog setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public void show() {
		DialogBuilder2 dialog = new DialogBuilder2();
		dialog.setArguments(args);
		// A receiver may show it while its activity is stopped (state saved), hence the
		// commit that allows state loss; DialogFragment.show would throw there.
		fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
	}
}
