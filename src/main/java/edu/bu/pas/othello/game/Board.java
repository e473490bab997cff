package edu.bu.pas.othello.game;

import edu.bu.pas.othello.utils.Coordinate;

import java.util.Random;

public class Board
    extends LogicalBoard
{

    private final int numRows;
    private final int numCols;
    private final Random random;
    /**
     * Indexed [row][col], meaning [y][x]; null marks an empty square.
     */
    private PlayerType[][] cells;

    public Board(final Random random)
    {
        this.numRows = 8;
        this.numCols = 8;
        this.random = random;

        // Cells start as null, that is empty, apart from the four centre tiles set below.
        this.cells = new PlayerType[this.getNumRows()][this.getNumCols()];

        // establish the common starting pattern in the center of the board
        this.cells[3][3] = PlayerType.WHITE;
        this.cells[4][4] = PlayerType.WHITE;
        this.cells[3][4] = PlayerType.BLACK;
        this.cells[4][3] = PlayerType.BLACK;
    }


    public final int getNumRows() { return this.numRows; }
    public final int getNumCols() { return this.numCols; }
    public final Random getRandom() { return this.random; }
    @Override
    public PlayerType[][] getCells() { return this.cells; }
    @Override
    public PlayerType getCell(int row, int col) { return this.getCells()[row][col]; }
    @Override
    public PlayerType getCell(Coordinate coordinate) { return this.getCell(coordinate.getYCoordinate(), coordinate.getXCoordinate()); }

    public void setCell(int row, int col, PlayerType type)
    {
        this.getCells()[row][col] = type;
    }
    public void setCell(Coordinate coordinate, PlayerType type)
    {
        this.setCell(coordinate.getYCoordinate(), coordinate.getXCoordinate(), type);
    }

    @Override
    public final boolean isInBounds(Coordinate x)
    {
        return (x.getXCoordinate() >= 0 &&
                x.getXCoordinate() < this.getNumCols() &&
                x.getYCoordinate() >= 0 &&
                x.getYCoordinate() < this.getNumRows());
    }

    // checks if the move would flip the opposite player's pieces in a given direction.
    // e.g., given a coordinate where we have placed a tile (of type playerType), this
    // function will check to see if any of the opposite player's tiles are sandwiched in between the last move (lastTilePlaced)
    // and another tile the same type as "playerType".
    public final boolean wouldSandwichOppositePlayerInDirection(PlayerType type, Coordinate coord, Direction dir)
    {
        PlayerType cellType = null;
        // The scan starts one step past coord, so the square at coord itself is never examined.
        Coordinate xprime = dir.apply(coord);
        boolean foundSameAsThisType = false;
        boolean foundNoTypesAlongTheWay = true; // becomes false once an empty square is reached
        int run = 0;
        while(this.isInBounds(xprime) &&
                foundSameAsThisType == false &&
                foundNoTypesAlongTheWay == true)
        {
            cellType = this.getCell(xprime);
            if(cellType == null)
            {
                // Reaching an empty square ends the scan and means nothing is sandwiched in this
                // direction.
                foundNoTypesAlongTheWay = false;
            } else if(cellType == type)
            {
                foundSameAsThisType = true;
            } else
            {
                run += 1;
            }

            xprime = dir.apply(xprime);
        }

        // Needs at least one opposing tile followed directly by one of our own. An adjacent own
        // tile (run 0), or running off the board first, gives false.
        return (foundNoTypesAlongTheWay == true && foundSameAsThisType == true && run > 0);
    }

    public final void flipSandwichedPieces(PlayerType type, Coordinate coord, Direction dir)
    {
        if(this.wouldSandwichOppositePlayerInDirection(type, coord, dir) == false)
        { // no valid run along this direction that has opposite colored tiles sandwiched in between tiles of a player's type, return
            return;
        } else
        { // this function will only be called if there's a sandwiching tile to flip. So keep traversing until we encounter a tile this player owns and flip the opponent's tiles along the way.

            Coordinate xprime = dir.apply(coord);
            PlayerType cellType = null;
            boolean foundCell = false;
            while(this.isInBounds(xprime) &&
                    foundCell == false)
            {
                cellType = this.getCell(xprime);
                if(cellType == null)
                {
                    System.err.println("[ERROR] Board.flipSandwichedPieces: started @coord=" + coord + " moving in dir=" + dir + " for player=" + type + " found empty square @coord=" + xprime + " this shouldn't happen!");
                    System.exit(1);
                } else if(cellType == type)
                {
                    foundCell = true;
                } else
                {
                    this.setCell(xprime, type);
                }

                xprime = dir.apply(xprime);
            }
        }
    }

    public final void placeTileAndFlipSandwichedPieces(PlayerType type, Coordinate coord)
    {
        // The tile is placed before flipping; the sandwich checks start one square away from
        // coord, so they are not affected by it.
        this.setCell(coord, type);

        // Each direction flips on its own, so a single move can flip lines in several directions.
        for(Direction dir : Direction.values())
        {
            this.flipSandwichedPieces(type, coord, dir);
        }
    }

}
