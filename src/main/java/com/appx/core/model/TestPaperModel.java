package com.appx.core.model;

public class TestPaperModel {
    private boolean completed;

    public boolean isCompleted() { return completed; }
}
