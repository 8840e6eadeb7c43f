/*
 * Creates the view before the model, which needs it, then gives the view that model and a
 * controller driving a Command over it.
 */
package BrideRel;

import WelviZo.Command;
import WelviZo.DDLSSwingView;
import WelviZo.HardwareModel;

public class Client {
	public static void main(String[] args) { /* a main() client method */
		DDLSViewIF view = new DDLSSwingView();
		HardwareModel model = new HardwareModel(view);
		view.setModel(model);
		DDLSController controller = new DDLSController(new Command(model));
		view.setCotroller(controller);
	}
}
