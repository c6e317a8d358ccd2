/*
 * A dialog fragment that turns its arguments into a DialogBuilder on the StyledDialogFragment
 * base. configureDialog sets the title, message and buttons, and onCreateView then resizes the
 * buttons if a height was given. Each button's CustomDialogClickListener reads the request code
 * and the host callback back from this dialog. Subclasses share getCallback, which picks the
 * expected callback type from the dialog's own class.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milaza.partner.android.yzhuan.R;

/**
 * Base of the app's dialogs (PasswordErrorDialog, UnsupportedDeviceDialog) and itself the simple
 * dialog that CustomDialog builds: title, message and buttons from its arguments. getCallback()
 * gives the host activity when it implements the type this dialog reports to.
 */
public class DialogBuilder2 extends StyledDialogFragment {

	/**
	 * Argument keys that CustomDialog writes and this class reads.
	 */
	static final String ARG_TITLE = "title";
	static final String ARG_MESSAGE = "message";
	static final String ARG_POSITIVE = "positive";
	static final String ARG_NEGATIVE = "negative";
	static final String ARG_REQUEST_CODE = "requestCode";
	static final String ARG_HEIGHT = "height";

	public static CustomDialog create(Context context, FragmentManager fragmentManager) {
		return new CustomDialog(context, fragmentManager);
	}

	/**
	 * Does exactly what create does.
	 */
	public static CustomDialog newInstance(Context context, FragmentManager fragmentManager) {
		return new CustomDialog(context, fragmentManager);
	}

	/**
	 * The host activity when it implements the callback type of this dialog (PasswordCallback,
	 * EmptyCallback, or CustomDialogCallback for the simple dialog), else null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getCallback() {
		FragmentActivity host = getActivity();
		// isInstance(null) is false, so a dialog no longer attached to an activity gets null.
		return callbackType().isInstance(host) ? (T) host : null;
	}

	/**
	 * Subclasses are checked first; any other class, including DialogBuilder2 itself, reports to
	 * CustomDialogCallback.
	 */
	private Class<?> callbackType() {
		if (this instanceof PasswordErrorDialog) {
			return PasswordCallback.class;
		}
		if (this instanceof UnsupportedDeviceDialog) {
			return EmptyCallback.class;
		}
		return CustomDialogCallback.class;
	}

	final int getRequestCode() {
		// Bundle.getInt defaults to 0, so this is 0 when no request code was set.
		return getArguments().getInt(ARG_REQUEST_CODE);
	}

	/**
	 * The simple dialog: what CustomDialog put in the arguments.
	 */
	@Override
	protected DialogBuilder configureDialog(DialogBuilder builder) {
		Bundle args = getArguments();
		builder.title = args.getCharSequence(ARG_TITLE);
		builder.messageText = args.getCharSequence(ARG_MESSAGE);
		int positive = args.getInt(ARG_POSITIVE);
		// 0 means the button was never set, so no positive button is added.
		if (positive != 0) {
			builder.setPositiveButton(getText(positive), new CustomDialogClickListener(this, true, positive));
		}
		int negative = args.getInt(ARG_NEGATIVE);
		if (negative != 0) {
			builder.negativeText = getText(negative);
			builder.negativeListener = new CustomDialogClickListener(this, false, negative);
		}
		return builder;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// A dialog created without arguments has none here; then no resize happens.
		int height = getArguments() != null ? getArguments().getInt(ARG_HEIGHT) : 0;
		if (height > 0) {
			// E.g. 48 dp at density 2.0 gives 96 px.
			int px = (int) (height * getResources().getDisplayMetrics().density);
			setHeight(root.findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG), px);
			setHeight(root.findViewById(R.id.negativeBtn_SETTINGS_DIALOG_FRAG), px);
		}
		return root;
	}

	private static void setHeight(View button, int px) {
		if (button != null) {
			// The existing LayoutParams are changed before the view is first laid out, so the new
			// height applies at that first layout.
			button.getLayoutParams().height = px;
		}
	}

	/**
	 * The exit button: closes the app's screens (all of them where the system can).
	 */
	final void exitApp() {
		Activity host = getActivity();
		// finishAffinity exists from API 16 on; older systems finish only the host activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			host.finishAffinity();
		} else {
			host.finish();
		}
	}
}
