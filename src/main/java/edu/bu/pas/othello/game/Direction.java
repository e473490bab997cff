/*
 * Names the eight compass steps between board squares and maps each to a one-square offset, which
 * the board uses to walk outward from a placed tile.
 */
package edu.bu.pas.othello.game;

import edu.bu.pas.othello.utils.Coordinate;

public enum Direction
{
    NORTH,
    SOUTH,
    EAST,
    WEST,
    NORTHWEST,
    NORTHEAST,
    SOUTHWEST,
    SOUTHEAST;

    /**
     * Returns a new Coordinate one step away, with y growing southward and x eastward; for
     * example, NORTHEAST from (x=3, y=4) gives (4, 3). No bounds check is done, so callers test
     * isInBounds, and the input is left unchanged.
     */
    public Coordinate apply(Coordinate x)
    {
        Coordinate c = null;
        switch(this)
        {
            case NORTH:
            {
                c = new Coordinate(x.getXCoordinate(), x.getYCoordinate() - 1);
                break;
            }
            case SOUTH:
            {
                c = new Coordinate(x.getXCoordinate(), x.getYCoordinate() + 1);
                break;
            }
            case EAST:
            {
                c = new Coordinate(x.getXCoordinate() + 1, x.getYCoordinate());
                break;
            }
            case WEST:
            {
                c = new Coordinate(x.getXCoordinate() - 1, x.getYCoordinate());
                break;
            }
            case NORTHWEST:
            {
                c = new Coordinate(x.getXCoordinate() - 1, x.getYCoordinate() - 1);
                break;
            }
            case NORTHEAST:
            {
                c = new Coordinate(x.getXCoordinate() + 1, x.getYCoordinate() - 1);
                break;
            }
            case SOUTHWEST:
            {
                c = new Coordinate(x.getXCoordinate() - 1, x.getYCoordinate() + 1);
                break;
            }
            case SOUTHEAST:
            {
                c = new Coordinate(x.getXCoordinate() + 1, x.getYCoordinate() + 1);
                break;
            }
        }

        return c;
    }
}
