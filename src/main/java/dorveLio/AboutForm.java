/*
 * Shows the about text (message 16) in a form with a back command. Pressing back makes
 * commandAction() pass the MenuCanvas given to the constructor to the midlet's showScreen().
 */
package dorveLio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class AboutForm extends Form implements CommandListener {
  private Command backCommand = new Command("", Command.BACK, 2);
  private coco_rescueMIDlet midlet = null;
  private MenuCanvas returnScreen = null;

  //Constructor, takes reference to the midlet and MenuCanvas
  public AboutForm(String title, coco_rescueMIDlet midlet, MenuCanvas returnScreen) {
    super(title);
    this.midlet = midlet;
    this.returnScreen = returnScreen;
    addCommand(backCommand);
    setCommandListener(this);
    append(Messages.localize(16));
  }

  public void commandAction(Command c, Displayable d) {
    // Commands are compared by identity; backCommand is the only command added, so no other
    // command reaches this test.
    if (c == backCommand)
      midlet.showScreen(returnScreen);
  }
}
