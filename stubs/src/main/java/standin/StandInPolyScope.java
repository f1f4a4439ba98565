// Stands in for PolyScope: the API objects that PolyScope hands a URCap, for a given locale and
// keyboard. Undoable changes run at once, and the robot's serial number is fixed.
package standin;

import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;
import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.system.Localization;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;

import java.util.Locale;

public class StandInPolyScope implements ViewAPIProvider, ProgramAPIProvider, ProgramAPI, SystemAPI, UserInterfaceAPI,
		SystemSettings, Localization, UserInteraction, UndoRedoManager, RobotModel {

	public static final String SERIAL_NUMBER = "20000000000";

	private final Locale locale;
	private final KeyboardInputFactory keyboardInputFactory;

	public StandInPolyScope(Locale locale, KeyboardInputFactory keyboardInputFactory) {
		this.locale = locale;
		this.keyboardInputFactory = keyboardInputFactory;
	}

	public ProgramAPI getProgramAPI() {
		return this;
	}

	public UserInterfaceAPI getUserInterfaceAPI() {
		return this;
	}

	public SystemAPI getSystemAPI() {
		return this;
	}

	public SystemSettings getSystemSettings() {
		return this;
	}

	public Localization getLocalization() {
		return this;
	}

	public Locale getLocale() {
		return locale;
	}

	public RobotModel getRobotModel() {
		return this;
	}

	public String getSerialNumber() {
		return SERIAL_NUMBER;
	}

	public UserInteraction getUserInteraction() {
		return this;
	}

	/**
	 * Returns the factory given at construction, which tests pass as null; PolyScope always
	 * provides a keyboard factory.
	 */
	public KeyboardInputFactory getKeyboardInputFactory() {
		return keyboardInputFactory;
	}

	public UndoRedoManager getUndoRedoManager() {
		return this;
	}

	/**
	 * No undo entry is kept, so nothing made here can be undone as in PolyScope.
	 */
	public void recordChanges(UndoableChanges changes) {
		changes.executeChanges();
	}
}
