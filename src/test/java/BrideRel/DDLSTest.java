/*
 * Drives the lock's Swing window through JUnit by launching Client.main before each test, finding
 * the displayable DDLSSwingView frame, pressing its buttons by content-pane index and checking the
 * button captions. Timed behaviour is checked by polling captions every 20 ms: waitFor expects a
 * caption to appear before a deadline, and never expects a caption to stay absent for a whole
 * span. Most tests first open the cover and enter 2580 as the password, then check how the view
 * reacts to later digits. The window is disposed after every test.
 */
package BrideRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import WelviZo.DDLSSwingView;

// Client.main 으로 띄운 창의 버튼을 눌러 각 기능을 확인
public class DDLSTest {
	// 버튼 순서 : 0-9, lock button, key Sensor, cover, door, backlight, alarm1, alarm2, alarm3, lock device
	static final int LOCK_BUTTON = 10, KEY_SENSOR = 11, COVER = 12, DOOR = 13,
			BACKLIGHT = 14, ALARM1 = 15, ALARM2 = 16, ALARM3 = 17, LOCK_DEVICE = 18;

	/**
	 * Filled in by start with the last displayable DDLSSwingView among all frames, so an earlier
	 * window that is still displayable cannot shadow the new one.
	 */
	DDLSSwingView view;

	@Before
	public void start() {
		Client.main(new String[0]);
		for (Frame frame : Frame.getFrames()) {
			if (frame.isDisplayable() && frame instanceof DDLSSwingView) view = (DDLSSwingView) frame;
		}
	}

	@After
	public void close() {
		view.dispose();
	}

	JButton button(int i) {
		// The index follows the button order listed above, so the content pane must hold exactly
		// that component order or the cast and the captions will not match.
		return (JButton) view.getContentPane().getComponent(i);
	}

	String text(int i) {
		return button(i).getText();
	}

	void press(int... buttons) {
		// doClick(0) clicks with no visible press time, so a long sequence of presses adds no
		// waiting.
		for (int i : buttons) button(i).doClick(0);
	}

	// 상태가 나타날 때까지 기다림
	void waitFor(int i, String expected, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!text(i).equals(expected) && System.currentTimeMillis() < end) Thread.sleep(20);
		assertEquals(expected, text(i));
	}

	// 기간 동안 상태가 나타나지 않음을 확인
	void never(int i, String unexpected, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// The caption is sampled only every 20 ms, so a state that appears and clears between
			// two samples would go unseen.
			assertNotEquals(unexpected, text(i));
			Thread.sleep(20);
		}
	}

	void setPassword2580() {
		// COVER opens the cover and the next four digits become the password, and the cover is
		// left open afterwards.
		press(COVER, 2, 5, 8, 0);
	}

	@Test
	public void startShowsEveryPart() {
		assertEquals("소프트웨어 설계방법론 DDLS", view.getTitle());
		for (int i = 0; i < 10; i++) assertEquals(Integer.toString(i), text(i));
		String[] parts = { "lock button", "key Sensor", "cover close", "door close", "backlight off",
				"alarm1 off", "alarm2 off", "alarm3 off", "lock close" };
		for (int i = 0; i < parts.length; i++) assertEquals(parts[i], text(LOCK_BUTTON + i));
	}

	@Test
	public void coverOpensClosesAndGatesDigits() {
		press(COVER);
		assertEquals("cover open", text(COVER));
		press(COVER);
		assertEquals("cover close", text(COVER));
		// 커버가 닫힌 동안 숫자는 무시됨 : 이후 네 자리가 패스워드가 됨
		press(1, 1, 1, 1);
		setPassword2580();
		press(2, 5, 8, 0);
		assertEquals("lock open", text(LOCK_DEVICE));
	}

	@Test
	public void coverClosedMidSetDropsHalfPassword() {
		// Closing the cover after two digits discards them, so the later 2580 still sets a full
		// four-digit password without raising alarm1.
		press(COVER, 1, 2, COVER);
		setPassword2580();
		assertEquals("alarm1 off", text(ALARM1));
		press(2, 5, 8, 0);
		assertEquals("lock open", text(LOCK_DEVICE));
	}

	@Test
	public void setPasswordTakesFirstFourDigits() {
		setPassword2580();
		assertEquals("backlight off", text(BACKLIGHT));
		assertEquals("alarm1 off", text(ALARM1));
		press(2, 5, 8, 0);
		assertEquals("lock open", text(LOCK_DEVICE));
	}

	@Test
	public void rightPasswordOpensLockThenClosesWithoutTimeout() throws InterruptedException {
		setPassword2580();
		press(2);
		assertEquals("alarm1 on", text(ALARM1));
		assertEquals("backlight on", text(BACKLIGHT));
		// The first entry digit turns on alarm1 and the backlight, and alarm1 must clear within 3
		// s.
		waitFor(ALARM1, "alarm1 off", 3000);
		press(5, 8, 0);
		assertEquals("lock open", text(LOCK_DEVICE));
		waitFor(LOCK_DEVICE, "lock close", 6000);
		// The finished entry must not later trigger the alarm2 entry timeout, which
		// halfEntryTimesOutWithAlarm2 sees within 8 s.
		never(ALARM2, "alarm2 on", 6500);
		waitFor(BACKLIGHT, "backlight off", 3000);
	}

	@Test
	public void wrongPasswordSoundsAlarm3AtFourthDigitOnly() throws InterruptedException {
		setPassword2580();
		press(9, 5, 8);
		assertEquals("alarm3 off", text(ALARM3));
		press(0);
		assertEquals("alarm3 on", text(ALARM3));
		assertEquals("lock close", text(LOCK_DEVICE));
		waitFor(ALARM3, "alarm3 off", 3000);
		never(ALARM2, "alarm2 on", 6500);
	}

	@Test
	public void halfEntryTimesOutWithAlarm2() throws InterruptedException {
		setPassword2580();
		press(2, 5);
		waitFor(ALARM2, "alarm2 on", 8000);
		waitFor(ALARM2, "alarm2 off", 3000);
		// 취소된 입력은 버려지고 처음부터 다시 입력
		press(2, 5, 8, 0);
		assertEquals("lock open", text(LOCK_DEVICE));
	}

	@Test
	public void coverClosedMidEntryRestartsEntry() throws InterruptedException {
		setPassword2580();
		press(2, COVER, COVER, 2, 5, 8, 0);
		assertEquals("lock open", text(LOCK_DEVICE));
		// LOCK_BUTTON closes the open lock, and the stray 9 is dropped by the cover toggle, so
		// 2580 opens the lock again with no alarm3.
		press(LOCK_BUTTON, 9, COVER, COVER, 2, 5, 8, 0);
		assertEquals("alarm3 off", text(ALARM3));
		assertEquals("lock open", text(LOCK_DEVICE));
		// 커버를 닫아도 입력 제한시간 초과 알람2는 울림
		press(2, COVER);
		waitFor(ALARM2, "alarm2 on", 8000);
	}

	@Test
	public void keySensorOpensLockForThreeSeconds() throws InterruptedException {
		press(KEY_SENSOR);
		assertEquals("lock open", text(LOCK_DEVICE));
		waitFor(LOCK_DEVICE, "lock close", 6000);
	}

	@Test
	public void lockButtonTogglesLock() {
		press(LOCK_BUTTON);
		assertEquals("lock open", text(LOCK_DEVICE));
		press(LOCK_BUTTON);
		assertEquals("lock close", text(LOCK_DEVICE));
	}

	@Test
	public void openDoorHoldsLockAndClosingDoorClosesIt() throws InterruptedException {
		press(KEY_SENSOR, DOOR);
		assertEquals("door open", text(DOOR));
		// While the door is open, the lock must stay open past the 3 s auto-close seen in
		// keySensorOpensLockForThreeSeconds.
		never(LOCK_DEVICE, "lock close", 4000);
		press(DOOR);
		assertEquals("door close", text(DOOR));
		waitFor(LOCK_DEVICE, "lock close", 6000);
	}

	@Test
	public void tracePrintsStates() {
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		// The autoflushing capture is restored in finally, so output from later tests still
		// reaches the console even if a press throws.
		System.setOut(new PrintStream(trace, true));
		try {
			press(COVER, 7, KEY_SENSOR);
		} finally {
			System.setOut(out);
		}
		// %n matches the separator that println writes. Three presses are expected to yield
		// exactly two traces, each a password-state line followed by a lock-state line.
		assertEquals(String.format("Password State = SET_1%nlock State = CLOSE%n"
				+ "Password State = SET_1%nlock State = OPEN%n"), trace.toString());
	}
}
