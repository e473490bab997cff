/*
 * Renders a game into an off-screen image and reads pixel colours back to check what GameRenderer
 * draws: grey empty cells, black and white tiles, yellow squares for the frontier of the player to
 * move, and a green mark on a last move. render creates the Graphics2D, draws once and disposes of
 * it; centre maps a cell to the pixel at its middle.
 */
package edu.bu.pas.othello.rendering;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.jupiter.api.Test;

public class GameRendererTest
{

    private static BufferedImage render(Game game)
    {
        GameRenderer renderer = new GameRenderer(game);
        BufferedImage image = new BufferedImage(GameRenderer.TOTAL_WIDTH, GameRenderer.TOTAL_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        renderer.draw(g);
        g.dispose();
        return image;
    }

    // the colour at the centre of the cell in column x, row y
    private static Color centre(BufferedImage image, int x, int y)
    {
        // Cells are 64 pixels square, so column 3, row 2 is sampled at pixel (224, 160).
        return new Color(image.getRGB(64 * x + 32, 64 * y + 32));
    }

    @Test
    public void drawsCellsTilesLastMovesAndTheCurrentPlayersFrontier()
    {
        Game game = new Game(new Random(5), 100);
        BufferedImage image = render(game);
        // 512 pixels is 8 cells of 64.
        assertEquals(512, image.getWidth());
        assertEquals(Color.GRAY, centre(image, 0, 0));
        assertEquals(Color.WHITE, centre(image, 3, 3));
        assertEquals(Color.BLACK, centre(image, 4, 3));
        assertEquals(Color.YELLOW, centre(image, 3, 2));
        assertEquals(Color.YELLOW, centre(image, 5, 4));
        // Column 4, row 2 is a WHITE move, but BLACK is to move, so only BLACK's frontier is
        // yellow and this cell stays grey.
        assertEquals(Color.GRAY, centre(image, 4, 2));

        game.applyMove(new Coordinate(3, 2));
        // applyMove leaves BLACK to move, so the turn is passed by hand before drawing again.
        game.setCurrentPlayerType(PlayerType.WHITE);
        image = render(game);
        assertEquals(Color.GREEN, centre(image, 3, 2));
        // 10 pixels in from the cell's left edge the tile is BLACK, so the green mark sits inside
        // the tile instead of filling the cell.
        assertEquals(Color.BLACK, new Color(image.getRGB(64 * 3 + 10, 64 * 2 + 32)));
        // This tile was WHITE and was flipped by the move.
        assertEquals(Color.BLACK, centre(image, 3, 3));
        assertEquals(Color.YELLOW, centre(image, 2, 2));
        assertEquals(Color.GRAY, centre(image, 3, 1));
    }

}
