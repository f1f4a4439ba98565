// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.system.SystemSettings;

public interface SystemAPI {

	SystemSettings getSystemSettings();

	RobotModel getRobotModel();
}
