/*
 * Client startup hook whose init only writes one info line through a logger named after this
 * class.
 */
package com.mellavel.client;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public final class MellaVelClient {

    private static final Logger LOGGER = LogUtils.getLogger();

    private MellaVelClient() {
    }

    public static void init() {
        LOGGER.info("[Modern Life] İstemci başlatıldı.");
    }
}
