/*
 * Tests the command-line program end to end: run launches Main in a child JVM and returns its exit
 * status and merged output, and outcomes keeps only the result lines from that output. The runs
 * check the episode count, the turn limit, an unknown agent class, late moves ending a game, and
 * the help text. One test calls SlowAgent.makeMove directly to check that an overlong search is
 * cut off and its thread ended. SlowAgent and run are public and static, so the child JVM can load
 * the agent by class name and other test classes can launch the program.
 */
package edu.bu.pas.othello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.bu.pas.othello.agents.TimedAgent;
import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

// Main ends in System.exit, so each run starts it in a child JVM and reads its output and status.
public class MainTest
{

    // a user's agent that thinks far longer than it may
    public static class SlowAgent
        extends TimedAgent
    {
        /**
         * Written by the thread that runs the search and read by the test thread, so it is
         * volatile to make that write visible; it holds only the thread of the latest call.
         */
        public static volatile Thread worker;

        public SlowAgent(PlayerType myPlayerType, long maxMoveThinkingTimeInMS)
        {
            super(myPlayerType, maxMoveThinkingTimeInMS);
        }

        @Override
        public Coordinate chooseCoordinateToPlaceTile(final Game.GameView game)
        {
            // Recorded before sleeping, so it is set even if the sleep is interrupted at once.
            worker = Thread.currentThread();
            try
            {
                // Two seconds, far past the 200 ms limit that
                // lateMoveCancelsTheSearchAndEndsItsThread gives the agent.
                Thread.sleep(2000);
            } catch(InterruptedException e) {;}
            return null;
        }

        @Override
        public void afterGameEnds(final Game.GameView game) {;}
    }

    public static String[] run(String... args) throws Exception
    {
        // Uses the test JVM's own java binary and classpath, so the child finds Main and the agent
        // classes defined in these tests; headless mode lets AWT run with no display.
        List<String> command = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), Main.class.getName()));
        command.addAll(Arrays.asList(args));
        // Error output is merged into standard output, so lines such as the [ERROR] messages show
        // up in the one string the tests search.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reads to the end of the child's output before waiting for it to exit, so a full output
        // pipe cannot stall the child while the test waits.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Index 0 holds the exit status as text and index 1 the whole output.
        return new String[] {String.valueOf(process.waitFor()), output};
    }

    private static List<String> outcomes(String output)
    {
        List<String> lines = new ArrayList<>();
        for(String line : output.split("\n"))
        {
            // Any other line, such as an error or agent output, is dropped.
            if(line.startsWith("[OUTCOME] Main.main: "))
            {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    public void silentEpisodesEachPrintAnOutcome() throws Exception
    {
        String[] result = run("-s", "-e", "3");
        // The child's output is the failure message, so a failed run shows what the program
        // printed.
        assertEquals("0", result[0], result[1]);
        List<String> lines = outcomes(result[1]);
        assertEquals(3, lines.size(), result[1]);
        for(String line : lines)
        {
            // Each line must end with a winner or a tie followed by the score in the form "(n to
            // m)!".
            assertTrue(line.matches(".*((BLACK|WHITE) player wins|TIE game) \\(\\d+ to \\d+\\)!"), line);
        }
    }

    @Test
    public void turnLimitStopsTheGameAndScoresIt() throws Exception
    {
        String[] result = run("-s", "-t", "1");
        assertEquals("0", result[0], result[1]);
        // Reads the two numbers of the first outcome line.
        Matcher m = Pattern.compile("\\((\\d+) to (\\d+)\\)").matcher(outcomes(result[1]).get(0));
        assertTrue(m.find());
        // one turn is a BLACK move and a WHITE move: 4 starting tiles plus 2 placed
        assertEquals(6, Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)));
    }

    @Test
    public void unknownAgentClassExitsWithMinusOne() throws Exception
    {
        String[] result = run("-s", "-w", "no.such.Agent");
        // The exit status of -1 is read back as 255 because only its low 8 bits survive on
        // Unix-like systems.
        assertEquals("255", result[0]);
        assertTrue(result[1].contains("[ERROR] Main.main: error when instantiating no.such.Agent"));
    }

    @Test
    public void lateMovesSpendTimeoutsUntilAutoLoss() throws Exception
    {
        // Every BLACK move overruns the limit, so the game is expected to end on BLACK's three
        // timeouts rather than on the board.
        String[] result = run("-s", "-m", "20", "-b", SlowAgent.class.getName());
        assertEquals("0", result[0], result[1]);
        assertTrue(result[1].contains("[ERROR] Agent for player=BLACK timed out!"), result[1]);
        // Exactly one outcome line, giving the timeout loss and no score.
        assertEquals(List.of("[OUTCOME] Main.main: WHITE player wins (BLACK player out of timeouts)"), outcomes(result[1]));
    }

    @Test
    public void lateMoveCancelsTheSearchAndEndsItsThread() throws Exception
    {
        // The 2 s sleep cannot finish within 200 ms, so makeMove gives back null, the value
        // Game.applyMove treats as a timeout.
        assertNull(new SlowAgent(PlayerType.BLACK, 200).makeMove(new Game(new Random(1), 100).getView()));
        // the search is interrupted out of its 2 s sleep and the executor lets its thread go
        SlowAgent.worker.join(1000);
        // The join waits at most 1 s; since 200 ms plus 1000 ms is less than the 2 s sleep, a
        // thread that had not been interrupted would still be alive here.
        assertFalse(SlowAgent.worker.isAlive());
    }

    @Test
    public void helpListsEveryOptionWithItsDefault() throws Exception
    {
        String[] result = run("--help");
        // Asking for help is not an error, so the exit status is 0.
        assertEquals("0", result[0]);
        assertTrue(result[1].contains("Othello"), result[1]);
        // Each option name and each default value must appear word for word somewhere in the help
        // text.
        for(String option : new String[] {"--blackAgent", "--whiteAgent", "--maxThinkingTimeInMS", "--numEpisodes",
                                          "--silent", "--seed", "--maxTurnsPerGame", "--hz", "(default: 4688)",
                                          "(default: 12345)", "(default: 10000)", "(default: 60)"})
        {
            assertTrue(result[1].contains(option), option);
        }
    }

}
