// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain.undoredo;

public interface UndoableChanges {

	void executeChanges();
}
