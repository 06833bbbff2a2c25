package i;

import java.io.Serializable;

/**
 * Stand-in for Kotlin's Pair, as anko's start takes it: an Intent extra's name and value.
 */
public final class i_2 {
    public String first;
    public Serializable second;
}
