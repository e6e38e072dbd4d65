// Stand-in for the AdMob mediation API: the banner size handed to a custom event.
package com.google.ads;

public class AdSize
{
}
