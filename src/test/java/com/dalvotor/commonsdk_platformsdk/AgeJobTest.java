/*
 * Checks that button 4 of the started demo prints an age of 18, by capturing System.out around the
 * tap.
 */
package com.dalvotor.commonsdk_platformsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class AgeJobTest extends DemoAppTest {

    @Test
    public void ageIsEighteenOnPlatformChannelZero() {
        start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            tap(4);
        } finally {
            // Restored in finally so that a failing tap doesn't leave later output going into the
            // buffer.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("age:18"));
    }
}
