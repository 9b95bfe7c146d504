package app.model;

/**
 * Holds three int values in public mutable fields, each starting at zero.
 */
public class IntTriple {
    public int first;
    public int second;
    public int third;

}
