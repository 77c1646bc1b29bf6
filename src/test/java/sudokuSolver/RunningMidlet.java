/*
 * Starts the midlet headless in the emulator before each test class, then gives helpers that write
 * and read the nine row fields, read the message item, and run a solve to its end. Because the
 * midlet field is static, all tests in a class share one running instance and see what earlier
 * tests left.
 */
package sudokuSolver;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts SudokuMidlet in MicroEmulator without a window, once for each test class.
 */
public abstract class RunningMidlet {

  static SudokuMidlet midlet;

  @BeforeClass
  public static void startMidlet() throws Exception {
    // Set before the emulator starts, so that no AWT window is opened.
    System.setProperty("java.awt.headless", "true");
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
        "sudokuSolver.SudokuMidlet"});
    // Polls every 50 ms, up to 200 times (about 10 s), until a SudokuMidlet is running and has a
    // current screen; reaching the limit does not fail here.
    for (int i = 0; i < 200 && (midlet == null || midlet.getDisplay().getCurrent() == null); i++) {
      Thread.sleep(50);
      if (MIDletBridge.getCurrentMIDlet() instanceof SudokuMidlet) {
        midlet = (SudokuMidlet) MIDletBridge.getCurrentMIDlet();
      }
    }
  }

  static TextField[] rows() {
    return new TextField[] {midlet.getTextField(), midlet.getTextField1(), midlet.getTextField2(),
        midlet.getTextField3(), midlet.getTextField4(), midlet.getTextField5(),
        midlet.getTextField6(), midlet.getTextField7(), midlet.getTextField8()};
  }

  static void type(String[] grid) {
    TextField[] rows = rows();
    for (int i = 0; i < 9; i++) {
      rows[i].setString(grid[i]);
    }
  }

  static String[] shown() {
    TextField[] rows = rows();
    String[] grid = new String[9];
    for (int i = 0; i < 9; i++) {
      grid[i] = rows[i].getString();
    }
    return grid;
  }

  static String message() {
    return midlet.getMessageItem().getText();
  }

  /** Реши from the form, then waits until the form is back with the run's message. */
  static void solve() throws InterruptedException {
    // Clearing first keeps an earlier run's message from ending the wait below at once.
    midlet.getMessageItem().setText("");
    midlet.commandAction(midlet.getSolveCommand(), midlet.getForm());
    long end = System.currentTimeMillis() + 30000;
    // Ends only once a final message is set and the form is current again, and fails after 30 s.
    while (message().length() == 0 || message().equals("Решаване...")
        || midlet.getDisplay().getCurrent() != midlet.getForm()) {
      assertTrue("no answer within 30 s", System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }
}
