package com.milaza.partner.android.yzhuan.model;

import com.valririo.yzq.hessian.result.Entry;

/**
 * One step of a task: its number and the step's Entry from the task's totalSteps
 * (key: points, value: seconds).
 */
public class Step {

	public Byte whichStep;

	public Entry entry;
}
