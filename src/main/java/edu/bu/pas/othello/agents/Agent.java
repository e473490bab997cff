/*
 * Base type for every player: it stores the side it plays and its per-move time budget. Subclasses
 * supply a move for a game view and an end-of-game hook that Main calls after each game.
 */
package edu.bu.pas.othello.agents;

import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;

public abstract class Agent
{

    private final PlayerType myPlayerType;
    private final long maxMoveThinkingTimeInMS;

    public Agent(PlayerType myPlayerType, long maxMoveThinkingTimeInMS)
    {
        this.myPlayerType = myPlayerType;
        this.maxMoveThinkingTimeInMS = maxMoveThinkingTimeInMS;
    }

    public final PlayerType getMyPlayerType() { return this.myPlayerType; }

    public final long getMaxThinkingTimeInMS() { return this.maxMoveThinkingTimeInMS; }

    public abstract Coordinate makeMove(final Game.GameView game);

    public abstract void afterGameEnds(final Game.GameView game);

}
