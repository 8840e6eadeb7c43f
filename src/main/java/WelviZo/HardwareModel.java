/*
 * Holds the simulated hardware as boolean flags, all starting false, and notifies its single view
 * after every setter and every open or close call so the labels follow the state. Command sets the
 * outputs; the view changes door and cover itself.
 */
package WelviZo;

import BrideRel.DDLSViewIF;

public class HardwareModel {
	/**
	 * Must be non-null before any change, since each setter calls view.update.
	 */
	DDLSViewIF view = null; /* for Observer pattern */
	
	private boolean backlight = false;
	private boolean lockDevice = false;
	private boolean alarm1 = false;
	private boolean alarm2 = false;
	private boolean alarm3 = false;

	/**
	 * true means open for both door and cover.
	 */
	private boolean door = false;
	private boolean cover = false;

	public HardwareModel(DDLSViewIF view) {
		this.view = view;
	}

	public void setBacklight(boolean backlight) {
		this.backlight = backlight;
		view.update();
	}
	public boolean getBacklight() {
		return backlight;
	}
	
	public void setLockDevice(boolean lockDevice) {
		this.lockDevice = lockDevice;
		view.update();
	}
	public boolean getLockDevice() {
		return lockDevice;
	}
	
	public void setAlarm1(boolean alarm1) {
		this.alarm1 = alarm1;
		view.update();
	}
	public void setAlarm2(boolean alarm2) {
		this.alarm2 = alarm2;
		view.update();
	}
	public void setAlarm3(boolean alarm3) {
		this.alarm3 = alarm3;
		view.update();
	}
	public boolean getAlarm1() {
		return alarm1;
	}
	public boolean getAlarm2() {
		return alarm2;
	}
	public boolean getAlarm3() {
		return alarm3;
	}

	public void openDoor() {
		door = true;
		view.update();
	}
	public void closeDoor() {
		door = false;
		view.update();
	}
	public boolean isDoorOpen() {
		return door;
	}

	public void openCover() {
		cover = true;
		view.update();
	}
	public void closeCover() {
		cover = false;
		view.update();
	}
	public boolean isCoverOpen() {
		return cover;
	}
}
