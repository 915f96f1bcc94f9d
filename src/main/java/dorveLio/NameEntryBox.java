/*
 * Asks for a name after a ranked score, in a text box holding up to 11 characters with no input
 * constraint. On OK it stores the score and the typed text at the given rank. It then shows the
 * high-score list, whose return screen is a newly built menu.
 */
package dorveLio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public class NameEntryBox extends TextBox implements CommandListener  {
  private final coco_rescueMIDlet midlet;
  private HighScoreStore highScores;
  private MenuCanvas nextScreen;
  private int score;
  private int rank;
  private final Command okCommand;
  
  //Name entry for a new high score
  public NameEntryBox(coco_rescueMIDlet midlet, HighScoreStore highScores, int score, int rank) {
    super(Messages.localize(18), null, 11, 0);
    this.midlet = midlet;
    this.highScores = highScores;
    this.score = score;
    this.rank = rank;

    okCommand = new Command(Messages.localize(17), Command.SCREEN, 1);
    this.addCommand(okCommand);
    this.setCommandListener(this);
  }

  //Update highscores based on command
  public void commandAction(Command cmd, Displayable d) {
    // Only OK is handled, and it is the only command added, so the box is left only through OK.
    if (cmd == okCommand) {
      ScoreEntry entry = new ScoreEntry(score, this.getString());
      highScores.insertScore(rank, entry);
      nextScreen = new MenuCanvas(Messages.localize(14), 3, midlet);
      midlet.showScreen(new HighScoreCanvas(midlet, nextScreen, highScores));
    }
  }  
}
