/*
 * Groups the rendering constants as nested static classes. They cover cell size and cell colours,
 * including the highlight for squares a player could move to, and tile colours, including the
 * marker for the last move.
 */
package edu.bu.pas.othello.game;

import java.awt.Color;

public class Constants
{

    public static class Rendering
    {

        /**
         * There are two CELL_NUM_PIXELS values: this one is 8, while Cells.Dimensions holds 64.
         * The last-move radius is derived from the 64-pixel value.
         */
        public static final int CELL_NUM_PIXELS = 8;

        public static class Board {}

        public static class Cells
        {
            public static class Dimensions {public static final int CELL_NUM_PIXELS = 64;}
            public static class Colors
            {
                public static final Color CELL_BACKGROUND_COLOR = Color.GRAY;
                public static final Color CELL_BACKGROUND_COLOR_POTENTIAL_MOVE = Color.YELLOW;
            }
        }

        public static class Tiles
        {
            public static class Dimensions
            {
                /**
                 * A quarter of the 64-pixel cell, 16 pixels.
                 */
                public static final int LAST_MOVE_RADIUS = Cells.Dimensions.CELL_NUM_PIXELS / 4;
            }
            public static class Colors
            {
                public static final Color TILE_PLAYER_BLACK_COLOR = Color.BLACK;
                public static final Color TILE_PLAYER_WHITE_COLOR = Color.WHITE;
                public static final Color TILE_LAST_MOVE_COLOR = Color.GREEN;
            }
        }

    }
}
