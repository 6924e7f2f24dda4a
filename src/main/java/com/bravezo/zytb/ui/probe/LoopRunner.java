/*
 * Bundles independent helpers with no shared state. Most methods are empty ten-step loops that
 * leave nothing behind. The throwWrapped methods always raise a RuntimeException around a checked
 * Exception with message Failed, and two static printers write Hello. Two Date getters return the
 * call instant, and the clock checks print one of three messages from successive
 * System.currentTimeMillis reads.
 */
package com.bravezo.zytb.ui.probe;

import java.util.Date;

public class LoopRunner {

    public void throwWrappedError() {
        // Never returns normally; callers get a RuntimeException whose cause is the Failed
        // Exception.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void runEmptyLoop() {
        // The counter goes from 0 to 9 with an empty body, and the other run loops here do the
        // same.
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void runPassiveLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runSilentLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runQuietLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void checkClockOrder() {
        long l = System.currentTimeMillis();
        // The first read is kept in l. If a second read is not smaller, a third read is compared
        // for equality, so 700, 701, 700 prints stood-still even though time advanced in between.
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        // The args array is ignored.
        System.out.println("Hello");
    }

    public void runBlankLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runNullLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwWrappedCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void runVoidLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void checkClockDrift() {
        long l = System.currentTimeMillis();
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public java.util.Date getNowDate() {
        // A new Date at the current millisecond.
        return new Date();
    }

    public void checkClockTime() {
        long l = System.currentTimeMillis();
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public java.util.Date getLastDate() {
        // Also the call instant; nothing earlier is looked up.
        return new Date();
    }

    public void throwWrappedNotice() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void runWaitLoop() {
        // Ten empty iterations, like every loop in this class.
        for (int i = 0; i < 10; i++) {
        }
    }
}
