/*
 * Plays a uniformly random frontier square, using its own Random separate from the seeded one Main
 * gives each game, and does nothing when a game ends.
 */
package edu.bu.pas.othello.agents;

import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomAgent
    extends Agent
{

    private final Random random;

    public RandomAgent(PlayerType myPlayerType, long maxMoveThinkingTimeInMS)
    {
        super(myPlayerType, maxMoveThinkingTimeInMS);
        this.random = new Random();
    }


    // access to get random values
    public final Random getRandom() { return this.random; }

    @Override
    public Coordinate makeMove(final Game.GameView game)
    {
        List<Coordinate> frontier = new ArrayList<>(game.getFrontier(this.getMyPlayerType()));
        // The frontier is copied into a list so it can be indexed. An empty frontier would make
        // nextInt(0) throw, which is why Main asks for a move only when the frontier is non-empty.
        return frontier.get(this.getRandom().nextInt(frontier.size()));
    }

    @Override
    public void afterGameEnds(final Game.GameView game)
    {
        ;
    }
    
}
