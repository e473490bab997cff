package edu.bu.pas.othello.game;

import edu.bu.pas.othello.agents.Agent;
import edu.bu.pas.othello.utils.Coordinate;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The state of one game: the board, both agents, whose turn it is, the turn number, and each
 * player's timeouts left and last move.
 */
public class Game
{

    /**
     * The read-only view of a game that agents and search nodes get. It reads the game it was
     * made from, so it always shows that game's current state.
     */
    public class GameView
    {
        /**
         * Private, yet the copy constructor below can call it because both sit in the same outer
         * class; code outside Game gets no handle on the mutable Game through a view.
         */
        private Game getGame() { return Game.this; }

        public Set<Coordinate> getFrontier(PlayerType playerType) { return this.getGame().getFrontier(playerType); }

        public PlayerType getCurrentPlayerType() { return this.getGame().getCurrentPlayerType(); }

        // the player that is not to move
        public PlayerType getOtherPlayerType()
        {
            // Derived from the current player on every call, so it changes whenever the game's
            // current player is set.
            return this.getCurrentPlayerType() == PlayerType.BLACK ? PlayerType.WHITE : PlayerType.BLACK;
        }

        public boolean isGameOver() { return this.getGame().isGameOver(); }
    }

    /**
     * Each player starts with this many; isGameOver treats a count of 0 or less as a loss for that
     * player.
     */
    public static final int NUM_TIMEOUTS_BEFORE_AUTO_LOSS = 3;

    private final Board board;
    private final int maxTurnsPerGame;
    private Agent blackPlayerAgent;
    private Agent whitePlayerAgent;
    private PlayerType currentPlayerType;
    private int turnNumber;
    private final Map<PlayerType, Integer> numTimeoutsBeforeAutoLoss;
    private final Map<PlayerType, Coordinate> lastPlayerMoves; // a player is absent before its first move

    public Game(Random random, int maxTurnsPerGame)
    {
        this.board = new Board(random);
        this.maxTurnsPerGame = maxTurnsPerGame;
        this.blackPlayerAgent = null;
        this.whitePlayerAgent = null;
        // BLACK always moves first.
        this.currentPlayerType = PlayerType.BLACK;
        this.turnNumber = 0;
        this.numTimeoutsBeforeAutoLoss = new EnumMap<>(PlayerType.class);
        this.numTimeoutsBeforeAutoLoss.put(PlayerType.BLACK, NUM_TIMEOUTS_BEFORE_AUTO_LOSS);
        this.numTimeoutsBeforeAutoLoss.put(PlayerType.WHITE, NUM_TIMEOUTS_BEFORE_AUTO_LOSS);
        this.lastPlayerMoves = new EnumMap<>(PlayerType.class);
    }

    /**
     * Copies the whole state of the viewed game (sharing its agents and Random), so that moves
     * applied to the copy leave the original untouched.
     */
    public Game(Game.GameView view)
    {
        Game other = view.getGame();
        // A new Board is built and then every cell is overwritten, so whatever layout Board's
        // constructor lays down is replaced by the viewed game's cells.
        this.board = new Board(other.getBoard().getRandom());
        for(int row = 0; row < this.getBoard().getNumRows(); ++row)
        {
            for(int col = 0; col < this.getBoard().getNumCols(); ++col)
            {
                this.getBoard().setCell(row, col, other.getBoard().getCell(row, col));
            }
        }
        this.maxTurnsPerGame = other.maxTurnsPerGame;
        this.blackPlayerAgent = other.getBlackPlayerAgent();
        this.whitePlayerAgent = other.getWhitePlayerAgent();
        this.currentPlayerType = other.getCurrentPlayerType();
        this.turnNumber = other.getTurnNumber();
        // Fresh maps, so timeouts spent and moves recorded on the copy leave the viewed game's
        // maps as they were.
        this.numTimeoutsBeforeAutoLoss = new EnumMap<>(other.numTimeoutsBeforeAutoLoss);
        this.lastPlayerMoves = new EnumMap<>(other.lastPlayerMoves);
    }

    public final Board getBoard() { return this.board; }
    public final Agent getBlackPlayerAgent() { return this.blackPlayerAgent; }
    public final Agent getWhitePlayerAgent() { return this.whitePlayerAgent; }
    public final PlayerType getCurrentPlayerType() { return this.currentPlayerType; }
    public final int getTurnNumber() { return this.turnNumber; }
    /**
     * Both keys are put in the constructor, so unboxing here never meets a missing entry.
     */
    public final int getNumBlackPlayerTimeoutsBeforeAutoLoss() { return this.numTimeoutsBeforeAutoLoss.get(PlayerType.BLACK); }
    public final int getNumWhitePlayerTimeoutsBeforeAutoLoss() { return this.numTimeoutsBeforeAutoLoss.get(PlayerType.WHITE); }
    /**
     * Null until that player has made its first move.
     */
    public final Coordinate getLastPlayerMove(PlayerType playerType) { return this.lastPlayerMoves.get(playerType); }
    /**
     * Each call makes a new view object, but all views of one game read the same live state.
     */
    public final GameView getView() { return new GameView(); }

    public void setBlackPlayerAgent(Agent agent) { this.blackPlayerAgent = agent; }
    public void setWhitePlayerAgent(Agent agent) { this.whitePlayerAgent = agent; }
    /**
     * applyMove never passes the turn or advances the turn number, so callers set both with these
     * two setters.
     */
    public void setCurrentPlayerType(PlayerType playerType) { this.currentPlayerType = playerType; }
    public void setTurnNumber(int turnNumber) { this.turnNumber = turnNumber; }

    public Agent getCurrentPlayerAgent()
    {
        return this.getCurrentPlayerType() == PlayerType.BLACK ? this.getBlackPlayerAgent() : this.getWhitePlayerAgent();
    }

    /**
     * Every empty square where a tile of this player would sandwich opposing tiles in at least
     * one direction.
     */
    public Set<Coordinate> getFrontier(PlayerType playerType)
    {
        Set<Coordinate> frontier = new HashSet<>();
        for(int row = 0; row < this.getBoard().getNumRows(); ++row)
        {
            for(int col = 0; col < this.getBoard().getNumCols(); ++col)
            {
                // Coordinate takes the column first and the row second, the reverse of the
                // [row][col] cell indexing.
                Coordinate coordinate = new Coordinate(col, row);
                // An occupied square is never a legal move.
                if(this.getBoard().getCell(coordinate) != null)
                {
                    continue;
                }
                for(Direction dir : Direction.values())
                {
                    if(this.getBoard().wouldSandwichOppositePlayerInDirection(playerType, coordinate, dir))
                    {
                        frontier.add(coordinate);
                        // One sandwiching direction is enough to make the square legal.
                        break;
                    }
                }
            }
        }
        return frontier;
    }

    /**
     * Places a tile of the player to move. A null move (a TimedAgent that timed out) spends one of
     * that player's timeouts and a legal move is picked with the game's seeded Random instead.
     */
    public void applyMove(Coordinate coordinate)
    {
        PlayerType playerType = this.getCurrentPlayerType();
        // Computed before the null check because both branches need it.
        Set<Coordinate> frontier = this.getFrontier(playerType);
        if(coordinate == null)
        {
            // The spend happens before the pick, so the third timeout brings the count to 0 and
            // isGameOver reports the game over.
            this.numTimeoutsBeforeAutoLoss.put(playerType, this.numTimeoutsBeforeAutoLoss.get(playerType) - 1);
            // The list follows the HashSet's order, which is the same for the same squares, so two
            // games built with the same seed pick the same square.
            List<Coordinate> moves = new ArrayList<>(frontier);
            coordinate = moves.get(this.getBoard().getRandom().nextInt(moves.size()));
        } else if(!frontier.contains(coordinate))
        {
            // Occupied squares land here too, since getFrontier never contains them.
            throw new IllegalArgumentException("[ERROR] Game.applyMove: coord=" + coordinate + " is not a legal move for player=" + playerType);
        }
        this.getBoard().placeTileAndFlipSandwichedPieces(playerType, coordinate);
        // The turn is not passed here; the caller switches the current player and the turn number.
        this.lastPlayerMoves.put(playerType, coordinate);
    }

    /**
     * Over when the turn limit is reached, a player is out of timeouts, or neither player can move.
     */
    public boolean isGameOver()
    {
        // Uses >=, so with a limit of 4 the game is over at turn 4, not turn 5. If only one player
        // has no move the game goes on, and that player has to be skipped.
        return this.getTurnNumber() >= this.maxTurnsPerGame ||
               this.getNumBlackPlayerTimeoutsBeforeAutoLoss() <= 0 ||
               this.getNumWhitePlayerTimeoutsBeforeAutoLoss() <= 0 ||
               (this.getFrontier(PlayerType.BLACK).isEmpty() && this.getFrontier(PlayerType.WHITE).isEmpty());
    }

    /**
     * The number of tiles of each colour on the board; a colour with none is absent.
     */
    public Map<PlayerType, Integer> getCounts()
    {
        // Colours with no tiles never get a key, so readers should allow for a null count.
        Map<PlayerType, Integer> counts = new EnumMap<>(PlayerType.class);
        for(PlayerType[] row : this.getBoard().getCells())
        {
            for(PlayerType cell : row)
            {
                if(cell != null)
                {
                    counts.merge(cell, 1, Integer::sum);
                }
            }
        }
        return counts;
    }

}
