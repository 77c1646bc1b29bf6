// Stand-in for the NetBeans MIDP components library: only what SudokuMidlet and WaitScreen call.
package org.netbeans.microedition.util;

/**
 * Runs an executable and remembers whether it threw.
 */
public class SimpleCancellableTask implements Runnable {

  private Executable executable;
  private boolean failed;

  public void setExecutable(Executable executable) {
    this.executable = executable;
  }

  public void run() {
    failed = false;
    try {
      executable.execute();
    } catch (Exception e) {
      failed = true;
    }
  }

  public boolean hasFailed() {
    return failed;
  }
}
