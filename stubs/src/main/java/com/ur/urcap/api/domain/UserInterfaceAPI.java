// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.userinteraction.UserInteraction;

public interface UserInterfaceAPI {

	UserInteraction getUserInteraction();
}
