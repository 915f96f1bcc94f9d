/*
 * LevelState walks a run through numbered screens, first forward and then back. reset() restores
 * the starting values and the static tuning in Monkey and Rope, then calls advance() once, so a
 * fresh run begins on screen 1 with score 5. Each advance() moves one screen or turns the
 * direction at an end, and then calls placeCoco(). placeCoco() puts the coconut on its start
 * corner and records the corner where it must be caught. checkCatch() tests a point against that
 * corner and stops the coconut on a hit. Coco.returnTrip is switched here at each turn, and Coco's
 * drawing depends on it.
 */
package dorveLio;

/**
 * Per-run progress: the screen index and direction, score, lives, and where the coconut starts and
 * must be caught.
 */
public class LevelState {

    /**
     * Current screen; placeCoco handles only 1 to 4, and any other value matches no case and
     * leaves the old positions in place.
     */
    byte screen;
    byte maxScreen;
    byte difficulty;

    int lives;
    int score;

    
    byte targetY;
    byte targetX;
    int cocoX;
    int cocoY;

    boolean forward;
    boolean caught;

    /**
     * These eight static indexes choose rows of positions, and they are shared by every
     * LevelState. For each screen the forward and back entries name the two corners of one jump.
     */
    static byte pos1Forward = 3; //index of the position the coconut will reach
    static byte pos2Forward = 1;
    static byte pos3Forward = 1;
    static byte pos4Forward = 3;
    static byte pos1Back = 2;
    static byte pos2Back = 2;
    static byte pos3Back = 0;
    static byte pos4Back = 0;
    /**
     * Rows are {x, y} corners: top-left, top-right, bottom-left, bottom-right. Every value must
     * stay at or below 127, because the rows are stored as bytes.
     */
    static byte[][] positions = new byte[][]{
        new byte[] {0, 32},
        new byte[] {112, 32},
        new byte[] {0, 96},
        new byte[] {112, 96}
    };

    Coco coco;

    public LevelState( Coco myCoco) {
        screen = 0;
        maxScreen = 4;
        difficulty = 1;
        // This value is replaced by reset(), which sets lives to 5.
        lives = 3;
        score = 0;
        coco = myCoco;
        forward = true;
        caught = false;
        reset();
    }

    /**
     * coco.game must already be set, because clearFlags() is called on it first.
     */
    public void reset() {
        coco.game.clearFlags();
        maxScreen = 4;
        difficulty = 1;
        lives = 5;
        score = 0;
        Coco.resetReturnTrip();

        Monkey.reset();
        Rope.reset();

        //reset screen pos
        screen = 0;
        //reset direction
        forward = true;
        
        // screen is 0 and forward is true at this point, so advance() takes its first branch:
        // screen becomes 1 and score goes from 0 to 5.
        advance();
    }

    /**
     * Within a leg, a step scores 5 and a turn at either end scores 10. Example: from screen 4
     * going forward, the screen stays 4, forward becomes false and score gains 10. The coconut is
     * then placed for the same screen with start and target swapped.
     */
    public void advance() {
        System.out.println( "gameData.set_screen() perill\u00e4");
        if ( forward) {
            if ( screen < maxScreen) { //linear progression through the screens
                //update score
                score += 5;
                //go to next screen
                screen++;
                //position coconut
                placeCoco();
                
                System.out.println( "current screen - dir = true  - " + screen);
                
            } else {
                //update score
                score += 10;
                //change direction
                forward = false;
                //position coconut
                placeCoco();
                
                Coco.returnTrip = true;

                System.out.println( "WELL DONE, Here is your banana");

                coco.game.showingSuccess = true;
            }
        } else {
            // On the way back the screen goes down only to 1. At screen 1 the turn makes the game
            // harder and grants one extra life, and the next forward leg starts again on screen 1.
            if ( screen > 1) { //linear progression through the screens
                //update score
                score += 5;
                //go to next screen
                screen--;
                //position coconut
                placeCoco();
                
                System.out.println( "current screen - dir - false   -" + screen);
            } else {
                System.out.println( "WELL DONE, KEEP GOING THIS IS GETTING HARD");
                coco.game.showingReturn = true;
                //update score
                score += 10;
                //shrink hit area
                Monkey.shrinkHit();
                //speed up the rope and let it grow
                Rope.upgrade();
                //update lives
                lives++;
                //update difficulty
                difficulty++;
                //change direction
                forward = true;
                //position coconut
                placeCoco();
                
                Coco.returnTrip = false;
            }
        }
    }

    /**
     * Forward, screen 1 targets positions[3] = (112,96) and starts the coconut at positions[2] =
     * (0,96). Going back, the same screen swaps them, so it starts at (112,96) and targets (0,96).
     */
    public void placeCoco() { //reset the coconut's position
        if ( forward) {

            switch ( screen) {
                case 1:
                    targetX = LevelState.positions[ LevelState.pos1Forward][ 0];
                    targetY = LevelState.positions[ LevelState.pos1Forward][ 1];
                    //place coco for the next jump:
                    coco.posX = LevelState.positions[ LevelState.pos1Back][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos1Back][ 1];
                    break;
                case 2:
                    targetX = LevelState.positions[ LevelState.pos2Forward][ 0];
                    targetY = LevelState.positions[ LevelState.pos2Forward][ 1];
                    //place coco for the next jump:
                    coco.posX = LevelState.positions[ LevelState.pos2Back][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos2Back][ 1];
                    break;
                case 3:
                    targetX = LevelState.positions[ LevelState.pos3Forward][ 0];
                    targetY = LevelState.positions[ LevelState.pos3Forward][ 1];
                    //place coco for the next jump:
                    coco.posX = LevelState.positions[ LevelState.pos3Back][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos3Back][ 1];
                    break;
                case 4:
                    targetX = LevelState.positions[ LevelState.pos4Forward][ 0];
                    targetY = LevelState.positions[ LevelState.pos4Forward][ 1];
                    //place coco for the next jump:
                    coco.posX = LevelState.positions[ LevelState.pos4Back][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos4Back][ 1];
                    break;
            }
        } else {

            switch ( screen) {
                case 1:
                    coco.posX = LevelState.positions[ LevelState.pos1Forward][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos1Forward][ 1];
                    targetX = LevelState.positions[ LevelState.pos1Back][ 0];
                    targetY = LevelState.positions[ LevelState.pos1Back][ 1];
                    break;
                case 2:
                    coco.posX = LevelState.positions[ LevelState.pos2Forward][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos2Forward][ 1];
                    targetX = LevelState.positions[ LevelState.pos2Back][ 0];
                    targetY = LevelState.positions[ LevelState.pos2Back][ 1];
                    break;
                case 3:
                    coco.posX = LevelState.positions[ LevelState.pos3Forward][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos3Forward][ 1];
                    targetX = LevelState.positions[ LevelState.pos3Back][ 0];
                    targetY = LevelState.positions[ LevelState.pos3Back][ 1];
                    break;                                        
                case 4:
                    coco.posX = LevelState.positions[ LevelState.pos4Forward][ 0];
                    coco.posY = LevelState.positions[ LevelState.pos4Forward][ 1];
                    targetX = LevelState.positions[ LevelState.pos4Back][ 0];
                    targetY = LevelState.positions[ LevelState.pos4Back][ 1];
            }
        }
        // cocoX and cocoY keep a copy of the start corner, because coco.posX and coco.posY change
        // during the jump.
        cocoX = coco.posX;
        cocoY = coco.posY;
    }

    /**
     * A catch needs y in [targetY, targetY+5) and x strictly within 16 of targetX. Example: for
     * target (112,96), x from 97 to 127 and y from 96 to 100 count. This caught flag belongs to
     * this object and is separate from the static Monkey.caught.
     */
    public boolean checkCatch( int myX, int myY) {
        if ( ( myY >= targetY) && ( myY < targetY + 5) && ( myX > targetX - 16) && ( myX < targetX + 16)) {
            //caught! stop Coco
            coco.stop();
            caught = true;
            return true; //indicates that Coco was caught
        }
        return false;
    }

}
