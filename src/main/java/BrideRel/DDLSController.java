package BrideRel;

import BrideRel.DDLSViewIF.INPUT;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A state machine for the password, lock and door. Timer tasks call back into this object from
 * their own threads.
 */
public class DDLSController{
	private CommandIF command = null;
	
	//password, lock, door 상태 변수
	private PW_STATE passwordState;
	private LOCK_STATE lockState;
	private DOOR_STATE doorState;
	
	//비밀번호 저장
	private INPUT[] password = new INPUT[4];
	
	//내부 타이머
	Timer passwordTimer = null; // 비밀번호 입력 타이머
	Timer doorTimer = null; // 도어 닫힘 후 3초 뒤 잠금장치 닫기 타이머

	public DDLSController(CommandIF command) {
		this.command = command;
		passwordState = PW_STATE.UNSET;
		lockState = LOCK_STATE.CLOSE;
		doorState = DOOR_STATE.CLOSE;
		for(int i = 0; i < 4; i++) password[i] = null;
	}
	
	public void getInput(INPUT input) {
		switch(input) {
		case INPUT_0 : case INPUT_1 : case INPUT_2 : case INPUT_3 : case INPUT_4 :
		case INPUT_5 : case INPUT_6 : case INPUT_7 : case INPUT_8 : case INPUT_9 : passwordController(input); break;
		case INPUT_KEY_SENSOR : case INPUT_LOCK_BUTTON : case INPUT_DOOR_SENSOR : lockController(input); break;
		// Closing the cover stops a half-set password, which is then entered again from slot 0. A
		// running passwordTimer is not cancelled, so it still fires cancelPassword.
		case INPUT_COVER_SENSOR :
			//패스워드 입력모드에서 커버를 닫을 경우, 현재 입력된 패스워드 초기화
			if(passwordState == PW_STATE.SET_1 || passwordState == PW_STATE.SET_2 || passwordState == PW_STATE.SET_3) {
				passwordState = PW_STATE.UNSET;
			}
			//패스워드 입력시도 중 커버가 닫힘 -> 패스워드 입력 상태 초기화
			//+ 타이머 종료 시 작동하는 cancelPassword();로 이미 알람2 작동하므로 여기서 따로 알람을 한번 더 실행하지 않아도 가능.
			if(passwordState == PW_STATE.INPUT_1 || passwordState == PW_STATE.INPUT_2 || passwordState == PW_STATE.INPUT_3
					|| passwordState == PW_STATE.W_1 || passwordState == PW_STATE.W_2 || passwordState == PW_STATE.W_3) {
				passwordState = PW_STATE.SET;
			}
			break;
		default : break;
		}
		// 패스워드 상태, 잠금 상태 출력
		System.out.println("Password State = " + passwordState);
		System.out.println("lock State = " + lockState);
	}
	public void passwordController(INPUT input) {
		//switch : 패스워드 상태
			//패스워드 미설정 | 패스워드 설정중 : 패스워드 설정함수 호출
			//패스워드 설정 | 패스워드 입력중 : 패스워드 체크함수 호출
			//패스워드 일치 | 틀림 | 취소 : 아무 동작 없음
		switch(passwordState) {
			case UNSET : case SET_1 : case SET_2 : case SET_3 : setPassword(input); break;
			// W_1..W_3 take the remaining digits, so a wrong digit is only reported after the
			// fourth one.
			case SET : case INPUT_1 : case INPUT_2 : case INPUT_3 : case W_1 : case W_2 : case W_3 : comparePassword(input); break;
			case RIGHT : case WRONG : case CANCEL : break;
		}
	}
	public void setPassword(INPUT input) {
		//switch : 패스워드 상태
			//패스워드 미설정일 때 : 첫번째 자리 설정, 설정 중 상태로 전환
			//첫번째 자리 설정 완료 : 두번째 자리 설정, 설정 중 상태로 전환 
			//두번째 자리 설정 완료 : 세번째 자리 설정, 설정 중 상태로 전환
			//세번째 자리 설정 완료 : 네번째 자리 설정, 설정 완료 상태로 전환
		switch(passwordState) {
			case UNSET : password[0] = input; passwordState = PW_STATE.SET_1; break;
			case SET_1 : password[1] = input; passwordState = PW_STATE.SET_2; break;
			case SET_2 : password[2] = input; passwordState = PW_STATE.SET_3; break;
			case SET_3 : password[3] = input; passwordState = PW_STATE.SET; break;
			default : break;
		}
	}
	private void comparePassword(INPUT input) { //입력된 자리와 다음 요구 자리를 비교하여
		// 맞은 경우, 패스워드 상태를 각각 다음 번으로 넘기고
		// 틀린 경우, 실패 상태로 바꾸며 요구 자리를 다음 번으로 건너뜀.
		// 마지막 자리를 맞추면 패스워드 성공한 상태로 넘기고, 잠금장치 동작 함수 호출.
		// 마지막 자리에서 틀리면 wrong 상태로 넘기어 바깥에서 알람을 울리고, 상태는 다시 SET 상태로 전환.
		switch(passwordState) {
			// Every digit, right or wrong, sounds alarm1, so the alarm gives no hint about which
			// digit failed.
			case SET : if(password[0] == input) { passwordState = PW_STATE.INPUT_1; } else { passwordState = PW_STATE.W_1; } break;
			case INPUT_1 : if(password[1] == input) { passwordState = PW_STATE.INPUT_2; } else { passwordState = PW_STATE.W_2; } break;
			case INPUT_2 : if(password[2] == input) { passwordState = PW_STATE.INPUT_3; } else { passwordState = PW_STATE.W_3; } break;
			// RIGHT must be set before lockController, which checks it and opens the lock whatever
			// the input.
			case INPUT_3 : if(password[3] == input) { passwordState = PW_STATE.RIGHT; lockController(input); } else { passwordState = PW_STATE.WRONG; } break;
			case W_1 : passwordState = PW_STATE.W_2; break;
			case W_2 : passwordState = PW_STATE.W_3; break;
			case W_3 : passwordState = PW_STATE.WRONG; break;
			default : break;
		}
		// AlarmController turns RIGHT, WRONG and CANCEL back into SET, so the check below stops a
		// new timer after a finished attempt.
		AlarmController();
		//패스워드 비교 할 때 : 백라이트 on, 패스워드 입력 타이머 설정
		backlightController();
		if(passwordTimer != null) { //타이머 중복방지를 위해 이전 타이머 해제
			passwordTimer.cancel();
			passwordTimer = null;
		}
		if(passwordState == PW_STATE.SET) return; //입력이 끝났으면 새 타이머 없음
		// Each digit restarts the 5000 ms window, so the limit runs from the last key, not the
		// first.
		passwordTimer = new Timer(); //새 타이머 생성
		passwordTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				cancelPassword(); //5초후 비밀번호 입력 취소
			}
		}, 5000);
	}
	/**
	 * Runs on the Timer thread. It leaves the state at SET through AlarmController and sounds
	 * alarm2.
	 */
	void cancelPassword() {
		//비밀번호 입력 제한시간 초과 -> 비밀번호 입력 실패 처리
		passwordState = PW_STATE.CANCEL;
		AlarmController();
	}
	
	public void AlarmController() {
		//switch : 패스워드 상태
			//입력 중에는 : 알람1 울리게 지시
			//최종 성공이면 : 패스워드 설정된 상태로 바꾸기, 알람1 울리게 지시
			//최종 실패면 : 패스워드 설정된 상태로 바꾸기, 알람3 울리게 지시
			//타이머 제한으로 비번 실패 처리면 : 패스워드 설정된 상태로 바꾸기, 알람2 울리게 지시
		switch(passwordState) {
			case INPUT_1 : case INPUT_2 : case INPUT_3 : case W_1 : case W_2 : case W_3 : command.turnOnAlarm1(); break;
			case RIGHT : command.turnOnAlarm1(); passwordState = PW_STATE.SET; break;
			case WRONG : command.turnOnAlarm3(); passwordState = PW_STATE.SET; break;
			case CANCEL : command.turnOnAlarm2(); passwordState = PW_STATE.SET; break;
			default : break;
		}
	}
	public void backlightController() {
		//backlight on : 백라이트 off 타이머는 커맨드 쪽에서 처리
		command.turnOnBacklight();
	}
	
	
	public void lockController(INPUT input) {
		//lock 조작 로직
			//패스워드 입력 성공 : 잠금장치 오픈
			//락키입력 : 오픈 명령, 도어가 닫혀 있으면 3초후 닫힘
			//락버튼 : 잠금상태에 따라 오픈|클로즈 지시, close일 때 도어 타이머 해제
			//도어 닫힘 : 3초후 잠금장치 close 지시
			//도어 열림 : 도어 타이머 해제
		
		if(passwordState == PW_STATE.RIGHT) {
			openLock();
		} else {
			switch(input) {
			case INPUT_KEY_SENSOR : openLock(); break;
			case INPUT_LOCK_BUTTON :
				if(lockState == LOCK_STATE.CLOSE) { openLock(); } else { closeLock(); } break;
			case INPUT_DOOR_SENSOR :
				// Toggles the controller's own doorState, not the model. This stays in step with
				// the view only because both start closed.
				if(doorState == DOOR_STATE.OPEN) { DoorClosed(); } else { DoorOpened(); } break;
			default : break;
			}
		}
	}
	/**
	 * The lock opens as soon as the command is sent, before the relock timer is handled.
	 */
	public void openLock() {
		command.openLockDevice();
		if(doorTimer != null) {
			doorTimer.cancel();
			doorTimer = null;
		}
		// With the door closed, DoorClosed only restarts the 3000 ms relock, so an unopened door
		// locks again. Example: the key opens the lock at t=0 and it closes at t=3s.
		if(doorState == DOOR_STATE.CLOSE) {
			DoorClosed();
		}
		lockState = LOCK_STATE.OPEN;
	}
	public void closeLock() {
		command.closeLockDevice();
		if(doorTimer != null) {
			doorTimer.cancel();
			doorTimer = null;
		}
		lockState = LOCK_STATE.CLOSE;
	}
	public void DoorOpened() {
		doorState = DOOR_STATE.OPEN;
		if(doorTimer != null) {
			doorTimer.cancel();
			doorTimer = null;
		}
	}
	public void DoorClosed() {
		doorState = DOOR_STATE.CLOSE;
		if(doorTimer != null) {
			doorTimer.cancel();
			doorTimer = null;
		}
		doorTimer = new Timer(); // 새 타이머 생성
		doorTimer.schedule(new TimerTask() {
	        @Override
	        public void run() {
	        	// closeLock cancels this same doorTimer from inside its own task. Timer.cancel
	        	// allows this.
	        	closeLock(); //3초후 잠금장치 닫기
	        }
	    }, 3000);
	}
	
	public enum PW_STATE {
		UNSET, 
		SET_1, SET_2, SET_3, 
		SET,  
		INPUT_1, INPUT_2, INPUT_3, 
		RIGHT, 
		W_1, W_2, W_3, 
		WRONG, 
		CANCEL
	}
	public enum LOCK_STATE { OPEN, CLOSE }
	public enum DOOR_STATE {OPEN, CLOSE}
}
