/*
 * MenuCanvas is the main menu, drawn on a full-screen canvas over the same jungle scenery as the
 * game. The constructor fills the item list and then calls createGame(). createGame() builds the
 * GameCanvas whose images paint() needs, so the game must exist before the first repaint.
 * keyPressed() moves a wrapping highlight and repaints, and select() opens a screen by matching
 * the highlighted text against the localized messages. loadItems() adds a continue entry at the
 * top while a game is paused and not finished.
 */
package dorveLio;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Menu canvas
 * Usage: create a menu canvas when you want a submenu to appear, and give 
 * the essential parameters to create it.
 */
public class MenuCanvas extends FullCanvas {
    
    coco_rescueMIDlet midlet;
    GameCanvas game;
    private HighScoreStore highScores;

    int width, height; //display width and height
    /**
     * selected is an index into menuItems; up and down wrap around the current list size.
     */
    int selected; //selected item
    String title; //menu title
    Vector menuItems; //menu items
    
    /**
     * Constructor 
     * Load the canvas with the desired title and menu items. 
     * @param myTitle Title of this menu
     */
    public MenuCanvas( String myTitle, int myItems, coco_rescueMIDlet myMidlet) {
        midlet = null;
        
        width = getWidth();
        height = getHeight();

        selected = 0;
        
        title = myTitle;
        midlet = myMidlet;

        game = null;
        menuItems = new Vector();

        highScores = null;

        // At this point game is still null, so loadItems() always takes its else branch and builds
        // the six-entry list.
        loadItems( myMidlet);
        
        createGame();
    }
    
    /**
     * Only the first entry is checked. If it already is the continue entry, the seven-entry list
     * is left as it is, so calling this repeatedly while paused keeps it stable.
     */
    public void loadItems( coco_rescueMIDlet myMidlet) {
        if ( game != null && game.isPaused() && !game.finished) {
            if ( !menuItems.elementAt( 0).equals( Messages.localize( 5))) {
                menuItems.removeAllElements();
                menuItems.insertElementAt(  Messages.localize( 5), menuItems.size());
                menuItems.insertElementAt(  Messages.localize( 0), menuItems.size());
                menuItems.insertElementAt(  Messages.localize( 1), menuItems.size());
                menuItems.insertElementAt(  Messages.localize( 2), menuItems.size());
                menuItems.insertElementAt(  Messages.localize( 3), menuItems.size());
                menuItems.insertElementAt(  Messages.localize( 4), menuItems.size());
                menuItems.insertElementAt(  Messages.localize( 8), menuItems.size());
            }
        } else {
            // Rebuilt from empty, so a reload repeats no entry and drops a continue entry left over.
            menuItems.removeAllElements();
            menuItems.insertElementAt(  Messages.localize( 0), menuItems.size());
            menuItems.insertElementAt(  Messages.localize( 1), menuItems.size());
            menuItems.insertElementAt(  Messages.localize( 2), menuItems.size());
            menuItems.insertElementAt(  Messages.localize( 3), menuItems.size());
            menuItems.insertElementAt(  Messages.localize( 4), menuItems.size());
            menuItems.insertElementAt(  Messages.localize( 8), menuItems.size());
        }
    }
    
    /**
     * A new HighScoreStore and a new GameCanvas are made on each call, replacing any earlier game.
     */
    public void createGame() {
        highScores = new HighScoreStore();
        game = new GameCanvas( midlet, this); 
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
        
        //items
        g.setColor( 0, 0, 255);
        g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        // Baselines start at 26 and step 13 pixels, so the fourth item (i = 3) sits at 65. The
        // highlighted item uses the medium font in red; the others use the small font in black.
        for ( int i = 0; i < menuItems.size(); i++) {
            //selected item red
            if ( selected == i) {
                g.setColor( 0xff0000);
                g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            } else { //other items black
                g.setColor( 0x000000);
                g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
            }
            //draw menu items
            g.drawString( (String)( menuItems.elementAt( i)), width/2, 26 + 13*i, Graphics.BASELINE | Graphics.HCENTER);
        }
    }

    /**
     * The scenery is a 128-pixel-wide grid of 16-pixel tiles. Leaves cover the top row, land tiles
     * form columns at x 0 and 112 for rows 16 to 96, and water fills x 16 to 96 at y 112. The bank
     * tile at x 96 is mirrored so that both banks face the water.
     */
    public void drawScenery( Graphics g) {

        for( int i = 0; i < 8; i++) {
            g.drawImage( game.leafImage, i*16, 0, Graphics.TOP | Graphics.LEFT);
        }
        for ( int i = 1; i < 7; i++) {
            g.drawImage( game.waterImages[ 0], i*16, 112, Graphics.TOP | Graphics.LEFT);
        }
        for ( int i = 1; i < 7; i++) {
            g.drawImage( game.landImage, 0, i*16, Graphics.TOP | Graphics.LEFT);
            g.drawImage( game.landImage, 112, i*16, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage( game.landisImage1, 0, 112, Graphics.TOP | Graphics.LEFT);
        g.drawImage( game.landisImage2, 16, 112, Graphics.TOP | Graphics.LEFT);
        DirectUtils.getDirectGraphics( g).drawImage( game.landisImage2, 96, 112, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        g.drawImage( game.landisImage1, 112, 112, Graphics.TOP | Graphics.LEFT);

    }

    public void keyPressed( final int myKeycode) {
        switch ( getGameAction( myKeycode)) { 
            case UP:
                //selected move up
                selected--;
                //loop overflow to last
                if ( selected < 0) {
                    selected = menuItems.size() - 1;
                }
                System.out.println( "koko  " + menuItems.size());
                break;                
            case DOWN:
                //selected move down
                selected++;
                //loop overflow to first
                if ( selected > menuItems.size() - 1) {
                    selected = 0;
                }
                break;
            case FIRE:
                select();
                break;
        }
        //Back left softkey easy access
        if ( myKeycode == KEY_SOFTKEY1 || myKeycode == KEY_SOFTKEY2) {
            select();
        }
        repaint();
    }
    /**
     * Dispatch compares text with equals(), so if two messages localized to the same string, the
     * earlier branch would always win. The continue entry is tested last but only appears while a
     * game is paused.
     */
    public void select() {
        String item = (String)( menuItems.elementAt( selected));
        if ( item.equals( Messages.localize( 0))) { // 0 - starts the game;
            // startGame() runs before the canvas is shown, so the first frame already shows the
            // new run.
            game.startGame();
            midlet.showScreen( game);
        } else if ( item.equals( Messages.localize( 1))) { // 1 - options
             midlet.showScreen( new OptionsCanvas( Messages.localize( 1), 3, midlet, this));
        } else if ( item.equals( Messages.localize( 2))) { // 2 - high scores
            // A fresh HighScoreStore is made each time, so the table shows whatever the store
            // reads at that moment.
            highScores = new HighScoreStore();
            midlet.showScreen( new HighScoreCanvas( midlet, this, highScores));
        } else if ( item.equals( Messages.localize( 3))) { // 3 - How it works
            midlet.showScreen( new InfoForm( Messages.localize( 3), midlet, this));
        } else if ( item.equals( Messages.localize( 4))) { // 4 - about
            midlet.showScreen( new AboutForm( Messages.localize( 4), midlet, this));
        } else if ( item.equals( Messages.localize( 8))) { // 8 - exit
            midlet.notifyDestroyed();
        } else if ( item.equals( Messages.localize( 5))) { // 5 - current
            if ( game != null) {
                System.out.println( "game continue from menu ");
                game.continueGame();
                System.out.println( "set displayable from menu");
                midlet.showScreen( game);
            }
        }
    }

}
