// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain.data;

public interface DataModel {

	void set(String key, String value);

	void set(String key, int value);

	String get(String key, String defaultValue);

	int get(String key, int defaultValue);
}
