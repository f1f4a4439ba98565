// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain.system;

import java.util.Locale;

public interface Localization {

	Locale getLocale();
}
