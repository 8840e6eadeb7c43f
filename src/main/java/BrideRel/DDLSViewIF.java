/*
 * Contract between view and controller: INPUT names the keypad digits and sensor events the view
 * passes to DDLSController.getInput for handling.
 */
package BrideRel;

import WelviZo.HardwareModel;

public interface DDLSViewIF {
	public enum INPUT {
		INPUT_0, INPUT_1, INPUT_2, INPUT_3, INPUT_4, INPUT_5, INPUT_6, INPUT_7, INPUT_8, INPUT_9,
		INPUT_KEY_SENSOR, INPUT_COVER_SENSOR, INPUT_LOCK_BUTTON, INPUT_DOOR_SENSOR
	}
	public abstract void update();
	public abstract void onClick();
	public abstract void setModel(HardwareModel model);
	public abstract void setCotroller(DDLSController controller);
}
