package edu.bu.pas.othello.utils;

import java.util.Objects;

/**
 * A square on the board: x is the column and y is the row. Two coordinates of the same square
 * are equal, so they can be looked up in sets.
 */
public class Coordinate
{

    private final int xCoordinate;
    private final int yCoordinate;

    /**
     * Column first, then row: new Coordinate(2, 3) is column 2 of row 3.
     */
    public Coordinate(int xCoordinate, int yCoordinate)
    {
        this.xCoordinate = xCoordinate;
        this.yCoordinate = yCoordinate;
    }

    public final int getXCoordinate() { return this.xCoordinate; }
    public final int getYCoordinate() { return this.yCoordinate; }

    @Override
    public boolean equals(Object other)
    {
        if(!(other instanceof Coordinate))
        {
            return false;
        }
        Coordinate c = (Coordinate)other;
        return this.getXCoordinate() == c.getXCoordinate() && this.getYCoordinate() == c.getYCoordinate();
    }

    @Override
    public int hashCode() { return Objects.hash(this.getXCoordinate(), this.getYCoordinate()); }

    @Override
    public String toString() { return "(" + this.getXCoordinate() + ", " + this.getYCoordinate() + ")"; }

}
