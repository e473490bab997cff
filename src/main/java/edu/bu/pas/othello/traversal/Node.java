package edu.bu.pas.othello.traversal;

import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;

import java.util.List;

// node class to encapsulate the game and player state at a particular depth of the search tree
public abstract class Node
{

    private final PlayerType maxPlayerType; // the maximising player type
    private final PlayerType currentPlayerType; // the current player type at this node

    private final Game.GameView gameView; // the view on the current game state

    private final int depth; // the current search depth

    private double utilityValue; // the utility value for this gameView and player types

    private Coordinate lastMove; // the last move that resulted in this node

    // NOTE: currentPlayerType should be the type of player that should apply a move at this point along the game tree.
    //       in a minimax tree, the player types should alternate between the maximising player and the minimising player.
    public Node(PlayerType maxPlayerType, Game.GameView gameView, int depth)
    {
        this.maxPlayerType = maxPlayerType;
        this.currentPlayerType = gameView.getCurrentPlayerType();

        this.gameView = gameView;
        this.depth = depth;

        // Non-terminal nodes start at 0.0 until a search sets a value through setUtilityValue.
        this.utilityValue = 0.0;
        // The last move stays null for the root, and is only set when a parent creates this node
        // as a child.
        this.lastMove = null;

        // Terminal nodes get their utility right away by calling the abstract getTerminalUtility;
        // a subclass override runs before the subclass constructor sets its own fields.
        if(gameView.isGameOver())
        {
            this.utilityValue = this.getTerminalUtility();
        }
    }

    public final PlayerType getMaxPlayerType() { return this.maxPlayerType; }

    public final PlayerType getCurrentPlayerType() { return this.currentPlayerType; }

    public final Game.GameView getGameView() { return this.gameView; }

    public final int getDepth() { return this.depth; }

    public final double getUtilityValue() { return this.utilityValue; }

    public final Coordinate getLastMove() { return this.lastMove; }

    public final void setUtilityValue(double value) { this.utilityValue = value; }

    public final void setLastMove(Coordinate lastMove) { this.lastMove = lastMove; }

    public final PlayerType getOtherPlayerType()
    {
        return this.getGameView().getOtherPlayerType();
    }

    /**
     * This is read from the view on each call, not cached, so it matches the view's current state.
     */
    public final boolean isTerminal() {
        return this.getGameView().isGameOver();
    }

    /**
     * Get the utility value of this node when it is a terminal node.
     * Non-terminal nodes keep a utility value of 0.0 unless it is set otherwise.
     *
     * @return the utility value of this terminal node
     */
    public abstract double getTerminalUtility();

    /**
     * Get a list of children nodes from this node.
     * <p>
     * Note: You must be sure to create copies of the current GameView, and move the desired coordinate piece into a NEW GameView and
     * pair this as a child of the current node.
     *
     * @return list of all possible children game views from the current game view
     */
    public abstract List<Node> getChildren();

}
