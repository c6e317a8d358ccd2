/*
 * Holds the settings of one dialog and builds its buttons. A StyledDialogFragment subclass fills
 * in the title, content and listeners in configureDialog. onCreateView then sets the color fields
 * from the theme and reads everything back to inflate the dialog. The button helpers take and
 * return a flag that says whether a button already comes before, so dividers fall only between
 * buttons.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;

import com.milaza.partner.android.yzhuan.R;

public final class DialogBuilder {
	
	 CharSequence title = null;
	 /**
	  * Set by StyledDialogFragment.onCreateView after configureDialog returns.
	  */
	 int titleColor,titleDividerColor, messageColor,dividerColor, buttonEnabledColor,buttonPressedColor,buttonFocusedColor; 
	 CharSequence positiveText;
	 View.OnClickListener positiveListener;
	 CharSequence negativeText;
	 View.OnClickListener negativeListener;
	 CharSequence neutralText;
	 View.OnClickListener neutralListener;
	 CharSequence messageText;
	 ListAdapter listAdapter;
	 ColorStateList buttonTextColors;
	 /**
	  * A value of -1 means no preselected row; the default of 0 makes onCreateView select the
	  * first row.
	  */
	 int listSelection;
	 AdapterView.OnItemClickListener listItemClickListener;
	 
	 View customView;
	 /**
	  * When true, the four padding values below are applied to the custom view's frame.
	  */
	 boolean customViewPadded = false;
	 int customViewPaddingLeft, customViewPaddingTop, customViewPaddingRight, customViewPaddingBottom;
	 
	 final Context context;
	 final ViewGroup container;
	 final LayoutInflater inflater;
	 private final DialogFragment fragment;

	 public DialogBuilder(DialogFragment fragment, Context context, LayoutInflater inflater, ViewGroup container) {
		this.fragment = fragment;
		this.context = context;
		this.container = container;
		this.inflater = inflater;
	}
	
	
	/**
	 * States are matched in the order they are added, so pressed wins over focused and focused
	 * wins over enabled.
	 */
	final StateListDrawable createButtonBackground() {
		final int[] pressed = { android.R.attr.state_pressed },
				    focused = { android.R.attr.state_focused },
				    enabled = { android.R.attr.state_enabled };
		final ColorDrawable enabled_color = new ColorDrawable(buttonEnabledColor),
							pressed_color = new ColorDrawable(buttonPressedColor),
							focused_color = new ColorDrawable(buttonFocusedColor);
		final StateListDrawable state_drawable = new StateListDrawable();
		state_drawable.addState(pressed, pressed_color);
		state_drawable.addState(focused, focused_color);
		state_drawable.addState(enabled, enabled_color);
		return state_drawable;
	}
	
	 
	public final DialogBuilder setCustomView(View view) {
		customView = view;
		// A new view drops any earlier padding setting.
		customViewPadded = false;
		return this;
	}

	 
	public final DialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}
	
	/**
	 * Inflated without being attached, colored with dividerColor, then appended after whatever is
	 * already in target.
	 */
	final void addDivider(ViewGroup target) {
		final View root = inflater.inflate(R.layout.dialog_buttons_divider, target, false);
		root.findViewById(R.id.divider).setBackgroundDrawable(new ColorDrawable(dividerColor));
		target.addView(root);
	}
	
	/**
	 * When negativeText is null this adds nothing and returns the flag unchanged. Otherwise it
	 * puts a divider first if one is due, then adds the button and returns true. Example: called
	 * with false, it returns true, so the next button gets a divider.
	 */
	final boolean addNegativeButton(ViewGroup target, boolean divider) {
		if (negativeText != null) {
			if (divider)
				addDivider(target);
			divider = true;
			final Button negative = (Button) inflater.inflate(R.layout.dialog_button, target, false);
			negative.setId(R.id.negativeBtn_SETTINGS_DIALOG_FRAG);
			negative.setText(negativeText);
			negative.setTextColor(buttonTextColors);
			negative.setBackgroundDrawable(createButtonBackground());
			negative.setOnClickListener(negativeListener);
			target.addView(negative);
		}
		return divider;
	}
	
	
	/**
	 * Follows the same contract as addNegativeButton, using the positive text, listener and id.
	 */
	final boolean addPositiveButton(ViewGroup target, boolean divider) {
		if (positiveText != null) {
			if (divider)
				addDivider(target);
			divider = true;
			final Button positive = (Button) inflater.inflate(R.layout.dialog_button, target, false);
			positive.setId(R.id.positiveBtn_SETTINGS_DIALOG_FRAG);
			positive.setText(positiveText);
			positive.setTextColor(buttonTextColors);
			positive.setBackgroundDrawable(createButtonBackground());
			positive.setOnClickListener(positiveListener);
			target.addView(positive);
		}
		return divider;
	}

}
