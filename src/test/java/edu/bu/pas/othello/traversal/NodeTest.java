/*
 * Exercises Node subclassing and tree search through a small one-ply agent. MobilityNode builds
 * each child from a Game copy of its view, plays one frontier move on it, and hands the turn to
 * the other player. MobilityAgent scores each child by minus the number of moves left to the
 * opponent and plays the highest. The tests check that building children leaves the real game
 * untouched, that a node of a finished game is terminal and takes its terminal utility, and that
 * the agent plays whole games through Main without timing out.
 */
package edu.bu.pas.othello.traversal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.bu.pas.othello.MainTest;
import edu.bu.pas.othello.agents.TimedTreeSearchAgent;
import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class NodeTest
{

    // a user's node: children are built from a copy of the view, as Node's comment asks
    public static class MobilityNode
        extends Node
    {
        public MobilityNode(PlayerType maxPlayerType, Game.GameView gameView, int depth)
        {
            super(maxPlayerType, gameView, depth);
        }

        @Override
        public double getTerminalUtility() { return 7.0; }

        @Override
        public List<Node> getChildren()
        {
            List<Node> children = new ArrayList<>();
            for(Coordinate move : this.getGameView().getFrontier(this.getCurrentPlayerType()))
            {
                // The copy takes the move, so the game behind this node's view is left as it was;
                // the child's view reads the copy.
                Game copy = new Game(this.getGameView());
                copy.applyMove(move);
                // applyMove does not pass the turn, so the child's player to move is set here.
                copy.setCurrentPlayerType(this.getOtherPlayerType());
                Node child = new MobilityNode(this.getMaxPlayerType(), copy.getView(), this.getDepth() + 1);
                child.setLastMove(move);
                children.add(child);
            }
            return children;
        }
    }

    // a user's one-ply agent: leaves the opponent as few moves as it can
    public static class MobilityAgent
        extends TimedTreeSearchAgent
    {
        public MobilityAgent(PlayerType myPlayerType, long maxMoveThinkingTimeInMS)
        {
            super(myPlayerType, maxMoveThinkingTimeInMS);
        }

        @Override
        public Node makeRootNode(final Game.GameView game) { return new MobilityNode(this.getMyPlayerType(), game, 0); }

        @Override
        public Node treeSearch(Node root)
        {
            Node best = null;
            for(Node child : root.getChildren())
            {
                // The child's player to move is the opponent, so an opponent left with 4 moves
                // scores -4 and beats one left with 5, which scores -5.
                child.setUtilityValue(-child.getGameView().getFrontier(child.getCurrentPlayerType()).size());
                // The strict comparison keeps the first of several equally good children.
                if(best == null || child.getUtilityValue() > best.getUtilityValue())
                {
                    best = child;
                }
            }
            return best;
        }

        /**
         * The move that led to the chosen child.
         */
        @Override
        public Coordinate chooseCoordinateToPlaceTile(final Game.GameView game) { return this.treeSearch(this.makeRootNode(game)).getLastMove(); }

        @Override
        public void afterGameEnds(final Game.GameView game) {;}
    }

    @Test
    public void childrenAreBuiltOnCopiesAndLeaveTheGameUntouched()
    {
        Game game = new Game(new Random(1), 100);
        Node root = new MobilityNode(PlayerType.BLACK, game.getView(), 0);
        // At the root the max player BLACK is also the player to move.
        assertEquals(PlayerType.BLACK, root.getCurrentPlayerType());
        assertEquals(PlayerType.WHITE, root.getOtherPlayerType());
        assertFalse(root.isTerminal());
        // A node of an unfinished game starts with utility 0.0.
        assertEquals(0.0, root.getUtilityValue());

        Set<Coordinate> lastMoves = new HashSet<>();
        for(Node child : root.getChildren())
        {
            assertEquals(PlayerType.BLACK, child.getMaxPlayerType());
            assertEquals(PlayerType.WHITE, child.getCurrentPlayerType());
            assertEquals(PlayerType.BLACK, child.getOtherPlayerType());
            lastMoves.add(child.getLastMove());
        }
        // One child for each of BLACK's frontier moves.
        assertEquals(game.getFrontier(PlayerType.BLACK), lastMoves);
        // Counts, turn and last move of the real game are unchanged after all children are built.
        assertEquals(Map.of(PlayerType.BLACK, 2, PlayerType.WHITE, 2), game.getCounts());
        assertEquals(PlayerType.BLACK, game.getCurrentPlayerType());
        assertNull(game.getLastPlayerMove(PlayerType.BLACK));
    }

    @Test
    public void terminalNodeTakesItsUtilityAtOnce()
    {
        Game game = new Game(new Random(1), 5);
        // Turn 5 of a 5-turn limit, so the game is over.
        game.setTurnNumber(5);
        Node node = new MobilityNode(PlayerType.WHITE, game.getView(), 3);
        assertTrue(node.isTerminal());
        // The terminal utility is already set when the node is built, with no search.
        assertEquals(7.0, node.getUtilityValue());
    }

    @Test
    public void treeSearchAgentPlaysWholeGamesThroughMain() throws Exception
    {
        String[] result = MainTest.run("-s", "-e", "2", "-b", MobilityAgent.class.getName());
        assertEquals("0", result[0], result[1]);
        assertFalse(result[1].contains("timed out"), result[1]);
        // Splitting with a limit of -1 keeps any trailing empty piece, so the number of markers is
        // the number of pieces minus one: 2 episodes, 2 outcomes.
        assertEquals(2, result[1].split("\\[OUTCOME\\] Main.main: ", -1).length - 1, result[1]);
    }

}
