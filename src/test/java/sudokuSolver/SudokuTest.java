/*
 * Tests the solver class directly on 4x4 grids, using standalone numeric text fields instead of
 * the form. Each solvable case reads, solves, prints back into the fields and checks the solution
 * count. A grid of five rows must be refused with a size message.
 */
package sudokuSolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SudokuTest extends RunningMidlet {

  static TextField[] fields(String[] rows) {
    TextField[] fields = new TextField[rows.length];
    for (int i = 0; i < rows.length; i++) {
      // Empty label, up to 9 digits, numeric only.
      fields[i] = new TextField("", rows[i], 9, TextField.NUMERIC);
    }
    return fields;
  }

  static void assertSolves(String[] rows) {
    SudokuInterface sudoku = new Sudoku(midlet);
    TextField[] fields = fields(rows);
    assertTrue(sudoku.read(fields));
    assertTrue(sudoku.solve());
    sudoku.print(fields);
    // Both callers give the same grid, so both must reach this answer.
    String[] solution = {"1243", "3421", "4312", "2134"};
    for (int i = 0; i < 4; i++) {
      assertEquals(solution[i], fields[i].getString());
    }
    assertEquals(1, sudoku.getNumberOfSolutions());
  }

  @Test
  public void solvesAFourByFourGrid() {
    assertSolves(new String[] {"1000", "0020", "0300", "0004"});
  }

  @Test
  public void readTakesShortRowsAsTrailingEmptyCells() {
    // Short rows are padded with empty cells, so this reads the same grid as the test above.
    assertSolves(new String[] {"1", "002", "03", "0004"});
  }

  @Test
  public void readRefusesOtherSizes() {
    // Five rows is not a square size the solver takes.
    assertFalse(new Sudoku(midlet).read(fields(new String[] {"1", "2", "3", "4", "5"})));
    assertEquals("\nНекоректен размер на полето!", message());
  }
}
