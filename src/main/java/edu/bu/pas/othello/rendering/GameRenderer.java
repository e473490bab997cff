package edu.bu.pas.othello.rendering;

import edu.bu.pas.othello.game.Constants;
import edu.bu.pas.othello.game.Game;
import edu.bu.pas.othello.game.PlayerType;
import edu.bu.pas.othello.utils.Coordinate;

// generic class for rendering any game state
// keep in mind that "rendering" a game just means drawing it graphically (e.g. with squares, circles, etc.)
// each cell is drawn as a 64x64 pixel square
public class GameRenderer
{

    /**
     * These are static and overwritten by each new renderer, so several renderers for boards of
     * different sizes would share the last size set.
     */
    public static int TOTAL_HEIGHT; // these get set in the constructor
    public static int TOTAL_WIDTH;

    private Game game;

    public GameRenderer(Game game)
    {
        // Rows map to height and columns to width; an 8x10 board gives 512 high and 640 wide.
        TOTAL_HEIGHT = game.getBoard().getNumRows() * 64;
        TOTAL_WIDTH = game.getBoard().getNumCols() * 64;
        this.game = game;
    }

    public Game getGame() { return this.game; }

    public void drawCellBackgroundColors(java.awt.Graphics2D fg)
    {
        for(int x = 0, xMax = this.getGame().getBoard().getNumRows(); x < xMax; ++x)
        {
            for(int y = 0, yMax = this.getGame().getBoard().getNumCols(); y < yMax; ++y)
            {

                fg.setColor(Constants.Rendering.Cells.Colors.CELL_BACKGROUND_COLOR);
                // The x loop runs over rows and the y loop over columns, so y is the horizontal
                // pixel offset here.
                fg.fillRect(
                    64 * y,
                    64 * x,
                    64,
                    64);

            }
        }
    }

    public void drawFrontier(java.awt.Graphics2D fg)
    {
        // The return value is discarded; the next loop asks for the current player again.
        this.getGame().getCurrentPlayerType();
        fg.setColor(Constants.Rendering.Cells.Colors.CELL_BACKGROUND_COLOR_POTENTIAL_MOVE);
        for(Coordinate frontierCoordinate : this.getGame().getFrontier(this.getGame().getCurrentPlayerType()))
        {
            // Unlike the cell and tile loops, the frontier coordinate's x is used as the column
            // and y as the row.
            fg.fillRect(
                64 * frontierCoordinate.getXCoordinate(),
                64 * frontierCoordinate.getYCoordinate(),
                64,
                64);
        }
    }

    public void drawTiles(java.awt.Graphics2D fg)
    {
        for(int x = 0, xMax = this.getGame().getBoard().getNumRows(); x < xMax; ++x)
        {
            for(int y = 0, yMax = this.getGame().getBoard().getNumCols(); y < yMax; ++y)
            {
                PlayerType playerType = this.getGame().getBoard().getCell(x, y);
                if(playerType != null)
                {
                    // note: "playerType == BLACK" -> use black color
                    //       "playerType == WHITE" -> use white color
                    fg.setColor( playerType == PlayerType.BLACK ? Constants.Rendering.Tiles.Colors.TILE_PLAYER_BLACK_COLOR :
                                                                  Constants.Rendering.Tiles.Colors.TILE_PLAYER_WHITE_COLOR );
                    // The oval fills the whole 64x64 cell, covering the cell background except at
                    // the corners.
                    fg.fillOval(y * 64, x * 64, 64, 64);
                }
            }
        }
    }

    /**
     * Both players' last moves are marked, and players with no move yet are skipped.
     */
    public void highlightLastMoves(java.awt.Graphics2D fg)
    {
        for(PlayerType playerType : PlayerType.values())
        {
            Coordinate lastMove = this.game.getLastPlayerMove(playerType);
            if(lastMove != null)
            {
                // The 16x16 dot starts at offset 24 in the cell, so for column 2 its left edge is
                // 64*2+24 = 152.
                fg.setColor(Constants.Rendering.Tiles.Colors.TILE_LAST_MOVE_COLOR);
                // small circle of radius 8 centered in the cell
                fg.fillOval(
                    64 * lastMove.getXCoordinate() + 32 - 8,
                    64 * lastMove.getYCoordinate() + 32 - 8,
                    16,
                    16);
            }
        }
    }

    /**
     * The order matters because each step paints over the last: background, then tiles, then
     * last-move dots, then the frontier tint on top.
     */
    public void draw(java.awt.Graphics2D fg)
    {
        // do the drawing

        // draw the background colors for each cell.
        this.drawCellBackgroundColors(fg);

        // draw each tile on the board
        this.drawTiles(fg);

        // draw an extra circle over any previous play
        this.highlightLastMoves(fg);

        // get the current player types frontier set and put a tint over it
        this.drawFrontier(fg);
    }

}
