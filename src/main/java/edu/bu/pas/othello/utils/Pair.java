/*
 * Holds two values of possibly different types, fixed when the pair is built and read back through
 * two getters.
 */
package edu.bu.pas.othello.utils;

public class Pair<A, B>
{

    private final A first;
    private final B second;

    public Pair(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() { return this.first; }
    public final B getSecond() { return this.second; }

}
