// Stand-in for the AppLovin MAX ad SDK: the error passed to ad listeners when a load or display fails.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    int getCode();
}
