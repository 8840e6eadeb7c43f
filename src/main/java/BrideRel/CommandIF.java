/*
 * Output operations the controller issues to the hardware; Command carries them out by setting
 * HardwareModel flags for backlight, three alarms and the lock device.
 */
package BrideRel;

public interface CommandIF {
    public abstract void turnOnBacklight();
    public abstract void turnOffBacklight();
    public abstract void turnOnAlarm1();
    public abstract void turnOffAlarm1();
    public abstract void turnOnAlarm2();
    public abstract void turnOffAlarm2();
    public abstract void turnOnAlarm3();
    public abstract void turnOffAlarm3();
    public abstract void closeLockDevice();
    public abstract void openLockDevice();
}
