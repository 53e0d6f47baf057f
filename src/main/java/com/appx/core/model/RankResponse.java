/*
 * Wraps a rank and a total count in a nested Data object; both ints read 0 when absent.
 */
package com.appx.core.model;

public class RankResponse {
    private Data data;

    public Data getData() { return data; }
    public static class Data { private int rank; private int total; public int getRank() { return rank; } public int getTotal() { return total; } }
}
