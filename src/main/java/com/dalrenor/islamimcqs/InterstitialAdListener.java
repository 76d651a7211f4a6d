/*
 * Declares one callback, adClosed, taking no arguments and returning nothing.
 */
package com.dalrenor.islamimcqs;

public interface InterstitialAdListener {

    void adClosed();
}
