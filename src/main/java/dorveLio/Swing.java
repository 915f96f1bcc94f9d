/*
 * Animates one hanging monkey on its own thread. run() lengthens the line by 2 px per tick until
 * it passes maxLength, then shortens it by 1 px per tick back to minLength, sleeping swingDelay ms
 * each tick. reset() sets the range and starts or stops the thread. draw() paints the line and
 * monkey shifted by the game's scrollX, and hit() tests the hero against the tip.
 */
package dorveLio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Swing implements Runnable {
//Monkey swings between given two range of length    
  static int swingDelay = 40;
  boolean enabled = false;
  int maxLength = 48;
  int hitRadius = 10;
  int step;
  int tipX;
  int tipY = maxLength;
  int anchorX;
  int minLength;
  int currentLength = 1;
  int ropeLength = 10;
  GameCanvas game;
  boolean swingingOut = true;
  public boolean stopped = true;
  Image monkeyImage;  
  Thread thread;
  
  //Constructor
  Swing(GameCanvas game, int maxsize, int anchor, int length, boolean enable) {
    this.game = game;
    reset(maxsize, anchor, length, enable);
    try {
      monkeyImage = Image.createImage("/Monkey-ud.png");      
    }
    catch (Exception e) {
    }
  }
  
   public void reset(int maxsize, int anchor, int length, boolean enable) {
    currentLength = length;
    maxLength = maxsize;
    anchorX = anchor;
    minLength = length;
    tipX = anchorX;
    tipY = minLength;
    step = 1;
    swingingOut = true;
    enabled = enable;
    start();
  }
  
  //Start method
  void start() {
    if (enabled) {
      // The null check stops a second call from starting another loop while one runs.
      if (thread == null) {
        stopped = false;
        thread = new Thread(this);
        thread.start();
      }
    } else
      stop();
  }

  //Stop method
  void stop() {
    stopped = true;
    thread = null;
  }
  
  //Run method
  public void run() {
    stopped = false;
    // Only the loop last started keeps going, so one that wakes after a stop and restart ends.
    while (!stopped && thread == Thread.currentThread()) {     
      // With minLength 16 and maxLength 80 the tip climbs 16, 18 … 82, then steps back one at a
      // time to 16.
      if (swingingOut) {
        if (currentLength <= maxLength) {
          tipY += 2;
          currentLength += 2;
        } else {
          swingingOut = false;
        } 
      }
      if (!swingingOut) {
        if (currentLength > minLength) {
          tipY--;
          currentLength--;
        } else {
          swingingOut = true;
          // swingDelay is static, so this new delay sets the tick length for every Swing, not only
          // this one.
          swingDelay = game.randomDelay();
        } 
      }
      try {
        Thread.sleep(swingDelay);
      } catch (InterruptedException e) { }
    }
  }

  //Drawing
  void draw(Graphics g) {
    if (enabled) {
      g.setColor(0, 0, 255);
      g.drawLine(anchorX + game.scrollX, minLength, tipX + game.scrollX, tipY); //swings
      if (!Coco.returnTrip) {
        g.drawImage(monkeyImage, tipX - 8 + game.scrollX, tipY - 8, Graphics.TOP | Graphics.LEFT);//monkeypic      
        }
    } 
  }
  
  //If Coco has hit the monkey
  public boolean hit(int x, int y) {
    // A hit needs the point to be at most 8 px above the tip and strictly within 16 px to its
    // left. A hit also stops the hero and plays a sound.
    if ( (y >= (tipY - 8)) && (y <= tipY) ) {
      if ( (x > (tipX - 16)) && (x < tipX) ) {
        game.hero.stop();
        game.soundPlayer.playGought();
        return true;        
      }
    }
    return false;
  }
}
