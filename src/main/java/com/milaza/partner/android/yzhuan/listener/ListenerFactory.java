package com.milaza.partner.android.yzhuan.listener;

import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Builds view listeners that call a method of the handler (an activity) by name:
 * click and longClick take (View), itemClick, itemLongClick and the select method take
 * (AdapterView, View, int, long), the unselect method takes (AdapterView). Long-click methods
 * answer whether they consumed the event.
 */
public class ListenerFactory implements View.OnClickListener,
		View.OnLongClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {

	private final Object handler;
	private String methodName;
	private String unselectMethodName;

	public ListenerFactory(Object handler) {
		this.handler = handler;
	}

	public View.OnClickListener clickListener(String methodName) {
		this.methodName = methodName;
		return this;
	}

	public View.OnLongClickListener longClickListener(String methodName) {
		this.methodName = methodName;
		return this;
	}

	public AdapterView.OnItemClickListener itemClickListener(String methodName) {
		this.methodName = methodName;
		return this;
	}

	public AdapterView.OnItemLongClickListener itemLongClickListener(String methodName) {
		this.methodName = methodName;
		return this;
	}

	public ListenerFactory selectListener(String methodName) {
		this.methodName = methodName;
		return this;
	}

	public AdapterView.OnItemSelectedListener unselectListener(String methodName) {
		this.unselectMethodName = methodName;
		return this;
	}

	@Override
	public void onClick(View v) {
		invoke(methodName, new Class[] { View.class }, v);
	}

	@Override
	public boolean onLongClick(View v) {
		return Boolean.TRUE.equals(invoke(methodName, new Class[] { View.class }, v));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		invoke(methodName, itemParams(), parent, view, position, id);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return Boolean.TRUE.equals(invoke(methodName, itemParams(), parent, view, position, id));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		invoke(methodName, itemParams(), parent, view, position, id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (unselectMethodName != null && unselectMethodName.trim().length() != 0) {
			invoke(unselectMethodName, new Class[] { AdapterView.class }, parent);
		}
	}

	private static Class[] itemParams() {
		return new Class[] { AdapterView.class, View.class, int.class, long.class };
	}

	private Object invoke(String name, Class[] params, Object... args) {
		// The method may be declared by the handler's class or one of its superclasses.
		for (Class type = handler.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Method method = type.getDeclaredMethod(name, params);
				method.setAccessible(true);
				return method.invoke(handler, args);
			} catch (NoSuchMethodException e) {
				// look further up
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("no method " + name + " in " + handler.getClass().getName());
	}
}
