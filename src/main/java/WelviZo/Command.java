/*
 * Turns controller commands into HardwareModel changes, and each change triggers a view update.
 * Backlight and alarm turn-on calls also start a one-shot java.util.Timer that switches the output
 * off again, after 5 seconds for the backlight or 1 second for an alarm. Each output keeps its own
 * timer field, so a repeated turn-on cancels the pending one and restarts the full delay.
 */
package WelviZo;

import BrideRel.CommandIF;

import java.util.Timer;
import java.util.TimerTask;

public class Command implements CommandIF {
	public HardwareModel model = null;
	/**
	 * One pending off timer per output, null until its first turn-on.
	 */
	Timer backlightTimer = null;
	Timer alarm1Timer = null;
	Timer alarm2Timer = null;
	Timer alarm3Timer = null;

	public Command(HardwareModel thisHardwareModel) {
		model = thisHardwareModel;
	}

	@Override
	public void turnOnBacklight() { // 백라이트 on
		model.setBacklight(true);
		if (backlightTimer != null) { // 타이머 중복방지를 위해 이전 타이머 해제
			backlightTimer.cancel();
			backlightTimer = null;
		}
		backlightTimer = new Timer(); // 새 타이머 생성
		// The task runs on the Timer's own thread, so the model change and view update it causes
		// happen off the Swing event thread.
		backlightTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				turnOffBacklight(); // 5초후 백라이트 off
			}
		}, 5000);
	}

	@Override
	public void turnOffBacklight() { // 백라이트 off
		model.setBacklight(false);
	}

	@Override
	public void turnOnAlarm1() {
		model.setAlarm1(true);
		// 1초후 off 타이머 해제, 설정
		if (alarm1Timer != null) {
			alarm1Timer.cancel();
			alarm1Timer = null;
		}
		alarm1Timer = new Timer();
		alarm1Timer.schedule(new TimerTask() {
			@Override
			public void run() {
				turnOffAlarm1();
			}
		}, 1000);
	}

	@Override
	public void turnOffAlarm1() {
		model.setAlarm1(false);
	}

	@Override
	public void turnOnAlarm2() {
		model.setAlarm2(true);
		if (alarm2Timer != null) {
			alarm2Timer.cancel();
			alarm2Timer = null;
		}
		alarm2Timer = new Timer();
		alarm2Timer.schedule(new TimerTask() {
			@Override
			public void run() {
				turnOffAlarm2();
			}
		}, 1000);
	}

	@Override
	public void turnOffAlarm2() {
		model.setAlarm2(false);
	}

	@Override
	public void turnOnAlarm3() {
		model.setAlarm3(true);
		if (alarm3Timer != null) {
			alarm3Timer.cancel();
			alarm3Timer = null;
		}
		alarm3Timer = new Timer();
		alarm3Timer.schedule(new TimerTask() {
			@Override
			public void run() {
				turnOffAlarm3();
			}
		}, 1000);
	}

	@Override
	public void turnOffAlarm3() {
		model.setAlarm3(false);
	}

	@Override
	public void closeLockDevice() {
		// false means closed; the view labels true as "lock open".
		model.setLockDevice(false);
	}

	@Override
	public void openLockDevice() {
		model.setLockDevice(true);
	}
}
