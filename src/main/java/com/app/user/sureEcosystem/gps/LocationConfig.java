/*
 * Fused location request settings: update intervals in milliseconds, displacement in metres.
 */
package com.app.user.sureEcosystem.gps;

public interface LocationConfig {

    long LOCATION_UPDATE_INTERVAL = 10;
    long BETTER_LOCATION_INTERVAL = 10;
    int LOCATION_UPDATE_DISTANCE = 60;
}
