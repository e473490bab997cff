/*
 * Runs a batch of Othello games between two agents whose classes are named on the command line.
 * Both agents are built once and reused in every episode. Each episode makes a new Game on one
 * shared seeded Random and runs the same turn loop, either with a Swing window repainted between
 * moves or headless. In each turn BLACK moves before WHITE, a side with no frontier squares
 * passes, and the turn counter rises once per pair of moves. After a game ends, both agents get
 * afterGameEnds and the outcome is printed, with timeouts checked before tile counts.
 */
package edu.bu.pas.othello;

import edu.bu.pas.othello.agents.Agent;
import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.rendering.GamePanel;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import net.sourceforge.argparse4j.ArgumentParsers;
import net.sourceforge.argparse4j.impl.Arguments;
import net.sourceforge.argparse4j.inf.ArgumentParser;
import net.sourceforge.argparse4j.inf.Namespace;

public class Main
{

    /**
     * Loads the class by name and calls its public (PlayerType, long) constructor by reflection,
     * so every agent class needs exactly that constructor. Any failure, such as an unknown class,
     * a wrong signature or a type that is not an Agent, prints the trace and exits with -1, so
     * callers never receive null.
     */
    public static Agent getAgent(final String className, final PlayerType playerType, final long maxThinkingTimeInMS)
    {
        Agent agent = null;
        try
        {
            agent = (Agent)Class.forName(className).getConstructor(PlayerType.class, long.class).newInstance(playerType, maxThinkingTimeInMS);
        } catch(Exception e)
        {
            System.err.println("[ERROR] Main.main: error when instantiating " + className);
            e.printStackTrace();
            System.exit(-1);
        }
        return agent;
    }

    public static void main(String[] args)
    {

        /*
		 * Usage info for the argparser used here.
         */
        ArgumentParser parser = ArgumentParsers.newFor(Main.class.getSimpleName()).build()
                .defaultHelp(true)
                .description("Othello");
        parser.addArgument("-b", "--blackAgent")
            .type(String.class)
            .setDefault("edu.bu.pas.othello.agents.RandomAgent")
            .help("Specify fully-qualified class for the agent to play as the BLACK player");
        parser.addArgument("-w", "--whiteAgent")
            .type(String.class)
            .setDefault("edu.bu.pas.othello.agents.RandomAgent")
            .help("Specify fully-qualified class for the agent to play as the WHITE player");
        // This budget is handed to each agent's constructor and applies separately to every move,
        // not to the whole game.
        parser.addArgument("-m", "--maxThinkingTimeInMS")
            .type(Long.class)
            .setDefault(4688L)
            .help("thinking time (for each player) PER MOVE in milli-seconds.");
        parser.addArgument("-e", "--numEpisodes")
            .type(Integer.class)
            .setDefault(1)
            .help("the number of games to play at once");
        parser.addArgument("-s", "--silent")
            .action(Arguments.storeTrue())
            .help("if specified, run the game without the GUI.");
        parser.addArgument("--seed")
            .type(Long.class)
            .setDefault(12345L)
            .help("random seed to make successive runs repeatable.");
        parser.addArgument("-t", "--maxTurnsPerGame")
            .type(Integer.class)
            .setDefault(10000)
            .help("the maximum number of turns allowed in a single game");
        parser.addArgument("--hz")
            .type(Integer.class)
            .setDefault(60)
            .help("Frame rate for rendering");
        // On bad or unknown arguments argparse4j prints the usage and ends the program here.
        Namespace namespace = parser.parseArgsOrFail(args);

        int numEpisodes = namespace.get("numEpisodes");
        boolean silent = namespace.get("silent");
        long seed = namespace.get("seed");
        int maxTurnsPerGame = namespace.get("maxTurnsPerGame");
        long maxThinkingTimeInMS = namespace.get("maxThinkingTimeInMS");
        // With the default 60 Hz, 1000.0 / 60 = 16.67 is truncated to 16 and halved to an 8 ms
        // sleep.
        int frameDelayMs = (int)(1000. / (int)namespace.get("hz")) / 2; // divide by 2 because we render twice per timestep

        Random random = new Random(seed);
        
        // The agents are created only here, so any state an agent keeps carries over from one
        // episode into the next.
        Agent blackAgent = getAgent(namespace.get("blackAgent"), PlayerType.BLACK, maxThinkingTimeInMS);
        Agent whiteAgent = getAgent(namespace.get("whiteAgent"), PlayerType.WHITE, maxThinkingTimeInMS);

        for(int episode = 0; episode < numEpisodes; ++episode)
        {
            // Every Game draws from the same Random, so later episodes continue its stream rather
            // than repeating the first episode.
            Game game = new Game(random, maxTurnsPerGame);
            game.setBlackPlayerAgent(blackAgent);
            game.setWhitePlayerAgent(whiteAgent);

            if(!silent)
            {

                JFrame frame = new JFrame("Othello");
                // Closing the window ends the whole program, not just the current episode.
                frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
                frame.setResizable(false);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
                frame.add(new GamePanel(game));
                frame.pack();
                frame.repaint();

                
                // This pause shows the starting position before BLACK's first move.
                try {
                    TimeUnit.MILLISECONDS.sleep(frameDelayMs);
                } catch (Exception e) {;}

                while(game.isGameOver() == false)
                {
                    frame.repaint();

                    try
                    {
                        // BLACK always goes first, regardless of who occupies that role
                        game.setCurrentPlayerType(PlayerType.BLACK);
                        // An empty frontier means this side passes, and the agent is never asked
                        // for a move it cannot make.
                        if(game.getFrontier(PlayerType.BLACK).size() > 0)
                        {
                            // getCurrentPlayerAgent resolves the agent from the type set just
                            // above, so the setCurrentPlayerType call must come first.
                            game.applyMove(game.getCurrentPlayerAgent().makeMove(game.getView()));
                        }

                        // WHITE goes next, regardless of who occupies that role
                        game.setCurrentPlayerType(PlayerType.WHITE);
                        frame.repaint();
                        try {
                            TimeUnit.MILLISECONDS.sleep(frameDelayMs);
                        } catch (Exception e) {;}
                        if(game.getFrontier(PlayerType.WHITE).size() > 0)
                        {
                            game.applyMove(game.getCurrentPlayerAgent().makeMove(game.getView()));
                        }

                        // reset, increase turn number
                        game.setCurrentPlayerType(PlayerType.BLACK);
                        // The game-over check at the loop head runs only here, after both halves,
                        // so an ending reached after BLACK's move is noticed only once WHITE's
                        // half has also run.
                        game.setTurnNumber(game.getTurnNumber() + 1);
                    } catch (Exception e)
                    {
                        // Any exception thrown by an agent or by applyMove ends the program with
                        // status 1 rather than skipping the move.
                        System.err.print(e);
                        e.printStackTrace();
                        System.exit(1);
                    }
                    frame.repaint();

                    // delay for the display
                    try {
                        TimeUnit.MILLISECONDS.sleep(frameDelayMs);
                    } catch (Exception e) {;}
                    
                }
                // The window is released before the next episode opens its own.
                frame.dispose();

            } else
            { /* if silent */
                
                // Same turn order as the GUI branch, without repaints or sleeps.
                while(game.isGameOver() == false)
                {

                    try
                    {
                        // BLACK always goes first, regardless of who occupies that role
                        game.setCurrentPlayerType(PlayerType.BLACK);
                        if(game.getFrontier(PlayerType.BLACK).size() > 0)
                        {
                            game.applyMove(game.getCurrentPlayerAgent().makeMove(game.getView()));
                        }

                        // WHITE goes next, regardless of who occupies that role
                        game.setCurrentPlayerType(PlayerType.WHITE);
                        if(game.getFrontier(PlayerType.WHITE).size() > 0)
                        {
                            game.applyMove(game.getCurrentPlayerAgent().makeMove(game.getView()));
                        }

                        // reset, increase turn number
                        game.setCurrentPlayerType(PlayerType.BLACK);
                        game.setTurnNumber(game.getTurnNumber() + 1);
                    } catch (Exception e)
                    {
                        System.err.print(e);
                        e.printStackTrace();
                        System.exit(1);
                    }
                    
                }

            } // silent

            // call the afterGameEnds functions
            game.getBlackPlayerAgent().afterGameEnds(game.getView());
            game.getWhitePlayerAgent().afterGameEnds(game.getView());

            // declare winner
            boolean blackOutOfTimeouts = game.getNumBlackPlayerTimeoutsBeforeAutoLoss() <= 0;
            boolean whiteOutOfTimeouts = game.getNumWhitePlayerTimeoutsBeforeAutoLoss() <= 0;
            // If both counters reached zero, only the WHITE win is reported, because BLACK is
            // tested first.
            if(blackOutOfTimeouts)
            {
                System.out.println("[OUTCOME] Main.main: WHITE player wins (BLACK player out of timeouts)");
            } else if(whiteOutOfTimeouts)
            {
                System.out.println("[OUTCOME] Main.main: BLACK player wins (WHITE player out of timeouts)");
            } else
            {
                Map<PlayerType, Integer> map = game.getCounts();
                // getOrDefault yields 0 for a colour with no tiles left, so a wipe-out prints as,
                // say, 64 to 0.
                int blackCount = map.getOrDefault(PlayerType.BLACK, 0);
                int whiteCount = map.getOrDefault(PlayerType.WHITE, 0);
                if(blackCount > whiteCount)
                {
                    System.out.println("[OUTCOME] Main.main: BLACK player wins (" + blackCount + " to " + whiteCount + ")!");
                } else if(blackCount < whiteCount)
                {
                    System.out.println("[OUTCOME] Main.main: WHITE player wins (" + blackCount + " to " + whiteCount + ")!");
                } else
                {
                    System.out.println("[OUTCOME] Main.main: TIE game (" + blackCount + " to " + whiteCount + ")!");
                }
            }

        } // episodes

        // The explicit exit is needed because the Swing event thread, once started, can keep the
        // JVM alive after the windows are disposed.
        System.exit(0);
    }
}
