package edu.bu.pas.othello.rendering;

import edu.bu.pas.othello.game.Game;

import javax.swing.JPanel;

// this panel is used to wrap gameRenderer so we can display it within a JFrame.
public class GamePanel
    extends JPanel
{

    // used to draw the board. The Game object is used to get anything that is needed
    // to draw it (e.g. the current state of the board).
    private Game game;
    private GameRenderer gameRenderer;

    public GamePanel(Game game)
    {
        // The game reference is stored but never read here, since all drawing goes through the
        // renderer.
        super();
        this.game = game;
        this.gameRenderer = new GameRenderer(game);
        // TOTAL_WIDTH and TOTAL_HEIGHT are static, so they must be read after the renderer is
        // built; an 8x8 board gives a preferred size of 512x512 pixels.
        this.setPreferredSize( new java.awt.Dimension(this.getGameRenderer().TOTAL_WIDTH, this.getGameRenderer().TOTAL_HEIGHT) );
        this.setBackground( java.awt.Color.BLACK );

        // set our component layout to "null" so we can define our own layout with explicit sizing
        // and coordinates for each component.
        this.setLayout( null );
    }

    private Game getGame() { return this.game; }
    private GameRenderer getGameRenderer() { return this.gameRenderer; }

    /**
     * Swing calls this on every repaint, so the whole board is redrawn each time.
     */
    @Override
    public void paintComponent(java.awt.Graphics g)
    {
        // NOTE: make sure to do this at the beginning!
        super.paintComponent(g);

        // delegate drawing to the game renderer
        this.getGameRenderer().draw((java.awt.Graphics2D)g);
    }

}
