/*
 * Adds two abstract tree-search steps to the timed agent: building a root Node from a game view,
 * and searching from that root to a chosen Node.
 */
package edu.bu.pas.othello.agents;

import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.traversal.Node;

public abstract class TimedTreeSearchAgent
    extends TimedAgent
{
    public TimedTreeSearchAgent(PlayerType myPlayerType, long maxMoveThinkingTimeInMS)
    {
        super(myPlayerType, maxMoveThinkingTimeInMS);
    }

    public abstract Node makeRootNode(final Game.GameView game);

    public abstract Node treeSearch(Node root);

}
