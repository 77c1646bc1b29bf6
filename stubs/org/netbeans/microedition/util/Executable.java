// Stand-in for the NetBeans MIDP components library: only what SudokuMidlet calls.
package org.netbeans.microedition.util;

/**
 * Work that a task runs.
 */
public interface Executable {

  void execute() throws Exception;
}
