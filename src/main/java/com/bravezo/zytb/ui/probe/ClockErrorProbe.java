/*
 * Gathers small standalone helpers with no shared state or fields. Static printers write Hello to
 * standard output whatever their name or arguments, and the throwWrapped methods always raise a
 * RuntimeException around a checked Exception. The Date getters return the current instant, the
 * clock checks compare successive System.currentTimeMillis readings and print which case held, and
 * a loop does nothing observable. No method calls another, so they can be used in any order.
 */
package com.bravezo.zytb.ui.probe;

import java.util.Date;

public class ClockErrorProbe {

    /**
     * args is ignored, and every print method in this class writes the same Hello line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedError() {
        // Always ends in a RuntimeException whose cause is the Exception with message Failed, so
        // callers need no throws clause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockOrder() {
        long l = System.currentTimeMillis();
        // The clock is read up to three times: once for l, once here, and once more for the
        // equality test. Reads of 1000, 1000 and 1001 pass this test, fail the next one and print
        // the moving-forward line.
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailure() {
        // Behaves exactly like throwWrappedError: the same message, cause and wrapper type.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public java.util.Date getCurrentDate() {
        // Each call allocates a fresh Date at the current millisecond, so two calls can differ.
        return new Date();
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

    public java.util.Date getNowDate() {
        // Same result as getCurrentDate: a new Date at the call instant.
        return new Date();
    }

    public void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockStability() {
        long l = System.currentTimeMillis();
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public java.util.Date getTodayDate() {
        // Also the call instant; no day boundary or offset is applied.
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

    public void runDelayLoop() {
        // Counts from 0 to 9 with an empty body, and nothing is left changed when it returns.
        for (int i = 0; i < 10; i++) {
        }
    }
}
