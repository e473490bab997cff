package edu.bu.pas.othello.game;

import edu.bu.pas.othello.utils.Coordinate;

/**
 * The cell access every board offers; cells are indexed [row][col] and hold null when empty.
 */
public abstract class LogicalBoard
{

    public abstract PlayerType[][] getCells();

    /**
     * Row comes first here, while a Coordinate holds the column as x.
     */
    public abstract PlayerType getCell(int row, int col);

    public abstract PlayerType getCell(Coordinate coordinate);

    public abstract boolean isInBounds(Coordinate coordinate);

}
