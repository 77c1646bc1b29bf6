package sudokuSolver;

import javax.microedition.lcdui.TextField;

/**
 * Backtracking solver over an n by n grid, where n is 4 or 9. read must run before solve, because
 * read sets n and littleN and allocates input and current.
 */
public class Sudoku implements SudokuInterface {

  /**
   * Values for checkCorrectness: INPUT lets zeros stand for empty cells, while OUTPUT also
   * requires every cell to be filled.
   */
  public static final int INPUT = 0;
  public static final int OUTPUT = 1;
  /** Брой милисекунди в секунда. */
  public static final long CLOCKS_PER_SEC = 1000;
  /** Времето за работа в секунди, след което програмата спира. */
  public static final long NORMAL_TIME = 10;
  /** MIDLet-а като графичния интерфейс. */
  private SudokuMidlet midlet;
  /** Големина на полето. */
  private int n;
  /** Корен от n. */
  private int littleN;
  /** Оригиналната матрица. */
  private int[][] input;
  /** Текущото състояние на матрицата. */
  private int[][] current;
  /** Текущият ред. */
  private int currI;
  /** Текущата колона. */
  private int currJ;
  /** Брой на връщанията назад. */
  private int numberOfBacktracks;
  /** Началният момент на решаването в милисекунди. */
  private long startTime;
  /** Крайният момент на решаването в милисекунди. */
  private long endTime;
  /** За алерта, че работи повече от NORMAL_TIME. */
  private char contin;
  private char all;
  /** Брой на намерените решения. */
  private int numberOfSolutions;

  /**
  * Конструктор.
  * @param midlet интерфейса.
  */
  public Sudoku(SudokuMidlet midlet) {
    this.midlet = midlet;
    n = 0;
    littleN = 0;
    currI = 0;
    currJ = 0;
    numberOfBacktracks = 0;
    numberOfSolutions = 0;
    startTime = endTime = 0;
    contin = 'n';
    all = 'n';
  }

  /**
  * Решава матрицата чрез търсене с връщане назад.
  */
  public boolean solve() {
    startTime = System.currentTimeMillis();
    int i = 0;
    // The loop below writes into the cell under the cursor, so a given at (0,0) is stepped over
    // first. With no free cell the grid is complete, and read has already checked it.
    if (current[0][0] != 0 && !moveForward()) { // ако 1-во не е свободно
      endTime = System.currentTimeMillis();
      numberOfSolutions++;
      return true;
    }
    for(;;) {
      // The search resumes one above the value already in the cell. After backtracking it tries
      // the next candidate, and a fresh cell holds 0, so it starts at 1.
      for (i = current[currI][currJ] + 1; i <= n; i++) {
        if(isPossible(i, currI, currJ)) {
            current[currI][currJ] = i;
            break;
        }
      }
      // Ако всъщност не е имало успех, и не може да се върне назад.
      if (i > n && !moveBackward() ) {
        midlet.showAlert("Играта няма решение.");
         endTime = System.currentTimeMillis();
        return false;
      }
      if(i <= n) {
        if(!checkTime()) return false;
        // moveForward fails only from the last free cell, so every cell is filled and the full
        // OUTPUT check confirms the grid.
        if (!moveForward()) {
          if (!checkCorrectness(OUTPUT)) {
            midlet.showAlert("Току що открихте буболечка.");
            System.err.print("\nТоку що открихте буболечка.\n");
            return false;
          } else {
              endTime = System.currentTimeMillis();
            numberOfSolutions++;
            return true;
          }
        }
      }
    }
  }

  /**
  * Дали може да заложим число на място (current[k][l]).
  */
  private boolean isPossible(int number, int k, int l) {
    // Дали числото може да е в същия ред.
    for (int j = 0; j < n; j++) {
      // The cell itself holds an earlier, smaller candidate, so it never matches number.
      if (current[k][j] == number) return false;
    }
    // Дали числото може да е в същата колона.
    for (int i = 0; i < n; i++) {
      if (current[i][l] == number) return false;
    }
    // Дали числото може да е в същата малка матрица.
    int shiftRow = littleN * (k/littleN);
    int shiftCol = littleN * (l/littleN);
    for (int i = shiftRow; i < shiftRow + littleN; i++) {
      for (int j = shiftCol; j < shiftCol + littleN; j++) {
        if (current[i][j] == number) return false;
      }
    }

    return true;
  }

  /**
  * Продължава напред по повърхността на квадратната mатрица.
  * @return дали е възможно.
  */
  private boolean moveForward() {
    int tempI = currI;
    int tempJ = currJ;
    do {
      // At the last cell the cursor is restored, so it stays on the last free cell.
      if(currI == n-1 && currJ == n-1) {
        currI = tempI;
        currJ = tempJ;
        return false;
      }

      if (currJ < n-1) {
        currJ++;
      } else {
        currJ = 0;
        currI++;
      }
    } while (input[currI][currJ] !=0);
    return true;
  }

  /**
  * Връща се назад по повърхността на квадратната mатрица.
  * @return дали е възможно.
  */
  private boolean moveBackward() {
    // Every call is counted, including the final one that fails at (0,0).
    numberOfBacktracks++;
    // Clearing the cell makes it restart from 1 the next time it is reached going forward.
    current[currI][currJ] = 0;
    do {
      if(currI == 0 && currJ == 0)
        return false;

      if (currJ > 0) {
        currJ--;
      } else {
        currJ = n-1;
        currI--;
      }
    } while (input[currI][currJ] != 0);
    return true;
  }

  public boolean read(TextField[] textFields) {
      int i,j;
      boolean inRange = true;
      
      
      // The number of rows decides the box size: 9 fields give 3x3 boxes and 4 give 2x2.
      n=textFields.length;
      if(9 == n) {
          littleN = 3;
      }else if(4 == n) {
          littleN = 2;
      }else {
          midlet.showAlert("\nНекоректен размер на полето!");
          return false;
      }
      input = new int[n][n];
      current = new int[n][n];

      // Rows shorter than n leave their trailing cells 0, that is, empty.
      for(i = 0; i < textFields.length; i++) {
          for(j = 0; j < textFields[i].getString().length(); j++){
                  
                   input[i][j] = textFields[i].getString().charAt(j)-'0';
                   current[i][j] = textFields[i].getString().charAt(j)-'0';
                   inRange = inRange && input[i][j] >= 0 && input[i][j] <= n;
              }
      }

   
      // A value outside 0..n, such as the minus sign that a NUMERIC field allows, rejects the input.
      // With INPUT, zeros pass and duplicate givens reject it.
      if(!inRange || !checkCorrectness(INPUT)) {
         System.err.println("\nНекоректни входни данни!");
         midlet.showAlert("\nНекоректни входни данни!");
         return false;
      }

      return true;
  }

  /**
   * Rows are written as digit strings, so a 4x4 row 1,3,2,4 becomes "1324".
   */
  public void print(TextField[] textFields) {
      for(int i = 0; i < n; i++) {
          String s = new  String();
          for(int j = 0; j < n; j++){
              s=s.concat(String.valueOf(current[i][j]));
          }
          textFields[i].setString(s);
      }
  }

  /**
  * Проверява дали в матрицата има повтарящи се числа.
  * @param checkType ако е = OUTPUT трябва да са запълнени всичките полета и
  * трябва да се проверят само завършилите матрици. @link OUTPUT
  */
  private boolean checkCorrectness(int checkType){
    // Дали няма нулев елемент
    if(checkType==OUTPUT) {
      for (int i = 0; i < n; i++) {
        for (int j = 0; j < n; j++) {
          if(current[i][j] == 0)
            return false;
        }
      }
    }

    // Size n+1 lets digits 1..n index directly. Slot 0 counts empty cells and is never checked.
    // read rejects values outside 0..n, so every value is an index here.
    int arr[] = new int[n+1];
    // Дали всеки ред е коректен.
    for (int i = 0; i < n; i++) {
      for (int j = 1;  j <= n; j++) {
        arr[j] = 0;
      }
      for (int j = 0; j < n; j++) {
        if (current[i][j] != 0 && arr[current[i][j]] != 0) {
          return false;
        }
        arr[current[i][j]]++;
      }
    }
    // Дали всяка колона е коректна.
    for (int j = 0; j < n; j++) {
      for (int i = 1;  i <= n; i++) {
        arr[i] = 0;
      }
      for (int i = 0; i < n; i++) {
        if (current[i][j] != 0 && arr[current[i][j]] != 0) {
          return false;
        }
        arr[current[i][j]]++;
      }
    }
    // Дали всяка малка матрица е коректна.
    for (int k = 0; k < n; k+=littleN) {
    for (int l = 0; l < n; l+=littleN) {
      for (int j = 1; j <= n; j++) {
        arr[j] = 0;
      }
      for (int i = k; i < k + littleN; i++) {
        for (int j = l; j < l + littleN; j++) {
          if (current[i][j] != 0 && arr[current[i][j]] != 0) {
            return false;
          }
          arr[current[i][j]]++;
        }
      }
    }}

    return true;
  }

  public int getNumberOfBacktracks() {
    return numberOfBacktracks;
  }

  public int getNumberOfSolutions() {
    return numberOfSolutions;
  }

  /**
  * Проверява дали алгоритъма не работи по-дълго от NORMAL_TIME секунди.
  * @return true, ако да продължи изпълнението, и false ако не.
  */
  public boolean checkTime() {
            // Integer division means 10999 ms counts as 10 s, so the stop comes only from 11000 ms
            // on.
            if(contin == 'n' && (System.currentTimeMillis() - startTime)/
              CLOCKS_PER_SEC > NORMAL_TIME) {
               System.out.print("Програмата работи вече "+ NORMAL_TIME +" секунди и е направила "+
               numberOfBacktracks + " връщания назад без да намери решение. Вероятно няма такова.");
               midlet.showAlert("Програмата работи вече "+ NORMAL_TIME +" секунди и е направила "+
               numberOfBacktracks + " връщания назад без да намери решение. Вероятно няма такова.");
               return false;
        }

        return true;
   }

   public String getTime() {

     return stopwatchCalculateTime(endTime - startTime);
   }

   private String stopwatchCalculateTime(long time) {

     long hours,minutes,seconds,mseconds,nseconds;
     // Worked example: 3723456 ms gives 1 h, 2 min, 3 sec and 456 msec.
     hours = time / CLOCKS_PER_SEC / 3600;
     time = time - 3600000 * hours;
     minutes = time / CLOCKS_PER_SEC / 60;
     time = time - minutes * 60 * CLOCKS_PER_SEC;
     seconds = time / CLOCKS_PER_SEC;
     time = time - seconds * CLOCKS_PER_SEC;
     mseconds = time / 1;
     nseconds = time - mseconds * 1;

     return (hours + " h  "+minutes + " min  "+
     seconds+  " sec  "+mseconds+  " msec  "+nseconds+" nanosec");
   }
}
