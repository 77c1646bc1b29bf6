// Stand-in for the NetBeans MIDP components library: only what SudokuMidlet calls.
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.netbeans.microedition.util.SimpleCancellableTask;

/**
 * Shows a text while its task runs on a thread of its own, then tells its command listener
 * SUCCESS_COMMAND, or FAILURE_COMMAND where the task threw.
 */
public class WaitScreen extends Canvas {

  public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);
  public static final Command FAILURE_COMMAND = new Command("Failure", Command.OK, 0);

  private String text = "";
  private SimpleCancellableTask task;
  private CommandListener listener;

  public WaitScreen(Display display) {
  }

  public void setText(String text) {
    this.text = text;
    repaint();
  }

  public void setTask(SimpleCancellableTask task) {
    this.task = task;
  }

  public void setCommandListener(CommandListener listener) {
    super.setCommandListener(listener);
    this.listener = listener;
  }

  protected void showNotify() {
    new Thread() {
      public void run() {
        task.run();
        listener.commandAction(task.hasFailed() ? FAILURE_COMMAND : SUCCESS_COMMAND, WaitScreen.this);
      }
    }.start();
  }

  protected void paint(Graphics g) {
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x000000);
    g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
  }
}
