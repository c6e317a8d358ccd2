package com.milaza.partner.android.yzhuan.model;

/**
 * A label and its value, one row of a two-column list.
 */
public class StringPair {

	public String first;

	public String second;
}
