/*
 * Checks that the clear command empties all nine rows and the message, both on typed input and
 * again after a finished solve.
 */
package sudokuSolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClearTest extends RunningMidlet {

  static final String[] EMPTY = {"", "", "", "", "", "", "", "", ""};

  /**
   * Fires clear as the form would, then checks for nine empty rows and an empty message.
   */
  static void clear() {
    midlet.commandAction(midlet.getClearCommand(), midlet.getForm());
    assertArrayEquals(EMPTY, shown());
    assertEquals("", message());
  }

  @Test
  public void clearEmptiesRowsAndMessageBeforeAndAfterASolve() throws Exception {
    type(new String[] {"123", "", "", "", "", "", "", "", "456"});
    clear();
    type(new String[] {"110000000", "", "", "", "", "", "", "", ""});
    solve();
    clear();
  }
}
