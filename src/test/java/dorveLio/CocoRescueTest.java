/*
 * Runs the game end to end under MicroEmulator's headless launcher. Each test starts the MIDlet,
 * moves between screens by sending key codes and command actions, and then checks the state that
 * the canvases and the level logic expose. The helpers build on one another: start launches the
 * MIDlet, shown reads the current screen once queued display events have run, menu gets past the
 * splash, choose walks the menu, and newGame starts play. Private fields are read by reflection.
 * The game's threads run alongside the test, so await polls for a condition instead of asserting
 * it at once.
 */
package dorveLio;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the game as MicroEmulator runs it, headless in this JVM, each test on a fresh MIDlet and
 * an empty record store.
 */
public class CocoRescueTest {
  /**
   * Set by start; every helper that calls Display reads it, so start must run before them.
   */
  coco_rescueMIDlet midlet;

  void start() {
    Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "dorveLio.coco_rescueMIDlet"});
    // The cast relies on MIDletBridge already holding the launched MIDlet once Headless.main
    // returns.
    midlet = (coco_rescueMIDlet) MIDletBridge.getCurrentMIDlet();
  }

  // Waits, up to 5 s, for a condition that one of the game's threads makes true.
  static void await(BooleanSupplier condition) throws InterruptedException {
    // 500 checks with 10 ms sleeps make the 5 s limit; the loop stops early as soon as the
    // condition holds.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
    }
    // The condition is checked once more so that a timeout fails the test instead of returning
    // silently.
    assertTrue(condition.getAsBoolean());
  }

  // The screen on show once the display's queued events, such as setCurrent, have run.
  Displayable shown() throws InterruptedException {
    // A one-element array lets the lambda set a flag, since a lambda may only capture effectively
    // final locals.
    final boolean[] done = {false};
    Display.getDisplay(midlet).callSerially(() -> done[0] = true);
    await(() -> done[0]);
    return Display.getDisplay(midlet).getCurrent();
  }

  MenuCanvas menu() throws InterruptedException {
    start();
    // The launch shows a SplashScreen first, and FIRE dismisses it.
    SplashScreen splash = (SplashScreen) shown();
    // getKeyCode turns the game action into this device's key code, so the press arrives as a real
    // key would.
    splash.keyPressed(splash.getKeyCode(Canvas.FIRE));
    return (MenuCanvas) shown();
  }

  // Moves down the menu to the entry with this message and fires it.
  static void choose(MenuCanvas menu, int message) {
    // The loop makes at most seven DOWN presses and then fires whatever is selected. For example,
    // with New Game selected, reaching High Scores takes two presses.
    for (int i = 0; i < 7 && !menu.menuItems.elementAt(menu.selected).equals(Messages.localize(message)); i++) {
      menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
    }
    menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
  }

  GameCanvas newGame() throws InterruptedException {
    // Message 0 is New Game, as textsInFourLanguages asserts for the default locale.
    choose(menu(), 0);
    return (GameCanvas) shown();
  }

  static Object field(Object owner, String name) throws Exception {
    // getDeclaredField searches only the owner's own runtime class, and setAccessible opens
    // private fields to the test.
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  /**
   * The command argument names the field that holds the Command, and the screen must be its own
   * CommandListener.
   */
  static void fire(Displayable d, String command) throws Exception {
    ((CommandListener) d).commandAction((Command) field(d, command), d);
  }

  static void catchNow(GameCanvas game) {
    // A check at the target's own coordinates must register as a hit, so each call advances the
    // game as a catch would.
    assertTrue(game.checkHit(game.logic.targetX, game.logic.targetY));
  }

  @Test
  public void splashThenKeyShowsMainMenu() throws Exception {
    MenuCanvas menu = menu();
    assertEquals(Arrays.asList("New Game", "Settings", "High Scores", "Instructions", "About", "Exit"), menu.menuItems);
  }

  @Test
  public void throwDrownsOrIsCaught() throws Exception {
    GameCanvas game = newGame();
    LevelState logic = game.logic;
    // A new game starts with score 5 and 5 lives.
    assertEquals(5, logic.score);
    assertEquals(5, logic.lives);
    // A LEFT throw from the start misses. One life is lost and the coconut goes back to the coco
    // position once its flight thread ends.
    game.keyPressed(game.getKeyCode(Canvas.LEFT));
    Thread flight = game.hero.thread;
    await(() -> logic.lives == 4 && !flight.isAlive());
    assertEquals(logic.cocoX, game.hero.posX);
    assertEquals(logic.cocoY, game.hero.posY);
    // Thrown right from above the middle, the coconut's arc ends over the target and it falls in.
    game.hero.setPosition(64, 32);
    game.keyPressed(game.getKeyCode(Canvas.RIGHT));
    await(() -> logic.screen == 2);
    // The catch raises the score from 5 to 10.
    assertEquals(10, logic.score);
  }

  @Test
  public void monkeyCarriesTheCoconutUntilTheNextThrow() throws Exception {
    GameCanvas game = newGame();
    Monkey monkey = game.platformLeft;
    // The coconut is placed on the left monkey, so updateTarget marks it as carried with hitTarget
    // 1.
    game.hero.setPosition(monkey.posX, monkey.posY);
    game.updateTarget();
    assertEquals(1, game.hitTarget);
    int caughtAt = game.hero.posX;
    // The carried coconut moves with the monkey's thread.
    await(() -> game.hero.posX != caughtAt);
    game.keyPressed(game.getKeyCode(Canvas.RIGHT));
    // A throw releases it and sets hitTarget back to 0.
    assertEquals(0, game.hitTarget);
  }

  @Test
  public void fourScreensOutAndBack() throws Exception {
    GameCanvas game = newGame();
    LevelState logic = game.logic;
    for (int i = 0; i < 4; i++) {
      catchNow(game);
    }
    // After four catches the score is 30, and screen 4 turns the trip back, with forward false and
    // returnTrip set.
    assertEquals(30, logic.score);
    assertEquals(4, logic.screen);
    assertFalse(logic.forward);
    assertTrue(game.showingSuccess);
    assertTrue(Coco.returnTrip);
    catchNow(game);
    // The fifth catch sets the slide to -112.
    assertEquals(-112, game.slideDistance);
    for (int i = 0; i < 3; i++) {
      catchNow(game);
    }
    assertEquals(55, logic.score);
    // Three more catches bring the score to 55 and add a sixth life. Reaching home also sets the
    // static Monkey.hitWidth and Rope.frameDelay to new values and clears returnTrip.
    assertEquals(6, logic.lives);
    assertTrue(game.showingReturn);
    assertEquals(14, Monkey.hitWidth);
    assertEquals(65, Rope.frameDelay);
    assertFalse(Coco.returnTrip);
    catchNow(game);
    // The next catch restarts the outward trip at screen 2.
    assertEquals(2, logic.screen);
    assertTrue(logic.forward);
  }

  @Test
  public void softKeyPausesAndContinueResumes() throws Exception {
    MenuCanvas menu = menu();
    choose(menu, 0);
    GameCanvas game = (GameCanvas) shown();
    catchNow(game);
    // These threads are kept so the test can later check that pausing ends them.
    Thread[] beforePause = {game.gameThread, game.platformLeft.thread, game.rope.thread, game.swingRight.thread};
    // -7 is FullCanvas.KEY_SOFTKEY2.
    game.keyPressed(-7);
    assertSame(menu, shown());
    assertTrue(game.isPaused());
    assertTrue(game.platformLeft.idle);
    // While a game is paused, the menu's first entry is Continue (message 5).
    assertEquals(Messages.localize(5), menu.menuItems.elementAt(0));
    choose(menu, 5);
    assertSame(game, shown());
    assertEquals(10, game.logic.score);
    assertEquals(5, game.logic.lives);
    // Resuming keeps the state from after the single catch.
    assertEquals(2, game.logic.screen);
    await(() -> !game.platformLeft.idle && game.gameThread.isAlive());
    // Continue came within their sleep, yet the loops from before the pause end.
    await(() -> Arrays.stream(beforePause).noneMatch(Thread::isAlive));
    // Once the game is over, a key stops its loops and leads through the scores to a menu with
    // no Continue.
    Thread[] playing = {game.gameThread, game.platformLeft.thread, game.rope.thread};
    // Setting finished and a score of 0 skips play and reaches game over without a name entry.
    game.finished = true;
    game.logic.score = 0;
    int fire = game.getKeyCode(Canvas.FIRE);
    game.keyPressed(fire);
    ((HighScoreCanvas) shown()).keyPressed(fire);
    assertSame(menu, shown());
    await(() -> Arrays.stream(playing).noneMatch(Thread::isAlive));
    // After game over, Continue is gone from the menu.
    assertEquals(Arrays.asList("New Game", "Settings", "High Scores", "Instructions", "About", "Exit"), menu.menuItems);
  }

  @Test
  public void gameOverEntersANewHighScore() throws Exception {
    GameCanvas game = newGame();
    game.logic.score = 45;
    // With one life left, the missing LEFT throw ends the game.
    game.logic.lives = 1;
    game.keyPressed(game.getKeyCode(Canvas.LEFT));
    await(() -> game.finished);
    game.keyPressed(game.getKeyCode(Canvas.FIRE));
    NameEntryBox box = (NameEntryBox) shown();
    box.setString("ME");
    fire(box, "okCommand");
    HighScoreCanvas table = (HighScoreCanvas) shown();
    // 45 goes in second place and the lowest default entry, zzz with 10, drops off.
    assertArrayEquals(new String[] {"laser", "ME", "DJ", "super", "mario"}, (String[]) field(table, "names"));
    assertArrayEquals(new int[] {50, 45, 40, 30, 20}, (int[]) field(table, "scores"));
  }

  @Test
  public void highScoreRanksMissesAndEmptyNames() throws Exception {
    GameCanvas game = newGame();
    HighScoreStore store = new HighScoreStore();
    // Ranks start at 1 and 0 means no place: 40 ranks 2 and 9 falls below the lowest score of 10.
    assertEquals(2, store.getRank(40));
    assertEquals(0, store.getRank(9));
    game.finished = true;
    game.logic.score = 0;
    int fire = game.getKeyCode(Canvas.FIRE);
    game.keyPressed(fire);
    HighScoreCanvas missed = (HighScoreCanvas) shown();
    // Shown again after it was left, the same table animates again.
    missed.keyPressed(fire);
    game.keyPressed(fire);
    assertSame(missed, shown());
    assertTrue(((Thread) field(missed, "thread")).isAlive());
    // A score of 10 equals the lowest entry and still ranks.
    game.logic.score = 10;
    game.keyPressed(game.getKeyCode(Canvas.FIRE));
    // OK without typing a name stores an empty name in fifth place.
    fire(shown(), "okCommand");
    HighScoreCanvas table = (HighScoreCanvas) shown();
    assertEquals("", ((String[]) field(table, "names"))[4]);
    assertEquals(10, ((int[]) field(table, "scores"))[4]);
  }

  @Test
  public void settingsToggleAndAreSaved() throws Exception {
    MenuCanvas menu = menu();
    choose(menu, 1);
    OptionsCanvas options = (OptionsCanvas) shown();
    String[] items = (String[]) field(options, "items");
    assertEquals(Arrays.asList("Play Sounds", "Vibra: On"), Arrays.asList(items[0], items[1]));
    int fire = options.getKeyCode(Canvas.FIRE);
    int down = options.getKeyCode(Canvas.DOWN);
    // FIRE toggles the selected line, so sound and then vibra are switched off.
    options.keyPressed(fire);
    options.keyPressed(down);
    options.keyPressed(fire);
    assertEquals(Arrays.asList("No Sounds", "Vibra: Off"), Arrays.asList(items[0], items[1]));
    assertFalse(midlet.soundEnabled || midlet.vibraEnabled);
    options.keyPressed(down);
    // The third line leads back to the menu.
    options.keyPressed(fire);
    assertSame(menu, shown());
    midlet.soundEnabled = true;
    midlet.vibraEnabled = true;
    // Reloading replaces the values set in memory with the saved ones, so both stay off.
    midlet.loadSettings();
    assertFalse(midlet.soundEnabled || midlet.vibraEnabled);
  }

  @Test
  public void highScoresListAndReturn() throws Exception {
    MenuCanvas menu = menu();
    choose(menu, 2);
    HighScoreCanvas table = (HighScoreCanvas) shown();
    assertArrayEquals(new String[] {"laser", "DJ", "super", "mario", "zzz"}, (String[]) field(table, "names"));
    assertArrayEquals(new int[] {50, 40, 30, 20, 10}, (int[]) field(table, "scores"));
    // -11 is FullCanvas.KEY_END, and it leaves the table on show.
    table.keyPressed(-11);
    assertSame(table, shown());
    Thread animation = (Thread) field(table, "thread");
    table.keyPressed(table.getKeyCode(Canvas.FIRE));
    assertSame(menu, shown());
    // Leaving the table ends its animation thread.
    await(() -> !animation.isAlive());
  }

  @Test
  public void instructionsAndAboutShowTheirTextAndGoBack() throws Exception {
    MenuCanvas menu = menu();
    for (int item = 3; item <= 4; item++) {
      choose(menu, item);
      Form form = (Form) shown();
      // Instructions and About are messages 3 and 4, and their texts are messages 15 and 16, that
      // is item plus 12.
      assertEquals(Messages.localize(item + 12), ((StringItem) form.get(0)).getText());
      fire(form, "backCommand");
      assertSame(menu, shown());
    }
  }

  @Test
  public void exitEndsTheMidlet() throws Exception {
    choose(menu(), 8);
    // Once the MIDlet is destroyed, MIDletBridge holds no context for it.
    assertNull(MIDletBridge.getMIDletContext(midlet));
  }

  @Test
  public void textsInFourLanguages() {
    String[][] cases = {{"fi-FI", "Uusi peli"}, {"es-ES", "Nuevo Juego"}, {"nl-NL", "Nieuw Spel"}, {"en-US", "New Game"}};
    try {
      for (String[] c : cases) {
        // Messages.localize reads microedition.locale on each call, so a change takes effect at
        // once.
        System.setProperty("microedition.locale", c[0]);
        assertEquals(c[0], c[1], Messages.localize(0));
      }
    } finally {
      // Clearing the property keeps the other tests on the default locale, which the last
      // assertion checks.
      System.clearProperty("microedition.locale");
    }
    assertEquals("New Game", Messages.localize(0));
  }

  @Test
  public void randomDelayIsOneOfFourPauses() throws Exception {
    // The menu already holds a GameCanvas before any game is chosen.
    GameCanvas game = menu().game;
    Set<Integer> delays = new TreeSet<>();
    // 2000 draws make it all but certain that each of the four delays turns up.
    for (int i = 0; i < 2000; i++) {
      delays.add(game.randomDelay());
    }
    assertEquals(new TreeSet<>(Arrays.asList(20, 40, 60, 80)), delays);
  }

  @Test
  public void messageBoxLinesHoldTheWholeSuccessText() throws Exception {
    GameCanvas game = menu().game;
    game.showingSuccess = true;
    // Painting into a 128x128 off-screen image lays out the success box without a display.
    game.paint(Image.createImage(128, 128).getGraphics());
    String message = Messages.localize(23);
    int[] lineStart = (int[]) field(game, "lineStart");
    int[] lineEnd = (int[]) field(game, "lineEnd");
    int lineCount = (Integer) field(game, "lineCount");
    StringBuffer lines = new StringBuffer(message.substring(lineStart[0], lineEnd[0]));
    // lineCount is the index of the last line, so the lines run from 0 to lineCount inclusive.
    // Joined with single spaces, they must give back the whole message.
    for (int i = 1; i <= lineCount; i++) {
      lines.append(' ').append(message.substring(lineStart[i], lineEnd[i]));
    }
    assertEquals(message, lines.toString());
  }
}
