package dorveLio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Read-only text screen showing localized message 15, with a Back command that returns to the
 * menu.
 */
public class InfoForm extends Form implements CommandListener {
    
    private coco_rescueMIDlet midlet;
    private MenuCanvas menu;
    
    private Command backCommand = new Command( "", Command.BACK, 2); // back to menu

    /**
     * Constructor 
     * Creates the form with the desired title and the info text. 
     * @param myTitle Title of this form
     */
    public InfoForm( String myTitle, coco_rescueMIDlet myMidlet, MenuCanvas myMenu) {
        super( myTitle);
        // These nulls are overwritten right away by the arguments.
        midlet = null;
        menu = null;
        
        midlet = myMidlet;
        menu = myMenu;

        this.addCommand( backCommand);
        this.setCommandListener(this);
        this.append( Messages.localize( 15));
    }

    /**
     * The listener only reacts to its own Back command; other commands are ignored.
     */
    public void commandAction(Command c, Displayable d) {
        if ( c == backCommand) {
            midlet.showScreen( menu);
        }
    }

}
