/*
 * Rope swings a line from a fixed anchor, with a monkey drawn at its tip, and its own thread moves
 * the tip out and back. configure() works out the geometry from the length and starts or stops
 * that thread through refresh(). The static frameDelay and extended values are shared by every
 * Rope, and LevelState changes them through upgrade() and reset(). checkHit() tests the coconut's
 * position against a box near the tip.
 */
package dorveLio;

import javax.microedition.lcdui.Graphics;

class Rope   implements Runnable {

    GameCanvas game;
    
    int length;
    int baseX;
    int baseY;

    int phase;
    int stepX;
    int accel;
    int velocity;

    static boolean extended;
    static int frameDelay = 70;

    boolean extending;
    boolean active;
    
    public boolean stopped;
    
    int segments;

    Thread thread;
        
    int tipX;
    int tipY;
    
    /**
     * Each call takes 5 ms off the frame delay while it is above 15, so 70 reaches its floor of 15
     * after eleven calls. It also lets the rope start to grow.
     */
    static void upgrade() {
        if ( frameDelay > 15) {
            frameDelay -= 5;
        }
        if ( !extended) {
            extended = true;
        }
    }

    static void reset() {
        extended = false;
        frameDelay = 70;
    }


    Rope( GameCanvas myGame, int readyLength, int startX, int startY, boolean enable) {
        //set up initial position
        length = 48;
        segments = 10;
        tipX = 0;
        tipY = length;
        phase = 1;
        velocity = 10;
        game = myGame;
        extending = true;
        stopped = true;
        active = true;
        configure( readyLength, startX, startY, enable);
    }
    public void configure( int readyLength, int startX, int startY, boolean enable) {
        phase = 1;
        velocity = 10;
        //initial rope geometry
        length = readyLength; //rope length
        baseX = startX; //rope anchor x
        baseY = startY; //rope anchor y
        // Example: length 48 with 10 segments gives stepX = 96/30 = 3, tipX = baseX - 32, total =
        // 0+1+...+10 = 55, and accel = 48000/165 = 290 in integer math.
        stepX = 2*length/( 3*segments);
        tipX = baseX - ( 2*length/3);
        tipY = length;
        extending = true;
        int total = 0;
        for ( int i = 0; i <= segments; i++) {
            total += i;
        }
        accel = 1000*length/( 3*total);
        active = enable;
        refresh();
    }
    void refresh() {
        if ( active) {
            if ( thread == null) {
                stopped = false;
                thread = new Thread( this);
                thread.start();
            }
        } else {
            stopThread();
        }
    }
    void stopThread() {
        stopped = true;
        thread = null;
    }
    /**
     * Animation method from runnable thread
     */    
    public void run() {
        stopped = false;
        // Only the loop last started keeps going, so one that wakes after a stop and restart ends.
        while ( !stopped && thread == Thread.currentThread()) {
            if ( extending) {
                // velocity counts 10 down to 1, then jumps from 0 to -1, so the tip drops by
                // shrinking amounts and then rises again. At 290, the first step moves the tip
                // 2900/1000 = 2 pixels.
                if ( phase <= 2*segments) {
                    tipY += accel*velocity/1000;
                    tipX += stepX;
                    phase++;
                    velocity--;
                    if ( velocity == 0) {
                        velocity = -1;
                    }
                } else {
                    extending = false;
                    // Setting tipY back to length at each turn removes the error built up by
                    // integer rounding.
                    tipY = length;
                }
            }
            if ( !extending) {
                if ( phase > 0) {
                    tipY -= accel*velocity/1000;
                    tipX -= stepX;
                    phase--;
                    velocity++;
                    if ( velocity == 0) {
                        velocity = 1;
                    }
                } else {
                    extending = true;
                    // Growth changes only length and the resting tipY; stepX and accel keep the
                    // values worked out in configure().
                    if ( extended && length < 96) {
                        length += 2;
                        tipY = length;
                    }
                }
            }
            try {
                Thread.sleep( frameDelay);
            } catch ( InterruptedException ex) {
            }
        }
    }
    
    /**
     * Method for drawing the rope
     * @param g Graphics object to draw to
     */
    void draw( Graphics g) {
        if ( active) {
            g.setColor( 0, 0, 255);
            g.drawLine( baseX + game.scrollX, baseY, tipX + game.scrollX, tipY);
            if ( !Coco.returnTrip) {
                g.drawImage( game.monkeyImage1, tipX - 8 + game.scrollX, tipY - 8, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    public boolean checkHit( int myX, int myY) {
        // The hit box is the 8 pixels above the tip, inclusive, and x strictly between tipX-20 and
        // tipX+4. Unlike Monkey.checkHit, a hit here does not set Monkey.caught.
        if ( ( myY >= tipY - 8) && ( myY <= tipY) && ( myX > tipX - 20) && ( myX < tipX + 4)) {
            //hit! send Coco to sleep
            game.hero.stop();
            game.soundPlayer.playGought();
            return true; //indicates that the sprite hit Coco
        }
        return false;
    }
    
}
