/*
 * Keeps lira balances per account id in an in-memory concurrent map and logs each deposit with the
 * resulting balance.
 */
package com.mellavel.service;

import com.mojang.logging.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

import org.slf4j.Logger;

public final class EconomyService {

    private static final Logger LOGGER = LogUtils.getLogger();

    private static final Map<String, Long> BALANCES = new ConcurrentHashMap<>();

    private EconomyService() {
    }

    public static void deposit(class_3222 player, String accountId, long amount) {
        // merge stores the amount for a new account and otherwise adds it atomically, so deposits
        // of 18 and 18 leave 36.
        long balance = BALANCES.merge(accountId, amount, Long::sum);
        LOGGER.info("[Modern Life] {} hesabına {} TL yatırıldı (bakiye: {} TL).", accountId, amount, balance);
    }

    public static long getBalance(String accountId) {
        // Unknown accounts read as 0.
        return BALANCES.getOrDefault(accountId, 0L);
    }
}
