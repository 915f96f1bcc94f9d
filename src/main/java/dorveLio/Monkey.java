package dorveLio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Boat-riding monkey that paces between two turning points on its own thread and catches the
 * coconut on contact.
 */
class Monkey   implements Runnable {

    GameCanvas game;
    int posX;
    int posY;
    int endX; //turning point when moving back
    int startX; //turning point when moving forward
    int step;
    /**
     * Static, so every monkey shares it; each shrinkHit() narrows the catch zone by 2 px on each
     * side until reset().
     */
    static int hitWidth = 16;
    int hitHeight;
    
    boolean forward;
    
    int frameIndex;
    
    /**
     * Static and rewritten by run() at each forward turn, so every monkey's pace follows the last
     * random delay drawn.
     */
    static int frameDelay = 50; //ms between frames
    
    Thread thread;
    
    public boolean idle;
    boolean active;

    static boolean caught = false;
    
    Image[] frames;
    Image boatImage;
    
    static void shrinkHit() {
        hitWidth -= 2;
    }

    static void reset() {
        hitWidth = 16;
        frameDelay = 50;
    }

    Monkey( GameCanvas myGame, int myX, int myY, int myStartX, int myEndX, boolean isActive) {
        //set up initial sprite position
        hitHeight = 16;
        step = 1;
        frameIndex = 0;
        idle = true;
        active = false;
        forward = true;
        // configure() may start the thread before game is assigned on the next line; run() only
        // reads game when it reaches startX.
        configure( myX, myY, myStartX, myEndX, isActive);
        game = myGame;
        //load sprite frames from the jar
        frames = new Image[ 5];
        
        try {
            frames[ 0] = Image.createImage( "/monkey-s1.png");
            frames[ 1] = Image.createImage( "/monkey-s2.png");
            frames[ 2] = Image.createImage( "/monkey-s3.png");
            frames[ 3] = Image.createImage( "/monkey-s4.png");
            frames[ 4] = Image.createImage( "/monkey-s5.png");
            boatImage = Image.createImage( "/boat.png");
        } catch ( Exception err) {
        }
    }
    /**
     * Sets the position of the sprite
     * @param myX X-coordinate
     * @param myY Y-coordinate
     * @param myStartX turning point when moving forward
     * @param myEndX turning point when moving back
     * @param isActive corresponds to the current sprite activity
     */
    public void configure( int myX, int myY, int myStartX, int myEndX, boolean isActive) {
        //set up initial sprite position
        active = isActive;
        posX = myX;
        endX = myEndX;
        posY = myY;
        startX = myStartX;
        forward = true;
        step = 1;
        refresh();
    }
    void refresh() {
        if ( active) {
            // A new thread is made only when none is recorded, so repeated refresh calls do not
            // start a second loop.
            if ( thread == null) {
                idle = false;
                thread = new Thread( this);
                thread.start();
            }
        } else {
            stopThread();
        }
    }
    void stopThread() {
        idle = true;
        thread = null;
    }

    /*
     * Animation method from runnable thread
     */
    public void run() {
        idle = false;
        // Only the loop last started keeps going, so one that wakes after a stop and restart ends.
        while ( !idle && thread == Thread.currentThread()) {
            if ( forward) {
                posX += step; //the change in position of the monkey would depend on the step
                //if the monkey reaches its forward turning point:
                if ( posX == startX) {
                    //the movement would now be turned to the opposite direction:
                    forward = false;
                    // After the first turn it moves by 2, so startX and endX must differ from the
                    // spawn point by even amounts.
                    step = -2;
                    //the delay is taken from the game (milliseconds):
                    frameDelay = game.randomDelay();
                }
            }
            if ( !forward) {
                posX += step; //the change in position of the monkey would depend on the step
                //if the monkey reaches its back turning point:
                if ( posX == endX) {
                    //the movement would now be turned to the opposite direction:
                    forward = true;
                    step = 2;
                }
            }
            try {
                Thread.sleep( frameDelay);
            } catch ( InterruptedException ex) {
            }
        }
    }
    /**
     * Method for drawing the sprite
     * @param g Graphics to draw to
     */    
    void draw( Graphics g) {
        if ( active) {
            // The boat is drawn hitHeight (16 px) below the monkey's top edge.
            g.drawImage( boatImage, posX + game.scrollX, posY + hitHeight, Graphics.TOP | Graphics.LEFT);
            if ( !Coco.returnTrip) {
                if ( !caught) {
                    g.drawImage( frames[ frameIndex], posX + game.scrollX, posY, Graphics.TOP | Graphics.LEFT);
                    //animate by going through all the frames, one at a time:
                    frameIndex++;
                    //go through the frames circularly:
                    if ( frameIndex == 5) {
                        frameIndex = 0;
                    }
                } else {
                    g.drawImage( game.monkeyImage2, posX + game.scrollX, posY, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
    /**
     * Method that checks for collision between sprite and coordinates
     * passed in.
     * @param myX x coordinate to check if sprite has collided with other object
     * @param myY Y coordinate to check if sprite has collided with other object
     * @return returns a boolean, true if there is a collision, otherwise false
     */
    public boolean checkHit( int myX, int myY) {
        // The hit box spans the top 5 px of the monkey in height (16 - 11) and ±hitWidth in width,
        // with exclusive edges.
        if ( ( myY >= posY) && ( myY < posY + hitHeight - 11) && ( myX > posX - hitWidth) && ( myX < posX + hitWidth)) {
            //hit! send Coco to sleep
            game.hero.stop();
            caught = true;
            game.soundPlayer.playGought();
            return true; //indicates that the sprite hit Coco
        }
        return false;
    }

}
