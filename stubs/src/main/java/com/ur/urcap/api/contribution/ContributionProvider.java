// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.contribution;

public interface ContributionProvider<T> {

	T get();
}
