package dorveLio;

import javax.microedition.lcdui.Graphics;

/**
 * Growing circle followed by a double wipe transition
 */

class WipeTransition {
  GameCanvas world;

  int circleX = 64;
  int circleSize = 0;
  int leftWidth = 360;
  int rightX = 64;

  public WipeTransition (GameCanvas _canvas){
    world = _canvas;
  }

  public void drawWipe(Graphics g) {
    g.setColor(200, 200, 255);
    // The circle phase runs until circleX reaches -20: 21 frames at 4 px steps from 64, with the
    // size growing 8 px each frame.
    if (circleX >= -20) {
      g.fillArc(circleX, circleX, circleSize, circleSize, 0, 360);

      // set up for next iteration
      circleSize = circleSize + 8;
      circleX = circleX - 4;

      if (circleX == -20) {
        // Once the circle phase ends, the wipe starts at 64 px wide; 32 frames at 2 px take it to
        // 0.
        leftWidth = 64;
      }
    }
    else {

      // draw wiping rectangles

     g.fillRect(0, 0, leftWidth, 128);
      g.fillRect(rightX, 0, 128, 128);

      // set up for next iteration
      leftWidth -= 2;
      rightX += 2;

      // Clears showingResult on the canvas and restores the start values so the next transition
      // can run.
      if (leftWidth == 0) {
        world.showingResult = false;

        // reset globals for next time
        leftWidth = 360;
        circleX = 64;
        rightX = 64;
        circleSize = 0;
      }
    }
  }
}
