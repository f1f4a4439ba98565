// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

public interface ProgramAPI {

	UndoRedoManager getUndoRedoManager();
}
