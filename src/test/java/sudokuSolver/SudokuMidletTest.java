/*
 * Drives the whole form through the emulator. It checks the form's layout at start and that a
 * known puzzle is solved into a valid grid that keeps its givens, with the expected run message.
 * It also checks that repeated givens and an unsolvable grid are reported, and that a long search
 * ends with the time-limit message.
 */
package sudokuSolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SudokuMidletTest extends RunningMidlet {

  static final String[] PUZZLE = {"530070000", "600195000", "098000060", "800060003", "400803001",
      "700020006", "060000280", "000419005", "000080079"};

  @Test
  public void startShowsTheForm() {
    Form form = midlet.getForm();
    assertSame(form, midlet.getDisplay().getCurrent());
    assertEquals("Судоку - sudoku.example/solver", form.getTitle());
    // Eleven items: the instruction text, nine row fields labelled with their 1-based number, then
    // the message item.
    assertEquals(11, form.size());
    TextField[] rows = rows();
    assertEquals("Въведете цифрите. 0 за празна клетка.", ((StringItem) form.get(0)).getText());
    for (int i = 0; i < 9; i++) {
      assertSame(rows[i], form.get(i + 1));
      assertEquals("Ред " + (i + 1), form.get(i + 1).getLabel());
    }
    assertSame(midlet.getMessageItem(), form.get(10));
  }

  @Test
  public void solveFillsTheRowsWithASolution() throws Exception {
    type(PUZZLE);
    solve();
    String[] grid = shown();
    for (int i = 0; i < 9; i++) {
      StringBuilder column = new StringBuilder();
      StringBuilder box = new StringBuilder();
      for (int k = 0; k < 9; k++) {
        column.append(grid[k].charAt(i));
        // Box i starts at row i/3*3 and column i%3*3, and k walks it row by row; e.g. i=5, k=7
        // reads row 3+2=5, column 6+1=7.
        box.append(grid[i / 3 * 3 + k / 3].charAt(i % 3 * 3 + k % 3));
      }
      for (int j = 0; j < 9; j++) {
        char given = PUZZLE[i].charAt(j);
        // Each given digit must survive; '0' cells may take any value.
        assertTrue(given == '0' || given == grid[i].charAt(j));
        char digit = (char) ('1' + j);
        // Requiring every digit 1 to 9 in row i, column i and box i covers all 27 units over the
        // loop.
        assertTrue(grid[i].indexOf(digit) >= 0 && column.indexOf("" + digit) >= 0
            && box.indexOf("" + digit) >= 0);
      }
    }
    // Hours, minutes and nanoseconds must be zero; only the count, seconds and milliseconds vary.
    assertTrue(message(), message().matches(
        "Бяха направени \\d+ връщания за 0 h  0 min  \\d+ sec  \\d+ msec  0 nanosec"));
    // Solving the already solved grid must leave it unchanged and still report a run.
    solve();
    assertArrayEquals(grid, shown());
    assertTrue(message(), message().startsWith("Бяха направени "));
  }

  @Test
  public void repeatedGivensAreRefused() throws Exception {
    // Each grid repeats a 1, first within a row, then within a column, then within a box.
    String[][] grids = {
        {"100000001", "", "", "", "", "", "", "", ""},
        {"100000000", "", "", "", "", "", "", "", "100000000"},
        {"100000000", "", "001000000", "", "", "", "", "", ""}};
    for (String[] grid : grids) {
      type(grid);
      solve();
      assertEquals("\nНекоректни входни данни!", message());
      // Refused input leaves the rows as typed.
      assertArrayEquals(grid, shown());
    }
  }

  @Test
  public void gridWithoutSolutionIsReported() throws Exception {
    // Cell (0,8) can only be 9 by its row, but column 8 already has 9 just below it, so no
    // solution exists.
    type(new String[] {"123456780", "000000009", "", "", "", "", "", "", ""});
    solve();
    assertEquals("Играта няма решение.", message());
  }

  @Test
  public void searchStopsAfterTenSeconds() throws Exception {
    // Cell (8,0) can only be 9 by its row, while column 0 holds 9 at the top; the test expects the
    // search to hit the ten-second limit instead of reporting no solution.
    type(new String[] {"900000000", "", "", "", "", "", "", "", "012345678"});
    solve();
    assertTrue(message(), message().startsWith("Програмата работи вече 10 секунди и е направила "));
  }
}
