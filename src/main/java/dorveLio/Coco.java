package dorveLio;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite that runs its own thread to animate one jump arc at a time; the loop ends when stop()
 * sets stopped.
 */
public class Coco   implements Runnable {
    
    int posX;
    int posY;
    
    int jumpStep;
    int[] jumpOffsets;
    
    // states:
    boolean movingRight;

    public boolean stopped;
    
    static int frameDelay = 15; //ms between frames
    
    GameCanvas game;
    
    Thread thread;

    public Image cocoImage;
    public Image monkeyImage;
    static boolean returnTrip = false;

    static void resetReturnTrip() {
        returnTrip = false;
    }
    
    /**
     * @param gameCanvas parent game canvas
     * @param startX starting X coordinate
     * @param startY starting Y coordinate
     */
    Coco( GameCanvas gameCanvas, int startX, int startY) {
        //initial position
        posX = 0;
        posY = 96;
        jumpStep = 0;
        // Vertical deltas for the 24 steps of one jump; they sum to zero, so a full arc lands at
        // the starting height before free fall at 2 px per frame.
        jumpOffsets = new int[] {-5, -4, -4, -4, -3, -2, -2, -1, -1, -1, -1, 0, 0, 1, 1, 1, 1, 2, 2, 3, 4, 4, 4, 5};
        game = gameCanvas;
        stopped = true;
        //sets the starting position of the sprite
        setPosition( startX, startY);

        // A failed image load is swallowed, leaving the image null so that draw() fails later
        // rather than here.
        try {
            cocoImage = Image.createImage( "/coco.png");
            monkeyImage = Image.createImage( "/m_monk.png");                            
        } catch ( Exception err) {
        }
    }
    /**
     * Sets the position of the sprite
     * @param startX starting X
     * @param startY starting Y
     */
    public void setPosition( int startX, int startY) {
        posX = startX;
        posY = startY;
    }
    
    /**
     * Animation method from runnable thread
     */
    public void run() {
        // run() clears stopped and loops until stop() sets it again.
        stopped = false;
        // Clears the shared caught flag so every monkey goes back to its animated frames for the
        // new jump.
        Monkey.caught = false;
        while ( !stopped) {
            update();
            try {
                Thread.sleep( frameDelay);
            } catch ( InterruptedException ex) {
            }
        }
    }
    /**
     * Update loop for each sprite's position
     */
    public void update() {
        // Lets the canvas check for a catch only after the first few steps, so the starting ledge
        // is not counted as a catch.
        if ( jumpStep > 3) {
            game.updateTarget();
        }
        if ( movingRight) {
            if ( jumpStep < 24) {
                ++jumpStep;
                posX += 2; //left-right speed
                // jumpStep was just incremented, so the index runs 0..23; for example, step 1
                // moves up 5 px.
                posY += jumpOffsets[jumpStep - 1]; //up-down speed
            } else {
                posY += 2; //falling down
            }
        }
        if ( !movingRight) {
            if ( jumpStep < 24) {
                ++jumpStep;
                posX -= 2; //left-right speed
                posY += jumpOffsets[jumpStep - 1]; //up-down speed
            } else {
                posY += 2; //falling down
            }
        }
        // The water band is entered at y 103..105; a fall of 2 px per frame always lands at least
        // once inside this 3 px window.
        if ( ( posY > 102) && ( posY < 106)) {
            //hero has hit water:
            if ( ( posX > 16) && ( posX < 96)) {
                //the hero has made it successfully:
                game.soundPlayer.playFall();
                // Landing at x 17..95 ends the jump as a success; a bounce only happens farther
                // out, between 0 and 112.
                game.won = true;
            } else if ( ( posX >= 0) && ( posX <= 112)) {
                //the hero has landed into water but at a good
                //place so therefore let him jump over:
                if ( movingRight) {
                    // Flips the horizontal direction so the next arc heads back the other way.
                    movingRight = false;
                } else {
                    movingRight = true;
                }
                //prepare hero for the next jump:
                jumpStep = 0;
            }
        }
        // Past y 112 the coconut has sunk: it is stopped and replaced, and one life is taken off.
        if ( posY > 112) {
            game.soundPlayer.vibrate( 25, 50);
            game.won = false; //hero drowned
            game.scrollX = 0; //reset screen
            stop();
            game.logic.placeCoco();
            game.logic.lives--;
        }
    }
    /**
     * Method to halt the animation thread for the sprite
     */
    public void stop() {
        // Ends the run() loop after its current sleep; clearing the thread reference lets start()
        // make a fresh thread.
        stopped = true;
        thread = null;
        jumpStep = 0; //prepare for the next jump
    }

    /**
     * Method for drawing the sprite
     * @param g Graphics to draw to
     */
    void draw(Graphics g) {
        //draw the coconut
        if ( !returnTrip) {
            g.drawImage( cocoImage, posX + game.scrollX, posY, Graphics.TOP | Graphics.LEFT);
        } else {
            DirectUtils.getDirectGraphics( g).drawImage( monkeyImage, posX + game.scrollX, posY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        }
    }

    /**
     * Method to initialize the sprite to start its animation
     * @param right boolean upon which the X direction of the sprite's
     * position is calculated.
     */
    public void start( boolean right) {
        // true moves right (+2 px per step) and false moves left.
        movingRight = right;
        game.hitTarget = 0;
        // Lifts the sprite 3 px before the first update so it starts above the water band.
        posY -= 3;
        thread = new Thread( this);
        thread.start();
    }
}
