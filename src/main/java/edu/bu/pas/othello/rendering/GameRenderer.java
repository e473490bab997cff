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
        TOTAL_HEIGHT = game.getBoard().getNumRows() * Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS;
        TOTAL_WIDTH = game.getBoard().getNumCols() * Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS;
        this.game = game;
    }

    public Game getGame() { return this.game; }

    public void drawCellBackgroundColors(java.awt.Graphics2D fg)
    {
        for(int row = 0, numRows = this.getGame().getBoard().getNumRows(); row < numRows; ++row)
        {
            for(int col = 0, numCols = this.getGame().getBoard().getNumCols(); col < numCols; ++col)
            {

                fg.setColor(Constants.Rendering.Cells.Colors.CELL_BACKGROUND_COLOR);
                fg.fillRect(
                    Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * col,
                    Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * row,
                    Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS,
                    Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS);

            }
        }
    }

    public void drawFrontier(java.awt.Graphics2D fg)
    {
        fg.setColor(Constants.Rendering.Cells.Colors.CELL_BACKGROUND_COLOR_POTENTIAL_MOVE);
        for(Coordinate frontierCoordinate : this.getGame().getFrontier(this.getGame().getCurrentPlayerType()))
        {
            fg.fillRect(
                Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * frontierCoordinate.getXCoordinate(),
                Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * frontierCoordinate.getYCoordinate(),
                Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS,
                Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS);
        }
    }

    public void drawTiles(java.awt.Graphics2D fg)
    {
        for(int row = 0, numRows = this.getGame().getBoard().getNumRows(); row < numRows; ++row)
        {
            for(int col = 0, numCols = this.getGame().getBoard().getNumCols(); col < numCols; ++col)
            {
                PlayerType playerType = this.getGame().getBoard().getCell(row, col);
                if(playerType != null)
                {
                    // note: "playerType == BLACK" -> use black color
                    //       "playerType == WHITE" -> use white color
                    fg.setColor( playerType == PlayerType.BLACK ? Constants.Rendering.Tiles.Colors.TILE_PLAYER_BLACK_COLOR :
                                                                  Constants.Rendering.Tiles.Colors.TILE_PLAYER_WHITE_COLOR );
                    // The oval fills the whole 64x64 cell, covering the cell background except at
                    // the corners.
                    fg.fillOval(
                        Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * col,
                        Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * row,
                        Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS,
                        Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS);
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
                    Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * lastMove.getXCoordinate() + 32 - 8,
                    Constants.Rendering.Cells.Dimensions.CELL_NUM_PIXELS * lastMove.getYCoordinate() + 32 - 8,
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
