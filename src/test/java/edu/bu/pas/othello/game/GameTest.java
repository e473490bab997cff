/*
 * Checks Game's move rules on games seeded with fixed Random values: the starting frontiers, which
 * lines a move flips, refusal of illegal moves, the end conditions, and how a null move spends a
 * timeout. Several tests clear the board with emptyGame and lay out cells by hand; setCell takes
 * the row then the column, while Coordinate takes the column then the row. applyMove does not pass
 * the turn, so tests that play both sides call setCurrentPlayerType themselves.
 */
package edu.bu.pas.othello.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.bu.pas.othello.utils.Coordinate;

import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class GameTest
{

    /**
     * A new game with BLACK to move and all 64 cells cleared, so a test lays out only the tiles it
     * needs; the loops assume an 8 by 8 board.
     */
    private static Game emptyGame()
    {
        Game game = new Game(new Random(3), 100);
        for(int row = 0; row < 8; ++row)
        {
            for(int col = 0; col < 8; ++col)
            {
                game.getBoard().setCell(row, col, null);
            }
        }
        return game;
    }

    @Test
    public void startingFrontierIsTheFourSandwichingSquares()
    {
        // Coordinates here are (column, row); the two players' four starting moves are all
        // different squares, and while both sets are non-empty the game is not over.
        Game game = new Game(new Random(3), 100);
        assertEquals(Set.of(new Coordinate(2, 3), new Coordinate(3, 2), new Coordinate(5, 4), new Coordinate(4, 5)),
                     game.getFrontier(PlayerType.BLACK));
        assertEquals(Set.of(new Coordinate(4, 2), new Coordinate(5, 3), new Coordinate(2, 4), new Coordinate(3, 5)),
                     game.getFrontier(PlayerType.WHITE));
        assertFalse(game.isGameOver());
    }

    @Test
    public void moveFlipsEverySandwichedLineAndNoOther()
    {
        Game game = emptyGame();
        Board board = game.getBoard();
        // east: W then B; south: W, W then B; southeast: W then empty; west: W, W then the edge
        board.setCell(2, 3, PlayerType.WHITE);
        board.setCell(2, 4, PlayerType.BLACK);
        board.setCell(3, 2, PlayerType.WHITE);
        board.setCell(4, 2, PlayerType.WHITE);
        board.setCell(5, 2, PlayerType.BLACK);
        board.setCell(3, 3, PlayerType.WHITE);
        board.setCell(2, 1, PlayerType.WHITE);
        board.setCell(2, 0, PlayerType.WHITE);

        // Row 2, column 2, played by BLACK because a new game starts with BLACK to move.
        game.applyMove(new Coordinate(2, 2));

        assertEquals(PlayerType.BLACK, board.getCell(2, 3));
        assertEquals(PlayerType.BLACK, board.getCell(3, 2));
        assertEquals(PlayerType.BLACK, board.getCell(4, 2));
        // A line flips only when it is closed by the mover's own tile, so lines ending at an empty
        // cell or at the edge keep their WHITE tiles.
        assertEquals(PlayerType.WHITE, board.getCell(3, 3));
        assertEquals(PlayerType.WHITE, board.getCell(2, 1));
        assertEquals(PlayerType.WHITE, board.getCell(2, 0));
        // The square just played is recorded as BLACK's last move.
        assertEquals(new Coordinate(2, 2), game.getLastPlayerMove(PlayerType.BLACK));
    }

    @Test
    public void moveOffTheFrontierIsRefused()
    {
        Game game = new Game(new Random(3), 100);
        // The corner touches no tile, so it closes no line and is not in BLACK's frontier.
        assertThrows(IllegalArgumentException.class, () -> game.applyMove(new Coordinate(0, 0)));
        // an occupied square is refused too
        assertThrows(IllegalArgumentException.class, () -> game.applyMove(new Coordinate(3, 3)));
        // Still 2 and 2: the frontier check throws before any tile is placed or flipped.
        assertEquals(Map.of(PlayerType.BLACK, 2, PlayerType.WHITE, 2), game.getCounts());
    }

    @Test
    public void playerWithNoMoveIsSkippedAndGameEndsWhenNeitherCanMove()
    {
        Game game = emptyGame();
        // BLACK in the corner with WHITE beside it: WHITE has no empty square beyond BLACK to
        // close a line, so WHITE cannot move, but BLACK can, so the game goes on.
        game.getBoard().setCell(0, 0, PlayerType.BLACK);
        game.getBoard().setCell(0, 1, PlayerType.WHITE);
        assertTrue(game.getFrontier(PlayerType.WHITE).isEmpty());
        assertFalse(game.isGameOver());

        // Column 2 of row 0 closes WHITE's tile between two BLACK ones; after the flip only BLACK
        // tiles remain, neither player can move, and the game is over.
        game.applyMove(new Coordinate(2, 0));
        assertTrue(game.isGameOver());
        // a colour with no tiles is absent from the counts
        assertEquals(Map.of(PlayerType.BLACK, 3), game.getCounts());
    }

    @Test
    public void turnLimitEndsTheGame()
    {
        Game game = new Game(new Random(3), 4);
        // The limit is checked with >=, so with a limit of 4, turn 3 plays on and turn 4 ends the
        // game.
        game.setTurnNumber(3);
        assertFalse(game.isGameOver());
        game.setTurnNumber(4);
        assertTrue(game.isGameOver());
    }

    @Test
    public void timeoutSpendsOneAndPicksARepeatableLegalMove()
    {
        Game game = new Game(new Random(11), 100);
        // Same seed and same starting board, so its null move draws the same index from the same
        // frontier.
        Game twin = new Game(new Random(11), 100);
        Set<Coordinate> frontier = game.getFrontier(PlayerType.BLACK);
        // Spends one of BLACK's timeouts and plays a frontier move drawn from the board's Random.
        game.applyMove(null);
        twin.applyMove(null);
        assertTrue(frontier.contains(game.getLastPlayerMove(PlayerType.BLACK)));
        assertEquals(game.getLastPlayerMove(PlayerType.BLACK), twin.getLastPlayerMove(PlayerType.BLACK));
        assertEquals(Game.NUM_TIMEOUTS_BEFORE_AUTO_LOSS - 1, game.getNumBlackPlayerTimeoutsBeforeAutoLoss());
        assertEquals(Game.NUM_TIMEOUTS_BEFORE_AUTO_LOSS, game.getNumWhitePlayerTimeoutsBeforeAutoLoss());

        // Two more rounds take BLACK from 2 timeouts to 0; WHITE makes a real move each round so
        // BLACK faces a new position, and the game stays open until the last timeout.
        for(int i = 1; i < Game.NUM_TIMEOUTS_BEFORE_AUTO_LOSS; ++i)
        {
            assertFalse(game.isGameOver());
            game.setCurrentPlayerType(PlayerType.WHITE);
            game.applyMove(game.getFrontier(PlayerType.WHITE).iterator().next());
            game.setCurrentPlayerType(PlayerType.BLACK);
            game.applyMove(null);
        }
        // Zero ends the game at once, because isGameOver treats any count of 0 or less as a loss.
        assertEquals(0, game.getNumBlackPlayerTimeoutsBeforeAutoLoss());
        assertTrue(game.isGameOver());
    }

}
