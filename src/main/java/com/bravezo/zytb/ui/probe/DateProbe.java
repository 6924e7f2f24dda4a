/*
 * Holds independent helpers with no fields. Print methods write Hello to standard output and
 * ignore their arguments, while the throwWrapped methods always raise a RuntimeException wrapping
 * a checked Exception. The Date getters each return a new Date at the moment of the call, the
 * clock checks compare repeated System.currentTimeMillis readings and print one of three messages,
 * and the loop methods do nothing observable.
 */
package com.bravezo.zytb.ui.probe;

import java.util.Date;

public class DateProbe {

    /**
     * The args array is never read, so null or empty input behaves the same.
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

    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    public java.util.Date getCurrentDate() {
        // A new Date at the current millisecond on every call.
        return new Date();
    }

    public void throwWrappedError() {
        // Always throws a RuntimeException whose cause carries the message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public java.util.Date getNowDate() {
        return new Date();
    }

    public void checkClockTime() {
        long l = System.currentTimeMillis();
        // With l = 500, a second read of 499 prints the time-travelling line. Otherwise a third
        // read decides between the stood-still and moving-forward lines.
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public java.util.Date getTodayDate() {
        return new Date();
    }

    public void checkClockOrder() {
        long l = System.currentTimeMillis();
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    public java.util.Date getSystemDate() {
        // Returns the same kind of value as getCurrentDate and the other getters, the call
        // instant.
        return new Date();
    }

    public void runEmptyLoop() {
        // Ten empty iterations; the counter is discarded.
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runIdleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runPassiveLoop() {
        // Same as runEmptyLoop and runIdleLoop: nothing observable happens.
        for (int i = 0; i < 10; i++) {
        }
    }
}
