// Stand-in for the AdMob mediation API: the request handed to a custom event.
package com.google.ads.mediation;

public class MediationAdRequest
{
}
