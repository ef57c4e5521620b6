package com.newqm.sdkoffer;

/**
 * Stand-in for the ad SDK's points callback, with the members the app implements.
 */
public interface QuMiNotifier {
    void getUpdatePoints(int points);

    void getUpdatePoints(int points, int added);

    void getUpdatePointsFailed(String message);
}
