/*
 * Shows the five stored high scores on a full-screen canvas framed by tiles taken from the game,
 * with one highlighted row at a time. The constructor copies the top five entries from the score
 * store into arrays once and starts a thread whose loop repaints about ten times a second. Each
 * paint draws every row, moves the highlight to the next row and, after the last row, steps the
 * flash colour. A key press clears the thread field to stop the loop, and showNotify restarts it.
 */
package dorveLio;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class HighScoreCanvas extends FullCanvas implements Runnable {
  private coco_rescueMIDlet midlet = null;
  private MenuCanvas menu = null;
  private HighScoreStore highScores = null;

  private int frameDelay = 100;        // 10 frames/sec
  private final int[] colors = {       // colors of flashing name
      0xff0000,
      0x00ff00,
      0xff9900
  };
  private int colorIndex = 0;          // current color
  int highlightRow = 0;

  private RecordStore store = null;    // RecordStore holding high score data
  private int[] scores;                // score
  private String[] names;              // names for high scores
  private int topScore = 0;            // top high score

  private final int width = getWidth();
  private final int height = getHeight();

  /**
   * The loop in run keeps going only while this field still holds the running thread, so clearing
   * or replacing it stops that thread at its next check; volatile so the loop sees the change.
   */
  private volatile Thread thread = null;

  public HighScoreCanvas(coco_rescueMIDlet m, MenuCanvas screen, HighScoreStore _highScores) {
    midlet = m;
    menu = screen;
    highScores = _highScores;

    scores = new int[5];
    names = new String[5];
    // Store ranks are 1-based while the arrays are 0-based, so rank 1 lands at index 0.
    for (int i = 1; i <= 5; i++) {
      ScoreEntry entry = _highScores.getScore(i);
      names[i -1] = entry.label;
      scores[i-1] = entry.score;
    }   
    topScore = scores[0];

    startThread();
  }

  synchronized void startThread() {
    thread = new Thread(this);
    thread.start();
  }

  public void run() {
    Thread myThread = Thread.currentThread();
    try {
      while (myThread == thread) {
        long timeMillis = System.currentTimeMillis();
        repaint(0, 0, width, height);     // repaint the whole screen
        serviceRepaints();

        timeMillis = System.currentTimeMillis() - timeMillis;
        // A repaint that took 30 ms is followed by a 70 ms wait; one taking 100 ms or more yields
        // instead of waiting.
        if (timeMillis < frameDelay) {
          synchronized(this) {
            wait(frameDelay - timeMillis);
          }
        }
        else {
          // running slowly now
          Thread.yield();    // can't slow things any more - just let some
          // other threads execute
        }
      }
    } catch (InterruptedException e) {}
  }

  public void paint(Graphics g) {
    // background
    g.setColor(0x9999ff);
    g.fillRect(0, 0, width, height);
    for (int i = 0; i < 5; i++) {
      // The highlighted row also redraws the localized heading, so the heading flashes in the same
      // colour as the highlight.
      if (highlightRow == i){
        g.setColor(colors[colorIndex]);   // flashing high score
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString(Messages.localize(2), width / 2, 16, Graphics.TOP|Graphics.HCENTER);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
      } else {
        g.setColor(0x0000ff);          // normal color
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_SMALL));
      }
      // Scores end at x = 36 and names start at x = 42; baselines are 15 pixels apart, giving rows
      // at y = 40, 55, 70, 85 and 100.
      g.drawString(Integer.toString(scores[i]), 38 - 2, 40 + 15 * i, Graphics.RIGHT | Graphics.BASELINE);
      g.drawString(names[i], 44 - 2, 40 + 15 * i, Graphics.LEFT | Graphics.BASELINE);
    }
    // At one row per frame and 10 frames a second, the highlight sweeps all five rows in about
    // half a second and the colour changes once per sweep.
    highlightRow++;
    if (highlightRow > 4) {
      colorIndex++;
      if (colorIndex > 2) colorIndex = 0;
      highlightRow = 0;
    }
    drawBorder(g);
  }

  /**
   * Lays 16-pixel tiles on an 8 by 8 grid: leaves across the top, land down both sides in rows 1
   * to 6, water along the bottom, then bottom corner pieces.
   */
  public void drawBorder(Graphics g) {
    //row 0
    for (int i = 0; i < 8; i++) {
      g.drawImage(menu.game.leafImage, i * 16, 0,Graphics.TOP|Graphics.LEFT);
    }
    //row 7
    for (int i = 1; i < 7; i++) {
      g.drawImage(menu.game.waterImages[0], i * 16, 7*16, Graphics.TOP|Graphics.LEFT);
    }
    //col 0
    for (int i = 1; i < 7; i++) {
      g.drawImage(menu.game.landImage, 0, i * 16,Graphics.TOP|Graphics.LEFT);      
      g.drawImage(menu.game.landImage, 16*7, i*16, Graphics.TOP|Graphics.LEFT);
    }
    //LANDIS (7, 0)   
    g.drawImage(menu.game.landisImage1, 0, 7*16, Graphics.TOP|Graphics.LEFT);
    // Drawn after the water, these sit on top of columns 1 and 6; the column-6 copy is mirrored so
    // both shores match.
    g.drawImage(menu.game.landisImage2, 1*16, 7*16, Graphics.TOP|Graphics.LEFT);
      
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    dg.drawImage(menu.game.landisImage2,  6*16, 7*16, Graphics.TOP|Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
     
    g.drawImage(menu.game.landisImage1, 7*16, 7*16, Graphics.TOP|Graphics.LEFT);
  }

  public void keyPressed(int keyCode) {
    // Any key but End returns to the menu, and the animation loop ends with the screen.
    if (keyCode != KEY_END) {
      thread = null;
      midlet.showScreen(menu);
    }
  }

  // A table that is shown again after it was left animates again.
  protected void showNotify() {
    if (thread == null) {
      startThread();
    }
  }


}
