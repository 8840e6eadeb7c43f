/*
 * A Swing window that simulates the lock's keypad and sensors and shows the hardware outputs. All
 * buttons share one listener, which maps the pressed button to an INPUT, flips cover or door state
 * in HardwareModel itself, and forwards the input to DDLSController.getInput. The model calls
 * update after each change, and update rewrites the status buttons' labels from the model's flags.
 * setModel and setCotroller must run before any click, since the listener reads both.
 */
package WelviZo;

import BrideRel.DDLSController;
import BrideRel.DDLSViewIF;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class DDLSSwingView extends JFrame implements DDLSViewIF {
    private HardwareModel model = null;
    private DDLSController controller = null;
    Container contentPane;

    /**
     * The index equals the digit, so numButton[3] maps to INPUT_3.
     */
    private JButton[] numButton = new JButton[10];
    private JButton lockButton = new JButton();
    private JButton keySensor = new JButton();
    private JButton door = new JButton();
    private JButton cover = new JButton();
    /**
     * The output buttons from backlight to lockDevice only display state; their clicks reach the
     * listener but match no branch, so input stays null and nothing is sent.
     */
    private JButton backlight = new JButton();
    private JButton alarm1 = new JButton();
    private JButton alarm2 = new JButton();
    private JButton alarm3 = new JButton();
    private JButton lockDevice = new JButton();

    ActionListener myActionListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            INPUT input = null;

            // With the cover closed, a digit press leaves input null and is ignored.
            if (model.isCoverOpen()) { //커버가 열렸을 때만
                if (source == numButton[0]) {
                    input = INPUT.INPUT_0;
                }
                if (source == numButton[1]) {
                    input = INPUT.INPUT_1;
                }
                if (source == numButton[2]) {
                    input = INPUT.INPUT_2;
                }
                if (source == numButton[3]) {
                    input = INPUT.INPUT_3;
                }
                if (source == numButton[4]) {
                    input = INPUT.INPUT_4;
                }
                if (source == numButton[5]) {
                    input = INPUT.INPUT_5;
                }
                if (source == numButton[6]) {
                    input = INPUT.INPUT_6;
                }
                if (source == numButton[7]) {
                    input = INPUT.INPUT_7;
                }
                if (source == numButton[8]) {
                    input = INPUT.INPUT_8;
                }
                if (source == numButton[9]) {
                    input = INPUT.INPUT_9;
                }
            }
            if (source == lockButton) {
                input = INPUT.INPUT_LOCK_BUTTON;
            }
            if (source == keySensor) {
                input = INPUT.INPUT_KEY_SENSOR;
            }
            if (source == cover) {
                // cover open일 때는 닫으면서 controller에 input 전달, close일 때는 view에서 바로 연다.
                if (model.isCoverOpen()) {
                    // The controller uses this event to drop a partly set or partly entered
                    // password.
                    input = INPUT.INPUT_COVER_SENSOR;
                    model.closeCover();
                } else {
                    model.openCover();
                }
            }
            // Each door click is reported after the model toggles; the controller flips its own
            // doorState in step, so both must start closed to agree.
            if (source == door) {
                input = INPUT.INPUT_DOOR_SENSOR;
                if (model.isDoorOpen()) {
                    model.closeDoor();
                } else {
                    model.openDoor();
                }
            }

            if (input != null) { //변화한 입력이 있을 때만
                // Runs on the Swing event thread; Command calls made by the controller update the
                // model and the view synchronously.
                controller.getInput(input);
            }
        }
    };

    public DDLSSwingView() {
        this.setTitle( "소프트웨어 설계방법론 DDLS" );
        this.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );

        contentPane = this.getContentPane(); //get Container of "this" ContentPane
        contentPane.setLayout( new FlowLayout() );

        this.setSize( 250, 350 );
        // The buttons are added after the window is shown; FlowLayout places them in insertion
        // order, digits first.
        this.setVisible( true );

        for (int i = 0; i < 10; ++i) {
            numButton[i] = new JButton();
            numButton[i].setText(Integer.toString(i));
            numButton[i].addActionListener(myActionListener);
            contentPane.add(numButton[i]);
        }

        lockButton.setText("lock button");
        lockButton.addActionListener(myActionListener);
        contentPane.add(lockButton);

        keySensor.setText("key Sensor");
        keySensor.addActionListener(myActionListener);
        contentPane.add(keySensor);

        //하드웨어 구성요소들 목록추가
        cover.addActionListener(myActionListener);
        // The hardware buttons from cover to lockDevice start with no text; update, first called
        // from setModel, labels them.
        contentPane.add(cover);

        door.addActionListener(myActionListener);
        contentPane.add(door);

        backlight.addActionListener(myActionListener);
        contentPane.add(backlight);

        alarm1.addActionListener(myActionListener);
        contentPane.add(alarm1);

        alarm2.addActionListener(myActionListener);
        contentPane.add(alarm2);

        alarm3.addActionListener(myActionListener);
        contentPane.add(alarm3);

        lockDevice.addActionListener(myActionListener);
        contentPane.add(lockDevice);
    }

    @Override
    public void setModel(HardwareModel model) {
        this.model = model;
        // Labels the buttons at once from the model's initial state, in which every flag is false.
        update();
    }

    @Override
    public void setCotroller(DDLSController controller) {
        this.controller = controller;
    }

    /* implementation of interface methods */
    @Override
    public void update() {
        //하드웨어 구성 요소들에 대해 모델에 접근하여 최신화.
        if( model.isCoverOpen() ) cover.setText("cover open");
        else cover.setText("cover close");

        if( model.isDoorOpen() ) door.setText("door open");
        else door.setText("door close");

        if( model.getBacklight() ) backlight.setText("backlight on");
        else backlight.setText("backlight off");

        if( model.getAlarm1() ) alarm1.setText("alarm1 on");
        else alarm1.setText("alarm1 off");

        if( model.getAlarm2() ) alarm2.setText("alarm2 on");
        else alarm2.setText("alarm2 off");

        if( model.getAlarm3() ) alarm3.setText("alarm3 on");
        else alarm3.setText("alarm3 off");

        // getLockDevice true means open, matching Command.openLockDevice.
        if( model.getLockDevice() ) lockDevice.setText("lock open");
        else lockDevice.setText("lock close");

    }

    @Override
    public void onClick() {
    }
}
