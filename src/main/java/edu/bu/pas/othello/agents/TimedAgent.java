package edu.bu.pas.othello.agents;

import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;
import edu.bu.pas.othello.utils.Pair;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs chooseCoordinateToPlaceTile on a worker thread so the per-move time limit can be enforced.
 */
public abstract class TimedAgent
    extends Agent
    implements Callable<Pair<Coordinate, Long> >
{

    private Game.GameView currentGameView;

    public TimedAgent(PlayerType myPlayerType, long maxMoveThinkingTimeInMS)
    {
        super(myPlayerType, maxMoveThinkingTimeInMS);
        this.currentGameView = null;

        System.out.println("[INFO] TimedAgent.TimedAgent: created agent with thinking time=" + maxMoveThinkingTimeInMS + "ms");
    }

    private final Game.GameView getCurrentGameView() {return this.currentGameView; }
    /**
     * The view is handed to call() through this field because Callable.call takes no arguments.
     */
    private final void setCurrentGameView(Game.GameView gv) { this.currentGameView = gv; }

    public abstract Coordinate chooseCoordinateToPlaceTile(final Game.GameView game);

    @Override
    public final Pair<Coordinate, Long> call() throws Exception
    {
        double startTime = System.nanoTime() ;
        Coordinate choice = this.chooseCoordinateToPlaceTile(this.getCurrentGameView());
        double end = System.nanoTime();
        // Elapsed time is truncated to whole milliseconds; for example 2,500,000 ns becomes 2 ms.
        long duration = (long)((end - startTime) / 1e6); // from nano-seconds to milli-seconds
        return new Pair<Coordinate, Long>(choice, duration);
    }

    @Override
    public final Coordinate makeMove(final Game.GameView game)
    {
        this.setCurrentGameView(game);

        // A fresh single-thread executor is created on every move; it is shut down once it has the
        // move's one task, so its thread ends when that search does.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        Coordinate c = null;
        long calcTime = 0;

        Future<Pair<Coordinate, Long>> future = executor.submit(this);
        executor.shutdown();
        try {
            // Waits at most the configured thinking time; past that the search is interrupted, the
            // move is given up and null is returned.
            Pair<Coordinate, Long> result = future.get(this.getMaxThinkingTimeInMS(), TimeUnit.MILLISECONDS);
            c = result.getFirst();
            calcTime = result.getSecond();
        } catch (TimeoutException e)
        {
            System.err.println("[ERROR] Agent for player=" + this.getMyPlayerType() + " timed out!");
            future.cancel(true);
            c = null;
        } catch (InterruptedException e)
        {
            e.printStackTrace();
            // An interrupt or an exception thrown by the search ends the whole process with status
            // -1.
            System.exit(-1);
        } catch (ExecutionException e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
        return c;
    }
}
