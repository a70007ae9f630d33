/*
 * Stand-in for the JDK 6 internal class com.sun.java.swing.SwingUtilities2, which Java 17 no longer has.
 * The program uses only AA_TEXT_PROPERTY_KEY. It is a compile-time constant, so javac inlines it and this
 * class is never loaded (java.desktop owns this package at run time).
 */
package com.sun.java.swing;

public class SwingUtilities2 {

    public static final String AA_TEXT_PROPERTY_KEY = "AATextInfoPropertyKey";
}
