/*
 * Shows a form of nine numeric row fields and a message line, and solves the grid they hold when
 * the solve command is chosen. The command reaches commandAction, which swaps in a wait screen
 * whose task1 calls solve away from the form. solve gathers the fields into textFields, lets a
 * fresh Sudoku read, solve and print them, and leaves the outcome in messageItem, which Sudoku
 * also writes through showAlert. The form, fields, commands and screens are built lazily by their
 * getters, and getForm must run first so that messageItem exists.
 */
package sudokuSolver;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;

/**
* Основният MIDlet.
*/
public class SudokuMidlet extends MIDlet implements CommandListener {

  /** Спряна ли е програмата. */
  private boolean midletPaused = false;
  /** Полета за решение или начално състояние. */
  private TextField[] textFields = new TextField[9];

  /**
  * Първоначална настройка.
  */
  private void initialize() {
      
      
  }

  /**
   * Builds the form on first start, which also creates messageItem used by showAlert.
   */
  public void startMIDlet() {
    switchDisplayable(null, getForm());
  }

  public void resumeMIDlet() {
  }

  public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
    Display display = getDisplay();
    // Without an alert the next screen is shown at once; otherwise the alert is shown first and
    // nextDisplayable follows when it is dismissed.
    if (alert == null) {
      display.setCurrent(nextDisplayable);
    } else {
      display.setCurrent(alert, nextDisplayable);
    }
  }

  public void commandAction(Command command, Displayable action) {
    // Commands are told apart by the screen that raised them, because form and waitScreen both
    // send theirs here.
    if (action == form) {
      if (command == exitCommand) {
        exitMIDlet();
      } else if (command == solveCommand) {
        // Showing the wait screen runs its task1, which calls solve; the screen then raises
        // SUCCESS_COMMAND or FAILURE_COMMAND, handled below.
        switchDisplayable(null, getWaitScreen());
              
      }else if (command == clearCommand) {
          // Empties all nine rows and the message while staying on the form.
          clearTextFields();
      }
    } else if (action == waitScreen) {
      // Both outcomes return to the form. The result or error text is already in messageItem.
      if (command == WaitScreen.FAILURE_COMMAND) {
        switchDisplayable(null, getForm());
      }
      if (command == WaitScreen.SUCCESS_COMMAND) {
        switchDisplayable(null, getForm());
      }
    }
  }
  private Command exitCommand;

  public Command getExitCommand() {
    if (exitCommand == null) {
      exitCommand = new Command("Изход", Command.EXIT, 0);
    }
    return exitCommand;
  }
  private Form form;
  /**
  * Връща дисплейа Form.
  */
  public Form getForm() {
    if (form == null) {
      // messageItem is created only here, and solve, showAlert and clearTextFields dereference it,
      // so the form must be built first.
      form = new Form("Судоку - sudoku.example/solver", new Item[] { getStringItem(), getTextField(), getTextField1(),
getTextField2(), getTextField3(), getTextField4(), getTextField5(), getTextField6(), getTextField7(), getTextField8(),
getMessageItem() });
      form.addCommand(getExitCommand());
      form.addCommand(getSolveCommand());
      form.addCommand(getClearCommand());
      // Routes the exit, solve and clear commands to commandAction.
      form.setCommandListener(this);
    }
    return form;
  }

  private StringItem stringItem;

  public StringItem getStringItem() {
    if (stringItem == null) {
      // Instruction text placed first on the form, above the nine rows.
      stringItem = new StringItem("", "Въведете цифрите. 0 за празна клетка.");
    }
    return stringItem;
  }
  /**
  * Извиква алгоритъма, да изчисли.
  */
  private Command solveCommand;

  public Command getSolveCommand() {
    if (solveCommand == null) {
      solveCommand = new Command("Реши", Command.ITEM, 0);
    }
    return solveCommand;
  }
  private TextField textField;

  /**
  * Връща дисплейно textField.
  */
  public TextField getTextField() {
    if (textField == null) {
      // Nine characters and NUMERIC input per row match the only grid size read can get from nine
      // fields, with one digit per cell and 0 for an empty cell.
      textField = new TextField("Ред 1", "", 9, TextField.NUMERIC);
    }
    return textField;
  }

  private TextField textField1;

  public TextField getTextField1() {
    if (textField1 == null) {
      textField1 = new TextField("Ред 2", "", 9, TextField.NUMERIC);
    }
    return textField1;
  }

  private TextField textField2;

  public TextField getTextField2() {
    if (textField2 == null) {
      textField2 = new TextField("Ред 3", "", 9, TextField.NUMERIC);
    }
    return textField2;
  }

  private TextField textField3;

  public TextField getTextField3() {
    if (textField3 == null) {
      textField3 = new TextField("Ред 4", "", 9, TextField.NUMERIC);
    }
    return textField3;
  }

  private TextField textField4;

  public TextField getTextField4() {
    if (textField4 == null) {
      textField4 = new TextField("Ред 5", "", 9, TextField.NUMERIC);
    }
    return textField4;
  }

  private TextField textField5;

  public TextField getTextField5() {
    if (textField5 == null) {
      textField5 = new TextField("Ред 6", "", 9, TextField.NUMERIC);
    }
    return textField5;
  }

  private TextField textField6;

  public TextField getTextField6() {
    if (textField6 == null) {
      textField6 = new TextField("Ред 7", "", 9, TextField.NUMERIC);
    }
    return textField6;
  }

  private TextField textField7;

  public TextField getTextField7() {
    if (textField7 == null) {
      textField7 = new TextField("Ред 8", "", 9, TextField.NUMERIC);
    }
    return textField7;
  }

  private TextField textField8;

  public TextField getTextField8() {
    if (textField8 == null) {
      textField8 = new TextField("Ред 9", "", 9, TextField.NUMERIC);
    }
    return textField8;
  }
  /**
  * Задача, която решава играта.
  */
  private SimpleCancellableTask task;

  public SimpleCancellableTask getTask() {
    if (task == null) {
      task = new SimpleCancellableTask();
      task.setExecutable(new Executable() {

        public void execute() throws Exception {
          solve();
        }
      });
    }
    return task;
  }
  /**
  * Текстът, показващ съобщения (алерти).
  */
  private StringItem messageItem;

  public StringItem getMessageItem() {
    if (messageItem == null) {
      messageItem = new StringItem("", "");
    }
    return messageItem;
  }
  /**
  * Изчистване на полетата.
  */
  private Command clearCommand;

  public Command getClearCommand() {
    if (clearCommand == null) {
      clearCommand = new Command("Изчисти", Command.ITEM, 0);
    }
    return clearCommand;
  }
  /**
  * Дисплеят, показван докато играта се решава.
  */
  private WaitScreen waitScreen;

  public WaitScreen getWaitScreen() {
    if (waitScreen == null) {
      waitScreen = new WaitScreen(getDisplay());
      waitScreen.setTitle("Решаване...");
      waitScreen.setCommandListener(this);
      waitScreen.setText("Играта се решава. Моля изчакайте...");
      // setTask attaches task1, so each time this screen is shown it solves the grid currently on
      // the form.
      waitScreen.setTask(getTask1());
    }
    return waitScreen;
  }

  private SimpleCancellableTask task1;

  public SimpleCancellableTask getTask1() {
    if (task1 == null) {
      task1 = new SimpleCancellableTask();
      task1.setExecutable(new Executable() {

        public void execute() throws Exception {
          // Runs as the wait screen's task, so showAlert and messageItem are updated from there
          // rather than from commandAction.
          solve();
        }
      });
    }
    return task1;
  }

  /**
  * Връща дисплейа.
  */
  public Display getDisplay() {
    return Display.getDisplay(this);
  }

  /**
  * Изходи от MIDlet.
  */
  public void exitMIDlet() {
    // Clears the current screen before the MIDlet is destroyed and reports itself destroyed.
    switchDisplayable(null, null);
    destroyApp(true);
    notifyDestroyed();
  }

  /**
  * Работи програмата.
  */
  public void startApp() {
    // startApp also runs again after pauseApp, so the flag skips initialize and startMIDlet on a
    // resume and leaves the current screen as it was.
    if (midletPaused) {
      resumeMIDlet();
    } else {
      initialize();
      startMIDlet();
    }
    // Cleared on every start, so only a later pauseApp marks the next start as a resume.
    midletPaused = false;
  }

  /**
  * Спира програмата.
  */
  public void pauseApp() {
    midletPaused = true;
  }

  /**
  * Унищожава програмата.
  */
  public void destroyApp(boolean unconditional) {
  }

  /**
  * Решава играта и изпълнява алерти.
  */
  private void solve() {
      // textFields starts as nine nulls; filling it here from the fields getForm created lets read
      // see the rows.
      fillFields();
    // A fresh Sudoku per run starts its backtrack count, solution count and timer from zero.
    SudokuInterface sudoku = new Sudoku(this);
    if (!sudoku.read(textFields)) {
      // read has already put its error text in messageItem through showAlert.
      return;
    }
    showAlert("Решаване...");

    // On failure the fields keep the input and messageItem keeps whatever Sudoku reported; on
    // success the filled grid is written back and the message replaces the earlier progress text
    // with the backtrack count and time.
    if (sudoku.solve()) {
        sudoku.print(textFields);
        messageItem.setText("Бяха направени "+sudoku.getNumberOfBacktracks()+" връщания за "+sudoku.getTime());
        
    }
  }

  public void showAlert(String alertMessage){
      // Replaces any earlier message, so only the latest outcome stays visible.
      messageItem.setText(alertMessage);
      messageItem.notifyStateChanged();
  }
  private void clearTextFields(){
      fillFields();
      for (int i = 0; i < textFields.length; i++) {
          textFields[i].setString("");
      }
          messageItem.setText("");
  }
  
  private void fillFields(){
      // Index i holds the field labelled row i+1, so Sudoku's row i is the i-th field on the form.
      textFields[0] = textField;
      textFields[1] = textField1;
      textFields[2] = textField2;
      textFields[3] = textField3;
      textFields[4] = textField4;
      textFields[5] = textField5;
      textFields[6] = textField6;
      textFields[7] = textField7;
      textFields[8] = textField8;
  }
  
}
