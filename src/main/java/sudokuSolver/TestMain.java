/*
 * Declares an empty class with no fields, methods or entry point.
 */
package sudokuSolver;

public class TestMain {
}
