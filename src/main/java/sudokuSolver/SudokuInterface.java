package sudokuSolver;

import javax.microedition.lcdui.TextField;

/**
* Контракта на решаващия алгоритъм.
*/
public interface SudokuInterface {
    /**
    * Чете началното състояние от полетата.
    * @return дали входните данни са коректни.
    */
    boolean read(TextField[] textFields);
    /**
    * Решава судоку игра.
    * @return дали е намерено решение.
    */
    boolean solve();
    /**
    * Записва полученото решение в полетата.
    */
    void print(TextField[] textFields);
    /**
    * Брой връщания назад.
    */  
    int getNumberOfBacktracks();
    /**
    * брой решения 
    */
    int getNumberOfSolutions();
    /**
    * време за решаване 
    */
    String getTime();
}
