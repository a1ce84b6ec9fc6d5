package com.dravirex.videosong.teluguvideosong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/**
 * Runs the main looper, while the content server and the image loaders answer on their own
 * threads, until a condition holds.
 */
public class MainLooper {
    public interface Condition {
        boolean done();
    }

    public static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.done()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
