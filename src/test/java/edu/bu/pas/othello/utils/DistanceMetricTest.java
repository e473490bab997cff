/*
 * Checks the four distance functions of DistanceMetric on one pair of squares that are 3 columns
 * and 4 rows apart.
 */
package edu.bu.pas.othello.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class DistanceMetricTest
{

    @Test
    public void distancesFromOneSquareToAnother()
    {
        Coordinate a = new Coordinate(1, 2);
        Coordinate b = new Coordinate(4, 6);
        // The larger of the two gaps: max(3, 4) = 4.
        assertEquals(4f, DistanceMetric.chebyshevDistance(a, b));
        assertEquals(7f, DistanceMetric.manhattanDistance(a, b));
        // 25 is 3² + 4² = 9 + 16 with no square root taken, called here with the squares in the
        // other order.
        assertEquals(25f, DistanceMetric.euclideanDistance(b, a));
        // 3³ + 4³ = 27 + 64 = 91, again with no root taken.
        assertEquals(91f, DistanceMetric.pDistance(a, b, 3));
    }

}
