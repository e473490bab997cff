package edu.bu.pas.othello.utils;

/**
 * All methods are static; the public constructor holds no state.
 */
public class DistanceMetric
{

    public DistanceMetric() {}

    /**
     * Max of the axis differences; from (1,2) to (4,6) this gives max(3,4) = 4.
     */
    public static float chebyshevDistance(Coordinate coord1, Coordinate coord2)
    {
        // this is how much to move in the y-direction to travel from coord1 to coord2
        int dy = Math.abs( coord1.getYCoordinate() - coord2.getYCoordinate() );

        // this is how much to move in the x-direction to travel from coord1 to coord2
        int dx = Math.abs( coord1.getXCoordinate() - coord2.getXCoordinate() );

        return Math.max(dx, dy);
    }

    /**
     * Sum of the axis differences; from (1,2) to (4,6) this gives 3+4 = 7.
     */
    public static float manhattanDistance(Coordinate coord1, Coordinate coord2)
    {
        // this is how much to move in the y-direction to travel from coord1 to coord2
        int dy = Math.abs( coord1.getYCoordinate() - coord2.getYCoordinate() );

        // this is how much to move in the x-direction to travel from coord1 to coord2
        int dx = Math.abs( coord1.getXCoordinate() - coord2.getXCoordinate() );

        return dy + dx;
    }

    /**
     * The result is squared, so from (1,2) to (4,6) it is 25, not 5; compare it only with other
     * squared values.
     */
    public static float euclideanDistance(Coordinate coord1, Coordinate coord2)
    {
        // this is how much to move in the y-direction to travel from coord1 to coord2
        int dy = coord1.getYCoordinate() - coord2.getYCoordinate();

        // this is how much to move in the x-direction to travel from coord1 to coord2
        int dx = coord1.getXCoordinate() - coord2.getXCoordinate();

        // squared euclidean distance (no square root is taken)
        return (float)(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    /**
     * With exponent 2 this equals euclideanDistance, and with exponent 1 it equals
     * manhattanDistance.
     */
    public static float pDistance(Coordinate coord1, Coordinate coord2, int pExponent)
    {
        // sum of the p-th powers of the coordinate differences (no p-th root is taken)
        return (float)(
            Math.pow( Math.abs(coord1.getXCoordinate() - coord2.getXCoordinate()), pExponent) +
            Math.pow( Math.abs(coord1.getYCoordinate() - coord2.getYCoordinate()), pExponent)
        );
    }

}
