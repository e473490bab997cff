package edu.bu.pas.othello.game;

/**
 * The two sides of a game; BLACK always moves first.
 */
public enum PlayerType
{
    /**
     * BLACK is declared first, so EnumMaps keyed by this type iterate BLACK before WHITE.
     */
    BLACK,
    WHITE;
}
