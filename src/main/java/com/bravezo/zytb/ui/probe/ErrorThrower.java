/*
 * Collects standalone helpers sharing no state. Static printers write Hello and ignore their
 * arguments, and each throwWrapped method raises a RuntimeException whose cause is an Exception
 * with message Failed. Several Date getters all return the instant of the call, the clock checks
 * print one of three messages from successive System.currentTimeMillis reads, and two loops have
 * empty bodies.
 */
package com.bravezo.zytb.ui.probe;

import java.util.Date;

public class ErrorThrower {

    /**
     * Arguments are ignored, and the output is always Hello.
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

    public void checkClockOrder() {
        // Takes up to three clock reads. Equal first and second reads still go to a third read, so
        // 200, 200, 200 prints the stood-still line.
        long l = System.currentTimeMillis();
        if (System.currentTimeMillis() < l) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == l) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedError() {
        // The checked Exception is caught at once and rethrown wrapped, so this method never
        // returns normally.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public java.util.Date getLocalDate() {
        // Returns the call instant. A Date holds no time zone, so this and getUtcDate give the
        // same kind of value.
        return new Date();
    }

    public void throwWrappedFailure() {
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

    public void throwWrappedNotice() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public java.util.Date getNowDate() {
        return new Date();
    }

    public java.util.Date getTodayDate() {
        return new Date();
    }

    public java.util.Date getSystemDate() {
        return new Date();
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

    public java.util.Date getUtcDate() {
        // Differs from getLocalDate only by the milliseconds between the calls; a zone only
        // matters when the Date is formatted.
        return new Date();
    }

    public java.util.Date getEndDate() {
        // Returns the call instant; no end-of-period offset is added.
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

    public void runEmptyLoop() {
        // The loop body is empty, so calling it has no effect beyond the iterations.
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runIdleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
