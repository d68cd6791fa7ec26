// Stand-in for the AppLovin SDK: the configuration handed to the init callback (carries nothing here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
