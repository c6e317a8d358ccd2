/*
 * Round-trips a task's step map through JSON. toJson writes each step number as a string key
 * holding an object with its Entry's key and value, and parseMap rebuilds a LinkedHashMap from
 * that text. Both wrap JSONException in IllegalArgumentException, so malformed text or values fail
 * loudly.
 */
package com.milaza.partner.android.yzhuan.adtask;

import com.valririo.yzq.hessian.result.Entry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores a task's totalSteps (step number to Entry(points, seconds)) as JSON text in the log
 * table and reads it back, e.g. {"1":{"key":30,"value":60}}.
 */
public final class JsonUtil {

	public static String toJson(Map totalSteps) {
		JSONObject json = new JSONObject();
		try {
			for (Iterator i = totalSteps.entrySet().iterator(); i.hasNext();) {
				Map.Entry step = (Map.Entry) i.next();
				Entry entry = (Entry) step.getValue();
				JSONObject value = new JSONObject();
				value.put("key", entry.getKey());
				value.put("value", entry.getValue());
				// JSON object keys are text, so the step number is written with String.valueOf;
				// parseMap turns it back with Byte.valueOf.
				json.put(String.valueOf(step.getKey()), value);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json.toString();
	}

	/** The map toJson wrote: Byte step numbers to Entry(Integer points, Integer seconds). */
	public static Object parseMap(String text) {
		// LinkedHashMap keeps the steps in the order json.keys() yields them.
		Map totalSteps = new LinkedHashMap();
		try {
			JSONObject json = new JSONObject(text);
			for (Iterator i = json.keys(); i.hasNext();) {
				String stepNo = (String) i.next();
				JSONObject value = json.getJSONObject(stepNo);
				// A key that is not numeric or lies outside -128..127 makes Byte.valueOf throw
				// NumberFormatException, which is not caught here.
				totalSteps.put(Byte.valueOf(stepNo), new Entry(
						Integer.valueOf(value.getInt("key")),
						Integer.valueOf(value.getInt("value"))));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return totalSteps;
	}
}
