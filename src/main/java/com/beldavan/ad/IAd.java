package com.beldavan.ad;

/**
 * Marks the ad classes that Unity calls; the calls themselves are declared by AdBase and its
 * subclasses.
 */
public interface IAd
{
}
