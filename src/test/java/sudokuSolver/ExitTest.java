/*
 * Checks that the exit command destroys the midlet, since afterwards the emulator bridge holds no
 * context for it.
 */
package sudokuSolver;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends RunningMidlet {

  @Test
  public void exitDestroysTheMidlet() throws Exception {
    midlet.commandAction(midlet.getExitCommand(), midlet.getForm());
    assertNull(MIDletBridge.getMIDletContext(midlet));
  }
}
