package com.quatarex.ssc;

/**
 * Counts drawn frames; MainMenuView keeps one.
 */
public class FPSCounter {
}
