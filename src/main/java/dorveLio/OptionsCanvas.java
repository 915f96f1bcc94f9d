package dorveLio;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Sub-Menu canvas 
 * Usage: create a menu canvas when you want a submenu to appear, and give 
 * the essential parameters to create it.
 */
public class OptionsCanvas extends FullCanvas {
    
    private coco_rescueMIDlet midlet;
    private MenuCanvas menu;
    
    private Command backCommand = new Command( "", Command.BACK, 2); // back to menu
    
    private String[] items; //menu items
    
    int width, height; //display width and height
    int selected; //selected item
    String title; //menu title
    
    /**
     * Constructor -> Loads the canvas with the desired title and menu items. 
     * @param myTitle Title of this menu
     */
    public OptionsCanvas( String myTitle, int myItems, coco_rescueMIDlet myMidlet, MenuCanvas myMenu) {
        midlet = null;
        menu = null;
        
        width = getWidth();
        height = getHeight();

        selected = 0;
        
        title = myTitle;

        // Fixed at three entries; the key wrapping at 0..2 and the paint loop rely on this count.
        items = new String[ 3];
        
        menu = myMenu;

        loadItems( myMidlet);
    }
    
    /**
     * Rebuilds the labels from the current flags, so it must run after every toggle to show the
     * new state.
     */
    private void loadItems( coco_rescueMIDlet myMidlet) {
        midlet = myMidlet;
        if ( midlet.soundEnabled) {
            items[ 0] = Messages.localize( 11);
        } else {
            items[ 0] = Messages.localize( 10);
        }
        if ( midlet.vibraEnabled) {
            items[ 1] = Messages.localize( 13);
        } else {
            items[ 1] = Messages.localize( 12);
        }
        // Entry 2 is the only one that leaves the screen, and it saves settings first.
        items[ 2] = Messages.localize( 25);
    }
    
    /**
     * Evented when the Key is Pressed
     * @param keycode pressed key code
     */
    public void keyPressed( final int keycode) {
        switch ( getGameAction( keycode)) { 
            case UP:
                //selected move up
                selected--;
                //loop overflow to last
                if ( selected < 0) {
                    selected = 2;
                }
                break;
            case DOWN:
                //selected move down
                selected++;
                //loop overflow to first
                if ( selected > 2) {
                    selected = 0;
                }
                break;
            case FIRE:
                activate();
                break;
        }
        //Back left softkey easy access
        if ( keycode == KEY_SOFTKEY1 || keycode == KEY_SOFTKEY2) {
            activate();
        }
        repaint();
    }
    
    /**
     * Paints the menu, items, selected item and the background
     * @param g Graphics object
     */
    public void paint( Graphics g) {
         
        //background
        g.setColor( 153, 153, 255);
        g.fillRect( 0,0, width, height);
        
        drawScenery( g);
        
        //title
        g.setColor( 0,0,255);
        g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString( title, width/2, 26, Graphics.BASELINE | Graphics.HCENTER);
        
        //items
        for ( int i = 0; i < 3; i++) {
            //selected item red
            if ( selected == i) {
                g.setColor( 0xff0000);
                g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            } else { //other items black
                g.setColor( 0x000000);
                g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
            }
            //draw menu items
            g.drawString( items[ i], width/2, 40 + 14*i, Graphics.BASELINE | Graphics.HCENTER);
        }
    }

    /**
     * Frames the screen with 16 px tiles on a 128x128 layout; it needs the menu's GameCanvas
     * images to be loaded.
     */
    public void drawScenery( Graphics g) {

        for( int i = 0; i < 8; i++) {
            g.drawImage( menu.game.leafImage, i*16, 0, Graphics.TOP | Graphics.LEFT);
        }
        for ( int i = 1; i < 7; i++) {
            g.drawImage( menu.game.waterImages[ 0], i*16, 112, Graphics.TOP | Graphics.LEFT);
        }
        for ( int i = 1; i < 7; i++) {
            g.drawImage( menu.game.landImage, 0, i*16, Graphics.TOP | Graphics.LEFT);
            g.drawImage( menu.game.landImage, 112, i*16, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage( menu.game.landisImage1, 0, 112, Graphics.TOP | Graphics.LEFT);
        g.drawImage( menu.game.landisImage2, 16, 112, Graphics.TOP | Graphics.LEFT);
        DirectUtils.getDirectGraphics( g).drawImage( menu.game.landisImage2, 96, 112, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        g.drawImage( menu.game.landisImage1, 112, 112, Graphics.TOP | Graphics.LEFT);

    }

    public void activate() {
        if ( selected == 2) {
            midlet.saveSettings();
            midlet.showScreen( menu);
        } else {
            switch ( selected) {
                case 0: //sound on/off
                    midlet.soundEnabled = !midlet.soundEnabled;
                    loadItems(midlet);
                    break;
                case 1: //vibra on/off
                    midlet.vibraEnabled = !midlet.vibraEnabled;
                    loadItems(midlet);
                    break;
            }
        }
    }
    
}
