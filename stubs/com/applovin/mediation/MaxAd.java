// Stand-in for the AppLovin MAX ad SDK: a loaded ad. The stand-in never fills an ad, so nothing implements it.
package com.applovin.mediation;

public interface MaxAd {
}
