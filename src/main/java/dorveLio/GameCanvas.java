/*
 * Runs the game screen. A thread started by startGame() or resume() loops about every frameDelay
 * ms: it pins the hero to the piece updateTarget() last recorded, advances the water animation and
 * repaints synchronously. paint() draws the background, targets, platforms, rope, swings and hero
 * shifted by scrollX, and during a screen change it draws a second copy offset by slideDistance
 * while slide() walks scrollX back to zero. Catching the target runs onCollision(), which advances
 * LevelState and reconfigures the pieces through setLevel(). pause() and resume() stop and restart
 * the game thread and the piece workers together.
 */
package dorveLio;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {
  protected static Random random = new Random();
  private coco_rescueMIDlet midlet = null;
  private MenuCanvas menu = null;
  private HighScoreStore highScoreStore = null;
  private HighScoreCanvas resultScreen = null;
  private NameEntryBox entryBox = null;
  private boolean paused = false;
  private static long frameDelay = 20;  //How often to update, in milliseconds
  private final int width = getWidth();
  private final int height = getHeight();
  boolean finished = false;
  private long sleepDelay = 200;  
  private int counter = 0;
  Thread gameThread = null;
  SoundManager soundPlayer = null;
  /**
   * The piece the hero is on: 0 none, 1 and 2 the platforms, 3 the rope, 4 and 5 the swings, 6 a
   * catch. run() copies the matching piece's position into the hero each frame.
   */
  int hitTarget = 0;
  /**
   * Horizontal offset added to the moving scene. A slide starts it at slideDistance and slide()
   * steps it back to 0; after a win animateSway() flips it between 0 and 1.
   */
  int scrollX = 0;
  Monkey platformLeft, platformRight;
  Rope rope;
  Swing swingLeft, swingRight;
  Coco hero;
  WipeTransition wipe;  
  Image landImage, leafImage, monkeyImage1, monkeyImage2, doorImage;
  Image landisImage1, landisImage2, sunImage;
  Image[] waterImages;
  Image bushImage;
  /**
   * subFrame counts frames up to 5, and each rollover advances waterFrame through 0, 1, 2.
   * waterFrame picks the water tile and sets how far the game-over box pulses.
   */
  int subFrame = 0;
  int waterFrame = 0;
  boolean won = false;
  boolean showingSuccess = false;
  boolean showingReturn = false;
  boolean showingResult = false;
  LevelState logic;
  /**
   * While sliding is set, paint() also draws the scene at scrollX - slideDistance; slideForward
   * chooses which way slide() moves scrollX.
   */
  boolean sliding = false;
  boolean slideForward = true;
  /**
   * onCollision() sets this to 112 or -112; the sign decides on which side the second copy of the
   * scene appears.
   */
  int slideDistance = 112;
  private static int maxLines = 5;                          //!< maximum number of lines, is expanded
  private int lineCount = 0;                                //!< actual number of lines
  private int pageFactor = 1;                               //!< number of pages of maxLines size
  private int linesPerPage = 3;                             //!< actual number of lines on a page
  private int firstLine;                                    //!< first line to show
  private int lastLine;                                     //!< last line to show
  private int[] lineStart; //!< array of line start positions in actual message string
  private int[] lineEnd; //!< array of line end positions in actual message string
  private String message = ""; 
  /**
   * messageFirst makes paint() wrap a message only on its first frame, and messageTimer counts
   * paints between scroll steps.
   */
  private boolean messageFirst = true;
  private int messageTimer = 0; 
  
  //Constructor, taking reference to the midlet and menucanvas 
  public GameCanvas(coco_rescueMIDlet midlet, MenuCanvas menu) {   
    super();
    this.midlet = midlet;
    soundPlayer = new SoundManager(midlet);    
    this.menu = menu;
    highScoreStore = new HighScoreStore();
    resultScreen = new HighScoreCanvas(midlet, menu, highScoreStore);
    waterImages = new Image[3];
    createPlatforms();
    hero = new Coco(this, 0, 96);
    logic = new LevelState(hero);
    wipe = new WipeTransition(this);
    // All images load in one try block, so the first file that fails leaves it and every image
    // after it null; the error is only printed.
    try {
      landImage = Image.createImage("/land.png");
      leafImage = Image.createImage("/leaf.png");
      monkeyImage1 = Image.createImage("/Monkey1.png");
      monkeyImage2 = Image.createImage("/Monkey2.png");
      doorImage = Image.createImage("/door.png");
      landisImage1 = Image.createImage("/landis01.png");
      landisImage2 = Image.createImage("/landis02.png");
      sunImage = Image.createImage("/sun.png");
      waterImages[0] = Image.createImage("/water.png");  
      waterImages[1] = Image.createImage("/water2.png");
      waterImages[2] = Image.createImage("/water3.png");      
      bushImage = Image.createImage("/bush.png");  
    }
    catch (Exception e) {
      System.out.println(e.toString());
    }
    // Starting paused lets the first resume() create the game thread; startGame() clears the flag
    // itself.
    paused = true;
  }

  //Random delay for the swinging monkeys
  public int randomDelay() {
    // nextInt() % 4 lies in -3..3, so the abs of it plus one is 1..4 and the delay is 20, 40, 60
    // or 80 ms.
    return ((Math.abs(random.nextInt() % 4) + 1) * 20);
  }

  //Clearing all the flags
  public void clearFlags(){
    showingSuccess = false;
    showingReturn = false;
    showingResult = false;
  }

  //Wrap string to Messages.
  public void wrapMessage() {
    // The arrays are rebuilt on every call. Rows past lineCount therefore hold 0 as start and end,
    // and a message shorter than three lines draws them as empty strings.
    lineStart = new int[maxLines];
    lineEnd = new int[maxLines];
    lineCount = 0;            
    pageFactor = 1;
    linesPerPage = 3;
    firstLine = 0;                            
    // The visible window is three lines, firstLine through lastLine.
    lastLine = linesPerPage - 1;                            
    int first = 0;                                          
    int after = 0;                                          
    int last = 0;                                           
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                             Font.SIZE_SMALL);
    // The end of the message is measured like a space, so a last word that overflows moves to a
    // line of its own.
    for (int i = 0; i <= message.length(); i++) {
      if (i == message.length() || message.charAt(i) == ' ') {
        // after keeps the previous break, so that when the text up to the new break is too wide,
        // the line can end at the break before it.
        after = last;
        last = i;
      if (font.substringWidth(message, lineStart[lineCount], last - lineStart[lineCount]) > 80) {
          lineEnd[lineCount] = after;
          lineCount++;
          // When lineCount reaches the capacity maxLines * pageFactor, both arrays grow by
          // maxLines rows (5 to 10, then 15) and the filled rows are copied over.
          if (lineCount >= maxLines * pageFactor) {
            int[] tempLineStart = new int[maxLines * (pageFactor + 1)];
            int[] tempLineEnd = new int[maxLines * (pageFactor + 1)];
            System.arraycopy(lineStart, 0, tempLineStart, 0, maxLines * pageFactor);
            System.arraycopy(lineEnd, 0, tempLineEnd, 0, maxLines * pageFactor);
            lineStart = tempLineStart;
            lineEnd = tempLineEnd;
            pageFactor++;
          }
          // Starting one character past the break keeps the space off the front of the new line.
          lineStart[lineCount] = lineEnd[lineCount - 1] + 1;
        }
      }
    }
    lineEnd[lineCount] = message.length();
  }
  
  //Starting the game
  public void startGame() {
    soundPlayer.playStart();
    logic.reset();
    setLevel(1);   
    paused = false;
    finished = false;
    // A new thread is made on every start. An older loop that is still running sees gameThread
    // changed and stops after its frame.
    gameThread = new Thread(this);
    gameThread.start();
  }

  //Continue - Other item
  public void resume() {
    // Only a paused game restarts, so repeated calls do not spawn extra game threads. It also
    // restarts the platform, rope and swing workers that pause() stopped; the repaint below runs
    // either way.
    if (paused) {
      paused = false;
      gameThread = new Thread(this);
      gameThread.start();
      platformLeft.refresh();
      platformRight.refresh();
      rope.refresh();
      swingLeft.start();
      swingRight.start();
    }
    repaint();
  }

  //For pausing the game
  synchronized void pause() {
    if (!paused) {
      paused = true;
      // Setting paused or clearing the reference ends the run() loop after its current frame, and
      // a quick resume() cannot revive it beside the new thread.
      gameThread = null;
      platformLeft.stopThread();
      platformRight.stopThread();
      rope.stopThread();
      swingLeft.stop();
      swingRight.stop();
    }
    repaint();
  }
  
  //Continue - wait option
  public void continueGame() {
    System.out.println("game continue");
    resume();
  }

  //Back to main menu
  public void exitToMenu() {
    // Pausing first stops every worker before the menu shows. loadItems() rebuilds the menu's
    // entries.
    pause();
    menu.loadItems(midlet);
    midlet.showScreen(menu);
  }

  //Create platforms
  public void createPlatforms() {
    platformLeft = new Monkey(this, 24, 96, 48, 24, false);
    platformRight = new Monkey(this, 64, 96, 108, 64, false);
    rope = new Rope(this, 64, 64, 16, false);
    swingLeft = new Swing(this, 88, 40, 16, false);
    swingRight = new Swing(this, 88, 80, 16, false);    
  }

  //Set platform levels
  public void setLevel(int level) {
    // Screens 1 to 4 each set positions and which pieces are active, and any other number leaves
    // the pieces unchanged. For a swing the arguments are max length, anchor x, start length and
    // enabled; on screen 3 the left swing hangs at x 40 and its tip moves between y 8 and 100.
    if (level == 1) {
      platformLeft.configure(24, 96, 48, 24, true);
      platformRight.configure(64, 96, 88, 64, true);
      rope.configure(60, 64, 16, false);
      swingLeft.reset(80, 48, 16, false);
      swingRight.reset(80, 80, 16, false);
    }
    if (level == 2) {
      platformLeft.configure(24, 96, 48, 24, true);
      platformRight.configure(24, 96, 88, 64, true);
      rope.configure(60, 64, 16, true);
      swingLeft.reset(80, 48, 16, false);
      swingRight.reset(88, 80, 16, true);
    }
    if (level == 3) {
      platformLeft.configure(24, 96, 48, 24, false);
      platformRight.configure(24, 96, 88, 24, true);
      rope.configure(56, 64, 16, false);
      swingLeft.reset(98, 40, 8, true);
      swingRight.reset(88, 80, 8, true);
    }
    if (level == 4) {
      platformLeft.configure(24, 96, 96, 24, false);
      platformRight.configure(24, 96, 88, 24, true);
      rope.configure(60, 64, 16, true);
      swingLeft.reset(88, 40, 16, true);
      swingRight.reset(80, 88, 16, false);
    }    
  }
  
  /**
   * The UP game action calls this and DOWN calls onFireAction(); both bodies are empty, so those
   * keys do nothing.
   */
  public void  onLeftAction() {
  }  
  
  public void onFireAction() {
  }
  
  boolean isPaused() {
    return paused;
  }

  //Run method
  public void run() {
    // Cleared here too, since resume() and startGame() start this thread after changing the flag;
    // under the lock and only while this is the current loop, so a pause() before it still holds.
    synchronized (this) {
      if (gameThread == Thread.currentThread())
        paused = false;
    }
    while (!paused && gameThread == Thread.currentThread()) {
      try {
        long start = System.currentTimeMillis();
        // The rope and swing cases subtract 8 so the hero's top-left corner sits 8 px up and left
        // of the tip. Cases 0 and 6 leave the hero's position alone, and 7 only sets won.
        switch (hitTarget) { 
        case 1:
          hero.posX = platformLeft.posX;
          hero.posY = platformLeft.posY;          
          break;
        case 2:
          hero.posX = platformRight.posX;
          hero.posY = platformRight.posY;
          break;
        case 3:
          hero.posX = rope.tipX - 8;
          hero.posY = rope.tipY - 8;
          break;
        case 4:
          hero.posX = swingLeft.tipX - 8;
          hero.posY = swingLeft.tipY - 8;
          break;
        case 5:
          hero.posX = swingRight.tipX - 8;
          hero.posY = swingRight.tipY - 8;
          break;        
        case 7:
          won = true;
          break;
        }
        // At 20 ms per frame the water tile changes once per 100 ms and wraps after the third
        // tile.
        subFrame++;
        if (subFrame == 5) {
          waterFrame++;
          subFrame = 0;
          if (waterFrame == 3) {
            waterFrame = 0;
          }
        }
        // serviceRepaints() blocks until paint() finishes, so the measured time includes drawing.
        // A 7 ms frame then waits 13 ms, and a frame of 20 ms or more only yields.
        repaint(0, 0, width, height); 
        serviceRepaints();
        long stop = System.currentTimeMillis();
        long differenceTime = stop - start;
        if (differenceTime < frameDelay) {
          synchronized (this) {
            // wait() releases the lock while it sleeps, so pause() and the start-up block in run()
            // are not held out for the delay.
            this.wait(frameDelay - differenceTime);
            }
        } else
            Thread.yield();
        // Zero lives ends the game; finished makes the vibrate and game-over sound play only once.
        if ( (logic.lives == 0) && (!finished) ) {
          finished = true;
          soundPlayer.vibrate(100, 250);
          soundPlayer.playGameOver();
        }           
      } catch (InterruptedException e) {}
    }
  }
  

  public void keyPressed(int keyCode) {
    // After game over any key goes to finishLevel(). finished stays set, so the switch and the
    // soft-key check below are skipped.
    if (finished)
      finishLevel();
    if (!finished)
      switch (getGameAction(keyCode)) {
        case Canvas.UP: onLeftAction();
          break; 
        case Canvas.LEFT: 
          // A throw needs the hero at rest and the game running, so LEFT or RIGHT during a flight
          // or a pause is ignored.
          if ( (hero.stopped) && (!isPaused())) {
             hero.start(false);
             soundPlayer.playThrow();
          }
          break;    
        case Canvas.DOWN: onFireAction();
          break;        
        case Canvas.RIGHT: 
          if ( (hero.stopped) && (!isPaused())) {
             hero.start(true);
             soundPlayer.playThrow();
          }
          break;
      }
      // The two soft keys leave to the menu during play.
      if (((keyCode == KEY_SOFTKEY1) || (keyCode == KEY_SOFTKEY2)) && (!finished)) {
       exitToMenu();
      }
    repaint();
  }

  //Drawing
  public void paint(Graphics g) {
    g.setColor(153, 153, 255);
    g.fillRect(0, 0, width, height);
 
    // Outside a slide the scene is drawn once at scrollX.
    if (!sliding) {     
      drawStaticBackground(g);
      drawTargets(g);
      platformLeft.draw(g);
      platformRight.draw(g);
      rope.draw(g);
      swingLeft.draw(g);
      swingRight.draw(g);
      hero.draw(g);
    } else {
      // slide() moves scrollX one step before drawing, so each repaint is one frame of the slide.
      // With distance 112 the two copies start at x 112 and 0 and end at 0 and -112.
      slide(slideForward);
      drawStaticBackground(g);
      drawTargets(g);
      drawSlidingBackground(g);
      drawTargetsSliding(g);
      platformLeft.draw(g);
      platformRight.draw(g);
      rope.draw(g);
      swingLeft.draw(g);
      swingRight.draw(g);
      hero.draw(g);
      }
    // The game-over box grows by waterFrame px on each side, so it pulses with the water
    // animation; the black copy 2 px lower and to the right acts as a shadow.
    if (finished) {
      g.setColor(0);
      g.fillRect(width / 2 - 48 + 2 - waterFrame, height / 2 - 18 + 2 - waterFrame, 98 + waterFrame + waterFrame, 22 + waterFrame + waterFrame);
      g.setColor(0, 0, 255);
      g.fillRect(width / 2 - 48 - waterFrame, height / 2 - 18 - waterFrame, 96 + waterFrame + waterFrame, 20 + waterFrame + waterFrame);
      g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                                 Font.SIZE_MEDIUM));
      g.setColor(255, 255, 255);
      g.drawString(Messages.localize(22), width / 2, height / 2, Graphics.HCENTER | Graphics.BOTTOM);        
    }
    // Each paint is one tick. The message is wrapped on the first tick, scrolls one line every 10
    // ticks until lastLine reaches lineCount, and 10 ticks later hands over to the wipe. A
    // five-line message (lineCount 4) scrolls twice and lasts 30 paints.
    if (showingSuccess) {
      messageTimer++;
      if (messageFirst) {
        message = Messages.localize(23);
        wrapMessage();
        messageFirst = false;
      }
      drawMessageBox(g);
      if (messageTimer >= 10) {
        if (lastLine < lineCount) {
          firstLine++;
          lastLine++;
          messageTimer = 0;
        } else {
          showingSuccess = false;
          messageFirst = true;
          message = "";
          showingResult = true;
          messageTimer = 0;
        }
      }
    }
    // Same timing as the success message above, using message 24.
    if (showingReturn) {
      messageTimer++;
      if (messageFirst) {
        message = Messages.localize(24);
        wrapMessage();
        messageFirst = false;
      }  
      drawMessageBox(g);
      if (messageTimer >= 10) {
        if (lastLine < lineCount) {
          firstLine++;
          lastLine++;
          messageTimer = 0;
        } else {
          showingReturn = false;
          messageFirst = true;
          message = "";
          showingResult = true;
          messageTimer = 0;
        }
      }      
    }
    // After a win the scene shifts between x 0 and 1 on alternate paints.
    if (won) {
      animateSway();
    }
    // The HUD is drawn after the scene so it stays on top, and the wipe comes last so it covers
    // everything.
    drawHud(g);
    if (showingResult) {
      wipe.drawWipe(g);
    }
  }

  //Draw messagebox
  public void drawMessageBox(Graphics g) {
    g.setColor(0);
    g.fillRect(width / 2 - 48 + 2, height / 2 - 18 + 2, 98, 37);
    g.setColor(0, 0, 255);
    g.fillRect(width / 2 - 48, height / 2 - 18, 96, 35);
    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
                             Font.SIZE_SMALL));
    g.setColor(255, 255, 255);
    // Lines are placed one row apart, the font height plus 3 px, counting from the top of the 35
    // px box.
    for (int i = firstLine; i <= lastLine; i++) {
      g.drawSubstring(message, lineStart[i], lineEnd[i] - lineStart[i],
                      width / 2 - 48, height / 2 - 18 + (Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight() + 3) * (i - firstLine), Graphics.TOP | Graphics.LEFT);
    }
  }

  //Hud displaying different indicators in top of screen
  public void drawHud(Graphics g) {
    // Up to four lives show as one icon each, 16 px apart. Five or more show one icon and a count
    // such as " x 7".
    if (logic.lives < 5) {
      for (int i = 0; i < logic.lives; i++) {
        g.drawImage(hero.cocoImage, i * 16, 0, Graphics.TOP | Graphics.LEFT);
      }
    } else { 
      g.drawImage(hero.cocoImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      g.setColor(0, 255, 0);
      g.fillRect(16, 0, 16, 12);
      g.setColor(0);  
      g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
                             Font.SIZE_SMALL));
      g.drawString(" x " + Integer.toString(logic.lives), 16, 2, Graphics.TOP | Graphics.LEFT);
    }
    // The score bar spans x 64 to 128, with the label at its left and the score right-aligned on x
    // 128.
    g.setColor(0, 255, 0);
    g.fillRect(64, 0, 64, 8);
    g.setColor(0);  
    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
                             Font.SIZE_SMALL));
    g.drawString(Messages.localize(19), 64, 1, Graphics.TOP | Graphics.LEFT);
    g.drawString(Integer.toString(logic.score), 128, 1, Graphics.TOP | Graphics.RIGHT);
   }

  //Check If target is hit
  public void updateTarget() {
    // Pieces are tested in a fixed order and the first hit wins. The swing hit() and checkHit()
    // have side effects (stopping the hero, sounds, onCollision()), so each later test runs only
    // when the earlier ones miss.
    if ((platformLeft.active) && (platformLeft.checkHit(hero.posX, hero.posY))) {
      hitTarget = 1;
    } else if ((platformRight.active) && (platformRight.checkHit(hero.posX, hero.posY))) {
      hitTarget = 2;
    } else if ((rope.active) && (rope.checkHit(hero.posX, hero.posY))) {
      hitTarget = 3;
    } else if ((swingLeft.enabled) && (swingLeft.hit(hero.posX, hero.posY))) {
      hitTarget = 4;
    } else if ((swingRight.enabled) && (swingRight.hit(hero.posX, hero.posY))) {
      hitTarget = 5;                  
    } else if (checkHit(hero.posX, hero.posY)) {
      // onCollision() has just set hitTarget to 0, but this line overwrites it with 6.
      hitTarget = 6;
    }
    else {
      hitTarget = 0;
    }
  }
  
  //Check If Coco has caught Monkey
  public boolean checkHit(int x, int y) {
    boolean result = logic.checkCatch(x, y);
    if (result)
      onCollision();
    return result;
  }
  
  //If Coco catches Monkey
  public void onCollision() {
    soundPlayer.playLevel();
    // A slide is set up only when another screen lies in the travel direction: forward from
    // screens 1 to 3, back from screens 2 to 4.
    if (logic.forward) {
      if (logic.screen < 4) {
        slideDistance = 112;
        scrollX = slideDistance;
        sliding = true;
      }
    } else {
      if (logic.screen > 1) {
        slideDistance = -112;
        scrollX = slideDistance;
        sliding = true;
      }
    }
    hitTarget = 0;
    // advance() runs before setLevel() so the pieces are placed for the new screen. slideForward
    // reads logic.forward after advance(), so the slide follows whatever direction advance()
    // leaves.
    logic.advance();
    slideForward = logic.forward;
    setLevel(logic.screen);
  }
  
  public void animateSway() {
    // Starting from 0 this gives 1, and from 1 it gives 2, which resets to 0.
    scrollX++;
    if (scrollX == 2)
      scrollX = 0;
  }

  //For sliding on screen
  public void slide(boolean dir) {
    // Each call steps 7 px toward 0. 112 is 16 steps of 7, so scrollX lands exactly on 0 and the
    // next call ends the slide.
    if (dir) {
      if (scrollX > 0)
        scrollX -= 7;
      else
        sliding = false;
    } else {
      if (scrollX < 0)
        scrollX += 7;
      else
        sliding = false;
    }
    // This repaint keeps frames coming during a slide, even while the game thread is paused.
    repaint();
  }


  public void drawTargetsSliding(Graphics g) {
    // Like drawTargets() but offset by slideDistance. On a return trip the two monkeys are
    // replaced by a red 16 px outline.
    g.drawImage(doorImage, logic.targetX + scrollX - slideDistance, logic.targetY, Graphics.TOP | Graphics.LEFT);
    if (!Coco.returnTrip) {
      g.drawImage(monkeyImage1, logic.targetX + scrollX - slideDistance, logic.targetY, Graphics.TOP | Graphics.LEFT);
      g.drawImage(monkeyImage2, logic.cocoX + scrollX - slideDistance, logic.cocoY, Graphics.TOP | Graphics.LEFT);
    } else {
      g.setColor(255, 0, 0);
      g.drawRect(logic.targetX + scrollX - slideDistance, logic.targetY, 16, 16);
    }
  }

  public void drawTargets(Graphics g) {
    g.drawImage(doorImage, logic.targetX + scrollX, logic.targetY, Graphics.TOP | Graphics.LEFT);
    if (!Coco.returnTrip) {
      g.drawImage(monkeyImage1, logic.targetX + scrollX, logic.targetY, Graphics.TOP | Graphics.LEFT);
      g.drawImage(monkeyImage2, logic.cocoX + scrollX, logic.cocoY, Graphics.TOP | Graphics.LEFT);
    } else {
      g.setColor(255, 0, 0);
      g.drawRect(logic.targetX + scrollX, logic.targetY, 16, 16);
    }
  }
  
  //For sliding background
  public void drawSlidingBackground(Graphics g) {
    // Same tiles as drawStaticBackground() minus the bush row and the sun. Only the static pass
    // draws those, without scrollX, so they stay fixed during slides.
    for (int i = 0; i < 8; i++) {
      g.drawImage(leafImage, i * 16 + scrollX - slideDistance, 0, Graphics.TOP | Graphics.LEFT);
    }
    for (int i = 1; i < 7; i++) {
      g.drawImage(waterImages[waterFrame], 16 * i + scrollX - slideDistance, 112, Graphics.TOP | Graphics.LEFT);
    }
    for (int i = 1; i < 7; i++) {
      g.drawImage(landImage, 0 + scrollX - slideDistance, 16 * i, Graphics.TOP | Graphics.LEFT);
      g.drawImage(landImage, 112 + scrollX - slideDistance, 16 * i, Graphics.TOP | Graphics.LEFT);
    }
    g.drawImage(landisImage1, 0 + scrollX - slideDistance, 112, Graphics.TOP | Graphics.LEFT);
    g.drawImage(landisImage2, 16 + scrollX - slideDistance, 112, Graphics.TOP | Graphics.LEFT);
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    // DirectGraphics draws the second island tile mirrored, so the right shore is the left one
    // flipped.
    dg.drawImage(landisImage2, 96 + scrollX - slideDistance, 112, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
    g.drawImage(landisImage1, 112 + scrollX - slideDistance, 112, Graphics.TOP | Graphics.LEFT);
  }

  //Static background is fixed on screen
  public void drawStaticBackground(Graphics g) {
    // Any exception ends the drawing silently. An image that failed to load stops the rest of the
    // background rather than throwing out of paint().
    try {
      for (int i = 0; i < 8; i++) {
        g.drawImage(leafImage, i * 16 + scrollX, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bushImage, i * 16, 80, Graphics.TOP | Graphics.LEFT);
      }
      for (int i = 1; i < 7; i++) {
        g.drawImage(landImage, 0 + scrollX, 16 * i, Graphics.TOP | Graphics.LEFT);
        g.drawImage(landImage, 112 + scrollX, 16 * i, Graphics.TOP | Graphics.LEFT);
      }    
      for (int i = 1; i < 7; i++) {
        g.drawImage(waterImages[waterFrame], 16 * i + scrollX, 112, Graphics.TOP | Graphics.LEFT);
      }
      g.drawImage(landisImage1, 0 + scrollX, 112, Graphics.TOP | Graphics.LEFT);
      g.drawImage(landisImage2, 16 + scrollX, 112, Graphics.TOP | Graphics.LEFT);
      DirectGraphics dg = DirectUtils.getDirectGraphics(g);
      dg.drawImage(landisImage2, 96 + scrollX, 112, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
      g.drawImage(landisImage1, 112 + scrollX, 112, Graphics.TOP | Graphics.LEFT);
      g.drawImage(sunImage, 48, 16, Graphics.TOP | Graphics.LEFT);
    } catch (Exception e) {
    }
  }

  //High Score displays after game finishes
  public void finishLevel() {
    // The loops stop with the game, and the menu drops its continue entry.
    pause();
    menu.loadItems(midlet);
    // A rank of 0 means the score has no place in the table, so the plain result screen shows;
    // otherwise a NameEntryBox asks for a name.
    int rank = highScoreStore.getRank(logic.score);
    if (rank == 0) {
      midlet.showScreen(resultScreen);
    }
    else {
      entryBox = new NameEntryBox(midlet, highScoreStore, logic.score, rank);
      soundPlayer.playHighscore();
      midlet.showScreen(entryBox);
    }
  }
 
  public void hideNotify() {
    // When the canvas is hidden mid-game it pauses and goes to the menu. After game over it is
    // left as it is, so a key press can still run finishLevel().
    if (!finished) {
      exitToMenu();
    }
  }

  public void showNotify() {
  }
  
}
